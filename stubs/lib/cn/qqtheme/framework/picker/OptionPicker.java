// A small replacement for the AndroidPicker library (cn.qqtheme.framework), written for this app:
// it has only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one wheel over a list of strings; submit reports the chosen index and string.
 * Wheel looks that NumberPicker cannot copy (shadow colour, line spacing) are accepted and ignored.
 */
public class OptionPicker extends WheelDialog {

    /** Told the chosen option when the submit button is pressed. */
    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private boolean cycleDisable;
    private int textSizeSp;
    private float dividerRatio = -1;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    /** Sets the selection lines' length as a part of the wheel's width; here only 0 (no lines) acts. */
    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** true stops the wheel from running on from the last option to the first. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Sets the option text size in sp. */
    public void setTextSize(int textSize) {
        textSizeSp = textSize;
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    View makeContentView() {
        FrameLayout frame = new FrameLayout(activity);
        if (items.isEmpty()) {
            wheel = null;
            return frame;
        }
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setRange(wheel, 0, items.size() - 1, items.toArray(new String[0]), selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textSizeSp > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        activity.getResources().getDisplayMetrics()));
            }
            if (dividerRatio == 0) {
                wheel.setSelectionDividerHeight(0);
            }
        }
        frame.addView(wheel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    void onSubmit() {
        if (wheel != null && onOptionPickListener != null) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }
}
