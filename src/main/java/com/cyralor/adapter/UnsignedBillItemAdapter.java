/*
 * Shows a paged list of bill items followed by one tail row that reports loading state through a
 * LoadingLayout. Item rows split the sign title into separate lines, number themselves from 1 and
 * send taps to the fragment listener; a tap on the tail starts loading and asks the Callback to
 * load currentPage. The caller drives paging with nextPage and hasMore, and sets the tail's state
 * with startRefresh, removeFooter or showLoadingError, which act only once a tail view exists. The
 * tail is always counted, so there are values.size() + 1 rows even when the list is empty.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.dataSource.data.unsignedBill.UnsignedBillItem;
import com.cyralor.fragment.UnsignedBillItemFragment;
import com.cyralor.widget.LoadingLayout;
import com.cyralor.zdtapp.R;

import java.util.List;

public class UnsignedBillItemAdapter extends RecyclerView.Adapter<UnsignedBillItemAdapter.ViewHolder> {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_TAIL = 1;
    public static final int PAGE_START = 1;
    public static final int COUNT_PER_PAGE = 30;
    private final List<UnsignedBillItem> values;
    private final UnsignedBillItemFragment.OnBillItemFragmentListener listener;
    /**
     * The tail view from the latest onCreateViewHolder call for VIEW_TYPE_TAIL; null until one has
     * been created.
     */
    private LoadingLayout loadingLayout;
    /**
     * Last page number handed out by nextPage; it starts at 0, so the first call returns "1".
     */
    private int page = 0;
    private int pageCount = 0;
    /**
     * Page that a tap on the tail reloads; removeFooter and showLoadingError set it to page, and
     * otherwise it stays 1.
     */
    private int currentPage = 1;
    private boolean hasFooter = true;
    private Callback callback;

    public UnsignedBillItemAdapter(List<UnsignedBillItem> items,
                                   UnsignedBillItemFragment.OnBillItemFragmentListener listener, int count, Callback callback) {
        this.values = items;
        this.listener = listener;
        // Rounds up: 31 items give 2 pages, 30 give 1 and none give 0.
        pageCount = (count + COUNT_PER_PAGE - 1) / COUNT_PER_PAGE;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_CONTENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_bill_item, parent, false);
        } else if (viewType == VIEW_TYPE_TAIL) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_unsigned_bill_item_list, parent, false);
            if (view instanceof LoadingLayout) {
                // Only the latest tail view is kept; the page state methods below do nothing until
                // a tail has been created, so a list that ran out of pages before it says so here.
                loadingLayout = (LoadingLayout) view;
                if (!hasMore()) removeFooter();
            }
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType != VIEW_TYPE_TAIL) {

            holder.unsignedBillItem = values.get(position);
            // Shows a 1-based row number, so position 0 is labelled 1.
            holder.tvBillId.setText(String.valueOf(position + 1));
            String unsignedBillTitle = values.get(position).getSignTitle();
            // Strips the first-line prefix, starts the applicant, form-number and content parts on
            // new lines, and writes their labels with a full-width colon. replace changes every
            // match, replaceFirst only the first; the form-number pattern also takes an optional
            // leading comma, an optional 表 and either colon, so ",单号:" and "表单号：" both become
            // "\n表单号：".
            unsignedBillTitle = unsignedBillTitle
                    .replace("系统来信：", "")
                    .replace("申请人：", "\n申请人：")
                    .replaceFirst("[,]?[表]?单号[：:]?", "\n表单号：")
                    .replaceFirst("[,]?内容:", "\n内容：");
            holder.tvBillTitle.setText(unsignedBillTitle);
            holder.tvBillNumber.setText(String.format("到站时间：%s", holder.unsignedBillItem.getReachTime()));
            holder.billItemView.setOnClickListener(v -> {
                if (null != listener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    listener.onBillItemClick(position, holder.unsignedBillItem);
                }
            });
        } else {
            if (loadingLayout != null) {
                // The listener is set again on each tail bind; a tap shows the loading state and
                // reloads currentPage, so callback must not be null.
                loadingLayout.setOnClickListener(view -> {
                    loadingLayout.startLoading();
                    callback.loadCurrentPage(currentPage);
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        return values.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position values.size() is the tail, so with no items position 0 is the only row and is
        // the tail.
        if (position == values.size()) {
            return VIEW_TYPE_TAIL;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    /**
     * True while page is at most pageCount; with pageCount 2, it stays true after nextPage has
     * returned "1" and "2", and turns false once page reaches 3.
     */
    public boolean hasMore() {
        return page <= pageCount;
    }

    /**
     * Pre-increments, so each call moves to the next page and returns its number as text.
     */
    public String nextPage() {
        return (++page) + "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvBillId;
        public final TextView tvBillTitle;
        public final TextView tvBillNumber;
        public UnsignedBillItem unsignedBillItem;
        public final View billItemView;

        public ViewHolder(View view) {
            super(view);
            billItemView = view.findViewById(R.id.bill_item_view);
            tvBillId = view.findViewById(R.id.bill_id);
            tvBillTitle = view.findViewById(R.id.bill_title);
            tvBillNumber = view.findViewById(R.id.bill_number);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvBillTitle.getText() + "'";
        }
    }

    /**
     * Puts the tail into its loading state; does nothing before a tail view exists.
     */
    public void startRefresh() {
        if (loadingLayout != null) {
            loadingLayout.startLoading();
        }
    }

    /**
     * Keeps the tail row in the list and switches it to its no-more state, recording page as the
     * one a tap reloads.
     */
    public void removeFooter() {
        if (loadingLayout != null) {
            currentPage = page;
            loadingLayout.showLoadingNoMore();
        }
    }

    /**
     * Switches the tail to its error state and records page, so a tap on the tail retries that
     * page through the callback.
     */
    public void showLoadingError() {
        if (loadingLayout != null) {
            currentPage = page;
            loadingLayout.showLoadingError();
        }
    }

    public interface Callback {
        void loadCurrentPage(int index);
    }

}
