/*
 * Starts each of four screens through one helper, which builds an explicit intent for the given
 * class and starts it from the given context.
 */
package com.zalriro.tools.utils;

import android.content.Context;
import android.content.Intent;

import com.zalriro.smashbaseball.MainActivity;
import com.zalriro.smashbaseball.ui.activity.balllist.BallListActivity;
import com.zalriro.smashbaseball.ui.activity.ble.BleCtrlActivity;
import com.zalriro.smashbaseball.ui.activity.history.HistoryRecordActivity;

/**
 * Opens the app's screens.
 */
public class ActivitySwitcher {

    private static void go(Context context, Class<?> screen) {
        // No flags are added, so Android also requires FLAG_ACTIVITY_NEW_TASK when the context is
        // not an activity.
        context.startActivity(new Intent(context, screen));
    }

    public static void goBallListAct(Context context) {
        go(context, BallListActivity.class);
    }

    public static void goHistoryRecord(Context context) {
        go(context, HistoryRecordActivity.class);
    }

    public static void goBleCtrl(Context context) {
        go(context, BleCtrlActivity.class);
    }

    public static void goMainActivity(Context context) {
        // No flags are set here, so whether an existing MainActivity is reused depends on its
        // declared launch mode.
        go(context, MainActivity.class);
    }
}
