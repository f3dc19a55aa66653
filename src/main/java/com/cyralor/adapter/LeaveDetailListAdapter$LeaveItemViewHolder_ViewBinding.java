/*
 * Connects a LeaveDetailListAdapter row holder to its views: the constructor looks up each field's
 * view by id in the row and stores it, and unbind clears them again. ButterKnife.bind finds this
 * class by the holder's class name with _ViewBinding appended, so the two names must stay in step.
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

public class LeaveDetailListAdapter$LeaveItemViewHolder_ViewBinding implements Unbinder {
  private LeaveDetailListAdapter.LeaveItemViewHolder target;

  @UiThread
  public LeaveDetailListAdapter$LeaveItemViewHolder_ViewBinding(
      LeaveDetailListAdapter.LeaveItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the row or
    // the view has another type.
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.leave_date, "field 'tvLeaveDate'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvLeaveDays = Utils.findRequiredViewAsType(source, R.id.leave_days, "field 'tvLeaveDays'", TextView.class);
    target.tvLeaveClass = Utils.findRequiredViewAsType(source, R.id.leave_class, "field 'tvLeaveClass'", TextView.class);
    target.tvLeaveDestroyStatus = Utils.findRequiredViewAsType(source, R.id.leave_destroy_status, "field 'tvLeaveDestroyStatus'", TextView.class);
    target.uploadButton = Utils.findRequiredViewAsType(source, R.id.upload_file, "field 'uploadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailListAdapter.LeaveItemViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveDate = null;
    target.tvLeaveType = null;
    target.tvLeaveDays = null;
    target.tvLeaveClass = null;
    target.tvLeaveDestroyStatus = null;
    target.uploadButton = null;
  }
}
