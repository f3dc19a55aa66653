/*
 * Lists the factories that have unsigned bills in a RecyclerView, inside a LoadingLayout that
 * shows progress, the list or a no-record text. Once the view exists, the fragment asks the host
 * activity to set the title and start loading. The host then pushes results back through
 * startLoading, showUnsignedBillList and endLoading. The values list is owned by the fragment and
 * shared with the adapter, so new data is written into that same list object and the adapter is
 * told it changed. showUnsignedBillList must run before endLoading, because it sets the noRecord
 * flag that endLoading reads.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.adapter.UnsignedBillAdapter;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntry;
import com.cyralor.widget.LoadingLayout;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 各厂区未签收单据数量列表fragment
 */
public class UnsignedBillFragment extends BaseFragment implements Contract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * A missing argument key reads as 0 in onCreate, which, like 1, selects the single-column
     * linear layout.
     */
    private int columnCount = 1;
    private OnBillFragmentListener listener;
    private Contract.Presenter presenter;
    private LoadingLayout loadingLayout;
    private UnsignedBillAdapter adapter;
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled in place, never
     * replaced.
     */
    private final List<UnsignedBillEntry> values = new ArrayList<>();
    /**
     * Set when the last load returned no factory; endLoading then shows the no-record text.
     */
    private boolean noRecord;

    public UnsignedBillFragment() {
    }

    public static UnsignedBillFragment newInstance(int columnCount) {
        UnsignedBillFragment fragment = new UnsignedBillFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadingLayout = (LoadingLayout) inflater.inflate(R.layout.fragment_unsigned_bill, container, false);

        Context context = loadingLayout.getContext();
        RecyclerView recyclerView = loadingLayout.findViewById(R.id.list);
        // A column count of 1 or less gives a plain vertical list, and anything larger gives a
        // grid; for example 2 gives two factories per row.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // listener is non-null at this point because onAttach always runs before onCreateView.
        adapter = new UnsignedBillAdapter(parentActivity, values, listener);
        recyclerView.setAdapter(adapter);
        //触摸事件交给宿主处理滑动手势，不拦截列表自身滚动
        recyclerView.setOnTouchListener((v, event) -> {
            listener.onFlingGesture(event);
            return false;
        });
        return loadingLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title and loading go through the host, which owns the data request; they start only
        // after the view and adapter exist, so results have somewhere to go.
        listener.setUnsignedBillTitle();
        listener.loadUnsignedBills();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBillFragmentListener) {
            listener = (OnBillFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBillFragmentListener");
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
        // The presenter must already be set when the fragment resumes, because it is used here
        // without a null check.
        presenter.pageLog(ZUtil.UseLog.PAGE_UNSIGNED_BILL.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void startLoading() {
        loadingLayout.startLoading();
    }

    public void endLoading() {
        // The no-record text reflects the most recent showUnsignedBillList; if a load ends without
        // calling it, the previous load's flag is used.
        if (noRecord) {
            loadingLayout.showLoadingNoRecord(R.string.unsigned_bill_no_record);
        } else {
            loadingLayout.endLoading();
        }
    }

    public void showUnsignedBillList(List<UnsignedBillEntry> unsignedBillEntries) {
        // Clearing and refilling, rather than appending, makes each load replace the whole list.
        values.clear();
        values.addAll(unsignedBillEntries);
        adapter.notifyDataSetChanged();
        // The flag is read later by endLoading, so an empty result shows the no-record text rather
        // than a blank list.
        noRecord = values.isEmpty();
    }

    /**
     * 宿主Activity需实现的监听器
     */
    public interface OnBillFragmentListener {
        void onUnsignedBillFactoryClick(int position, UnsignedBillEntry item);

        void setUnsignedBillTitle();

        void loadUnsignedBills();

        /**
         * 任意方向滑动
         */
        void onFlingGesture(MotionEvent event);
    }
}
