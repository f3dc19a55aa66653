/*
 * Base for the agreement screens; its dialog tells the user to tick the agreement box first, and
 * its button only closes the dialog.
 */
package com.cyralor.activity;

import android.app.AlertDialog;

import com.cyralor.basic.BasicActivity;

public abstract class ProtocolActivity extends BasicActivity {
    protected void showNeedAgreeDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("请先勾选 <我已阅读及同意以上条款>")
                .setPositiveButton("确定", (dialog, i) -> {/*ignore*/}).show();
    }
}
