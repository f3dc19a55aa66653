// A small replacement for the EditSpinner library (com.wrbug.editspinner), written for this app:
// it has only the members the app calls.
package com.wrbug.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText with an arrow that opens a drop-down list of items. Choosing an item puts its text
 * into the EditText, then tells the item click listener. A tap on the arrow, or on the spinner
 * itself, opens or closes the list.
 *
 * The EditText has the app's id edit_sipnner_edit (declared in res/values/ids.xml), found by name
 * because this replacement has no resources of its own.
 */
public class EditSpinner extends LinearLayout {

    private final EditText editText;
    private final ItemAdapter adapter = new ItemAdapter();
    private ListPopupWindow popup;
    private AdapterView.OnItemClickListener onItemClickListener;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        int editId = getResources().getIdentifier("edit_sipnner_edit", "id", getContext().getPackageName());
        if (editId != 0) {
            editText.setId(editId);
        }
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        arrow.setOnClickListener(v -> togglePopup());
        addView(arrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> togglePopup());
    }

    /** Replaces the items of the drop-down list. */
    public void setItemData(List<String> items) {
        adapter.setItems(items);
    }

    /** Sets the listener told when an item is chosen; parent.getAdapter() is a BaseEditSpinnerAdapter. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popup != null) {
            popup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    private void togglePopup() {
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setAdapter(adapter);
            popup.setModal(true);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                String item = adapter.getItemString(position);
                editText.setText(item);
                editText.setSelection(item.length());
                popup.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            });
        }
        if (popup.isShowing()) {
            popup.dismiss();
        } else if (adapter.getCount() > 0) {
            popup.show();
        }
    }

    /** Shows each item as one line of text. */
    private static class ItemAdapter extends BaseEditSpinnerAdapter {

        private final List<String> items = new ArrayList<>();

        void setItems(List<String> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public String getItemString(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            view.setText(items.get(position));
            return view;
        }
    }
}
