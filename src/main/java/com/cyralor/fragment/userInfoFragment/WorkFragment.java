package com.cyralor.fragment.userInfoFragment;

import com.cyralor.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class WorkFragment extends BaseFragment {


    public WorkFragment() {
        // Required empty public constructor
    }


}
