/*
 * Butter Knife binding for SalaryDateListAdapter.SalaryViewHolder: the constructor finds the month
 * TextView and the query Button in the row view and assigns them to the holder, and unbind sets
 * them back to null.
 */
package com.cyralor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.zdtapp.R;

public class SalaryDateListAdapter$SalaryViewHolder_ViewBinding implements Unbinder {
  private SalaryDateListAdapter.SalaryViewHolder target;

  @UiThread
  public SalaryDateListAdapter$SalaryViewHolder_ViewBinding(SalaryDateListAdapter.SalaryViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvSalaryMonth = Utils.findRequiredViewAsType(source, R.id.salary_month, "field 'tvSalaryMonth'", TextView.class);
    target.btnSalaryQuery = Utils.findRequiredViewAsType(source, R.id.salary_detail_query_button, "field 'btnSalaryQuery'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryDateListAdapter.SalaryViewHolder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalaryMonth = null;
    target.btnSalaryQuery = null;
  }
}
