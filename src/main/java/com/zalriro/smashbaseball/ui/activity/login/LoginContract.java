/*
 * Ties the login screen's three roles together. The presenter drives the model's login and reports
 * to the view, and the model answers through Callback.
 */
package com.zalriro.smashbaseball.ui.activity.login;

import com.zalriro.smashbaseball.ui.beans.UserInfoBean;
import com.zalriro.tools.base.BasePresenter;

import cn.sharesdk.framework.Platform;

public interface LoginContract {

    /**
     * On a failed sign-in LoginPresenter calls loginFail and then showMsg. On success it calls
     * sendData and then sucess.
     */
    interface View {
        void loginFail();

        void fail();

        void sendData(UserInfoBean userInfoBean);

        void sucess();

        void showMsg(String msg);
    }

    /**
     * What the account server answers, handed back on the main thread.
     */
    interface Callback {
        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String msg);
    }

    interface Model {
        void login(String account, String password, String type, Callback callback);
    }

    /**
     * Gets its view and model through BasePresenter.setVM. That call must come before any of these
     * methods, because they use mView and mModel.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void emailLogin(String email, String password, String type);

        public abstract void authorize(Platform plat);

        public abstract void facebookLogin(Platform plat);
    }
}
