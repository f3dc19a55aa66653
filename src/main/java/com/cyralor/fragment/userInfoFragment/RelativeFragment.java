package com.cyralor.fragment.userInfoFragment;

import com.cyralor.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class RelativeFragment extends BaseFragment {


    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public RelativeFragment() {
        // Required empty public constructor
    }


}
