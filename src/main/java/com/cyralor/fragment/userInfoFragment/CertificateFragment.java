package com.cyralor.fragment.userInfoFragment;

import com.cyralor.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class CertificateFragment extends BaseFragment {


    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public CertificateFragment() {
        // Required empty public constructor
    }


}
