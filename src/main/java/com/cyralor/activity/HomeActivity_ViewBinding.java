/*
 * Binds the nine drawer-header views of HomeActivity by id and clears them again. The two-argument
 * constructor looks each view up in the given source view and assigns it to the matching field,
 * failing if one is missing or of the wrong type. HomeActivity passes its navigation header as
 * source. unbind resets all the fields and may run only once.
 */
package com.cyralor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no source given, lookups run against the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.itemModifyPassword = Utils.findRequiredViewAsType(source, R.id.modify_password, "field 'itemModifyPassword'", RelativeLayout.class);
        target.itemSMSVerification = Utils.findRequiredViewAsType(source, R.id.sms_verification, "field 'itemSMSVerification'", RelativeLayout.class);
        target.bankCardUpdate = Utils.findRequiredViewAsType(source, R.id.bankCardUpdate, "field 'bankCardUpdate'", RelativeLayout.class);
        target.itemLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'itemLanguage'", RelativeLayout.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.language_selected, "field 'tvLanguage'", TextView.class);
        target.itemRightOfPrivacy = Utils.findRequiredViewAsType(source, R.id.right_of_privacy, "field 'itemRightOfPrivacy'", RelativeLayout.class);
        target.itemUseProtocol = Utils.findRequiredViewAsType(source, R.id.use_protocol, "field 'itemUseProtocol'", RelativeLayout.class);
        target.itemVersionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'itemVersionCode'", TextView.class);
        target.itemLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'itemLogout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemModifyPassword = null;
        target.itemSMSVerification = null;
        target.bankCardUpdate = null;
        target.itemLanguage = null;
        target.tvLanguage = null;
        target.itemRightOfPrivacy = null;
        target.itemUseProtocol = null;
        target.itemVersionCode = null;
        target.itemLogout = null;
    }
}
