package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (see ShareSDK): authorize completes with the user that a test
 * signed in on this platform, else fails.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    private PlatformActionListener listener;
    private PlatformDb db;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        db = ShareSDK.signedInUser(getName());
        if (db == null) {
            listener.onError(this, ACTION_AUTHORIZING,
                    new IllegalStateException(getName() + ": no user signed in"));
        } else {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }
}
