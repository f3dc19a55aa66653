/*
 * Connects one RewardPunishStatistics object to the row: only its year is written into the view
 * tree, while the reward and punishment columns are handed to the base fields untouched. Setters
 * and invalidateAll record work as bits in mDirtyFlags under the instance lock and call
 * requestRebind. executeBindings later takes and clears those bits and writes the text. Bit 0x1
 * marks a new statistics object and bit 0x2 a full refresh, so either one rewrites the year.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;

/**
 * Binds item_credit_punishment to one RewardPunishStatistics: only the year is bound; the adapter
 * fills the two columns.
 */
public class ItemCreditPunishmentBindingImpl extends ItemCreditPunishmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places views found only by id after the tagged ones, so the reward column
        // lands in slot 2 and the punishment column in slot 3; the constructor's casts rely on
        // these indices.
        sViewsWithIds.put(R.id.reward_layout, 2);
        sViewsWithIds.put(R.id.punishment_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCreditPunishmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCreditPunishmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyralor.widget.RewardPunishmentLayout) bindings[3]
            , (com.cyralor.widget.RewardPunishmentLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used removes the per-view binding markers; setRootTag
        // then records this binding on the root, and invalidateAll queues the first full bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the single
                // refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id the setter reports through
        // notifyPropertyChanged; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (1 == variableId) {
            setCreditPunishmentStatistics((com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditPunishmentStatistics(@Nullable com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics CreditPunishmentStatistics) {
        this.mCreditPunishmentStatistics = CreditPunishmentStatistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter running during the bind
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics creditPunishmentStatistics = mCreditPunishmentStatistics;
        java.lang.String creditPunishmentStatisticsYear = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Worked case: after construction the flags are 0x2, setCreditPunishmentStatistics
                // ORs in 0x1 giving 0x3, and 0x3 & 0x3 is nonzero so the year is read; a null
                // object leaves the year null, which empties the text.
                if (creditPunishmentStatistics != null) {
                    // read creditPunishmentStatistics.year
                    creditPunishmentStatisticsYear = creditPunishmentStatistics.getYear();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, creditPunishmentStatisticsYear);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditPunishmentStatistics
        flag 1 (0x2L): null
    flag mapping end*/
}
