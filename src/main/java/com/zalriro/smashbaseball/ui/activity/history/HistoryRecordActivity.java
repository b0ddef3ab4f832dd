package com.zalriro.smashbaseball.ui.activity.history;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalriro.smashbaseball.R;

/**
 * The history record screen, which lies beyond this part of the app: it shows its title.
 */
public class HistoryRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
    }
}
