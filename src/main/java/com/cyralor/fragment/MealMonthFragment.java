/*
 * Lists the months that have meal records in a RecyclerView, as one column or as a grid, inside a
 * LoadSir layout. The host activity must implement MealMonthFragListener, and the same listener is
 * also passed to the adapter. Once the view exists, the fragment sets the title and asks the host
 * for the months. The host answers with showMonthListView followed by showSuccess, or calls
 * showErrorPage, which also reports the error. setPresenter must be called before onResume, since
 * the visit is logged there.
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

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.MealMonthAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 就餐月份列表fragment
 */
public class MealMonthFragment extends BaseFragment implements Contract.View {

    /**
     * Bundle key for the column count; arguments survive recreation, so the layout choice is kept.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Used when there are no arguments, which gives a single-column list.
     */
    private int columnCount = 1;
    private MealMonthFragListener listener;
    private MealMonthAdapter adapter;
    private LoadService loadService;
    private Contract.Presenter presenter;

    public MealMonthFragment() {
    }

    public static MealMonthFragment newInstance(int columnCount) {
        MealMonthFragment fragment = new MealMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and the layout check below treats 0 the
            // same as 1.
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meal_month_list, container, false);

        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // For example, a count of 0 or 1 gives a vertical list, while 3 gives a grid of three
        // columns.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // listener was set in onAttach, which runs before this, so the adapter receives the host
        // and not null.
        adapter = new MealMonthAdapter(new ArrayList<>(), listener, parentActivity);
        recyclerView.setAdapter(adapter);

        // A tap on a callback page reloads the month list; the returned LoadSir layout becomes the
        // fragment's root.
        loadService = LoadSir.getDefault().register(view, v -> listener.loadMealMonths());
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the fixed month-list title every time the view is created, since the host may show
        // the detail title instead.
        listener.setMealMonthTitle(ZUtil.getString(parentActivity, R.string.meal_title));
        listener.loadMealMonths();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MealMonthFragListener) {
            // Fails at attach if the host lacks the listener, before the adapter or the load could
            // use it.
            listener = (MealMonthFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MealMonthFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached activity is not held; the adapter still has its own copy from
        // onCreateView.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws if the presenter was not set before the fragment resumed.
        presenter.pageLog(ZUtil.UseLog.PAGE_MEAL_LIST.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showMonthListView(List<MealMonthNew> mealMonths) {
        adapter.notifyDataChanged(mealMonths);
    }

    public void showLoadingPage() {
        // No page switch happens before onCreateView has created loadService.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * The load has ended; a month list with nothing in it shows the empty page.
     */
    public void showSuccess() {
        if (loadService != null) {
            // Checks the adapter after the data was pushed; for example, zero months shows the
            // empty page instead of a blank list.
            if (adapter.getItemCount() == 0) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    public void showErrorPage(Context context, Throwable throwable) {
        // Passes the error to ZUtil.handleError with the given context and -1 before showing the
        // error page, unlike the detail page, which only switches pages.
        ZUtil.handleError(context, throwable, -1);
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 就餐月份页交互监听
     */
    public interface MealMonthFragListener {
        /**
         * Receives the month's ctime, the same string that MealDetailFragment.newInstance takes.
         */
        void startDetailPage(String ctime);

        void loadMealMonths();

        void setMealMonthTitle(String mealMonth);
    }
}
