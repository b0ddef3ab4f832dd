/*
 * A single receiver forwards byte arrays from the swing screen's broadcasts to the sensor's write
 * characteristic, and sendData sends a one-byte command directly. Every write goes through write,
 * which drops the data when no device is set or the array is null.
 */
package com.zalriro.tools.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rfstar.kevin.service.CubicBLEDevice;
import com.zalriro.smashbaseball.ui.activity.threed.ThreeDActivity;
import com.zalriro.tools.common.UUIDS;
import com.zalriro.tools.utils.DataUtils;

/**
 * Writes commands to the connected sensor, and the bytes of the swing screen's SEND_DATA and
 * CLEAR_DATA broadcasts, each read under its own extra key.
 */
public class BleManager extends BroadcastReceiver {
    /**
     * The connected device, null when none.
     */
    public static CubicBLEDevice cubicBLEDevice;
    /**
     * Created on the first getInstance call, which CLApplication's onCreate makes.
     */
    private static BleManager instance;

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Registered on the given context; CLApplication passes the Application, so the receiver lasts
     * as long as the process.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ThreeDActivity.ACTION_SEND_DATA);
        filter.addAction(ThreeDActivity.ACTION_CLEAR_DATA);
        context.registerReceiver(this, filter);
    }

    public void sendData(byte command) {
        // For example, command 0x01 goes out as the two bytes A8 01.
        write(DataUtils.getDataToSend(command));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ThreeDActivity.ACTION_SEND_DATA.equals(intent.getAction())) {
            // Each action has its own extra key. An intent without that key gives null, which
            // write ignores.
            write(intent.getByteArrayExtra(ThreeDActivity.SEND_DATA));
        } else if (ThreeDActivity.ACTION_CLEAR_DATA.equals(intent.getAction())) {
            write(intent.getByteArrayExtra(ThreeDActivity.CLEAR_DATA));
        }
    }

    private void write(byte[] data) {
        // cubicBLEDevice is read on every write, so a device set or cleared elsewhere takes effect
        // on the next write.
        if (cubicBLEDevice != null && data != null) {
            cubicBLEDevice.writeValue(UUIDS.SUUID_WRITE, UUIDS.CUUID_WRITE, data);
        }
    }
}
