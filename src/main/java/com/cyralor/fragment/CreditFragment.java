/*
 * Shows one year's credit records in a list or grid, with LoadSir pages for loading, empty and
 * error states. The fragment does not fetch data itself: it asks the host activity, through
 * OnCreditFragListener, to load credits for its year, and the host pushes results back through
 * showCreditList or the show*Page methods. The presenter is used only to log a page view on
 * resume, so setPresenter must be called before the fragment resumes. onAttach must run before
 * onCreateView, since both the reload handler and onViewCreated call the listener.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.CreditAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.credit.Credit;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学分列表fragment
 */
public class CreditFragment extends BaseFragment implements Contract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_CREDITS_NEED = "arg_credits_need";
    private static final String ARG_CREDITS_GET = "arg_credits_get";
    private static final String ARG_YEAR = "arg_year";

    /**
     * Defaults to one column; it is replaced only when arguments exist, and a Bundle without the
     * key yields 0, which still selects the single-column list.
     */
    private int columnCount = 1;
    /**
     * Year whose credits are requested; it may be null if newInstance was not used.
     */
    private String year;

    private OnCreditFragListener listener;
    private CreditAdapter adapter;
    /**
     * Null until onCreateView runs, which is why every page-state method checks it first.
     */
    private LoadService loadService;
    private Presenter presenter;

    public CreditFragment() {
    }

    /**
     * Arguments survive fragment re-creation, so columnCount and year are read back from them in
     * onCreate rather than kept in fields.
     */
    public static CreditFragment newInstance(int columnCount, String year) {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString(ARG_YEAR, year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            year = getArguments().getString(ARG_YEAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_list, container, false);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // Any count of 1 or less gives a vertical list; a larger value, say 3, gives a
        // GridLayoutManager with 3 columns.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        List<Credit> list = new ArrayList<>();
        // The adapter starts empty and is filled by notifyDataChanged in showCreditList.
        adapter = new CreditAdapter(parentActivity, list);
        recyclerView.setAdapter(adapter);
        //推荐使用reload接口
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                listener.loadCredits(year);
            }
        });
        // The LoadSir wrapper is returned as the fragment's view so state pages can cover the
        // list.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, the host's title is set and the initial load for the year
        // is requested.
        listener.setCreditPageTitle(ZUtil.getString(parentActivity, R.string.credit_title));
        listener.loadCredits(year);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnCreditFragListener makes attachment fail immediately.
        if (context instanceof OnCreditFragListener) {
            listener = (OnCreditFragListener) context;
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

    public void showError(Throwable throwable) {
        // Error handling is delegated to ZUtil.handleError with -1 as its third argument.
        ZUtil.handleError(parentActivity, throwable, -1);
    }

    /**
     * 学分数据监听
     */
    public interface OnCreditFragListener {
        void loadCredits(String year);
        void setCreditPageTitle(String title);
    }

    public void showCreditList(List<Credit> credits) {
        // The list is handed to the adapter and then the success page is shown, so new data is
        // never left hidden behind a loading or error page.
        adapter.notifyDataChanged(credits);
        showSuccess();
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


    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // The cast to the concrete Presenter class throws ClassCastException for any other
        // Contract.Presenter implementation.
        this.presenter = (Presenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume; presenter must already be set or this throws
        // NullPointerException.
        presenter.pageLog(ZUtil.UseLog.PAGE_CREDIT.getValue());
    }


}
