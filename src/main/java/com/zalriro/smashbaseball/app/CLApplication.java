package com.zalriro.smashbaseball.app;

import android.app.Application;

import com.zalriro.tools.ble.BleManager;

import io.realm.Realm;

/**
 * The app: opens Realm and registers the BLE receiver when it starts.
 */
public class CLApplication extends Application {
    private static CLApplication instance;
    /**
     * True once the swing screen has saved to Realm; its clearData resets it.
     */
    public boolean isReal;
    private Realm realm;

    public static CLApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        BleManager.getInstance().register(this);
    }

    public boolean isChinese() {
        return "zh".equals(getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * The app's Realm, opened on first use and kept for the app's lifetime.
     */
    public Realm initRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }
}
