package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.RewardPunishmentActivity;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishment;
import com.google.gson.Gson;
import com.cyralor.widget.RewardPunishmentLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rewards and punishments (api/selfinquiry/RewardsPunishments): per year, rewards and punishments side by side by rank. */
@RunWith(RobolectricTestRunner.class)
public class RewardPunishmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void eachYearListsRewardsAndPunishmentsByRank() {
        TestSupport.login("A1001", "zhang1234");
        RewardPunishmentActivity activity = Robolectric.buildActivity(RewardPunishmentActivity.class).setup().get();
        Screens.settle();

        RecyclerView years = activity.findViewById(R.id.list);
        // Two years plus the closing mark row give 3 items.
        assertEquals(3, years.getAdapter().getItemCount()); // 2024, 2023, closing mark
        View year2024 = years.getChildAt(0);
        assertTrue(Screens.text(year2024).contains("2024"));
        // the server lists 记嘉奖, 记警告, 记大功, 记小功 in order of first record
        String rewards = Screens.text(year2024.findViewById(R.id.reward_layout));
        // The column sorts by rank, not by the order the server sent the kinds in.
        assertTrue(rewards, rewards.indexOf("记大功") < rewards.indexOf("记小功")
                && rewards.indexOf("记小功") < rewards.indexOf("记嘉奖"));
        String punishments = Screens.text(year2024.findViewById(R.id.punishment_layout));
        // A reward kind never appears in the punishment column.
        assertTrue(punishments, punishments.contains("记警告") && !punishments.contains("记嘉奖"));
        // both columns have as many rows: three rewards, one punishment and two blanks
        assertEquals(4, ((ViewGroup) year2024.findViewById(R.id.punishment_layout)).getChildCount());
        // a row bound again, as a reused row is, shows only its own entries
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter adapter = years.getAdapter();
        // Binding the same holder again, as on reuse, must replace the rows, not append to them.
        adapter.bindViewHolder(years.getChildViewHolder(year2024), 0);
        // Still 4: the header plus three rows, one punishment and two blanks to match the three
        // rewards.
        assertEquals(4, ((ViewGroup) year2024.findViewById(R.id.punishment_layout)).getChildCount());
    }

    /** Only a whole reward kind counts as a reward; an entry without a kind, or with part of one, does not. */
    @Test
    public void onlyAWholeRewardKindIsAReward() {
        // No rp, an empty rp, and a lone 记 that only begins a reward kind.
        RewardPunishment[] entries = new Gson().fromJson(
                "[{\"rptimes\":\"1\"},{\"rp\":\"\",\"rptimes\":\"1\"},{\"rp\":\"记\",\"rptimes\":\"1\"}]",
                RewardPunishment[].class);
        // The message is the entry's rp, so a failing case names itself.
        for (RewardPunishment entry : entries) assertFalse(entry.getRp(), entry.isReward());
    }

    @Test
    public void noRecordsShowsOnlyTheClosingMark() {
        TestSupport.login("A1002", "li@na5678");
        RewardPunishmentActivity activity = Robolectric.buildActivity(RewardPunishmentActivity.class).setup().get();
        Screens.settle();

        // With no records the list holds only the closing mark.
        assertEquals(activity.getString(R.string.reward_punishment_bottom_mark),
                Screens.text(activity.findViewById(R.id.list)).trim());
    }

    @Test
    public void aLayoutBuiltInCodeHasItsHeader() {
        // Built from a context alone, not inflated, it must still create its header.
        RewardPunishmentLayout layout = new RewardPunishmentLayout(RuntimeEnvironment.getApplication());
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        // The header is always child 0.
        assertEquals(layout.getChildAt(0), layout.getHeader());
    }
}
