/*
 * Fills a list view with leave records, one row per entry in the list given to the constructor.
 * getView inflates a new row or reuses an old one, and the row's holder gets its views through
 * ButterKnife. It then fills them with formatted strings from resources. Every row's upload button
 * reports to the same Callback.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.dataSource.data.leaveData.Leave;
import com.cyralor.zdtapp.R;

import java.util.List;

public class LeaveDetailListAdapter extends ArrayAdapter<Leave> {
    private Context context;
    private List<Leave> leaveList;
    private Callback callback;

    /**
     * The method gets no argument, so the receiver can't tell which row's button was pressed.
     */
    public interface Callback {
        void onUploadButtonClick();
    }

    public LeaveDetailListAdapter(final Context context, final List<Leave> leaveList, final Callback callback) {
        // ArrayAdapter is given no list of its own; getCount and getView read leaveList instead.
        super(context, 0);
        this.context = context;
        this.leaveList = leaveList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return leaveList == null ? 0 : leaveList.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final LeaveItemViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so the views are looked up by id
        // only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_leave_detail, parent, false);
            viewHolder = new LeaveItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeaveItemViewHolder) convertView.getTag();
        }

        Leave leave = leaveList.get(position);
        viewHolder.bindView(leave, callback, context);

        return convertView;
    }

    public static class LeaveItemViewHolder {
        @BindView(R.id.leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.leave_type)
        TextView tvLeaveType;
        @BindView(R.id.leave_days)
        TextView tvLeaveDays;
        @BindView(R.id.leave_class)
        TextView tvLeaveClass;
        @BindView(R.id.leave_destroy_status)
        TextView tvLeaveDestroyStatus;
        @BindView(R.id.upload_file)
        Button   uploadButton;

        public LeaveItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bindView(final Leave leave, final Callback callback, Context context) {
            tvLeaveDate.setText(
                    getFormatString(context, R.string.leave_detail_date, leave.getApplyDate()));
            tvLeaveType.setText(
                    getFormatString(context, R.string.leave_detail_type, leave.getType()));
            tvLeaveDays.setText(
                    getFormatString(
                            context, R.string.leave_detail_days, leave.getDays()));
            tvLeaveClass.setText(
                    getFormatString(
                            context, R.string.leave_detail_shift, leave.getShift()));
            // getNeedReportedBack must not be null. Only "1" shows the status line and any other
            // value hides it. Hiding must be explicit because a reused row may still be visible
            // from a previous leave.
            if (leave.getNeedReportedBack().equals("1")) {
                tvLeaveDestroyStatus.setVisibility(View.VISIBLE);
                tvLeaveDestroyStatus.setText(
                        getFormatString(
                                context, R.string.leave_detail_status, leave.getIsReportedBack()));
            } else {
                tvLeaveDestroyStatus.setVisibility(View.GONE);
            }
            // This replaces any listener set while the row showed another leave.
            uploadButton.setOnClickListener(view -> callback.onUploadButtonClick());
        }

        /**
         * Fills the resource's format specifiers from values in order, using the default locale. A
         * resource with more specifiers than values throws.
         */
        public String getFormatString(Context context, int stringId, Object... values) {
            return String.format(context.getResources().getString(stringId), values);
        }
    }
}
