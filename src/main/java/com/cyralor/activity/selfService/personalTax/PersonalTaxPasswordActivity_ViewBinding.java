/*
 * Binds the password field of PersonalTaxPasswordActivity from its window, or from a given root
 * view, and sets it to null on unbind; a second unbind throws because the target is already
 * cleared.
 */
package com.cyralor.activity.selfService.personalTax;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class PersonalTaxPasswordActivity_ViewBinding implements Unbinder {
  private PersonalTaxPasswordActivity target;

  @UiThread
  public PersonalTaxPasswordActivity_ViewBinding(PersonalTaxPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTaxPasswordActivity_ViewBinding(PersonalTaxPasswordActivity target, View source) {
    this.target = target;

    // Fails immediately if pwd_text is missing or is not an EditText.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.pwd_text, "field 'edtPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTaxPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
  }
}
