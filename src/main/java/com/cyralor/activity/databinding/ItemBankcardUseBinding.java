/*
 * Gives typed access to the item_bankcard_use row. The static inflate and bind methods either
 * inflate the layout or attach to a view that is already inflated, and return the concrete
 * binding. That binding exposes the single TextView, so callers set its text directly. The layout
 * binds no variable, so nothing here takes or holds row data.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;

/**
 * Binding for the item_bankcard_use layout: one row of the bank card use list, with no variable.
 */
public abstract class ItemBankcardUseBinding extends ViewDataBinding {
  /**
   * The view with id use_textView. The concrete class passes it in from its mapped views, and the
   * field is final, so it stays the same view for the life of the binding.
   */
  @NonNull
  public final TextView useTextView;

  protected ItemBankcardUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView useTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.useTextView = useTextView;
  }

  @NonNull
  public static ItemBankcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_bankcard_use under root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ItemBankcardUseBinding>inflateInternal(inflater, R.layout.item_bankcard_use, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBankcardUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBankcardUseBinding>inflateInternal(inflater, R.layout.item_bankcard_use, null, false, component);
  }

  public static ItemBankcardUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBankcardUseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the cast holds only
    // for a view inflated from item_bankcard_use.
    return (ItemBankcardUseBinding)bind(component, view, R.layout.item_bankcard_use);
  }
}
