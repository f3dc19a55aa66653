/*
 * Fills a list with one row per Attend record, showing date and day type, shift, clock-in and
 * clock-out, attendance status and absence count. getView inflates a row only when no recycled
 * view is offered, keeps a LeaveItemViewHolder in the view's tag, and then lets the holder write
 * the record at that position into its text views. The row count comes from the list given to the
 * constructor, not from ArrayAdapter's own storage.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.dataSource.data.attendanceCardData.Attend;
import com.cyralor.zdtapp.R;

import java.util.List;

public class AttendCardDetailListAdapter extends ArrayAdapter<Attend> {
    private List<Attend> attendList;
    private Context context;

    public AttendCardDetailListAdapter(Context context, List<Attend> attends) {
        // Passes no list and resource 0 to ArrayAdapter, so its built-in storage stays empty;
        // getCount and getView are overridden to read attendList instead.
        super(context, 0);
        this.context=context;
        this.attendList = attends;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveItemViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflating and view lookup
        // happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attendence_card, parent, false);
            holder = new LeaveItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LeaveItemViewHolder) convertView.getTag();
        }
        holder.bindView(attendList.get(position));
        return convertView;
    }

    public static class LeaveItemViewHolder {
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

        public LeaveItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindView(Attend attend) {
            tvAttendDateAndType.setText(String.format("日期: %s    類別: %s", attend.geteDate(), attend.getDayType()));
            tvClassType.setText(String.format("班次: %s", attend.getShiftName()));
            // A non-empty remark takes the place of both times: it fills the clock-in slot and
            // leaves the clock-out slot blank.
            if (attend.getRemark() != null && !attend.getRemark().equals("")) {
                tvOnAndOffPunchCard.setText(String.format("上班刷卡: %s   下班刷卡: ", attend.getRemark()));
            } else if (attend.getMinTime() != null && attend.getMaxTime() != null) {
                // This branch needs both times; substring(11) keeps the characters from index 11
                // on, so each value must be at least 11 characters long.
                String minTime = attend.getMinTime().substring(11);
                String maxTime = attend.getMaxTime().substring(11);
                tvOnAndOffPunchCard.setText(String.format("上班刷卡: %s   下班刷卡: %s", minTime, maxTime));
            } else {
                tvOnAndOffPunchCard.setText("上班刷卡:    下班刷卡: ");
            }


            Log.d("test","attend : "+attend.getAttend() );
            // A null or empty attend value falls back to a fixed status text meaning normal, at
            // work.
            if (attend.getAttend() != null && !attend.getAttend().equals("")){
                tvAttendStatus.setText(String.format("出勤狀況: %s", attend.getAttend()));
            }else {
                tvAttendStatus.setText("出勤狀況: 正常，上班中");
            }


            tvAbsenceTimes.setText(String.format("缺勤次數: %s", attend.getTimeless()));
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested from getView.
        return (attendList == null) ? 0 : attendList.size();
    }
}
