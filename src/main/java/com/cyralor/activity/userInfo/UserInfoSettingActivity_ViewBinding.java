/*
 * Connects UserInfoSettingActivity's six card fields and six button fields to their views by id,
 * the lookup that ButterKnife.bind(this) in the activity's onCreate leads to, and clears those
 * fields again on unbind.
 */
package com.cyralor.activity.userInfo;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  /**
   * Uses the activity window's decor view as the root to search, so setContentView must already
   * have run.
   */
  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.cvBaseInfo = Utils.findRequiredViewAsType(source, R.id.cv_base_info, "field 'cvBaseInfo'", CardView.class);
    target.cvEduInfo = Utils.findRequiredViewAsType(source, R.id.cv_edu_info, "field 'cvEduInfo'", CardView.class);
    target.cvworkInfo = Utils.findRequiredViewAsType(source, R.id.cv_work_info, "field 'cvworkInfo'", CardView.class);
    target.cvPfsInfo = Utils.findRequiredViewAsType(source, R.id.cv_pfs_info, "field 'cvPfsInfo'", CardView.class);
    target.cvCardInfo = Utils.findRequiredViewAsType(source, R.id.cv_card_info, "field 'cvCardInfo'", CardView.class);
    target.cvFamilyInfo = Utils.findRequiredViewAsType(source, R.id.cv_family_info, "field 'cvFamilyInfo'", CardView.class);
    target.btnBaseInfo = Utils.findRequiredViewAsType(source, R.id.btn_base_info, "field 'btnBaseInfo'", Button.class);
    target.btnEduInfo = Utils.findRequiredViewAsType(source, R.id.btn_edu_info, "field 'btnEduInfo'", Button.class);
    target.btnworkInfo = Utils.findRequiredViewAsType(source, R.id.btn_work_info, "field 'btnworkInfo'", Button.class);
    target.btnPfsInfo = Utils.findRequiredViewAsType(source, R.id.btn_pfs_info, "field 'btnPfsInfo'", Button.class);
    target.btnCardInfo = Utils.findRequiredViewAsType(source, R.id.btn_card_info, "field 'btnCardInfo'", Button.class);
    target.btnFamilyInfo = Utils.findRequiredViewAsType(source, R.id.btn_family_info, "field 'btnFamilyInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Can be called only once: the first call nulls target and every bound field, and a second
    // call throws IllegalStateException. After it, the activity's view fields are null and must
    // not be used.
    UserInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvBaseInfo = null;
    target.cvEduInfo = null;
    target.cvworkInfo = null;
    target.cvPfsInfo = null;
    target.cvCardInfo = null;
    target.cvFamilyInfo = null;
    target.btnBaseInfo = null;
    target.btnEduInfo = null;
    target.btnworkInfo = null;
    target.btnPfsInfo = null;
    target.btnCardInfo = null;
    target.btnFamilyInfo = null;
  }
}
