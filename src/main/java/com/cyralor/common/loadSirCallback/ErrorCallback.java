/*
 * LoadSir page for a failed load, drawn from the error-page layout.
 */
package com.cyralor.common.loadSirCallback;

import com.kingja.loadsir.callback.Callback;
import com.cyralor.zdtapp.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_error_page;
    }
}
