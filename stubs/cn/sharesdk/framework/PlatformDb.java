package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb (see ShareSDK): the authorized user.
 */
public class PlatformDb {
    private final String userId;
    private final String token;

    PlatformDb(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
