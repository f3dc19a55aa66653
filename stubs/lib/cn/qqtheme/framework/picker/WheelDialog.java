// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

/**
 * What both pickers share: an AlertDialog around a view of NumberPicker wheels, with cancel and
 * submit buttons; submit hands the wheels' values to the picker's listener.
 */
abstract class WheelDialog {

    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int cancelTextRes = android.R.string.cancel;
    private int submitTextRes = android.R.string.ok;

    WheelDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCancelText(int textRes) {
        cancelTextRes = textRes;
    }

    public void setSubmitText(int textRes) {
        submitTextRes = textRes;
    }

    /** Builds the wheels and shows the dialog. */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(makeContentView())
                .setNegativeButton(cancelTextRes, null)
                .setPositiveButton(submitTextRes, (d, which) -> onSubmit())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** Returns the view of wheels shown in the dialog. */
    abstract View makeContentView();

    /** Called when the submit button is pressed. */
    abstract void onSubmit();

    /**
     * Lets wheel pick a value from min to max, shown with labels (labels[0] stands for min), and
     * selects value, moved into that range.
     */
    static void setRange(NumberPicker wheel, int min, int max, String[] labels, int value) {
        // Labels are cleared first, because NumberPicker checks them against every new bound.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
