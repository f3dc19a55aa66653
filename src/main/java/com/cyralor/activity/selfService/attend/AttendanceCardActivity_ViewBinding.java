/*
 * Sets each view field of the attendance screen to the view with the matching id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view;
 * the two-argument form searches any root it is given. unbind nulls every field it set and may run
 * only once.
 */
package com.cyralor.activity.selfService.attend;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;
import com.cyralor.widget.eventCalendar.MaterialCalendarView;

public class AttendanceCardActivity_ViewBinding implements Unbinder {
  private AttendanceCardActivity target;

  @UiThread
  public AttendanceCardActivity_ViewBinding(AttendanceCardActivity target) {
    // Searches the whole window, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceCardActivity_ViewBinding(AttendanceCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has the wrong type,
    // rather than leaving the field null.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.attend_scroll_layout, "field 'scrollView'", ScrollView.class);
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    target.attendContainer = Utils.findRequiredView(source, R.id.attend_specification_container, "field 'attendContainer'");
    target.tvAttendDateAndType = Utils.findRequiredViewAsType(source, R.id.attend_date_and_type, "field 'tvAttendDateAndType'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'tvClassType'", TextView.class);
    target.tvOnAndOffPunchCard = Utils.findRequiredViewAsType(source, R.id.on_and_off_punch_card, "field 'tvOnAndOffPunchCard'", TextView.class);
    target.tvAttendStatus = Utils.findRequiredViewAsType(source, R.id.attend_status, "field 'tvAttendStatus'", TextView.class);
    target.tvAbsenceTimes = Utils.findRequiredViewAsType(source, R.id.absence_times, "field 'tvAbsenceTimes'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'tvRemark'", TextView.class);
    target.tvAttendNotExist = Utils.findRequiredViewAsType(source, R.id.attend_not_exist, "field 'tvAttendNotExist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceCardActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.widget = null;
    target.attendContainer = null;
    target.tvAttendDateAndType = null;
    target.tvClassType = null;
    target.tvOnAndOffPunchCard = null;
    target.tvAttendStatus = null;
    target.tvAbsenceTimes = null;
    target.tvRemark = null;
    target.tvAttendNotExist = null;
  }
}
