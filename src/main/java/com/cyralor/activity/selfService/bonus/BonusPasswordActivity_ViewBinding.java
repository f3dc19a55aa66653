/*
 * Finds the password EditText in the activity's layout, assigns it to the activity's etBonusPwd
 * field, and sets that field back to null on unbind.
 */
package com.cyralor.activity.selfService.bonus;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class BonusPasswordActivity_ViewBinding implements Unbinder {
  private BonusPasswordActivity target;

  @UiThread
  public BonusPasswordActivity_ViewBinding(BonusPasswordActivity target) {
    // With only the activity given, the window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusPasswordActivity_ViewBinding(BonusPasswordActivity target, View source) {
    this.target = target;

    target.etBonusPwd = Utils.findRequiredViewAsType(source, R.id.bonus_password_text, "field 'etBonusPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusPasswordActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBonusPwd = null;
  }
}
