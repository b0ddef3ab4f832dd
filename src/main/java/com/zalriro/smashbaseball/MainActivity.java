/*
 * Inflates the home layout and wires its btn_three_d view, so a tap starts ThreeDActivity on top
 * of this screen.
 */
package com.zalriro.smashbaseball;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalriro.smashbaseball.ui.activity.threed.ThreeDActivity;

/**
 * Home screen: its one control opens the 3D swing screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener is set on every onCreate, so a screen recreated after rotation is wired
        // again.
        findViewById(R.id.btn_three_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ThreeDActivity.class));
            }
        });
    }
}
