package com.cyralor.fragment.userInfoFragment;

import com.cyralor.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfessionFragment extends BaseFragment {


    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public ProfessionFragment() {
        // Required empty public constructor
    }


}
