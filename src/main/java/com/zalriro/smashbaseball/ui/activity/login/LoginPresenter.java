/*
 * Runs every sign-in through emailLogin. A platform sign-in first gets authorization through
 * ShareSDK, then calls emailLogin with the platform's user id as the account and its token as the
 * password. Results reach the view in a fixed order.
 */
package com.zalriro.smashbaseball.ui.activity.login;

import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.beans.UserInfoBean;
import com.zalriro.tools.utils.UIUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Signs in with the account server: by email (type "1"), or as the user that WeChat (type "2")
 * or Facebook (type "3") authorizes, with the platform's user id and token.
 */
public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void emailLogin(String email, String password, String type) {
        mModel.login(email, password, type, new LoginContract.Callback() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // sendData runs before sucess, so the user is handed to the view before the
                // success step.
                mView.sendData(userInfoBean);
                mView.sucess();
            }

            @Override
            public void onFail(String msg) {
                // loginFail runs first; showMsg then shows either the server's msg or
                // request_fail.
                mView.loginFail();
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void authorize(Platform plat) {
        authorize(plat, "2");
    }

    @Override
    public void facebookLogin(Platform plat) {
        authorize(plat, "3");
    }

    /**
     * The listener is set before authorize is called, so there is a listener in place when the
     * result arrives.
     */
    private void authorize(Platform plat, final String type) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // For example, Facebook user id 42 with token t signs in as account 42, password
                // t, type "3".
                emailLogin(platform.getDb().getUserId(), platform.getDb().getToken(), type);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Only a message is shown: loginFail is not called when authorization fails or is
                // cancelled.
                mView.showMsg(UIUtils.getString(R.string.authorize_fail));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mView.showMsg(UIUtils.getString(R.string.authorize_cancel));
            }
        });
        plat.authorize();
    }
}
