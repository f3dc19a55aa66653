/*
 * Writes four strings of one CreditStatistic into the row's text views and routes a click on the
 * root layout to the listener. Setters mark bits in mDirtyFlags under the instance lock and
 * request a rebind; executeBindings snapshots and clears the bits, then updates only the views
 * whose masks hit. The click listener is installed once, on a full refresh. The click method reads
 * the current statistic and listener fields when the tap happens, so the listener bit never needs
 * to touch a view.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds item_credit_statistics to one CreditStatistic; a click on the row calls
 * listener.startCreditPage(creditStatistic) through the generated click callback.
 */
public class ItemCreditStatisticsBindingImpl extends ItemCreditStatisticsBinding implements com.cyralor.activity.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no views found only by id, mapBindings fills its five slots purely from the
        // layout's bound views: the root plus four text views.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemCreditStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCreditStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Built after the views are mapped and before invalidateAll so the first bind can attach
        // it; _internalCallbackOnClick ignores its sourceId, so the 1 given here is never checked.
        mCallback1 = new com.cyralor.activity.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit and the only bit that installs the click
                // listener.
                mDirtyFlags = 0x4L;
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
        // Variable id 8 selects the statistic and 7 the listener, matching the ids the setters
        // pass to notifyPropertyChanged; other ids return false.
        if (8 == variableId) {
            setCreditStatistic((com.cyralor.dataSource.data.credit.CreditStatistic) variable);
        }
        else if (7 == variableId) {
            setListener((com.cyralor.fragment.CreditStatisticFragment.OnCreditStatisticFragListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditStatistic(@Nullable com.cyralor.dataSource.data.credit.CreditStatistic CreditStatistic) {
        this.mCreditStatistic = CreditStatistic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.cyralor.fragment.CreditStatisticFragment.OnCreditStatisticFragListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 still counts as a pending binding, but neither mask in executeBindings
            // includes it, so a bind pass triggered only by this setter changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creditStatisticCyear = null;
        java.lang.String creditStatisticAcquiredcredits = null;
        com.cyralor.dataSource.data.credit.CreditStatistic creditStatistic = mCreditStatistic;
        java.lang.String creditStatisticRequiredcredits = null;
        java.lang.String creditStatisticAnnualcredits = null;

        // Mask 0x5 combines the statistic bit 0x1 with the refresh bit 0x4; for example, flags of
        // 0x2 left by setListener give 0x2 & 0x5 = 0, so the getters are not called.
        if ((dirtyFlags & 0x5L) != 0) {



                if (creditStatistic != null) {
                    // read creditStatistic.cyear
                    creditStatisticCyear = creditStatistic.getCyear();
                    // read creditStatistic.acquiredcredits
                    creditStatisticAcquiredcredits = creditStatistic.getAcquiredcredits();
                    // read creditStatistic.requiredcredits
                    creditStatisticRequiredcredits = creditStatistic.getRequiredcredits();
                    // read creditStatistic.annualcredits
                    creditStatisticAnnualcredits = creditStatistic.getAnnualcredits();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attaching only on the refresh bit means a later setCreditStatistic or setListener
            // does not reassign the same listener object.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null statistic leaves all four strings null, which empties every text view.
            TextViewBindingAdapter.setText(this.mboundView1, creditStatisticCyear);
            TextViewBindingAdapter.setText(this.mboundView2, creditStatisticAnnualcredits);
            TextViewBindingAdapter.setText(this.mboundView3, creditStatisticRequiredcredits);
            TextViewBindingAdapter.setText(this.mboundView4, creditStatisticAcquiredcredits);
        }
    }
    /**
     * Reads both fields at click time, so a listener set after the last bind still receives the
     * call.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // creditStatistic
        com.cyralor.dataSource.data.credit.CreditStatistic creditStatistic = mCreditStatistic;
        // listener
        com.cyralor.fragment.CreditStatisticFragment.OnCreditStatisticFragListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            // The statistic is passed even when null; only a missing listener skips the call.
            listener.startCreditPage(creditStatistic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditStatistic
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
