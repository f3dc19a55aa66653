/*
 * Shows one Credit in four text views. setCredit, or setVariable with id 9, stores the Credit,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock. When the Credit is non-null it reads four string getters, then
 * writes course name, course type, date and credits to text views 1 to 4 in that order. Because
 * all four values are already strings, no conversion happens.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds item_credit to one Credit: course name, course type, date and credits as the getters give
 * them.
 */
public class ItemCreditBindingImpl extends ItemCreditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view here is found through its binding tag, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCreditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 5: the root layout and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the views are filled even before a Credit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh and is enough on its own to pass the 0x3 test in
                // executeBindings.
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
        // Only id 9 is handled; any other id returns false so the caller can tell the variable is
        // unknown.
        if (9 == variableId) {
            setCredit((com.cyralor.dataSource.data.credit.Credit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCredit(@Nullable com.cyralor.dataSource.data.credit.Credit Credit) {
        this.mCredit = Credit;
        synchronized(this) {
            // OR preserves a pending 0x2 bit, so 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for id 9 before the rebind runs.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a flag set by a concurrent setCredit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String creditCoursetype = null;
        java.lang.String creditCoursename = null;
        java.lang.String creditCdate = null;
        com.cyralor.dataSource.data.credit.Credit credit = mCredit;
        java.lang.String creditCredits = null;

        // Runs only when bit 0x1 or 0x2 is set; with flags at 0, the views keep their text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Credit leaves all four strings null, which clears every text view.
                if (credit != null) {
                    // read credit.coursetype
                    creditCoursetype = credit.getCoursetype();
                    // read credit.coursename
                    creditCoursename = credit.getCoursename();
                    // read credit.cdate
                    creditCdate = credit.getCdate();
                    // read credit.credits
                    creditCredits = credit.getCredits();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Note the order: coursename goes to view 1 and coursetype to view 2, while the
            // getters are read the other way round. setText skips any view whose text is
            // unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, creditCoursename);
            TextViewBindingAdapter.setText(this.mboundView2, creditCoursetype);
            TextViewBindingAdapter.setText(this.mboundView3, creditCdate);
            TextViewBindingAdapter.setText(this.mboundView4, creditCredits);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): credit
        flag 1 (0x2L): null
    flag mapping end*/
}
