/*
 * Connects LoginActivity's annotated fields to views in its layout and routes taps on the login
 * button to login. The one-argument constructor looks views up in the activity's decor view, so
 * the content view must already be set. unbind clears every field and the click listener, and may
 * run only once.
 */
package com.lanrilor.parent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class LoginActivity_ViewBinding implements Unbinder {

  private LoginActivity target;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.wrongPhone = Utils.findRequiredViewAsType(source, R.id.tv_wrong_phone, "field 'wrongPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.wrongPwd = Utils.findRequiredViewAsType(source, R.id.tv_wrong_pwd, "field 'wrongPwd'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.iv_select_num = Utils.findRequiredViewAsType(source, R.id.iv_select_num, "field 'iv_select_num'", ImageView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    loginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not start
    // two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.wrongPhone = null;
    target.etPwd = null;
    target.wrongPwd = null;
    target.forgetPwd = null;
    target.iv_select_num = null;
    target.rl_phone = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
