package com.cyralor.fragment;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Keeps the host activity in parentActivity from onAttach on, so it can be used in onCreateView.
 */
public class BaseFragment extends Fragment {

    protected AppCompatActivity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity. The field is
        // never cleared, so it outlives onDetach.
        parentActivity = (AppCompatActivity) context;
    }
}
