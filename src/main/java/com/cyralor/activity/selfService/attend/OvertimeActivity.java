/*
 * Shows a calendar of overtime records, the record for the selected day and a G1/G2/G3 hour
 * summary, acting as the view of an OvertimePresenter. onCreate selects today and asks the
 * presenter for that day and that month. After that, date taps request one day and month swipes
 * request one month. Results come back through the OvertimeContract.View methods.
 * updateCalendarEvent passes the days to mark to a Handler that draws them half a second later.
 * selectedYear, selectedMonth and selectedDay hold the current query and are shared by the
 * listeners.
 */
package com.cyralor.activity.selfService.attend;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.overtimePage.OvertimeContract;
import com.cyralor.controller.overtimePage.OvertimePresenter;
import com.cyralor.dataSource.data.overtimeData.OvertimeSummary;
import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.MaterialCalendarView;
import com.cyralor.widget.eventCalendar.OnDateSelectedListener;
import com.cyralor.widget.eventCalendar.OnMonthChangedListener;
import com.cyralor.widget.eventCalendar.decorators.CurrentDayDecorator;
import com.cyralor.widget.eventCalendar.decorators.EventDecorator;
import com.cyralor.widget.eventCalendar.decorators.MySelectorDecorator;
import com.cyralor.widget.eventCalendar.decorators.OneDayDecorator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OvertimeActivity extends BasicActivity implements OvertimeContract.View ,
        OnDateSelectedListener, OnMonthChangedListener, View.OnClickListener {

    /**
     * Message code handled by the Handler's callback; it is the only code with a case there, and
     * any other code returns false.
     */
    private static final int MESSAGE_UPDATE_CALENDAR = 1;
    private static final int MESSAGE_SCROLL = 2;

    private static final int SCROLL_THRESHOLD = 4;

    private OvertimeContract.Presenter presenter;
    @BindView(R.id.apply_date_and_type)
    TextView tvApplyDateAndType;
    @BindView(R.id.real_hours)
    TextView tvRealHours;
    @BindView(R.id.g1)
    TextView tvG1;
    @BindView(R.id.g2)
    TextView tvG2;
    @BindView(R.id.g3)
    TextView tvG3;
    @BindView(R.id.overtime_not_exist)
    TextView overtimeNotExistLayout;
    @BindView(R.id.overtime_exist)
    LinearLayout overtimeExistLayout;
    @BindView(R.id.overtime_calendar_view)
    MaterialCalendarView calendarView;

    private OneDayDecorator oneDayDecorator;
    /**
     * Days to mark on the calendar. updateCalendarEvent replaces the list, and it is read only
     * when the delayed message is handled, so if two updates arrive within the delay both draws
     * use the latest list.
     */
    private List<CalendarDay> overtimeDays = new ArrayList<>();

    /**
     * The date last queried. selectedMonth is zero-based as Calendar.MONTH gives it, which is why
     * the analytics label adds one before printing.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int scrollYDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime);
        ButterKnife.bind(this);
        setTitle(getString(R.string.attend_container_overtime));

        scrollYDistance = getWindowManager().getDefaultDisplay().getHeight();

        // The presenter must exist before the day and month loads at the end of onCreate; it gets
        // this activity as its view.
        presenter = new OvertimePresenter(repository, this);

        // The dialog can be dismissed neither by touch nor by back, so only showLoading(false)
        // ends it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));

        tvG1.setOnClickListener(this);
        tvG2.setOnClickListener(this);
        tvG3.setOnClickListener(this);

        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);

        Calendar calendar = Calendar.getInstance();
        calendarView.setSelectedDate(calendar.getTime());

        Calendar minDate = Calendar.getInstance();
        // Limits navigation to two calendar years, from 1 January of last year to 31 December of
        // this year; the state edit takes effect only on commit().
        minDate.set(minDate.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(maxDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);   //设置当前显示的最大日期
        calendarView.state().edit()
                .setMinimumDate(minDate.getTime())
                .setMaximumDate(maxDate.getTime())
                .commit();

        // Kept in a field so that onDateSelected can move the highlight to the tapped date.
        oneDayDecorator = new OneDayDecorator(this);

        calendarView.addDecorators(
                new MySelectorDecorator(this),
                oneDayDecorator
        );
        Calendar today = Calendar.getInstance();
        CurrentDayDecorator currentDayDecorator = new CurrentDayDecorator(this,
                CalendarDay.from(today));
        calendarView.addDecorator(currentDayDecorator);

        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH);
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        // The initial day and month loads run once here; later loads come from the calendar
        // listeners.
        presenter.loadOvertimesForDay(selectedYear + "", getMonthString(selectedMonth),
                getDayString(selectedDay));
        presenter.loadOvertimesForMonth(selectedYear + "", getMonthString(selectedMonth));
        int realMonth = selectedMonth + 1;
        // One is added to the zero-based month and a single digit gets a leading zero. For March,
        // MONTH is 2, realMonth is 3 and 3 / 10 == 0, so the result is "03". For November, 11 / 10
        // == 1, so the result is "11".
        baiduEvent(selectedYear + "", realMonth / 10 == 0 ? "0" + realMonth : realMonth + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible stretch of the page is timed.
        StatService.onPageStart(this, "OvertimePage");
        presenter.pageLog(ZUtil.UseLog.PAGE_OVERTIME.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "OvertimePage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe its pending loads once the activity is being
        // destroyed.
        presenter.unSubscribe();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // invalidateDecorators redraws the calendar so the highlight follows the tap. The selected
        // flag is not consulted, so a deselect also triggers a day load.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();

        selectedYear = date.getYear();
        selectedMonth = date.getMonth();
        selectedDay = date.getDay();
        presenter.loadOvertimesForDay(selectedYear + "", getMonthString(selectedMonth),
                getDayString(selectedDay));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Only year and month change here; selectedDay keeps the previously selected day.
        selectedYear = date.getYear();
        selectedMonth = date.getMonth();

        int month = selectedMonth + 1;
        baiduEvent(selectedYear + "", month / 10 == 0 ? "0" + month : month + "");
        presenter.loadOvertimesForMonth(date.getYear() + "", getMonthString(date.getMonth()));
    }

    @Override
    public void setPresenter(OvertimeContract.Presenter presenter) {

    }

    @Override
    public void showMonthOvertimeView(String overtimeDate, String realHours) {
        overtimeExistLayout.setVisibility(View.VISIBLE);
        overtimeNotExistLayout.setVisibility(View.GONE);
        // overtimeDate is split on "-" into year, month and day. Parsing the parts as ints drops
        // leading zeros, so "07" becomes 7. Fewer than three parts, or a non-numeric part, throws.
        String[] yearMonthDay = overtimeDate.split("-");
        int year = Integer.parseInt(yearMonthDay[0]);
        int month = Integer.parseInt(yearMonthDay[1]);
        int day = Integer.parseInt(yearMonthDay[2]);
        tvApplyDateAndType.setText(getFormatString(R.string.overtime_apply_date, year + "",
                month + "", day + ""));
        tvRealHours.setText(getFormatString(R.string.overtime_real_hours, realHours));
    }

    @Override
    public void showNoOvertimeRecord(String month, String year, String dateType) {
        // Hides the record panel; showMonthOvertimeView shows it again for a day with a record.
        overtimeExistLayout.setVisibility(View.GONE);
        overtimeNotExistLayout.setVisibility(View.VISIBLE);
        overtimeNotExistLayout.setText(getFormatString(R.string.overtime_no_record,
                month, year, dateType));
    }

    @Override
    public void showOvertimeSummaryView(OvertimeSummary summary, double unpaidHours) {
        // Each total is shown as its label, the value and "H".
        tvG1.setText("G1: " + summary.getG1() + "H");
        tvG2.setText("G2: " + summary.getG2() + "H");
        tvG3.setText("G3: " + summary.getG3() + "H");
    }

    @Override
    public void updateCalendarEvent(List<CalendarDay> calendarDays) {
        overtimeDays = calendarDays;
        // Drawing is deferred by 500 ms through the handler, which also closes the loading dialog
        // at that point.
        handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_CALENDAR, 500);
    }

    @Override
    public void showLoading(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showError(Throwable throwable) {
        ZUtil.handleError(this, throwable, new com.cyralor.common.utils.Callback() {
            @Override
            public void errorFour() {
                exit();
            }
        }, new String[0]);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Created with the activity on the main thread, so its callback runs there and may touch
     * views. Returning true marks the message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_UPDATE_CALENDAR:
                    showLoading(false);
                    // A new EventDecorator is added with the list held at the moment the message
                    // is handled.
                    calendarView.addDecorator(new EventDecorator(Color.BLUE, overtimeDays));
                    return true;
            }
            return false;
        }
    });


    public void baiduEvent(String year, String month) {
        // The event label is the year with the two-digit month appended.
        StatService.onEvent(this, "overtime", year + month);
    }
}
