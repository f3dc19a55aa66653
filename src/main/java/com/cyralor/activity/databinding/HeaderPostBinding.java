/*
 * Abstract base binding for the header_post layout. It holds final references to the layout's
 * views and the bindable Post variable; a concrete subclass passes in the views through the
 * constructor and implements setPost. The static inflate overloads call
 * ViewDataBinding.inflateInternal, and bind calls the library's bind method, each with
 * R.layout.header_post; the non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.postcard.Post;

public abstract class HeaderPostBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * A proxy around a ViewStub; the view behind it exists only once the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy postContainerNoData;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postMatch;

  @NonNull
  public final TextView postName;

  @NonNull
  public final TextView postNameValue;

  @NonNull
  public final TextView postType;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  /**
   * Set by the subclass's setPost and returned by getPost; it stays null until a post is assigned.
   */
  @Bindable
  protected Post mPost;

  /**
   * Views arrive in the order the subclass passes them; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected HeaderPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline7, ConstraintLayout postContainer, ViewStubProxy postContainerNoData,
      TextView postDate, TextView postMatch, TextView postName, TextView postNameValue,
      TextView postType, TextView textView3, TextView textView4, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline7 = guideline7;
    this.postContainer = postContainer;
    this.postContainerNoData = postContainerNoData;
    this.postDate = postDate;
    this.postMatch = postMatch;
    this.postName = postName;
    this.postNameValue = postNameValue;
    this.postType = postType;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  /**
   * Implemented by the subclass, which stores the post and schedules a rebind.
   */
  public abstract void setPost(@Nullable Post post);

  @Nullable
  public Post getPost() {
    return mPost;
  }

  /**
   * Inflates header_post and, if attachToRoot is true, adds it to root.
   */
  @NonNull
  public static HeaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)},
   *             which passes the default component.
   */
  @Deprecated
  @NonNull
  public static HeaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderPostBinding>inflateInternal(inflater, R.layout.header_post, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)},
   *             which passes the default component.
   */
  @Deprecated
  @NonNull
  public static HeaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must add the returned binding's root view to a
    // parent itself.
    return ViewDataBinding.<HeaderPostBinding>inflateInternal(inflater, R.layout.header_post, null, false, component);
  }

  /**
   * Binds a view that was already inflated from header_post instead of inflating a new one.
   */
  public static HeaderPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   *
   * @deprecated Use {@link #bind(View)},
   *             which passes the default component.
   */
  @Deprecated
  public static HeaderPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a HeaderPostBinding for this layout id.
    return (HeaderPostBinding)bind(component, view, R.layout.header_post);
  }
}
