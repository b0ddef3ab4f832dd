/*
 * Gives subclasses a Context set in onCreate, and requires each subclass to say how it goes back
 * to its first fragment.
 */
package com.zalriro.tools.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before they use it.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public abstract void onBackToFirstFragment();
}
