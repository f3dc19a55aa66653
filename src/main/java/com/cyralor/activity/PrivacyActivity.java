/*
 * Shows the privacy text, read from a raw resource, with a checkbox and an agree label. The
 * checkbox sets isAgree and recolours the label. Tapping the label opens UseTermsActivity when
 * isAgree is true and shows showNeedAgreeDialog otherwise. When the repository reports the stored
 * agreement value 1, the agree controls are hidden and the page only displays the text.
 */
package com.cyralor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cyralor.R;
import com.cyralor.common.utils.FileReader;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;

public class PrivacyActivity extends ProtocolActivity implements Contract.View {
    private ScrollView scrollView;
    /**
     * Follows the checkbox state, starting at false, and decides whether tapping the label moves
     * on or shows the reminder dialog.
     */
    private Boolean isAgree = false;
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle(getString(R.string.privacy));
        TextView protocolText = findViewById(R.id.protocol_text);
        scrollView = findViewById(R.id.content);
        final TextView agreeText = findViewById(R.id.agree_text);
        final  View agreeBtnLayout = findViewById(R.id.agree_btn_layout);
        final View agreeCheckContainer = findViewById(R.id.agree_check_container);
        CheckBox checkBox = findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("test", "status = "+isChecked);
            if(isChecked) {
                agreeText.setTextColor(getResources().getColor(R.color.clickable));
                isAgree = true;
            } else {
                agreeText.setTextColor(getResources().getColor(R.color.not_clickable));
                isAgree = false;
            }
        });
        // The inherited gestureDetector sees every touch on the text, and returning false leaves
        // the event to the ScrollView, so scrolling still works.
        scrollView.setOnTouchListener((view, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        });
        protocolText.setText(FileReader.getText(getResources().openRawResource(R.raw.privacy), this));

        // Only the value 1 hides the controls; any other stored value leaves the checkbox and
        // label visible.
        if(repository.getIsAgreePrivacy() == 1) {
            agreeBtnLayout.setVisibility(View.GONE);
            agreeCheckContainer.setVisibility(View.GONE);
        }
        agreeText.setOnClickListener(view -> {
            if(isAgree) {
                startActivity(new Intent(this, UseTermsActivity.class));
            } else {

                showNeedAgreeDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "PrivacyPage");
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_PRIVACY.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "PrivacyPage");
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
