/*
 * Fills LoginPasswordActivity's view fields from the layout by id, and clears them again. The
 * constructor looks up each required view under the source view and fails with the given field
 * description if a view is missing or has the wrong type. unbind nulls the same fields and drops
 * the target reference.
 */
package com.cyralor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cyralor.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  /**
   * Uses the window's decor view as the root under which every id is looked up.
   */
  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.edtWorkNo = Utils.findRequiredViewAsType(source, R.id.work_no, "field 'edtWorkNo'", EditText.class);
    target.tilIdentifyContainer = Utils.findRequiredViewAsType(source, R.id.identify_container, "field 'tilIdentifyContainer'", TextInputLayout.class);
    target.edtIdentify = Utils.findRequiredViewAsType(source, R.id.identify_last_4_code, "field 'edtIdentify'", EditText.class);
    target.tilBirthdayContainer = Utils.findRequiredViewAsType(source, R.id.birthday_container, "field 'tilBirthdayContainer'", TextInputLayout.class);
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.birthday_last_4_code, "field 'edtBirthday'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'edtNewPwd'", EditText.class);
    target.edtConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'edtConfirmNewPwd'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.edtWorkNo = null;
    target.tilIdentifyContainer = null;
    target.edtIdentify = null;
    target.tilBirthdayContainer = null;
    target.edtBirthday = null;
    target.edtNewPwd = null;
    target.edtConfirmNewPwd = null;
    target.btnConfirm = null;
  }
}
