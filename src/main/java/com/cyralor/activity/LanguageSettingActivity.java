/*
 * Lets the user choose simplified or traditional Chinese, saves the choice, applies it, and
 * returns RESULT_CODE_SET_LANGUAGE so HomeActivity restarts with it.
 */
package com.cyralor.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cyralor.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;

public class LanguageSettingActivity extends BasicActivity implements Contract.View {

    /**
     * HomeActivity restarts only when it receives exactly this value for its own request code.
     */
    public static final int RESULT_CODE_SET_LANGUAGE = 1;

    public static final String LANGUAGE_ZH_HANS = "zhs";
    public static final String LANGUAGE_ZH_HANT = "zht";

    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        setTitle(getString(R.string.settings_language));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "LanguageSettingPage");
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_LANGUAGE.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "LanguageSettingPage");
    }

    /**
     * Both options save the code to the repository and apply the locale. Any view routed here,
     * even one matching neither case, still sets the result and closes the screen.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.zh_hans_text:
                repository.setLanguage(LANGUAGE_ZH_HANS);
                setLocale(LANGUAGE_ZH_HANS);
                break;
            case R.id.zh_hant_text:
                repository.setLanguage(LANGUAGE_ZH_HANT);
                setLocale(LANGUAGE_ZH_HANT);
                break;
        }
        setResult(RESULT_CODE_SET_LANGUAGE);
        finish();
    }

    /**
     * Restarts this screen with its own intent; the zero transitions before and after suppress the
     * enter and exit animations.
     */
    public void refresh() {
        overridePendingTransition(0,0);
        startActivity(getIntent());
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
