/*
 * Fills the post card item layout from a PostCertificate. The constructor finds the views,
 * setPostCard marks the variable dirty and requests a rebind, and executeBindings later copies the
 * start date, name and end date into three text views. A long of dirty bits, guarded by
 * synchronizing on the instance, records what changed between setting the variable and the binding
 * pass.
 */
package com.cyralor.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;

public class ItemPostCardBindingImpl extends ItemPostCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that are only referenced to slots 4 to 8 of the bindings array;
        // slots 0 to 3 hold the card root and the three text views whose tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meal_month_container, 4);
        sViewsWithIds.put(R.id.card_title, 5);
        sViewsWithIds.put(R.id.expiry_date, 6);
        sViewsWithIds.put(R.id.guideline6, 7);
        sViewsWithIds.put(R.id.textView, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemPostCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root card plus the eight views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPostCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the lookup tags from the bound views once they have been mapped into the array.
        this.certificateDate.setTag(null);
        this.certificateName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView15.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the texts even before a
        // certificate is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it replaces any pending bits, and
                // executeBindings treats it the same as a changed certificate.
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
        // 6: postCard variable id
        if (6 == variableId) {
            setPostCard((com.cyralor.dataSource.data.postcard.PostCertificate) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostCard(@Nullable com.cyralor.dataSource.data.postcard.PostCertificate PostCard) {
        this.mPostCard = PostCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property observers of the variable before scheduling the rebind; 6 is the same
        // id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setPostCard arriving during
        // the pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postCardSdate = null;
        java.lang.String postCardPostcardname = null;
        com.cyralor.dataSource.data.postcard.PostCertificate postCard = mPostCard;
        java.lang.String postCardEdate = null;

        // Either bit (mask 0x3) forces a refresh; with a null certificate the three strings stay
        // null, so all three texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (postCard != null) {
                    // read postCard.sdate
                    postCardSdate = postCard.getSdate();
                    // read postCard.postcardname
                    postCardPostcardname = postCard.getPostcardname();
                    // read postCard.edate
                    postCardEdate = postCard.getEdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Start date goes to certificateDate, certificate name to certificateName and end date
            // to textView15.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certificateDate, postCardSdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certificateName, postCardPostcardname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, postCardEdate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postCard
        flag 1 (0x2L): null
        flag mapping end*/
}
