/*
 * Opens a screen that shows a web page. startWeb packs the address and title into the intent's
 * extras, and onCreate reads them back by the same keys to fill the title view and load the
 * WebView.
 */
package com.zalriro.smashbaseball.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalriro.smashbaseball.R;

/**
 * Shows a title and loads an address in a WebView.
 */
public class DataWebActivity extends AppCompatActivity {
    /**
     * Both startWeb and onCreate read these constants, so the writing and reading sides always use
     * the same keys.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void startWeb(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, DataWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up, or findViewById returns null.
        setContentView(R.layout.activity_data_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((WebView) findViewById(R.id.wv_content)).loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
