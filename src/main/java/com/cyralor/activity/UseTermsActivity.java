/*
 * Shows the terms text, read from a raw resource, in the privacy layout and ties the agree label
 * to a checkbox that recolors the label and sets isAgree. Touches on the content view go to the
 * inherited gestureDetector but are not consumed. On each resume a fresh Presenter logs the page
 * view, and the Baidu page start and end calls are paired across onResume and onPause.
 */
package com.cyralor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cyralor.R;
import com.cyralor.common.utils.FileReader;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;

/**
 * Shows the terms of use, the second page of the consent opened from PrivacyActivity. Agreeing
 * stores the consent, so neither page is asked again at login, and opens the home screen. Once
 * agreed, the agree controls are hidden (drawer use).
 */
public class UseTermsActivity extends ProtocolActivity implements Contract.View {
    /**
     * Set only from the checkbox. The agree click reads it to choose between storing consent and
     * showing the need-agree dialog.
     */
    private Boolean isAgree = false;
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle(getString(R.string.use_terms));
        TextView protocolText = findViewById(R.id.protocol_text);
        final TextView agreeText = findViewById(R.id.agree_text);
        final View agreeBtnLayout = findViewById(R.id.agree_btn_layout);
        final View agreeCheckContainer = findViewById(R.id.agree_check_container);
        CheckBox checkBox = findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreeText.setTextColor(getResources().getColor(isChecked ? R.color.clickable : R.color.not_clickable));
            isAgree = isChecked;
        });
        findViewById(R.id.content).setOnTouchListener((view, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            // Returning false leaves the touch unconsumed, so the views under it still scroll and
            // click while the detector only observes.
            return false;
        });
        protocolText.setText(FileReader.getText(getResources().openRawResource(R.raw.use_terms), this));

        // A stored value of 1 means the user already agreed, so both agree controls are hidden and
        // the page can only be read.
        if (repository.getIsAgreePrivacy() == 1) {
            agreeBtnLayout.setVisibility(View.GONE);
            agreeCheckContainer.setVisibility(View.GONE);
        }
        agreeText.setOnClickListener(view -> {
            if (isAgree) {
                repository.setIsAgreePrivacy(1);
                Intent intent = new Intent(this, HomeActivity.class);
                // Clearing the task removes both consent pages from the back stack, so Back from
                // the home screen cannot return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                showNeedAgreeDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "UseTermsPage");
        // Rebuilt on every resume and used at once for the page log.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_USE_TERM.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "UseTermsPage");
    }

    /**
     * Left empty; presenter is assigned in onResume, not through this callback.
     */
    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
