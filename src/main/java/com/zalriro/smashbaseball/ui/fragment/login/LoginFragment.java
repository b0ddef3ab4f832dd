/*
 * Shows an email-and-password login screen and relays its actions to a presenter. onCreateView
 * inflates the layout, starts ShareSDK, binds the views and then runs initView, which keeps the
 * login button disabled until text watchers on the two fields judge the input acceptable. A click
 * on the enabled button validates the input, checks the network and calls the presenter's
 * emailLogin, while other taps open the register or forgot-password screens, start a third-party
 * authorization or open a web page. The presenter answers through the LoginContract.View
 * callbacks, which reset or hide the button, show messages, or open the main activity.
 */
package com.zalriro.smashbaseball.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.apkfuns.logutils.LogUtils;
import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.activity.login.DataWebActivity;
import com.zalriro.smashbaseball.ui.activity.login.LoginContract;
import com.zalriro.smashbaseball.ui.activity.login.LoginModel;
import com.zalriro.smashbaseball.ui.activity.login.LoginPresenter;
import com.zalriro.smashbaseball.ui.beans.UserInfoBean;
import com.zalriro.smashbaseball.ui.fragment.forgetpassword.ForgetPasswordFragment;
import com.zalriro.smashbaseball.ui.fragment.register.RegisterFragment;
import com.zalriro.smashbaseball.utils.FragmentUtils;
import com.zalriro.tools.base.MVPBaseFragment;
import com.zalriro.tools.utils.ActivitySwitcher;
import com.zalriro.tools.utils.NetworkUtil;
import com.zalriro.tools.utils.ObjectUtils;
import com.zalriro.tools.utils.RegexUtils;
import com.zalriro.tools.utils.ToastUtils;
import com.zalriro.tools.utils.UIUtils;
import com.dd.CircularProgressButton;

