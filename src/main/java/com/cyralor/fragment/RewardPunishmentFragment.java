/*
 * Lists reward and punishment statistics in a RecyclerView inside a LoadSir layout and starts
 * loading as soon as the view exists. The host implements OnRewardPunishmentFragListener, does the
 * loading, and answers with showRewardPunishments or showErrorPage. A tap on a callback page asks
 * the host to load again. There is no empty page, so an empty result still shows the content page.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.RewardPunishmentAdapter;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖惩记录fragment，由activity_reward_punishment静态声明
 */
public class RewardPunishmentFragment extends BaseFragment {

    /**
     * Valid between onAttach and onDetach; the reload lambda and onViewCreated depend on it.
     */
    private OnRewardPunishmentFragListener listener;
    private RewardPunishmentAdapter adapter;
    private LoadService loadService;

    public RewardPunishmentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_punishment, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // parentActivity is already set by onAttach; the list starts empty until the host's data
        // arrives.
        adapter = new RewardPunishmentAdapter(new ArrayList<>(), parentActivity);
        recyclerView.setAdapter(adapter);

        // Reload on a callback tap; the LoadSir layout, not the inflated view, becomes the
        // fragment's root.
        loadService = LoadSir.getDefault().register(view, v -> listener.loadRewardPunishmentRecords());
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs after loadService exists, so the host's loading and result calls
        // reach a live page.
        listener.loadRewardPunishmentRecords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach if the host does not implement the listener.
        if (context instanceof OnRewardPunishmentFragListener) {
            listener = (OnRewardPunishmentFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRewardPunishmentFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void showRewardPunishments(List<RewardPunishStatistics> rewardPunishments) {
        // The new list goes into the adapter before the page switch, so the content page is never
        // shown with stale data.
        adapter.notifyItemChanged(rewardPunishments);
        // Shows content whatever the list size; an empty list gives a blank content page.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showLoadingPage() {
        // Ignored until onCreateView has created loadService.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    public void showErrorPage(Throwable throwable) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 奖惩页交互监听
     */
    public interface OnRewardPunishmentFragListener {
        void loadRewardPunishmentRecords();
    }
}
