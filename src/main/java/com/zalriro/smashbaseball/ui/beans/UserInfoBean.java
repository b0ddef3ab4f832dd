package com.zalriro.smashbaseball.ui.beans;

/**
 * What the account server answers about the signed-in user.
 */
public class UserInfoBean {
    public String uid;
    public String nickName;
    public String email;
}
