/*
 * LoadSir state for a timeout; its onCreateView returns layout id 0.
 */
package com.cyralor.common.loadSirCallback;

import com.kingja.loadsir.callback.Callback;

public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