public class LoginFragment extends MVPBaseFragment<LoginPresenter, LoginModel>
        implements LoginContract.View {


    /**
     * Injected by the generated binder during onCreateView and set to null in onDestroyView, so
     * these views may only be touched between those calls.
     */
    @Bind(R.id.et_login)
    EditText etLogin;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_psw)
    LinearLayout llPsw;
    @Bind(R.id.btn_normal_login)
    CircularProgressButton btnNormalLogin;
    @Bind(R.id.tv_quick_registre)
    TextView tvQuickRegistre;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_other_login)
    TextView tvOtherLogin;
    @Bind(R.id.rl_other_login)
    RelativeLayout rlOtherLogin;
    @Bind(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @Bind(R.id.iv_facebook_login)
    ImageView ivFacebookLogin;
    @Bind(R.id.iv_whatsapp_login)
    ImageView ivWhatsappLogin;
    @Bind(R.id.rl_other_img)
    RelativeLayout rlOtherImg;

    @Bind(R.id.tv_server)
    TextView tvServer;
    @Bind(R.id.tv_server_content)
    TextView tvServerContent;


    /**
     * The argument bundle is empty and nothing in this class reads arguments.
     */
    public static LoginFragment getInstence() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by the Facebook branch of onClick, which passes it straight to the presenter.
     */
    private Platform plat;


    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_en;
    }

    /**
     * Tapping either row hides the keyboard and reopens it on that row's field, so the whole row
     * acts as the field's touch target. The button starts disabled and unfocusable, and only the
     * watchers added at the end can enable it.
     */
    @Override
    public void initView() {
        llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                showSoftInput(etLogin);
            }
        });
        llPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                showSoftInput(etPsw);
            }
        });
        btnNormalLogin.setSelected(false);
        btnNormalLogin.setFocusable(false);
        btnNormalLogin.setEnabled(false);
        btnNormalLogin.clearFocus();
        editTextChange(etLogin);
        editTextChange(etPsw);
    }

    private void editTextChange(final EditText editText) {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getId() == etLogin.getId()) {
                    if (!ObjectUtils.isNullOrEmpty(etPsw.getText().toString())
                            && s.length() >= 6) {
                        setBtnEnabled(true);
                        btnNormalLogin.setBackgroundResource(R.drawable.shape_login_red);
                    } else {
                        setBtnEnabled(false);
                        btnNormalLogin.setBackgroundResource(R.drawable.shape_login_gray);
                    }
                } else {
                    if (RegexUtils.checkEmail(etLogin.getText().toString())
                            && s.length() >= 3) {
                        LogUtils.e("etLogin");
                        setBtnEnabled(true);
                        btnNormalLogin.setBackgroundResource(R.drawable.shape_login_red);
                    } else {
                        setBtnEnabled(false);
                        btnNormalLogin.setBackgroundResource(R.drawable.shape_login_gray);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Selected, focusable and enabled always change together; each caller sets the background
     * drawable separately.
     */
    private void setBtnEnabled(boolean isEnabled) {
        btnNormalLogin.setSelected(isEnabled);
        btnNormalLogin.setFocusable(isEnabled);
        btnNormalLogin.setEnabled(isEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        // ShareSDK is started here and stopped in onDestroy, so it spans the whole fragment rather
        // than each view creation.
        ShareSDK.initSDK(getActivity());
        ButterKnife.bind(this, view);
        // Gray matches the disabled state initView sets; the watchers switch it to red once input
        // passes.
        btnNormalLogin.setBackgroundResource(R.drawable.shape_login_gray);
        initView();
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getActivity());
    }


    @OnClick({R.id.btn_normal_login, R.id.tv_quick_registre, R.id.tv_forget_password,
            R.id.tv_other_login, R.id.rl_other_login, R.id.iv_wechat_login, R.id.iv_facebook_login,
            R.id.iv_whatsapp_login, R.id.rl_other_img, R.id.tv_server_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_normal_login:
                btnNormalLogin.setIndeterminateProgressMode(true);
                // This re-checks the email format itself; a rejected login or an empty password
                // only moves focus to the field at fault and sends nothing.
                if (RegexUtils.checkEmail(etLogin.getText().toString())) {
                    if (!etPsw.getText().toString().equals("") && etPsw.getText().toString() != null) {
                        if (NetworkUtil.isNetConnected(mContext)) {
                            // Sent only when online; offline, a toast is shown and the button's
                            // progress is left unchanged.
                            mPresenter.emailLogin(etLogin.getText().toString(), etPsw.getText().toString(), "1");
                            // Progress cycles on each sent request: from 0 it goes to 50, from 100
                            // back to 0, and from any other value, such as a leftover 50, to 100;
                            // loginFail resets it to 0 so the next press shows 50 again.
                            if (btnNormalLogin.getProgress() == 0) {
                                btnNormalLogin.setProgress(50);
                            } else if (btnNormalLogin.getProgress() == 100) {
                                btnNormalLogin.setProgress(0);
                            } else {
                                btnNormalLogin.setProgress(100);
                            }
                        } else {
                            ToastUtils.showToast(mContext, R.string.request_fail);
                        }

                        Log.i("TAG", "-----");
                    } else {
                        etPsw.requestFocus();
                    }
                } else {
                    etLogin.requestFocus();
                }
                break;
            case R.id.tv_quick_registre:
                // Adds the register screen to the login container, passing this fragment along;
                // the forgot-password branch below does the same.
                FragmentUtils.addFragment(getFragmentManager(), R.id.fl_login_catainers, this,
                        RegisterFragment.getInstence());
                break;
            case R.id.tv_forget_password:
                FragmentUtils.addFragment(getFragmentManager(), R.id.fl_login_catainers, this,
                        ForgetPasswordFragment.getInstence());
                break;
            case R.id.iv_wechat_login:
                // Each tap builds a fresh platform object; the WeChat branch hands it to
                // authorize, the Facebook branch to facebookLogin.
                mPresenter.authorize(new Wechat(getActivity()));
                break;
            case R.id.iv_facebook_login:
                plat = new Facebook(getActivity());
                mPresenter.facebookLogin(plat);
                break;
            case R.id.tv_server_content:
                // Opens the address in a web activity titled by the neccery string resource.
                DataWebActivity.startWeb(getActivity(),
                        "http://www.vendor.example/appcontent/responsibility?type=7",
                        UIUtils.getString(R.string.neccery));
                break;
        }
    }

    @Override
    public void loginFail() {
        // Repaints the button with the same email and 3-character password rule the password
        // watcher uses, then returns progress to 0.
        if (RegexUtils.checkEmail(etLogin.getText().toString()) && etPsw.getText().toString().length() >= 3) {
            btnNormalLogin.setBackgroundResource(R.drawable.shape_login_red);
        } else {
            btnNormalLogin.setBackgroundResource(R.drawable.shape_login_gray);
        }
        btnNormalLogin.setIndeterminateProgressMode(true);
        btnNormalLogin.setProgress(0);
    }

    @Override
    public void fail() {
        // Removes the button from the layout; nothing in this class makes it visible again.
        btnNormalLogin.setVisibility(View.GONE);
    }

    @Override
    public void sendData(UserInfoBean userInfoBean) {

    }

    @Override
    public void sucess() {
        ActivitySwitcher.goMainActivity(getActivity());
        // Finishing the host activity keeps back navigation from returning to the login screen.
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }
}
