package com.cyralor.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyralor.activity.R;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Finds the rows of InfoInputActivity's form by their label and works its option pickers. */
final class InfoForm {

    private InfoForm() {
    }

    /** The input of the first row labelled with the string label (a leading '*' marks required rows). */
    static EditText field(Activity activity, int label) {
        // Only rows under ll_info_base are searched.
        EditText found = find(activity.findViewById(R.id.ll_info_base), activity.getString(label));
        if (found == null) throw new AssertionError("no row " + activity.getString(label));
        return found;
    }

    /** The row (label and input) holding the input. */
    static View row(EditText field) {
        // find() reads the label from this same parent, so the label and the input are siblings.
        return (View) field.getParent();
    }

    /** Taps a picker row and submits the option shown as option. */
    static void pick(EditText field, String option) {
        field.performClick();
        choose(option);
    }

    /** Submits the option shown as option in the option picker in front. */
    static void choose(String option) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = wheel(dialog.getWindow().getDecorView());
        // The wheel's value is used as an index into its displayed values. That holds while the
        // wheel's minimum is 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        if (index < 0) throw new AssertionError("no option " + option);
        wheel.setValue(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the main looper
    }

    private static EditText find(View view, String label) {
        // An input is matched by its id. Its label is the tv_basic_info in the same parent, with
        // or without the required '*'.
        if (view.getId() == R.id.edt_basic_info) {
            TextView tv = ((View) view.getParent()).findViewById(R.id.tv_basic_info);
            String text = tv.getText().toString();
            // A row with another label returns null, and the search goes on with the next child.
            return text.equals(label) || text.equals("*" + label) ? (EditText) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NumberPicker wheel(View view) {
        // Returns the first NumberPicker found depth-first. A chained picker is found because it
        // is then the latest dialog.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
