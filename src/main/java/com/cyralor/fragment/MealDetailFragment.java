/*
 * Shows one month of meal records as an expandable list grouped by day, inside a LoadSir layout
 * that switches between loading, empty, error and content pages. The host activity must implement
 * MealDetailFragListener. Once the view exists, the fragment asks the host to set the title and to
 * load the days for month. The host then returns the data through showMealDetailListView followed
 * by showSuccess, or calls showErrorPage. setPresenter must be called before onResume, since
 * onResume logs the page visit through the presenter.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.MealDetailAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 某月就餐明细fragment：按日分组，每日展开显示各笔消费
 */
public class MealDetailFragment extends BaseFragment implements Contract.View {

    /**
     * Bundle key for the month; fragment arguments are kept when the fragment is recreated, so
     * month survives rotation.
     */
    private static final String ARG_MONTH = "arg_month";

    private String month;
    private MealDetailFragListener listener;
    private MealDetailAdapter adapter;
    private LoadService loadService;
    private Contract.Presenter presenter;

    public MealDetailFragment() {
    }

    /**
     * month is the ctime of the month list ("yyyy/M"), sent back to the host to load the days.
     */
    public static MealDetailFragment newInstance(String month) {
        MealDetailFragment fragment = new MealDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, month stays null and that null is passed to the listener and to
            // MealMonthNew.
            month = getArguments().getString(ARG_MONTH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meal_detail, container, false);

        ExpandableListView listView = view.findViewById(R.id.meal_detail_list);
        // parentActivity is already set here because onAttach runs before onCreateView; the list
        // starts empty until data arrives.
        adapter = new MealDetailAdapter(new ArrayList<>(), parentActivity);
        listView.setAdapter(adapter);

        // A tap on a callback page such as the error page reloads the same month; the LoadSir
        // wrapper, not view, becomes the fragment's root.
        loadService = LoadSir.getDefault().register(view, v -> listener.loadMealDays(month));
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MealMonthNew is built from the month alone, with its other two values null, only to
        // format the title.
        listener.setMealDetailTitle(new MealMonthNew(month, null, null).getFormatMonth(parentActivity));
        listener.loadMealDays(month);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that does not implement the listener is caught before
        // any callback is used.
        if (context instanceof MealDetailFragListener) {
            listener = (MealDetailFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MealDetailFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity that is gone.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws if setPresenter was not called before the fragment resumed.
        presenter.pageLog(ZUtil.UseLog.PAGE_MEAL.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showMealDetailListView(List<MealDayNew> mealDays) {
        adapter.notifyDataChanged(mealDays);
    }

    public void showLoadingPage() {
        // loadService is null until onCreateView has run, so a page switch asked for before that
        // is ignored.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * The load has ended; a month without any day shows the empty page.
     */
    public void showSuccess() {
        if (loadService != null) {
            // Reads the adapter's current group count, so the data must be pushed first; for
            // example, a month with zero days shows the empty page.
            if (adapter.getGroupCount() == 0) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    public void showErrorPage(Throwable throwable) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 就餐明细页交互监听
     */
    public interface MealDetailFragListener {
        void loadMealDays(String mealMonth);

        void setMealDetailTitle(String mealTime);
    }
}
