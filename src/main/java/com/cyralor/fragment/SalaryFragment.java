/*
 * Shows the months for which salary can be queried in a RecyclerView wrapped by LoadSir, so the
 * presenter can switch between loading, empty, error and content pages through the show*Page
 * methods. The presenter is handed in through setPresenter and is asked for the months on every
 * resume and on each LoadSir reload. It answers through showCurrentYearSalaryView, which installs
 * a new adapter, and showSalaryPasswordPage opens SalaryPasswordActivity for a chosen month. The
 * host activity must implement SalaryFragmentListener, and it receives every touch on the list for
 * its own swipe handling.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.activity.selfService.salary.SalaryPasswordActivity;
import com.cyralor.adapter.SalaryDateListAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.salaryPage.SalaryContract;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;
import com.cyralor.zdtapp.R;

import java.util.List;

/**
 * 薪资月份列表fragment
 */
public class SalaryFragment extends BaseFragment implements SalaryContract.View {
    private SalaryFragmentListener listener;
    private RecyclerView salaryList;
    private SalaryContract.Presenter presenter;
    protected LoadService loadService;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    public SalaryFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, so the framework hands them back to
     * onCreate when it recreates the fragment.
     */
    public static SalaryFragment newInstance(String param1, String param2) {
        SalaryFragment fragment = new SalaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the public constructor is used directly, both params
        // stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_salary, container, false);
        // The title is set each time the view is built, so returning to this fragment restores it.
        parentActivity.setTitle(R.string.salary_query);

        salaryList = (RecyclerView) root.findViewById(R.id.salary_list);
        salaryList.setLayoutManager(new LinearLayoutManager(parentActivity));
        //触摸事件交给宿主处理滑动手势，不拦截列表自身滚动
        salaryList.setOnTouchListener((v, event) -> {
            listener.onFlingGesture(event);
            return false;
        });

        // LoadSir calls onReload when the user taps one of its callback pages, and this simply
        // repeats the same request that onResume makes.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadSalaryDateEntries(parentActivity);
            }
        });
        // register wraps root in LoadSir's load layout, and that wrapper must be the view returned
        // here, or the error, empty and loading pages would have nowhere to appear.
        return loadService.getLoadLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here, at attach time, surfaces a host that lacks the interface at once, instead
        // of at the first touch on the list.
        if (context instanceof SalaryFragmentListener) {
            listener = (SalaryFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SalaryFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a month read on the paycheck page shows as read on return.
        presenter.loadSalaryDateEntries(parentActivity);
        // Records a page visit under the salary-list page value on each resume, not only the first
        // one.
        presenter.pageLog(ZUtil.UseLog.PAGE_SALARY_LIST.getValue());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detach; touch
        // callbacks dereference listener, so they rely on the view being gone by then.
        listener = null;
    }

    /**
     * 宿主Activity需实现的监听器
     */
    public interface SalaryFragmentListener {
        /**
         * 任意方向滑动
         */
        void onFlingGesture(MotionEvent event);

        void onFragmentBackPressed();
    }

    @Override
    public void setPresenter(SalaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorPage(Throwable t) {
        // The loadService null checks make a presenter call that arrives before onCreateView has
        // run do nothing instead of throwing.
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showLoadingPage() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void showEmptyPage() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showSuccessPage() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    /**
     * position carries the month's read flag (SalaryDateListAdapter passes isRead), handed on as
     * EXTRA_IS_READ.
     */
    @Override
    public void showSalaryPasswordPage(String date, int position) {
        Intent intent = new Intent(parentActivity, SalaryPasswordActivity.class);
        intent.putExtra(SalaryPasswordActivity.EXTRA_MONTH, date);
        intent.putExtra(SalaryPasswordActivity.EXTRA_IS_READ, position);
        startActivity(intent);
    }

    @Override
    public void showCurrentYearSalaryView(List<SalaryMonth> salaryDates) {
        // A new adapter is built on each result instead of refreshing the old one, so the list
        // always shows exactly the latest months; the presenter goes along with it so the rows can
        // reach it.
        salaryList.setAdapter(new SalaryDateListAdapter(salaryDates, presenter));
    }

    /**
     * The list shows months without a year heading, so there is no label to update.
     */
    @Override
    public void updateCurrentYearLabel(int year) {
    }
}
