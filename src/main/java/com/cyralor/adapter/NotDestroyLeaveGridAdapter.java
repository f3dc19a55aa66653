/*
 * Shows one grid cell per Noneback entry as "type: total suffix", with the total underlined and
 * red, using the same cell layout as LeaveGridAdapter. The list from the constructor is read
 * directly, and a cell is inflated only when none is offered for reuse.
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

import com.cyralor.dataSource.data.leaveData.Noneback;
import com.cyralor.zdtapp.R;

import java.util.List;

public class NotDestroyLeaveGridAdapter extends ArrayAdapter<Noneback> {
    private List<Noneback> leaveItems;

    public NotDestroyLeaveGridAdapter(final Context context, final List<Noneback> leaveItems) {
        super(context, 0);
        this.leaveItems = leaveItems;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return leaveItems == null ? 0 : leaveItems.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_leave_grid_view, parent, false);
        }

        final Noneback noneback = leaveItems.get(position);

        SpannableString spannableString = new SpannableString(
                noneback.getType() + ": " + noneback.getTotal() + " " + noneback.getSuffix());
        // The span starts after the type and ": " and covers only the total. For example, type
        // "XYZ" and total "7" give start 5 and end 6. getType and getTotal must not be null, since
        // their lengths are taken.
        spannableString.setSpan(
                new UnderlineSpan(),
                noneback.getType().length() + 2,
                noneback.getType().length() + 2 + noneback.getTotal().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    // Underline
        spannableString.setSpan(
                new ForegroundColorSpan(Color.RED),
                noneback.getType().length() + 2,
                noneback.getType().length() + 2 + noneback.getTotal().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) convertView.findViewById(R.id.leave_item_text))
                .setText(spannableString);

        return convertView;
    }
}
