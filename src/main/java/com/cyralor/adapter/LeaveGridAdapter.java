/*
 * Shows one grid cell per leave summary, with the text "type: total suffix" and only the total
 * underlined and red. A cell is inflated only when none is offered for reuse, and the list given
 * to the constructor is read directly by getCount and getView.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyralor.dataSource.data.leaveData.LeaveSummary;
import com.cyralor.zdtapp.R;

import java.util.List;

public class LeaveGridAdapter extends ArrayAdapter<LeaveSummary> {
    private List<LeaveSummary> leaveItems;

    public LeaveGridAdapter(final Context context, final List<LeaveSummary> leaveItems) {
        super(context, 0);
        this.leaveItems = leaveItems;
    }

    @Override
    public int getCount() {
        return leaveItems == null ? 0 : leaveItems.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        // No holder is kept, so the text view is looked up by id on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_grid_view, parent, false);
        }

        LeaveSummary leaveSummary = leaveItems.get(position);

        SpannableString spannableString = new SpannableString(leaveSummary.getType() + ": " + leaveSummary.getTotal() + " " + leaveSummary.getSuffix());
        // Both spans start after the type and its ": " and cover only the total. For example, type
        // "AB", total "12" and suffix "h" give "AB: 12 h" and the range 4 to 6. getType and
        // getTotal must not be null, since their lengths are taken.
        spannableString.setSpan(new UnderlineSpan(), leaveSummary.getType().length() + 2, leaveSummary.getType().length() + 2 + leaveSummary.getTotal().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), leaveSummary.getType().length() + 2, leaveSummary.getType().length() + 2 + leaveSummary.getTotal().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) convertView.findViewById(R.id.leave_item_text)).setText(spannableString);

        return convertView;
    }
}
