/*
 * Binds the bus search screen's three segment tab layouts, two editable spinners and search button
 * from a view tree into the activity's fields, and clears them again on unbind. The constructor
 * must run after the activity's layout is set, because each lookup needs the view to already
 * exist.
 */
package com.cyralor.activity.selfService.busSearch;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.wrbug.editspinner.EditSpinner;
import com.cyralor.activity.R;

public class BusSearchActivity_ViewBinding implements Unbinder {
  private BusSearchActivity target;

  @UiThread
  public BusSearchActivity_ViewBinding(BusSearchActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSearchActivity_ViewBinding(BusSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not the named type; the quoted
    // field name only labels that failure.
    target.stlFac = Utils.findRequiredViewAsType(source, R.id.stl_select_fac, "field 'stlFac'", SegmentTabLayout.class);
    target.stlClass = Utils.findRequiredViewAsType(source, R.id.stl_select_class, "field 'stlClass'", SegmentTabLayout.class);
    target.stlCommute = Utils.findRequiredViewAsType(source, R.id.stl_select_commute, "field 'stlCommute'", SegmentTabLayout.class);
    target.spWeek = Utils.findRequiredViewAsType(source, R.id.sp_week, "field 'spWeek'", EditSpinner.class);
    target.spPlace = Utils.findRequiredViewAsType(source, R.id.sp_place, "field 'spPlace'", EditSpinner.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusSearchActivity target = this.target;
    // A second unbind is rejected, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlFac = null;
    target.stlClass = null;
    target.stlCommute = null;
    target.spWeek = null;
    target.spPlace = null;
    target.btSearch = null;
  }
}
