/*
 * Shows the unsigned bills of one factory a page at a time, with the page bookkeeping, including
 * the tail row, kept in UnsignedBillItemAdapter. The first page is requested in onViewCreated.
 * Later pages are requested whenever the last adapter position, the tail row, scrolls into view
 * and no load is running. Each request goes to the host through loadUnsignedBillItems, and the
 * host reports back through startLoading, showBillItemList or showLoadingError, and endLoading.
 * The loading flag set and cleared by those calls is what keeps the scroll listener from sending a
 * second request while one is in flight.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.adapter.UnsignedBillItemAdapter;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillItem;
import com.cyralor.widget.LoadingLayout;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 某厂区未签收单据清单fragment，分页加载：列表滑到底部（尾部行可见）时加载下一页
 */
public class UnsignedBillItemFragment extends BaseFragment implements Contract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_FACTORY = "arg_factory";
    private static final String ARG_BILL_NUM = "arg_bill_num";

    /**
     * factory, billNum and columnCount come only from the arguments; without them billNum stays 0
     * and factory stays null.
     */
    private int columnCount = 1;
    private String factory;
    private int billNum;
    private OnBillItemFragmentListener listener;
    private Contract.Presenter presenter;
    private LoadingLayout loadingLayout;
    private UnsignedBillItemAdapter adapter;
    private final List<UnsignedBillItem> values = new ArrayList<>();
    /**
     * True from startLoading until endLoading; while it is true, scrolling does not request
     * another page.
     */
    private boolean loading;

    public UnsignedBillItemFragment() {
    }

    /**
     * factory is the code sent back as "company"; billNum, the factory's bill count, sets the
     * number of pages.
     */
    public static UnsignedBillItemFragment newInstance(int columnCount, String factory, int billNum) {
        UnsignedBillItemFragment fragment = new UnsignedBillItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString(ARG_FACTORY, factory);
        args.putInt(ARG_BILL_NUM, billNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            factory = getArguments().getString(ARG_FACTORY);
            billNum = getArguments().getInt(ARG_BILL_NUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadingLayout = (LoadingLayout) inflater.inflate(R.layout.fragment_unsigned_bill_item, container, false);

        Context context = loadingLayout.getContext();
        RecyclerView recyclerView = loadingLayout.findViewById(R.id.list);
        // GridLayoutManager extends LinearLayoutManager, so one variable covers both cases and
        // still offers findLastVisibleItemPosition for the scroll check.
        LinearLayoutManager layoutManager = columnCount <= 1
                ? new LinearLayoutManager(context) : new GridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        // A rebuilt view starts over with an empty list and a new adapter, so pages are counted
        // from the start again instead of being appended to old rows.
        values.clear();
        // The adapter receives loadPage as a callback, so it can request a page by number through
        // the same host call the fragment uses.
        adapter = new UnsignedBillItemAdapter(values, listener, billNum, this::loadPage);
        recyclerView.setAdapter(adapter);
        // Also called after each layout that changes the visible rows, so a page too short to
        // scroll still leads to the next one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A match means the last adapter position, the tail row, is on screen; with 20
                // rows plus the tail row, this fires once position 20 becomes visible.
                if (!loading && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
        return loadingLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title shows the factory's bill count passed in newInstance, not the number of rows
        // loaded so far.
        listener.setBillItemTitle(String.valueOf(billNum));
        loadNextPage();
    }

    /**
     * Takes the next page; past the last page the tail row shows that there is no more.
     */
    private void loadNextPage() {
        // Once the adapter reports no more pages, further scrolls to the bottom do nothing.
        if (!adapter.hasMore()) {
            return;
        }
        // The adapter advances its counter and returns the page as a string, and hasMore is then
        // checked against the advanced state to choose between requesting that page and removing
        // the tail row.
        String page = adapter.nextPage();
        if (adapter.hasMore()) {
            loadPage(Integer.parseInt(page));
        } else {
            adapter.removeFooter();
        }
    }

    private void loadPage(int page) {
        // Page and limit travel to the host as strings, and the limit is always the adapter's
        // fixed page size.
        listener.loadUnsignedBillItems(factory, String.valueOf(page),
                String.valueOf(UnsignedBillItemAdapter.COUNT_PER_PAGE));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBillItemFragmentListener) {
            listener = (OnBillItemFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBillItemFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.pageLog(ZUtil.UseLog.PAGE_UNSIGNED_BILL_LIST.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The first page loads over the whole list, later pages in the tail row.
     */
    public void startLoading() {
        loading = true;
        // An empty list means this is the first page, so progress covers the whole layout;
        // otherwise it appears only in the tail row and the loaded rows stay visible.
        if (values.isEmpty()) {
            loadingLayout.startLoading();
        } else {
            adapter.startRefresh();
        }
    }

    public void endLoading() {
        loading = false;
        // The flag is cleared here, so this must follow every request, including failed ones;
        // otherwise the scroll listener would never load another page.
        loadingLayout.endLoading();
    }

    public void showLoadingError() {
        // With no rows yet, the error fills the page and a tap retries the first page; the
        // listener removes itself first, so one tap makes exactly one retry.
        if (values.isEmpty()) {
            loadingLayout.showLoadingError();
            loadingLayout.setOnClickListener(v -> {
                loadingLayout.setOnClickListener(null);
                loadPage(UnsignedBillItemAdapter.PAGE_START);
            });
        } else {
            // With rows already shown, the error goes into the tail row and the loaded rows are
            // kept.
            adapter.showLoadingError();
        }
    }

    public void showBillItemList(List<UnsignedBillItem> billItems) {
        // New rows are appended after the existing ones, and only the inserted range is announced;
        // for example, 20 rows plus 20 new ones inserts positions 20 to 39.
        int start = values.size();
        values.addAll(billItems);
        adapter.notifyItemRangeInserted(start, billItems.size());
    }

    /**
     * 宿主Activity需实现的监听器
     */
    public interface OnBillItemFragmentListener {
        void setBillItemTitle(String billNum);

        void onBillItemClick(int position, UnsignedBillItem item);

        /**
         * @param company 厂区代码
         * @param page    页码
         * @param limit   每页条数
         */
        void loadUnsignedBillItems(String company, String page, String limit);
    }
}
