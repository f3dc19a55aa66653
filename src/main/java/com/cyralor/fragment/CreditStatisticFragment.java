/*
 * Main credit-statistics screen: a list or grid of CreditStatistic rows whose loading, empty,
 * error and success states are shown through LoadSir. Loading and titles go through the host
 * activity's OnCreditStatisticFragListener. The same listener is passed into the adapter, so the
 * host also receives the adapter's item actions. The host supplies data back through
 * showCreditStatistics or the show*Page methods, and the presenter is used only for page-view
 * logging on resume.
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

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.CreditStatisticAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学分统计主fragment
 */
public class CreditStatisticFragment extends BaseFragment implements Contract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 unless arguments are present; a missing key reads as 0, which still selects the
     * single-column layout.
     */
    private int columnCount = 1;
    private OnCreditStatisticFragListener listener;
    /**
     * Created in onCreateView; until then the state methods do nothing.
     */
    private LoadService loadService;
    private Contract.Presenter presenter;
    /**
     * Package-private and assigned in onCreateView; showCreditStatistics needs it, so data must
     * not arrive before the view exists.
     */
    CreditStatisticAdapter adapter;

    public CreditStatisticFragment() {
    }

    public static CreditStatisticFragment newInstance(int columnCount) {
        CreditStatisticFragment fragment = new CreditStatisticFragment();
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
        View view = inflater.inflate(R.layout.fragment_creditstatistic_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // One column or fewer gives a vertical list; a count such as 2 gives a two-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        List<CreditStatistic> list = new ArrayList<>();
        // The listener is already set at this point because onAttach precedes onCreateView; the
        // adapter holds this reference, which onDetach does not clear from it.
        adapter = new CreditStatisticAdapter(list, listener);
        recyclerView.setAdapter(adapter);

        //推荐使用reload接口
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                listener.loadCreditStatistics();
            }
        });

        // The LoadSir wrapper replaces the inflated view as the fragment's root.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set and the first load is triggered once the view hierarchy exists.
        listener.setCreditStatisticTitle(ZUtil.getString(parentActivity, R.string.credit_statistic_title));
        listener.loadCreditStatistics();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the host shows this fragment again after hiding it, the title is restored, since
        // only creating the view sets it otherwise.
        if (!hidden) {
            listener.setCreditStatisticTitle(ZUtil.getString(parentActivity, R.string.credit_statistic_title));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks OnCreditStatisticFragListener throws at once.
        if (context instanceof OnCreditStatisticFragListener) {
            listener = (OnCreditStatisticFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public void showErrorPage(Throwable e) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    public void showLoadingPage() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    public void showSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showEmptyPage() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    public void showCreditStatistics(List<CreditStatistic> creditDatas) {
        // The new statistics go to the adapter, then the success page replaces any loading or
        // error page.
        adapter.notifyItemChanged(creditDatas);
        showSuccess();
    }


    /**
     * 学分统计页交互监听
     */
    public interface OnCreditStatisticFragListener {
        void startCreditPage(CreditStatistic item);

        void loadCreditStatistics();
        void setCreditStatisticTitle(String title);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page view on each resume; setPresenter must have been called first.
        presenter.pageLog(ZUtil.UseLog.PAGE_CREDIT_LIST.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
