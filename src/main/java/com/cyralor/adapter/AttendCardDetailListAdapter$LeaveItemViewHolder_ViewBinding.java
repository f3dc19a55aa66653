/*
 * Binds the five TextView fields of AttendCardDetailListAdapter.LeaveItemViewHolder to views found
 * under one list-row view, and releases them again on unbind.
 */
package com.cyralor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.zdtapp.R;

public class AttendCardDetailListAdapter$LeaveItemViewHolder_ViewBinding implements Unbinder {
  private AttendCardDetailListAdapter.LeaveItemViewHolder target;

  @UiThread
  public AttendCardDetailListAdapter$LeaveItemViewHolder_ViewBinding(
      AttendCardDetailListAdapter.LeaveItemViewHolder target, View source) {
    // The source is the inflated row passed to ButterKnife.bind(this, view) in the holder's
    // constructor; each lookup throws if that row lacks the id or the view is not a TextView.
    this.target = target;

    target.tvAttendDateAndType = Utils.findRequiredViewAsType(source, R.id.attend_date_and_type, "field 'tvAttendDateAndType'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'tvClassType'", TextView.class);
    target.tvOnAndOffPunchCard = Utils.findRequiredViewAsType(source, R.id.on_and_off_punch_card, "field 'tvOnAndOffPunchCard'", TextView.class);
    target.tvAttendStatus = Utils.findRequiredViewAsType(source, R.id.attend_status, "field 'tvAttendStatus'", TextView.class);
    target.tvAbsenceTimes = Utils.findRequiredViewAsType(source, R.id.absence_times, "field 'tvAbsenceTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException, because the first call has already cleared
    // target.
    AttendCardDetailListAdapter.LeaveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttendDateAndType = null;
    target.tvClassType = null;
    target.tvOnAndOffPunchCard = null;
    target.tvAttendStatus = null;
    target.tvAbsenceTimes = null;
  }
}
