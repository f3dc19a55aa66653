/*
 * Lists reward and punishment statistics, one card per entry, followed by one footer row with a
 * fixed note. Each card splits its entries into a reward column and a punishment column, ranks
 * each column, pads the shorter one with blank entries so the two line up row by row, and hands
 * each column to a RewardPunishmentLayout through an RPAdapter. The footer sits at position
 * values.size(), which getItemViewType and getItemCount both assume, so there is always one more
 * row than entries, even for an empty list. notifyItemChanged replaces the list contents and
 * redraws all rows.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.databinding.ItemChildCreditPunishmentBinding;
import com.cyralor.activity.databinding.ItemCreditPunishmentBinding;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishment;
import com.cyralor.widget.RewardPunishmentLayout;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardPunishmentAdapter extends RecyclerView.Adapter {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The reference is final and the list is cleared and refilled in place, so the constructor's
     * list must be mutable and not null.
     */
    private final List<RewardPunishStatistics> values;
    private Context context;

    public RewardPunishmentAdapter(List<RewardPunishStatistics> values, Context context) {
        this.values = values;
        this.context = context;
    }

    /**
     * Takes a list, unlike RecyclerView's own notifyItemChanged(int); it clears before copying, so
     * passing the held list itself would leave it empty.
     */
    public void notifyItemChanged(List<RewardPunishStatistics> values) {
        this.values.clear();
        this.values.addAll(values);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The footer layout's root view is used directly as the note's TextView; see
        // FooterViewHolder.
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(layoutInflater.inflate(R.layout.footer_mark, parent, false));
        } else {
            ItemCreditPunishmentBinding itemCreditPunishmentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_credit_punishment, parent, false);
            return new BodyViewHolder(itemCreditPunishmentBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The note text is fixed, so it is looked up and set again on every bind.
            footerViewHolder.tvMark.setText(ZUtil.getString(context, R.string.reward_punishment_bottom_mark));
        } else {
            BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            // No offset is needed: body rows start at position 0 and the footer comes after the
            // last one.
            RewardPunishStatistics item = values.get(position);
            bodyHolder.bind(item, context);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is the footer, so zero statistics still show the note.
        if (position == values.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public int getItemCount() {
        return values.size() + 1;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvMark;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Casts the whole inflated root, so footer_mark must have a TextView as its root or
            // this throws ClassCastException.
            tvMark = (TextView) itemView;
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {

        ItemCreditPunishmentBinding binding;

        public BodyViewHolder(ItemCreditPunishmentBinding itemCreditPunishmentBinding) {
            super(itemCreditPunishmentBinding.getRoot());
            this.binding = itemCreditPunishmentBinding;
        }

        /**
         * Sets the card's statistics, titles both columns, then builds the two column lists; with
         * 2 rewards and 5 punishments, the reward column gets 3 blank entries so both columns have
         * 5 rows.
         */
        public void bind(RewardPunishStatistics item, Context context) {
            binding.setCreditPunishmentStatistics(item);
            RewardPunishmentLayout rewardLayout = binding.rewardLayout;
            RewardPunishmentLayout punishmentLayout = binding.punishmentLayout;
            rewardLayout.getHeader().setText(ZUtil.getString(context, R.string.reward_punishment_reward_title));
            punishmentLayout.getHeader().setText(ZUtil.getString(context, R.string.reward_punishment_punishment_title));

            List<RewardPunishment> rewards = new ArrayList<>();
            List<RewardPunishment> punishments = new ArrayList<>();
            for (RewardPunishment rewardPunishment : item.getRewardPunishments()) {
                // Entries whose rp text is "开除" go into neither column; getRp() must not return
                // null here, or equals throws.
                if (rewardPunishment.getRp().equals("开除")) {
                    continue;
                }
                if (rewardPunishment.isReward()) {
                    rewards.add(rewardPunishment);
                } else {
                    punishments.add(rewardPunishment);
                }
            }

            // Compares the second item's rank to the first's, so higher ranks come first; ranks
            // run from 0 to 3, so the subtraction cannot overflow, and Collections.sort is stable,
            // so entries of equal rank keep their input order.
            Collections.sort(rewards, (reward1, reward2) ->
                    getRewardIndex(reward2) - getRewardIndex(reward1)
            );
            Collections.sort(punishments, (punishment1, punishment2) ->
                    getPunishmentIndex(punishment2) - getPunishmentIndex(punishment1)
            );


            // pad the shorter list with empty items so both columns have the same length
            int gap;
            if (rewards.size() > punishments.size()) {
                gap = rewards.size() - punishments.size();
                for (int i = 0; i < gap; i++) {
                    // Punishment fillers take the flag false, matching the column they pad, and
                    // are marked isEmpty.
                    RewardPunishment emptyItem = new RewardPunishment("", "", false);
                    emptyItem.isEmpty = true;
                    punishments.add(emptyItem);
                }

            } else {
                // This branch also covers equal sizes, where gap is 0 and nothing is added.
                gap = punishments.size() - rewards.size();
                for (int i = 0; i < gap; i++) {
                    RewardPunishment emptyItem = new RewardPunishment("", "", true);
                    emptyItem.isEmpty = true;
                    rewards.add(emptyItem);
                }
            }
            punishmentLayout.setAdapter(new RPAdapter(punishments));
            rewardLayout.setAdapter(new RPAdapter(rewards));
        }

        /**
         * Maps the three known reward texts to ranks 3, 2 and 1; any other text ranks 0 and sorts
         * last.
         */
        private int getRewardIndex(RewardPunishment reward) {
            switch (reward.getRp()) {
                case "记大功":
                    return 3;
                case "记小功":
                    return 2;
                case "记嘉奖":
                    return 1;
                default:
                    return 0;
            }
        }

        /**
         * Maps the three known punishment texts to ranks 3, 2 and 1; any other text ranks 0 and
         * sorts last.
         */
        private int getPunishmentIndex(RewardPunishment punishment) {
            switch (punishment.getRp()) {
                case "记大过":
                    return 3;
                case "记小过":
                    return 2;
                case "记警告":
                    return 1;
                default:
                    return 0;
            }
        }
    }

    /**
     * Feeds one column's entries to a RewardPunishmentLayout: getView inflates a new child binding
     * for a position, and bindView sets the entry on the binding stored in childBinding.
     */
    private class RPAdapter extends RewardPunishmentLayout.ChildRewardPunishmentAdapter {

        /**
         * Holds only the binding from the latest getView call, so bindView fills the intended
         * child only when it runs right after the getView for that same child.
         */
        ItemChildCreditPunishmentBinding childBinding;

        RPAdapter(List<RewardPunishment> rewardPunishments) {
            super(rewardPunishments);
        }

        @Override
        public View getView(int position, ViewGroup rootLayout) {
            childBinding = ItemChildCreditPunishmentBinding.inflate(LayoutInflater.from(rootLayout.getContext()));
            return childBinding.getRoot();
        }

        @Override
        public void bindView(RewardPunishment rewardPunishment, View childView) {
            childBinding.setCreditPunishment(rewardPunishment);
        }

    }
}
