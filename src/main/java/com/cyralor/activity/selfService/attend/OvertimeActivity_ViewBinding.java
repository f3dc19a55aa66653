/*
 * Assigns the eight view fields of OvertimeActivity when ButterKnife.bind runs, and nulls them
 * again in unbind. Each lookup uses findRequiredViewAsType on the given root. It throws an
 * exception quoting the field description when no view has that id or the view has another type,
 * so a layout mismatch shows up at bind time.
 */
package com.cyralor.activity.selfService.attend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;
import com.cyralor.widget.eventCalendar.MaterialCalendarView;

public class OvertimeActivity_ViewBinding implements Unbinder {
    private OvertimeActivity target;

    @UiThread
    public OvertimeActivity_ViewBinding(OvertimeActivity target) {
        // Searches the window's decor view, so setContentView must already have run, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OvertimeActivity_ViewBinding(OvertimeActivity target, View source) {
        // target is kept so that unbind can clear the same fields.
        this.target = target;

        target.tvApplyDateAndType = Utils.findRequiredViewAsType(source, R.id.apply_date_and_type, "field 'tvApplyDateAndType'", TextView.class);
        target.tvRealHours = Utils.findRequiredViewAsType(source, R.id.real_hours, "field 'tvRealHours'", TextView.class);
        target.tvG1 = Utils.findRequiredViewAsType(source, R.id.g1, "field 'tvG1'", TextView.class);
        target.tvG2 = Utils.findRequiredViewAsType(source, R.id.g2, "field 'tvG2'", TextView.class);
        target.tvG3 = Utils.findRequiredViewAsType(source, R.id.g3, "field 'tvG3'", TextView.class);
        target.overtimeNotExistLayout = Utils.findRequiredViewAsType(source, R.id.overtime_not_exist, "field 'overtimeNotExistLayout'", TextView.class);
        target.overtimeExistLayout = Utils.findRequiredViewAsType(source, R.id.overtime_exist, "field 'overtimeExistLayout'", LinearLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.overtime_calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OvertimeActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApplyDateAndType = null;
        target.tvRealHours = null;
        target.tvG1 = null;
        target.tvG2 = null;
        target.tvG3 = null;
        target.overtimeNotExistLayout = null;
        target.overtimeExistLayout = null;
        target.calendarView = null;
    }
}
