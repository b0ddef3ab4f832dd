/*
 * Wires the login screen's layout views into LoginFragment. bind looks up each id under the given
 * source, casts the view to the field's type and stores it on the target, and unbind clears those
 * same fields. Each view given a click handler forwards its clicks through a debouncing listener
 * to the target's single onClick method, which switches on the view id. LoginFragment calls
 * ButterKnife.bind after inflating its layout and ButterKnife.unbind when its view is destroyed,
 * so the fields hold views only between those two calls.
 */
package com.zalriro.smashbaseball.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalriro.smashbaseball.R;

/**
 * The type parameter lets one binder serve LoginFragment or any subclass, since it only touches
 * fields declared there.
 */
public class LoginFragment$$ViewBinder<T extends com.zalriro.smashbaseball.ui.fragment.login.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field in that error, so a layout missing any of these ids stops binding there instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.et_login, "field 'etLogin'");
    target.etLogin = finder.castView(view, R.id.et_login, "field 'etLogin'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.ll_psw, "field 'llPsw'");
    target.llPsw = finder.castView(view, R.id.ll_psw, "field 'llPsw'");
    view = finder.findRequiredView(source, R.id.btn_normal_login, "field 'btnNormalLogin' and method 'onClick'");
    target.btnNormalLogin = finder.castView(view, R.id.btn_normal_login, "field 'btnNormalLogin'");
    // The shared view variable is reassigned for every id, so the listener has to be attached
    // here, before the next lookup replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // and its flag is shared by all of these listeners, so two rapid taps on different views
        // yield a single onClick.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quick_registre, "field 'tvQuickRegistre' and method 'onClick'");
    target.tvQuickRegistre = finder.castView(view, R.id.tv_quick_registre, "field 'tvQuickRegistre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'onClick'");
    target.tvOtherLogin = finder.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_other_login, "field 'rlOtherLogin' and method 'onClick'");
    target.rlOtherLogin = finder.castView(view, R.id.rl_other_login, "field 'rlOtherLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onClick'");
    target.ivWechatLogin = finder.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_facebook_login, "field 'ivFacebookLogin' and method 'onClick'");
    target.ivFacebookLogin = finder.castView(view, R.id.iv_facebook_login, "field 'ivFacebookLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_whatsapp_login, "field 'ivWhatsappLogin' and method 'onClick'");
    target.ivWhatsappLogin = finder.castView(view, R.id.iv_whatsapp_login, "field 'ivWhatsappLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_other_img, "field 'rlOtherImg' and method 'onClick'");
    target.rlOtherImg = finder.castView(view, R.id.rl_other_img, "field 'rlOtherImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvServer is bound without a listener, so taps on it never reach onClick, unlike
    // tvServerContent just below.
    view = finder.findRequiredView(source, R.id.tv_server, "field 'tvServer'");
    target.tvServer = finder.castView(view, R.id.tv_server, "field 'tvServer'");
    view = finder.findRequiredView(source, R.id.tv_server_content, "field 'tvServerContent' and method 'onClick'");
    target.tvServerContent = finder.castView(view, R.id.tv_server_content, "field 'tvServerContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be released while the fragment
    // instance itself lives on; a later bind fills them again.
    target.etLogin = null;
    target.etPsw = null;
    target.llLogin = null;
    target.llPsw = null;
    target.btnNormalLogin = null;
    target.tvQuickRegistre = null;
    target.tvForgetPassword = null;
    target.tvOtherLogin = null;
    target.rlOtherLogin = null;
    target.ivWechatLogin = null;
    target.ivFacebookLogin = null;
    target.ivWhatsappLogin = null;
    target.rlOtherImg = null;
    target.tvServer = null;
    target.tvServerContent = null;
  }
}
