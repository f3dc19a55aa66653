/*
 * A minimal fragment over the layout the basic info and education pages also use. It keeps no
 * state and asks nothing of its host: onCreate only defers to BaseFragment, and onCreateView
 * returns the layout unattached, since attachToRoot is false, leaving the attachment to the
 * fragment manager.
 */
package com.cyralor.fragment.userInfoFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.fragment.BaseFragment;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the shared basic-info layout without wiring its views; no title, listeners or adapter
 * are set.
 */
public class UserInfoFragment extends BaseFragment {
    public UserInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_basic_info, container, false);
    }

    private List<UserInfo> getInfoData() {
        return new ArrayList<>();
    }
}
