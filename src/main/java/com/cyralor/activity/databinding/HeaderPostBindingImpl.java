/*
 * Keeps two dirty bits: bit 0 is set by setPost and bit 1 by invalidateAll. executeBindings copies
 * and clears the flags under a lock. When either bit is set, it reads the four Post strings and
 * writes them to the four tagged TextViews, and a null post writes nulls. Views in slots 1 to 4
 * are found by their tags, and slots 5 to 11 by the view ids registered in sViewsWithIds.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;

/**
 * Binds header_post to one Post: name, workstation type, determination date and whether the post
 * matches. The no-data stub has no binding of its own.
 */
public class HeaderPostBindingImpl extends HeaderPostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, slots 1 to 4 are the
        // tagged bound views, and slots 5 to 11 are the views found by id, which is why
        // mapBindings is given 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.post_container, 5);
        sViewsWithIds.put(R.id.guideline7, 6);
        sViewsWithIds.put(R.id.post_name, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.textView6, 10);
        sViewsWithIds.put(R.id.post_container_no_data, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HeaderPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HeaderPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false. The views that follow are passed in the base class's field order, which
        // is alphabetical by name, so the slots are out of sequence: postDate is slot 3 and
        // postNameValue is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared once the bindings are mapped, so the layout's binding tags are not left
        // on these views.
        this.postDate.setTag(null);
        this.postMatch.setTag(null);
        this.postNameValue.setTag(null);
        this.postType.setTag(null);
        setRootTag(root);
        // Links the stub proxy to this binding so it can bind its inflated view.
        this.postContainerNoData.setContainingBinding(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough: executeBindings tests the 0x3 mask, so either bit
                // makes it rebind all four texts.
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
        // 4 is the id this binding uses for the post variable, the same value passed to
        // notifyPropertyChanged in setPost. Any other id returns false to tell the caller nothing
        // was set.
        if (4 == variableId) {
            setPost((com.cyralor.dataSource.data.postcard.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable com.cyralor.dataSource.data.postcard.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // The flag is set before requestRebind so the pending rebind picks up the new post;
            // mPost itself is written outside the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // The flags are copied and cleared together under the lock, so a setPost that arrives
            // during a bind sets the flag again and triggers a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postPostname = null;
        java.lang.String postDeterminedate = null;
        java.lang.String postWorkstationtype = null;
        com.cyralor.dataSource.data.postcard.Post post = mPost;
        java.lang.String postPostMatch = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With post null, the four strings stay null and the TextViews are set to null,
                // which clears any old text.
                if (post != null) {
                    // read post.postname
                    postPostname = post.getPostname();
                    // read post.determinedate
                    postDeterminedate = post.getDeterminedate();
                    // read post.workstationtype
                    postWorkstationtype = post.getWorkstationtype();
                    // read post.postMatch
                    postPostMatch = post.getPostMatch();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.postDate, postDeterminedate);
            TextViewBindingAdapter.setText(this.postMatch, postPostMatch);
            TextViewBindingAdapter.setText(this.postNameValue, postPostname);
            TextViewBindingAdapter.setText(this.postType, postWorkstationtype);
        }
        // The stub's layout has no binding, so getBinding stays null even once it is inflated.
        if (postContainerNoData.getBinding() != null) {
            executeBindingsOn(postContainerNoData.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): null
    flag mapping end*/
}
