/*
 * Displays a list of Credit items through data binding and adds one trailing footer row holding a
 * fixed text mark. The footer occupies the position just past the last credit, so the count is
 * always one more than the list size and the view type is chosen by comparing the position to that
 * size.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.databinding.ItemCreditBinding;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.credit.Credit;
import com.cyralor.zdtapp.R;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Holds the credits in display order; notifyDataChanged replaces its contents in place instead
     * of swapping the list.
     */
    private final List<Credit> values;
    private Context context;

    public CreditAdapter(Context mContext, List<Credit> values) {
        this.values = values;
    }

    public void notifyDataChanged(List<Credit> newDatas) {
        // Clears and refills the list passed to the constructor, so the caller's list sees the
        // same change.
        values.clear();
        values.addAll(newDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.footer_mark, parent, false);
            return new FooterViewHolder(view);
        } else {
            ItemCreditBinding itemCreditBinding = DataBindingUtil.inflate(
                    inflater, R.layout.item_credit, parent, false);
            return new BodyViewHolder(itemCreditBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row uses the layout's root view as its text, and the footer string is loaded
        // with the row's own context.
        if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.tvMark.setText(ZUtil.getString(
                    footerViewHolder.tvMark.getContext(), R.string.credit_bottom_mark));
        } else {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            bodyViewHolder.bind(values.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 credits, positions 0 to 2 are bodies and position 3, equal to values.size(), is
        // the footer.
        return (position == values.size() ? TYPE_FOOTER : TYPE_BODY);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still shows one row with the mark.
        return values.size() + 1;
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tvMark;
        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer_mark layout's root view has to be a TextView, or this cast throws.
            tvMark = (TextView) itemView;
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {

        ItemCreditBinding binding;
        public BodyViewHolder(ItemCreditBinding itemCreditBinding) {
            super(itemCreditBinding.getRoot());
            binding = itemCreditBinding;
        }

        public void bind(Credit credit) {
            // Hands the Credit to the item_credit layout's binding, which fills the row's views.
            binding.setCredit(credit);
        }
    }
}
