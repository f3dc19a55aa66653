/*
 * Binds AnnualVacationActivity's annotated view fields to views in its layout, and clears them
 * again on unbind.
 */
package com.cyralor.activity.selfService.attend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class AnnualVacationActivity_ViewBinding implements Unbinder {
  private AnnualVacationActivity target;

  @UiThread
  public AnnualVacationActivity_ViewBinding(AnnualVacationActivity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualVacationActivity_ViewBinding(AnnualVacationActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name goes
    // into the error message when it does not.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.annual_vacation_year, "field 'tvYear'", TextView.class);
    target.tvHasVacation = Utils.findRequiredViewAsType(source, R.id.this_year_has_vacation, "field 'tvHasVacation'", TextView.class);
    target.tvUsedVacation = Utils.findRequiredViewAsType(source, R.id.this_year_used_vacation, "field 'tvUsedVacation'", TextView.class);
    target.tvRemainVacation = Utils.findRequiredViewAsType(source, R.id.this_year_remain_vacation, "field 'tvRemainVacation'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.this_year_vacation_start_date, "field 'tvStartDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.annualVacationLayout = Utils.findRequiredViewAsType(source, R.id.annual_vacation_layout, "field 'annualVacationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualVacationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvHasVacation = null;
    target.tvUsedVacation = null;
    target.tvRemainVacation = null;
    target.tvStartDate = null;
    target.progressBar = null;
    target.annualVacationLayout = null;
  }
}
