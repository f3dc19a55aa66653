/*
 * Implements ButterKnife's Unbinder for LeaveFragment. The constructor looks up eight views under
 * source by id, casts each one to its field type and stores it in the fragment. unbind sets those
 * same eight fields back to null, so the fragment no longer holds the views. The constructor must
 * run after the root view is inflated, and unbind may run only once.
 */
package com.cyralor.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.zdtapp.R;

/**
 * Binds the annotated view fields of LeaveFragment from its inflated root and clears them on
 * unbind.
 */
public class LeaveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is how a second unbind is detected.
   */
  private LeaveFragment target;

  @UiThread
  public LeaveFragment_ViewBinding(LeaveFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.leaveView = Utils.findRequiredViewAsType(source, R.id.leave_view, "field 'leaveView'", LinearLayout.class);
    target.btnPreMonth = Utils.findRequiredViewAsType(source, R.id.previous, "field 'btnPreMonth'", TextView.class);
    target.btnNextMonth = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNextMonth'", TextView.class);
    target.leaveGridView = Utils.findRequiredViewAsType(source, R.id.leave_grid_view, "field 'leaveGridView'", GridView.class);
    target.leaveNotDestroyGridView = Utils.findRequiredViewAsType(source, R.id.leave_not_destroy_grid_view, "field 'leaveNotDestroyGridView'", GridView.class);
    target.tvThisMonth = Utils.findRequiredViewAsType(source, R.id.this_text, "field 'tvThisMonth'", TextView.class);
    target.dateSelectorLayout = Utils.findRequiredViewAsType(source, R.id.date_selector_background, "field 'dateSelectorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveFragment target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor must be nulled here; a field left out would keep its
    // old view.
    target.progressBar = null;
    target.leaveView = null;
    target.btnPreMonth = null;
    target.btnNextMonth = null;
    target.leaveGridView = null;
    target.leaveNotDestroyGridView = null;
    target.tvThisMonth = null;
    target.dateSelectorLayout = null;
  }
}
