/*
 * Binds BaseInfoActivity's five view fields, a scroll view, a linear layout, two buttons and a
 * notice text, to their layout ids. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches a given view. findRequiredViewAsType fails if any
 * view is missing or has the wrong type. unbind sets the five fields to null and forgets the
 * target.
 */
package com.cyralor.activity.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Defaults the search root to the decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scr_info_base, "field 'scrollView'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_base, "field 'linearLayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_info_submit, "field 'btnSubmit'", Button.class);
    target.btnNewInfo = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNewInfo'", Button.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_info_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // The target is cleared on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.linearLayout = null;
    target.btnSubmit = null;
    target.btnNewInfo = null;
    target.tvNotice = null;
  }
}
