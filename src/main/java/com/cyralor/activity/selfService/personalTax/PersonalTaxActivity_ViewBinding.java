/*
 * Connects PersonalTaxActivity's nine tax labels, its progress bar and the layout that holds the
 * labels to views found by id, and releases them on unbind. One constructor takes the activity and
 * searches its window; the other accepts any root view to search. After unbind the activity's view
 * fields are null, so code that touches them afterwards would fail.
 */
package com.cyralor.activity.selfService.personalTax;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class PersonalTaxActivity_ViewBinding implements Unbinder {
  private PersonalTaxActivity target;

  @UiThread
  public PersonalTaxActivity_ViewBinding(PersonalTaxActivity target) {
    // Uses the decor view so that every view in the activity's window, including the content
    // layout, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTaxActivity_ViewBinding(PersonalTaxActivity target, View source) {
    this.target = target;

    // Throws at bind time if any id is missing from the layout or has another view type, instead
    // of failing later on first use.
    target.tvInIncome = Utils.findRequiredViewAsType(source, R.id.in_income, "field 'tvInIncome'", TextView.class);
    target.tvOutIncome = Utils.findRequiredViewAsType(source, R.id.out_income, "field 'tvOutIncome'", TextView.class);
    target.tvShouldPayIncome = Utils.findRequiredViewAsType(source, R.id.should_pay_income, "field 'tvShouldPayIncome'", TextView.class);
    target.tvShouldPayTax = Utils.findRequiredViewAsType(source, R.id.should_pay_tax, "field 'tvShouldPayTax'", TextView.class);
    target.tvPaidTax = Utils.findRequiredViewAsType(source, R.id.paid_tax, "field 'tvPaidTax'", TextView.class);
    target.tvDeductionTax = Utils.findRequiredViewAsType(source, R.id.deduction_tax, "field 'tvDeductionTax'", TextView.class);
    target.tvDerateTax = Utils.findRequiredViewAsType(source, R.id.derate_tax, "field 'tvDerateTax'", TextView.class);
    target.tvAdditionalTax = Utils.findRequiredViewAsType(source, R.id.additional_tax, "field 'tvAdditionalTax'", TextView.class);
    target.tvBackTax = Utils.findRequiredViewAsType(source, R.id.back_tax, "field 'tvBackTax'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.tax_view, "field 'taxView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTaxActivity target = this.target;
    // Because target is set to null before the fields are cleared, any later unbind call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInIncome = null;
    target.tvOutIncome = null;
    target.tvShouldPayIncome = null;
    target.tvShouldPayTax = null;
    target.tvPaidTax = null;
    target.tvDeductionTax = null;
    target.tvDerateTax = null;
    target.tvAdditionalTax = null;
    target.tvBackTax = null;
    target.progressBar = null;
    target.taxView = null;
  }
}
