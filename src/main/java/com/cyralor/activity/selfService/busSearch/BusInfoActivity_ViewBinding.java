/*
 * Finds the week label and the station RecyclerView in the layout, assigns them to the activity's
 * fields, and sets both back to null on unbind.
 */
package com.cyralor.activity.selfService.busSearch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class BusInfoActivity_ViewBinding implements Unbinder {
  private BusInfoActivity target;

  @UiThread
  public BusInfoActivity_ViewBinding(BusInfoActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusInfoActivity_ViewBinding(BusInfoActivity target, View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.tv_car_week, "field 'week'", TextView.class);
    target.busDetail = Utils.findRequiredViewAsType(source, R.id.lv_bus_detail, "field 'busDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusInfoActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.busDetail = null;
  }
}
