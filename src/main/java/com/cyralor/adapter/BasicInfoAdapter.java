/*
 * Renders a form of labelled input rows from a list of UserInfo, one row per entry, where each
 * row's inputType selects read-only text, free or length-capped phone text, an option picker, a
 * full date picker or a year-month picker. Values are never written back into UserInfo: a row
 * records its shown, typed or picked value as a tag on its EditText, keyed by userInfo.tvInfoId,
 * next to the is_must, must_text, is_enabled and hint tags. Because views are recycled,
 * onBindViewHolder first undoes what an earlier row may have set and only then applies the current
 * row's type.
 */
package com.cyralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.ViewHolder> {

    /**
     * One entry per row, looked up by adapter position; its size is the item count.
     */
    private List<UserInfo> userInfoList;
    /**
     * Used to resolve label strings, and cast to Activity when a picker opens, so picker rows need
     * an Activity here or the tap throws ClassCastException.
     */
    private Context activity;

    public BasicInfoAdapter(List<UserInfo> userInfoList, Context activity) {
        this.userInfoList = userInfoList;
        this.activity = activity;
    }

    /**
     * Caches the label and field views of one row; watcher remembers the TextWatcher added by the
     * last type-1 bind so a later bind can remove it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInfo;
        EditText edtInfo;
        View userInfoView;
        TextWatcher watcher;

        ViewHolder(View userInfoView) {
            super(userInfoView);
            this.userInfoView = userInfoView;
            tvInfo = userInfoView.findViewById(R.id.tv_basic_info);
            edtInfo = userInfoView.findViewById(R.id.edt_basic_info);
        }
    }

    @NonNull
    @Override
    public BasicInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_basic_item, parent, false);
        return new BasicInfoAdapter.ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BasicInfoAdapter.ViewHolder holder, int position) {
        final UserInfo userInfo = userInfoList.get(position);
        TextView tvInfo = holder.tvInfo;
        EditText edtInfo = holder.edtInfo;
        View userInfoView = holder.userInfoView;
        // Required rows get a leading '*' and the span from index 0 to 1 colours only that star
        // red, so a label "Phone" shows as "*Phone" with a red star; the unstarred label is kept
        // in the must_text tag.
        if (userInfo.isMust) {
            SpannableStringBuilder spanString = new SpannableStringBuilder(String.format("*%s", this.activity.getString(userInfo.tvInfoId)));
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvInfo.setText(spanString);
            edtInfo.setTag(R.string.must_text, this.activity.getString(userInfo.tvInfoId));
        } else {
            tvInfo.setText(this.activity.getString(userInfo.tvInfoId));
        }
        // Written on every bind, never skipped, so a recycled field cannot keep the flag of the
        // row it showed before.
        if (userInfo.isMust) {
            edtInfo.setTag(R.string.is_must, "true");
        } else {
            edtInfo.setTag(R.string.is_must, "false");
        }
        // A recycled view may have shown a row of another type: its watcher, text, read-only
        // styling and picker listener are undone before this row's type is applied.
        edtInfo.removeTextChangedListener(holder.watcher);
        edtInfo.setText(null);
        edtInfo.setEnabled(true);
        // setFocusableInTouchMode(true) also makes the view focusable again, which undoes the
        // setFocusable(false) of the picker cases.
        edtInfo.setFocusableInTouchMode(true);
        edtInfo.setOnClickListener(null);
        edtInfo.setTag(R.string.is_enabled, null);
        userInfoView.setBackground(null);
        // 0: read-only text, 1: editable text, 2: option list, 3: full date, 4: year and month
        switch (userInfo.inputType) {
            case 1:
                edtInfo.setHint(userInfo.hintInfo);
                edtInfo.setEnabled(true);
                // A non-zero inputLength switches the field to phone input and caps its length;
                // zero gives plain text input without a cap.
                if( userInfo.inputLength!=0) {
                    edtInfo.setInputType(InputType.TYPE_CLASS_PHONE);
                    edtInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userInfo.inputLength)});
                } else {
                    edtInfo.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtInfo.setFilters(new InputFilter[0]);
                }
                // The watcher is kept on the holder, so the next bind of this view removes it.
                holder.watcher = new TextPhoneWatcher(edtInfo, userInfo);
                edtInfo.addTextChangedListener(holder.watcher);
                break;
            case 0:
                // Read-only rows get a grey background, cleared again when the view is bound to
                // another row.
                userInfoView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                // The stored value is shown as disabled text and also put under the tvInfoId tag
                // at once, because this row has no watcher or picker to record it later.
                edtInfo.setText(userInfo.edtInfo);
                edtInfo.setEnabled(false);
                edtInfo.setHint(userInfo.hintInfo);
                edtInfo.setTag(userInfo.tvInfoId, userInfo.edtInfo);
                edtInfo.setTag(R.string.is_enabled, "false");
                edtInfo.setTag(R.string.hint, userInfo.hintInfo);
                break;
            case 3:
                // Not focusable, so a tap goes straight to the click listener below and opens a
                // picker instead of the keyboard.
                edtInfo.setFocusable(false);
                edtInfo.setHint(userInfo.hintInfo);
                edtInfo.setOnClickListener(v -> {

                    // Calendar months count from zero, so March reads as 2 and becomes 3, the
                    // 1-based month the picker's setSelectedItem takes.
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(c.YEAR);
                    int month = c.get(c.MONTH) + 1;
                    int day = c.get(c.DAY_OF_MONTH);
                    DatePicker picker = new DatePicker((Activity) this.activity);
                    picker.setCanceledOnTouchOutside(true);
                    picker.setUseWeight(true);
                    picker.setTopPadding(ConvertUtils.toPx(this.activity, 10));
                    // Choices run from 1960-01-01 to 2060-12-31, and the wheels start on today's
                    // date.
                    picker.setRangeEnd(2060, 12, 31);
                    picker.setRangeStart(1960, 1, 1);
                    picker.setSelectedItem(year, month, day);
                    picker.setResetWhileWheel(false);
                    picker.setCancelText(R.string.cancel);
                    picker.setSubmitText(R.string.confirm_button);
                    // On confirm the three parts are joined with hyphens, year "2024", month "03"
                    // and day "09" giving "2024-03-09", which is both shown and stored under the
                    // row's tvInfoId tag.
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            edtInfo.setText(String.format("%s-%s-%s", year, month, day));
                            edtInfo.setTag(userInfo.tvInfoId, String.format("%s-%s-%s", year, month, day));
                        }
                    });
                    // Each wheel callback rebuilds the title from the value of the wheel that
                    // moved plus the current selections of the other two, so the title follows the
                    // wheels before confirm.
                    picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                        @Override
                        public void onYearWheeled(int index, String year) {
                            picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                        }

                        @Override
                        public void onMonthWheeled(int index, String month) {
                            picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                        }

                        @Override
                        public void onDayWheeled(int index, String day) {
                            picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                        }
                    });
                    picker.show();
                });
                break;
            case 4:
                edtInfo.setFocusable(false);
                edtInfo.setHint(userInfo.hintInfo);
                edtInfo.setOnClickListener(v -> {
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(c.YEAR);
                    int month = c.get(c.MONTH) + 1;
                    // YEAR_MONTH mode has only year and month wheels, which is why the selection
                    // below takes two values and the result has no day.
                    DatePicker picker = new DatePicker((Activity) this.activity, DatePicker.YEAR_MONTH);
                    picker.setCanceledOnTouchOutside(true);
                    picker.setUseWeight(true);
                    picker.setTopPadding(ConvertUtils.toPx(this.activity, 10));
                    picker.setRangeEnd(2060, 12, 31);
                    picker.setRangeStart(1960, 1, 1);
                    picker.setSelectedItem(year, month);
                    picker.setResetWhileWheel(false);
                    picker.setCancelText(R.string.cancel);
                    picker.setSubmitText(R.string.confirm_button);
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                        @Override
                        public void onDatePicked(String year, String month) {
                            edtInfo.setText(String.format("%s-%s", year, month));
                            // Stored as "year-month", for example "2024-03".
                            edtInfo.setTag(userInfo.tvInfoId, String.format("%s-%s", year, month));
                        }
                    });
                    picker.show();
                });
                break;
            case 2:
                edtInfo.setFocusable(false);
                edtInfo.setHint(userInfo.hintInfo);
                edtInfo.setOnClickListener(v -> {
                    // The picker lists the values of userInfo.arrays in their iteration order; the
                    // index picked later is also used with keyAt, which pairs each item with the
                    // key at the same index.
                    OptionPicker picker = new OptionPicker((Activity) this.activity, new ArrayList<>(userInfo.arrays.values()));
                    picker.setCanceledOnTouchOutside(false);
                    picker.setDividerRatio(0.0F);
                    picker.setShadowColor(Color.RED, 40);
                    // Starts on the second item of the list.
                    picker.setSelectedIndex(1);
                    picker.setCycleDisable(true);
                    picker.setTextSize(16);
                    picker.setLineSpaceMultiplier(3);
                    picker.setCancelText(R.string.cancel);
                    picker.setSubmitText(R.string.confirm_button);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            edtInfo.setText(item);
                            // The tag holds a Pair of the option's key and its display text, not
                            // the text alone as the other row types store.
                            edtInfo.setTag(userInfo.tvInfoId, new Pair(userInfo.arrays.keyAt(index), item));
                        }
                    });
                    picker.show();
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per UserInfo, with no header or footer.
        return userInfoList.size();
    }

    /**
     * Records typed text for a type-1 row; only afterTextChanged does work, storing the field's
     * Editable under the row's tvInfoId tag after every edit.
     */
    private class TextPhoneWatcher implements TextWatcher {
        private final EditText edtInfo;
        private final UserInfo userInfo;

        TextPhoneWatcher(EditText edtInfo, UserInfo userInfo) {
            this.edtInfo = edtInfo;
            this.userInfo = userInfo;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The Editable object is stored, not a String, so readers of this tag get a
            // CharSequence.
            edtInfo.setTag(userInfo.tvInfoId, editable);
        }
    }
}
