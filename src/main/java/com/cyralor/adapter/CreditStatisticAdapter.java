/*
 * Shows a list of credit statistics followed by one footer row in a RecyclerView. Each record is
 * bound through data binding together with the fragment's listener, and the position after the
 * last record holds a footer whose text comes from a string resource. The list passed to the
 * constructor is kept and later refilled in place by notifyItemChanged(List), which then redraws
 * every row.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.databinding.ItemCreditStatisticsBinding;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.fragment.CreditStatisticFragment;
import com.cyralor.zdtapp.R;

import java.util.List;

public class CreditStatisticAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's own list rather than a copy, so refilling it changes that caller's list
     * too.
     */
    private final List<CreditStatistic> values;
    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER = 1;
    private final CreditStatisticFragment.OnCreditStatisticFragListener fragListener;

    public CreditStatisticAdapter(List<CreditStatistic> items,
                                  CreditStatisticFragment.OnCreditStatisticFragListener fragListener) {
        values = items;
        this.fragListener = fragListener;
    }

    /**
     * Replaces the contents in place and refreshes every row. The argument must be a different
     * list from values: clear runs first, so passing the same list would leave it empty.
     */
    public void notifyItemChanged(List<CreditStatistic> creditStatistic) {
        values.clear();
        values.addAll(creditStatistic);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            View view = layoutInflater.inflate(R.layout.footer_mark, parent, false);
            return new FooterViewHolder(view);
        } else {
            ItemCreditStatisticsBinding binding =
                    DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.item_credit_statistics,
                            parent,
                            false);
            return new BodyViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer check must come first, because at position values.size() a get would be out
        // of range.
        if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.tvMark.setText(ZUtil.getString(footerViewHolder.tvMark.getContext(), R.string.credit_bottom_mark));
        } else {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            bodyViewHolder.bind(values.get(position), fragListener);
        }
    }

    /**
     * The footer sits one past the last record, so with 3 records positions 0 to 2 are bodies and
     * 3 is the footer; with no records, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == values.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so the count is never below 1, even for an empty list.
        return values.size() + 1;
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        ItemCreditStatisticsBinding binding;

        public BodyViewHolder(ItemCreditStatisticsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CreditStatistic creditStatistic, CreditStatisticFragment.OnCreditStatisticFragListener listener) {
            binding.setCreditStatistic(creditStatistic);
            binding.setListener(listener);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvMark;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            tvMark = (TextView) itemView;
        }
    }
}
