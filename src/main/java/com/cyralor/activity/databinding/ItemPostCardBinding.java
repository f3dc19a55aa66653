/*
 * Declares the typed view holder for the post card item layout: each public final field is a view
 * from that layout, and mPostCard holds the certificate shown in it. A subclass supplies
 * setPostCard, which stores the certificate and schedules the texts to be refreshed. The static
 * inflate overloads build a new view tree from the layout, while bind wraps a view tree that
 * already exists. The overloads without a component pass the default binding component.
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

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.postcard.PostCertificate;

public abstract class ItemPostCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView certificateDate;

  @NonNull
  public final TextView certificateName;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ConstraintLayout mealMonthContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView15;

  /**
   * Bindable variable that the subclass reads when it writes the certificate texts; it stays null
   * until setPostCard is called.
   */
  @Bindable
  protected PostCertificate mPostCard;

  protected ItemPostCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardTitle, TextView certificateDate, TextView certificateName, TextView expiryDate,
      Guideline guideline6, ConstraintLayout mealMonthContainer, TextView textView,
      TextView textView15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitle = cardTitle;
    this.certificateDate = certificateDate;
    this.certificateName = certificateName;
    this.expiryDate = expiryDate;
    this.guideline6 = guideline6;
    this.mealMonthContainer = mealMonthContainer;
    this.textView = textView;
    this.textView15 = textView15;
  }

  /**
   * Implementations must store the value in mPostCard and request a rebind, so a null argument
   * clears the texts on the next binding pass.
   */
  public abstract void setPostCard(@Nullable PostCertificate postCard);

  @Nullable
  public PostCertificate getPostCard() {
    return mPostCard;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostCardBinding>inflateInternal(inflater, R.layout.item_post_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without parent layout
   * parameters.
   */
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostCardBinding>inflateInternal(inflater, R.layout.item_post_card, null, false, component);
  }

  /**
   * Expects a view inflated from the post card item layout; the result is looked up by that layout
   * id and cast to this type.
   */
  public static ItemPostCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostCardBinding)bind(component, view, R.layout.item_post_card);
  }
}
