/*
 * A vertical, horizontally centred list that keeps an inflated header as its first child and
 * builds one row per RewardPunishment below it. The rows come from a ChildRewardPunishmentAdapter
 * subclass: setAdapter asks it for a view at each position, has it bind the item at that position,
 * then appends the view. No row is recycled; each setAdapter call builds every row anew.
 */
package com.cyralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyralor.dataSource.data.rewardPunishment.RewardPunishment;
import com.cyralor.zdtapp.R;

import java.util.List;

public class RewardPunishmentLayout extends LinearLayout {

    /**
     * Always child 0, since setAdapter removes views only from index 1 onward.
     */
    View header;

    /**
     * Without attributes; init still sets the orientation and adds the header.
     */
    public RewardPunishmentLayout(Context context) {
        this(context, null);
    }

    public RewardPunishmentLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context,  @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        header = LayoutInflater.from(context).inflate(R.layout.widget_reward_punishment_header, this, false);
        addView(header);
    }

    /**
     * Replaces the rows below the header, so a reused layout does not keep the rows of its previous
     * item. An empty list leaves nothing below the header.
     */
    public void setAdapter (ChildRewardPunishmentAdapter adapter) {
        // Removes the child count minus one views, starting at index 1; with only the header
        // present that count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < adapter.rewardPunishments.size(); i++) {
            // The parent is passed so the subclass can inflate with this layout's params; the
            // returned view is added by this method, so getView must not attach it.
            View child = adapter.getView(i, this);
            adapter.bindView(adapter.rewardPunishments.get(i),
                    child);
            addView(child);
        }
    }

    /**
     * Looks up the title TextView inside the header on each call.
     */
    public TextView getHeader() {
        return header.findViewById(R.id.rp_title);
    }

    /**
     * Holds the list it is given; setAdapter reads its size and items directly, so later changes
     * to the list show only after the next setAdapter call.
     */
    public static abstract class ChildRewardPunishmentAdapter {
        List<RewardPunishment> rewardPunishments;

        public ChildRewardPunishmentAdapter(List<RewardPunishment> rewardPunishments) {
            this.rewardPunishments = rewardPunishments;
        }

        public abstract View getView(int position, ViewGroup parent);
        public abstract void bindView(RewardPunishment rewardPunishment, View view);
    }
}
