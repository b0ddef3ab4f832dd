package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ShareSDK sign-in service, which is not rebuilt. It holds no platform accounts of
 * its own: a platform authorizes only a user that a test's own signIn call gave it since the SDK
 * was started.
 */
public class ShareSDK {
    private static final Map<String, PlatformDb> users = new HashMap<>();

    public static void initSDK(Context context) {
        users.clear();
    }

    public static void stopSDK(Context context) {
        users.clear();
    }

    /**
     * For tests: the user that the named platform signs in with from now on.
     */
    public static void signIn(String platformName, String userId, String token) {
        users.put(platformName, new PlatformDb(userId, token));
    }

    static PlatformDb signedInUser(String platformName) {
        return users.get(platformName);
    }
}
