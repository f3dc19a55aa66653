/*
 * Shows a RecyclerView list of strings, one item_bankcard_use row for each, and reports taps back
 * as the tapped position. The adapter itself is the click listener of every row: onBindViewHolder
 * stores the position in the row's tag, and onClick reads it back for the registered
 * OnItemClickListener.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.zdtapp.R;

import java.util.List;

public class BankCardInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final List<String> values;
    private OnItemClickListener onItemClickListener = null;

    public BankCardInfoAdapter(List<String> src) {
        values = src;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankcard_use, parent, false);
        RecyclerView.ViewHolder vh = new BodyViewHolder(v);
        // One shared listener serves all rows; the tapped row is found from its tag, not from the
        // holder.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyViewHolder itemViewHolder = (BodyViewHolder) holder;
        itemViewHolder.useText.setText(values.get(position));
        // The tag is set on every bind, so a recycled row reports its current position rather than
        // the one it had before.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        TextView useText;

        public BodyViewHolder(View itemView) {
            super(itemView);
            useText = itemView.findViewById(R.id.use_textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
