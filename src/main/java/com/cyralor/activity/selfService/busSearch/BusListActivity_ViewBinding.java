/*
 * Finds the search-summary TextView and the results RecyclerView in the layout, assigns them to
 * the activity's fields, and sets both back to null on unbind.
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

public class BusListActivity_ViewBinding implements Unbinder {
  private BusListActivity target;

  @UiThread
  public BusListActivity_ViewBinding(BusListActivity target) {
    // The single-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusListActivity_ViewBinding(BusListActivity target, View source) {
    this.target = target;

    target.tvBusSearch = Utils.findRequiredViewAsType(source, R.id.tv_bus_search, "field 'tvBusSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_bus_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusListActivity target = this.target;
    // A repeat unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusSearch = null;
    target.recyclerView = null;
  }
}
