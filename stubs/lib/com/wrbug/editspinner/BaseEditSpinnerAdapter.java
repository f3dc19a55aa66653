// A small replacement for the EditSpinner library (com.wrbug.editspinner), written for this app:
// it has only the members the app calls.
package com.wrbug.editspinner;

import android.widget.BaseAdapter;

/** The adapter of an EditSpinner's drop-down list; each item is shown and chosen as a string. */
public abstract class BaseEditSpinnerAdapter extends BaseAdapter {

    /** Returns the text of the item at position. */
    public abstract String getItemString(int position);
}
