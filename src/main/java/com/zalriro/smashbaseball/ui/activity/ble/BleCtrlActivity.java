package com.zalriro.smashbaseball.ui.activity.ble;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalriro.smashbaseball.R;

/**
 * The BLE control screen, which lies beyond this part of the app: it shows its title.
 */
public class BleCtrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_ctrl);
    }
}
