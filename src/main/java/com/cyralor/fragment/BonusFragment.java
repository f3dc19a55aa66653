/*
 * Shows a list of bonus months in a RecyclerView whose contents and page state (loading, empty,
 * error, success) are driven by a BonusContract presenter. The presenter has to be injected
 * through setPresenter before the view is built, because the adapter receives it and onResume asks
 * it to load. showBonusDetailPage opens the password screen for a given period. Raw touches on the
 * list are forwarded to the host activity so it can detect swipes.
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
import com.cyralor.activity.selfService.bonus.BonusPasswordActivity;
import com.cyralor.adapter.BonusListAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.controller.bonusPage.BonusContract;
import com.cyralor.dataSource.data.bonusData.BonusDateEntry;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖金月份列表fragment
 */
public class BonusFragment extends BaseFragment implements BonusContract.View {
    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private BonusFragmentListener listener;
    private RecyclerView bonusList;
    /**
     * Injected by setPresenter; it is shared with the adapter and is what reload and onResume call
     * to fetch data.
     */
    private BonusContract.Presenter presenter;
    private BonusListAdapter bonusListAdapter;
    protected LoadService loadService;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    public BonusFragment() {
    }


    public static BonusFragment newInstance(String param1, String param2) {
        BonusFragment fragment = new BonusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_bonus, container, false);

        // Set the adapter
        bonusList = root.findViewById(R.id.bonus_list);
        // parentActivity comes from BaseFragment and is used here as the layout manager's context.
        bonusList.setLayoutManager(new LinearLayoutManager(parentActivity));
        //触摸事件交给宿主处理滑动手势，不拦截列表自身滚动
        bonusList.setOnTouchListener((v, event) -> {
            // Every touch on the list is passed to the host; returning false leaves the event
            // unconsumed so the RecyclerView still scrolls and handles its own clicks.
            listener.onFlingGesture(event);
            return false;
        });

        List<BonusDateEntry> bonusDateList = new ArrayList<>();
        // The adapter starts with an empty list and is filled later through refresh in
        // showBonusDateList.
        bonusListAdapter = new BonusListAdapter(bonusDateList, presenter);
        bonusList.setAdapter(bonusListAdapter);

        // LoadSir wraps the inflated root so loading, empty and error pages can replace it;
        // tapping the reload area asks the presenter to load again.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadBonusDateList();
            }
        });

        // The LoadSir wrapper, not the raw root, becomes the fragment's view, so state switches
        // show up on screen.
        return loadService.getLoadLayout();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BonusFragmentListener; any other host fails fast here with a
        // RuntimeException.
        if (context instanceof BonusFragmentListener) {
            listener = (BonusFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so returning from the detail screen fetches the list again.
        presenter.loadBonusDateList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * 宿主Activity需实现的监听器
     */
    public interface BonusFragmentListener {
        /**
         * 任意方向滑动
         */
        void onFlingGesture(MotionEvent event);
    }

    @Override
    public void showBonusDateList(List<BonusDateEntry> dates) {
        // The adapter receives the new list of months from the presenter.
        bonusListAdapter.refresh(dates);
    }

    @Override
    public void showBonusDetailPage(String period) {
        Intent intent = new Intent(parentActivity, BonusPasswordActivity.class);
        // The period travels to BonusPasswordActivity under this fully qualified extra key, which
        // the receiving screen must read with the same string.
        intent.putExtra("com.cyralor.Activity.SelfService.Bonus.BonusPasswordActivity.bonus_month", period);
        startActivity(intent);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast fails with ClassCastException if anything other than a BonusContract.Presenter
        // is passed in.
        this.presenter = (BonusContract.Presenter) presenter;
    }

    @Override
    public void showSuccessPage() {
        // loadService exists only after onCreateView, so presenter calls made earlier are ignored
        // rather than crashing.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showEmptyPage() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showLoadingPage() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void showErrorPage(Throwable throwable) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

}
