/*
 * Pairs the overtime screen's presenter with its view. The presenter takes year, month and day as
 * strings and fetches data. The view receives loading state, errors, the calendar days to mark,
 * the per-group totals and one day's hours.
 */
package com.cyralor.controller.overtimePage;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.overtimeData.OvertimeSummary;
import com.cyralor.widget.eventCalendar.CalendarDay;

import java.util.List;

public interface OvertimeContract {

    interface Presenter extends BasePresenter {

        void loadOvertimesForMonth(String year, String month);

        void loadOvertimesForDay(String year, String month, String day);

    }

    interface View extends BaseView<Presenter> {

        void showError(Throwable e);

        void showLoading(boolean isLoading);

        void showMonthOvertimeView(String date, String hours);

        /**
         * OvertimePresenter passes 0.0 as total.
         */
        void showOvertimeSummaryView(OvertimeSummary summary, double total);

        void updateCalendarEvent(List<CalendarDay> dates);

        void showNoOvertimeRecord(String year, String month, String day);
    }

}
