/*
 * Shows the update prompt for a version, with a download button that passes the apk url to
 * DownloadService. A forced update gets its own message, cannot be cancelled and has no cancel
 * button.
 */
package com.cyralor.common.manager.versionUpdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.cyralor.zdtapp.R;

class UpdateDialog {

    /**
     * Offers the new version; a forced update (isNowUpdate) can't be dismissed without downloading.
     * The download button starts DownloadService with the apk url.
     */
    static void show(final Context context, final String url, String version, boolean isNowUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.android_auto_update_dialog_title)
                .setMessage(context.getString(isNowUpdate ? R.string.android_auto_update_dialog_force_message
                        : R.string.android_auto_update_dialog_message, version))
                .setCancelable(!isNowUpdate)
                .setPositiveButton(R.string.android_auto_update_dialog_btn_download, (dialog, which) -> {
                    Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
                    // "url" is the extra key that DownloadService reads.
                    intent.putExtra("url", url);
                    context.startService(intent);
                });
        if (!isNowUpdate) {
            // With a null listener, the cancel button only dismisses the dialog.
            builder.setNegativeButton(R.string.android_auto_update_dialog_btn_cancel, null);
        }
        builder.show();
    }
}
