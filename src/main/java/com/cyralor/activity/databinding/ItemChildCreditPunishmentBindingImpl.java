/*
 * Shows one RewardPunishment in two text views. setCreditPunishment, or setVariable with id 2,
 * stores the entry, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock. When the entry is non-null it reads
 * getRp and getRptimes, then writes them to the first and second text views.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds item_child_credit_punishment to one RewardPunishment: its kind and how many times it was
 * given. Padding entries have both empty.
 */
public class ItemChildCreditPunishmentBindingImpl extends ItemChildCreditPunishmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view here is found by id alone; the root and both text views are located through
        // their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemChildCreditPunishmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 3: the root layout and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChildCreditPunishmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the views are filled even before any entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. Because executeBindings tests the 0x3 mask, it rebinds
                // even when no entry was ever set.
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (2 == variableId) {
            setCreditPunishment((com.cyralor.dataSource.data.rewardPunishment.RewardPunishment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditPunishment(@Nullable com.cyralor.dataSource.data.rewardPunishment.RewardPunishment CreditPunishment) {
        this.mCreditPunishment = CreditPunishment;
        synchronized(this) {
            // OR keeps any pending 0x2 bit, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for id 2 that the entry changed, before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags together under the lock, so a flag set in the meantime
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String creditPunishmentRp = null;
        com.cyralor.dataSource.data.rewardPunishment.RewardPunishment creditPunishment = mCreditPunishment;
        java.lang.String creditPunishmentRptimes = null;

        // Bit 0x1 (a new entry) or 0x2 (a full refresh) starts the read; with flags at 0, nothing
        // is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entry leaves both strings null, which clears both text views.
                if (creditPunishment != null) {
                    // read creditPunishment.rp
                    creditPunishmentRp = creditPunishment.getRp();
                    // read creditPunishment.rptimes
                    creditPunishmentRptimes = creditPunishment.getRptimes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText skips a view whose text is unchanged, so rebinding the same entry causes no
            // relayout.
            TextViewBindingAdapter.setText(this.mboundView1, creditPunishmentRp);
            TextViewBindingAdapter.setText(this.mboundView2, creditPunishmentRptimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditPunishment
        flag 1 (0x2L): null
    flag mapping end*/
}
