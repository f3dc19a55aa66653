/*
 * Shows a month calendar of attendance records and a detail card for the selected day. onCreate
 * sets the calendar range and decorators. loadAttendCardData then fetches a month's records, sorts
 * leave, exception and rest days into three lists, and shows the record that matches selectedDay.
 * When that stream ends, the handler hides the progress dialog and adds decorators built from
 * those lists. Tapping a day changes selectedDay and fetches only that day through
 * loadAttendDataForDay, while paging to another month reloads the whole month. selectedDay is
 * shared by the decorators, the month filter and the tap handler, so it must be set before a month
 * load starts.
 */
package com.cyralor.activity.selfService.attend;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.attendanceCardData.Attend;
import com.cyralor.dataSource.data.attendanceCardData.AttendEntry;
import com.cyralor.widget.eventCalendar.CalendarDay;
import com.cyralor.widget.eventCalendar.MaterialCalendarView;
import com.cyralor.widget.eventCalendar.OnDateSelectedListener;
import com.cyralor.widget.eventCalendar.OnMonthChangedListener;
import com.cyralor.widget.eventCalendar.decorators.CurrentDayDecorator;
import com.cyralor.widget.eventCalendar.decorators.EventDecorator;
import com.cyralor.widget.eventCalendar.decorators.MySelectorDecorator;
import com.cyralor.widget.eventCalendar.decorators.OneDayDecorator;
import com.cyralor.widget.eventCalendar.decorators.RestDayDecorator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AttendanceCardActivity extends BasicActivity implements OnDateSelectedListener,
        OnMonthChangedListener, Contract.View {

    @BindView(R.id.attend_scroll_layout)
    ScrollView scrollView;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.attend_specification_container)
    View attendContainer;
    @BindView(R.id.attend_date_and_type)
    TextView tvAttendDateAndType;
    @BindView(R.id.class_type)
    TextView tvClassType;
    @BindView(R.id.on_and_off_punch_card)
    TextView tvOnAndOffPunchCard;
    @BindView(R.id.attend_status)
    TextView tvAttendStatus;
    @BindView(R.id.absence_times)
    TextView tvAbsenceTimes;
    @BindView(R.id.remark)
    TextView tvRemark;
    @BindView(R.id.attend_not_exist)
    TextView tvAttendNotExist;

    /**
     * Colour ints are resolved once in onCreate and reused each time the handler builds event and
     * rest-day decorators.
     */
    private int colorLeave;
    private int colorException;
    private int colorRestDay;
    private OneDayDecorator oneDayDecorator;
    /**
     * Filled while a month's records stream through loadAttendCardData, read by the handler after
     * the stream ends, and cleared at the start of each month load.
     */
    private List<CalendarDay> leaveAttendDays = new ArrayList<>();
    private List<CalendarDay> exceptionAttendDays = new ArrayList<>();
    private List<CalendarDay> restDays = new ArrayList<>();
    /**
     * Day whose record the card shows. A month load passes on only the record whose date equals
     * this day, so if the loaded month lacks it, the card keeps its previous content.
     */
    private CalendarDay selectedDay;
    private static final int MESSAGE_UPDATE_DECORATOR = 1;// loadAttendCardData 请求结束后刷新日历装饰
    private Contract.Presenter presenter;

    /**
     * Created while the activity is constructed, so it uses the main thread's looper and the
     * decorator work below runs on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPDATE_DECORATOR:
                    // The dialog is hidden here, not in the subscriber, so it stays up until the
                    // decorators have been added.
                    showProgressDialog(false);
                    widget.addDecorator(new EventDecorator(colorLeave, leaveAttendDays));
                    widget.addDecorator(new EventDecorator(colorException, exceptionAttendDays));
                    widget.addDecorator(new RestDayDecorator(colorRestDay, restDays));
                    return true;
            }
            // Other message codes return false, so the Handler falls back to its own
            // handleMessage.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_card);
        ButterKnife.bind(this);
        setTitle(getString(R.string.attend_container_attendance));
        // progressDialog is inherited; it is set up as a spinner that neither a touch outside nor
        // back can dismiss during a month load.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));

        colorLeave = ZUtil.getColor(this, R.color.attend_leave);
        colorException = ZUtil.getColor(this, R.color.attend_exception);
        colorRestDay = ZUtil.getColor(this, R.color.attend_rest_day);

        Calendar calendar = Calendar.getInstance();
        widget.setSelectedDate(calendar.getTime());

        // The range runs from January 1 of the previous year to December 31 of this year, so two
        // full years can be browsed.
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR)-1, Calendar.JANUARY, 1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(maxDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        widget.state().edit()
                .setMinimumDate(minDate.getTime())
                .setMaximumDate(maxDate.getTime())
                .commit();

        oneDayDecorator = new OneDayDecorator(this);
        // The selector and oneDayDecorator are added only once here; onDateSelected just moves
        // oneDayDecorator's date and redraws.
        widget.addDecorators(new MySelectorDecorator(this), oneDayDecorator);
        Calendar today = Calendar.getInstance();
        selectedDay = CalendarDay.from(today);
        // RestDayDecorator keeps the selected day through a static setter, so it is set here
        // before the first draw and again on each tap.
        RestDayDecorator.setSelectedDay(selectedDay);
        CurrentDayDecorator decorator = new CurrentDayDecorator(this, selectedDay);
        widget.addDecorator(decorator);
        // First month load; only today's record reaches the card, because selectedDay was set to
        // today above.
        loadAttendCardData(today.get(Calendar.YEAR) + "", getMonthString(today.get(Calendar.MONTH)), today.get(Calendar.DATE));
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH) + 1;
        // Zero-pads the 1-based month: 3/10 is 0, so it becomes "03", while 11/10 is 1, so it
        // stays "11". The event label is the year string with that month appended.
        baiduEvent(currentYear + "", currentMonth / 10 == 0 ? "0" + currentMonth : currentMonth + "");

        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"PunchCardPage");
        // A new Presenter is built on every resume, and pageLog records one page view each time.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_ATTENDANCE_CARD.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"PunchCardPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the attendance data the repository holds for this screen once the activity is
        // destroyed.
        repository.clearAttendData();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The decorator date, the static rest-day selection and selectedDay are all updated before
        // invalidateDecorators, so the redraw sees the new day.
        oneDayDecorator.setDate(date.getDate());
        RestDayDecorator.setSelectedDay(date);
        selectedDay = date;
        widget.invalidateDecorators();
        // Fetches only the tapped day; the three day lists and the month decorators are left
        // unchanged.
        loadAttendDataForDay("" + date.getYear(), "" + getMonthString(date.getMonth()), getDayString(date.getDay()));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        int currentYear = date.getYear();
        // CalendarDay months are zero-based, hence the +1; the padding rule matches the one in
        // onCreate.
        int currentMonth = date.getMonth() + 1;
        baiduEvent(currentYear + "", currentMonth / 10 == 0 ? "0" + currentMonth : currentMonth + "");
        String year = "" + date.getYear();
        String month = "" + (date.getMonth() + 1);
        // Month reload; the card changes only if the new month holds a record dated selectedDay.
        loadAttendCardData(year, month, 0);
    }

    /**
     * Clears the three day lists, then refills them as a side effect of the filters below while
     * the records stream through; only the record matching selectedDay reaches showAttendCardView.
     * The filters run on the main thread, where the lists are also cleared and read.
     */
    private void loadAttendCardData(String year, String month, int day) {
        // Clearing first keeps days from a previously loaded month out of the decorators added
        // after this load.
        leaveAttendDays.clear();
        exceptionAttendDays.clear();
        restDays.clear();
        showProgressDialog(true);
        final AttendanceCardActivity activity = this;
        // subscribeOn below moves the repository call to the io scheduler, and observeOn switches
        // to the main thread before flatMap.
        repository.getAttendData(repository.getTicket(), year, month, this)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<AttendEntry, Observable<Attend>>() {
                    @Override
                    public Observable<Attend> call(AttendEntry attendEntry) {
                        List<Attend> attends = attendEntry.getAttends();
                        // A null record list becomes an empty stream, so the load completes
                        // without touching the card.
                        return attends == null ? rx.Observable.from(new ArrayList<Attend>()) :
                        rx.Observable.from(attends)
                                .filter(attend -> {
                                    // Any dayType other than "0" counts as a rest day, the same
                                    // test that chooses the day label in showAttendCardView.
                                    if (!attend.getDayType().equals("0")) {
                                        restDays.add(getCalendarDay(attend.geteDate()));
                                    }
                                    return true;
                                }).filter(attend -> {
                            // A remark containing the leave marker sets the record's leave flag,
                            // and the next filter reads that flag, so these two filters must stay
                            // in this order.
                            if (attend.getRemark() != null && attend.getRemark().contains("请假")) {
                                leaveAttendDays.add(getCalendarDay(attend.geteDate()));
                                attend.setLeave(true);
                            } else {
                                attend.setLeave(false);
                            }
                            return true;
                        }).filter(attend -> {
                            // An unparsable date drops the record here. The earlier filters call
                            // getCalendarDay without a catch, so a bad date there ends the stream
                            // through showError instead.
                            CalendarDay calendarDay;
                            try {
                                calendarDay = getCalendarDay(attend.geteDate());
                            } catch (Exception e) {
                                return false;
                            }
                            // Exception days are non-leave records whose status is neither empty
                            // nor one of the three listed values; a leave record never counts as
                            // an exception, whatever its status.
                            if (!attend.isLeave() && !attend.getAttend().equals("") && !attend.getAttend().equals("正常") && !attend.getAttend().equals("未加班") && !attend.getAttend().equals("加班")) {
                                exceptionAttendDays.add(calendarDay);
                            }
                            return true;
                        }).filter(attend -> {
                            // Parses eDate the same way getCalendarDay does; subtracting 1 from
                            // the month makes it comparable with CalendarDay's zero-based month.
                            String[] parts = attend.geteDate().split("-");
                            int currentYear = Integer.parseInt(parts[0]);
                            int currentMonth = Integer.parseInt(parts[1]) - 1;
                            int currentDay = Integer.parseInt(parts[2]);
                            return (currentYear == selectedDay.getYear()) && (currentMonth == selectedDay.getMonth()) && (currentDay == selectedDay.getDay());
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnTerminate(() -> handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_DECORATOR, 500))
                .subscribe(attend -> activity.showAttendCardView(attend),
                        e -> activity.showError(e));

    }

    /**
     * Single-day fetch for a tap; unlike loadAttendCardData, it shows no progress dialog and
     * leaves the day lists alone.
     */
    public void loadAttendDataForDay(String year, String month, String date) {
        final AttendanceCardActivity activity = this;
        repository.getAttendForDay(year, month, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attend -> activity.showAttendCardView(attend),
                        e -> activity.showError(e));
    }

    private void showError(Throwable e) {
        // Delegates to ZUtil.handleError, and its errorFour callback closes the screen through
        // exit.
        ZUtil.handleError(this, e, new com.cyralor.common.utils.Callback() {
            @Override
            public void errorFour() {
                exit();
            }
        });
    }


    private void showAttendCardView(Attend attend) {
        // Null shows the not-found message and hides the detail card.
        if (attend == null) {
            tvAttendNotExist.setVisibility(View.VISIBLE);
            attendContainer.setVisibility(View.GONE);
            tvAttendNotExist.setText(getString(R.string.attend_not_exist));
        } else {
            tvAttendNotExist.setVisibility(View.GONE);
            attendContainer.setVisibility(View.VISIBLE);
            // The remark row is hidden first and shown again only for a non-empty remark, so a
            // previous day's remark never lingers.
            tvRemark.setVisibility(View.GONE);
            String dayType = attend.getDayType().equals("0") ? "上班日" : "休息日";
            tvAttendDateAndType.setText(getFormatString(R.string.attend_card_date_and_type, attend.geteDate(), dayType));
            tvClassType.setText(getFormatString(R.string.attend_card_class_type, attend.getShiftName()));
            // 上下班时间
            String offWorkTime;
            String onWorkTime;
            // Four cases depending on which of the min and max punch times is present; a missing
            // one is shown as empty text, and a present one keeps its text from index 11 on.
            if (!attend.getMaxTime().equals("") && !attend.getMinTime().equals("")) {
                onWorkTime = attend.getMinTime().substring(11);
                offWorkTime = attend.getMaxTime().substring(11);
                tvOnAndOffPunchCard.setText(getFormatString(R.string.attend_card_on_and_off, onWorkTime, offWorkTime));
            } else if (attend.getMaxTime().equals("") && !attend.getMinTime().equals("")) {
                onWorkTime = attend.getMinTime().substring(11);
                tvOnAndOffPunchCard.setText(getFormatString(R.string.attend_card_on_and_off, onWorkTime, ""));
            } else if (attend.getMinTime().equals("") && !attend.getMaxTime().equals("")) {
                offWorkTime = attend.getMaxTime().substring(11);
                tvOnAndOffPunchCard.setText(getFormatString(R.string.attend_card_on_and_off, "", offWorkTime));
            } else {
                tvOnAndOffPunchCard.setText(getFormatString(R.string.attend_card_on_and_off, "", ""));
            }
            // 备注
            if (!attend.getRemark().equals("")) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(getFormatString(R.string.attend_card_remark, attend.getRemark()));
            }
            tvAttendStatus.setText(getFormatString(R.string.attend_card_status, attend.getAttend()));
            tvAbsenceTimes.setText(getFormatString(R.string.attend_card_absence_times, attend.getTimeless()));
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }

    /**
     * Parses a dash-separated year-month-day string, so a month part of "05" becomes Calendar
     * month 4. Malformed input throws from parseInt or from the array index.
     */
    public CalendarDay getCalendarDay(String dayString) {
        Calendar calendar = Calendar.getInstance();
        String[] split = dayString.split("-");
        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        return CalendarDay.from(calendar);
    }

    /**
     * Sends one analytics event named "attend" whose label is the year and month strings joined
     * together.
     */
    public void baiduEvent(String year, String month) {
        StatService.onEvent(this, "attend", year + month);
    }
}
