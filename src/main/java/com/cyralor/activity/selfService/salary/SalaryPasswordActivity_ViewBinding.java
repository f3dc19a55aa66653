/*
 * Binds SalaryPasswordActivity's two view fields by id. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches a given view. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind sets both fields and the stored target
 * to null, so a second call throws IllegalStateException.
 */
package com.cyralor.activity.selfService.salary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class SalaryPasswordActivity_ViewBinding implements Unbinder {
  private SalaryPasswordActivity target;

  @UiThread
  public SalaryPasswordActivity_ViewBinding(SalaryPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryPasswordActivity_ViewBinding(SalaryPasswordActivity target, View source) {
    this.target = target;

    target.passwordText = Utils.findRequiredViewAsType(source, R.id.salary_password, "field 'passwordText'", EditText.class);
    target.tvSalaryPwd = Utils.findRequiredViewAsType(source, R.id.salary_pwd_text, "field 'tvSalaryPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;
    target.tvSalaryPwd = null;
  }
}
