/*
 * Connects a BonusListAdapter.BonusViewHolder to the views of one bonus list item: the constructor
 * looks up the month label and query button and assigns them to the holder's fields, and unbind
 * clears both fields and the target reference.
 */
package com.cyralor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.zdtapp.R;

public class BonusListAdapter$BonusViewHolder_ViewBinding implements Unbinder {
  private BonusListAdapter.BonusViewHolder target;

  @UiThread
  public BonusListAdapter$BonusViewHolder_ViewBinding(BonusListAdapter.BonusViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is missing or has
    // another type.
    target.tvBonusMonth = Utils.findRequiredViewAsType(source, R.id.bonus_month, "field 'tvBonusMonth'", TextView.class);
    target.btnBonusQuery = Utils.findRequiredViewAsType(source, R.id.bonus_detail_query_button, "field 'btnBonusQuery'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusListAdapter.BonusViewHolder target = this.target;
    // A second unbind on the same binding is rejected, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBonusMonth = null;
    target.btnBonusQuery = null;
  }
}
