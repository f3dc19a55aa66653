/*
 * Shows up to six information cards (base, education, work, pfs, card, family), each with a button
 * that opens InfoInputActivity for one info type, and hides a card once its input screen returns
 * RESULT_OK. onCreate binds the views through ButterKnife, wires all six buttons to onClick, and
 * then decides which cards are visible: all of them in a debuggable build, otherwise only those
 * whose codes arrive in the CheckResult intent extra. onClick uses the same number for the
 * INFO_TYPE extra and the request code, and onActivityResult maps that request code back to a card
 * after re-running the server info check. When the check returns no data, a dialog closes the
 * flow, and back press broadcasts an exit action and ends the process.
 */
package com.cyralor.activity.userInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.HomeActivity;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.userInfoData.InfoCheckResult;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoSettingActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.cv_base_info)
    CardView cvBaseInfo;
    @BindView(R.id.cv_edu_info)
    CardView cvEduInfo;
    @BindView(R.id.cv_work_info)
    CardView cvworkInfo;
    @BindView(R.id.cv_pfs_info)
    CardView cvPfsInfo;
    @BindView(R.id.cv_card_info)
    CardView cvCardInfo;
    @BindView(R.id.cv_family_info)
    CardView cvFamilyInfo;
    @BindView(R.id.btn_base_info)
    Button btnBaseInfo;
    @BindView(R.id.btn_edu_info)
    Button btnEduInfo;
    @BindView(R.id.btn_work_info)
    Button btnworkInfo;
    @BindView(R.id.btn_pfs_info)
    Button btnPfsInfo;
    @BindView(R.id.btn_card_info)
    Button btnCardInfo;
    @BindView(R.id.btn_family_info)
    Button btnFamilyInfo;

    /**
     * Intent extra key under which the caller passes the list of section codes "1".."6" that
     * decide which cards are shown.
     */
    public static final String CHECK_RESULT = "CheckResult";
    /**
     * Extra key put on the InfoInputActivity intent; its value 0..5 is one less than the
     * CheckResult code of the same card, e.g. education is code "2" in CheckResult and 1 here.
     */
    public static final String INFO_TYPE = "info_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_setting);
        // Binding must come before the setOnClickListener calls below, because it fills the button
        // and card fields, which are null until then.
        ButterKnife.bind(this);

        btnBaseInfo.setOnClickListener(this);
        btnEduInfo.setOnClickListener(this);
        btnworkInfo.setOnClickListener(this);
        btnPfsInfo.setOnClickListener(this);
        btnCardInfo.setOnClickListener(this);
        btnFamilyInfo.setOnClickListener(this);

        setTitle(R.string.user_info);

        // In a debuggable build every card is shown without reading the intent, so each form can
        // be reached whatever the check result says.
        if (ZUtil.isApkInDebug(this)){
            cvBaseInfo.setVisibility(View.VISIBLE);
            cvEduInfo.setVisibility(View.VISIBLE);
            cvworkInfo.setVisibility(View.VISIBLE);
            cvPfsInfo.setVisibility(View.VISIBLE);
            cvCardInfo.setVisibility(View.VISIBLE);
            cvFamilyInfo.setVisibility(View.VISIBLE);
        }else {
            // Cards not named in this list keep the visibility set in the layout, because nothing
            // here hides them; a code that appears twice just sets VISIBLE again.
            ArrayList<String> checkResultList = getIntent().getStringArrayListExtra(CHECK_RESULT);
            // Show only the sections listed in the check result ("1".."6")
            CardView card = null;
            for (String code: checkResultList) {
                switch (code){
                    case "1":
                        card = cvBaseInfo;
                        break;
                    case "2":
                        card = cvEduInfo;
                        break;
                    case "3":
                        card = cvworkInfo;
                        break;
                    case "4":
                        card = cvPfsInfo;
                        break;
                    case "5":
                        card = cvCardInfo;
                        break;
                    case "6":
                        card = cvFamilyInfo;
                        break;
                }
                // card is declared outside the loop and not reset, so after an unrecognised code
                // it still holds the previous iteration's card; this second switch lets only codes
                // "1".."6" reach setVisibility, e.g. the list ["2","x"] shows only the education
                // card.
                switch (code){
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        card.setVisibility(View.VISIBLE);
                        break;
                }

            }
        }




    }

    @Override
    public void onClick(View v) {
        // Each button starts InfoInputActivity for a result with one number used as both INFO_TYPE
        // and request code (base 0 through family 5), and that number is how onActivityResult
        // later knows which card to hide.
        switch (v.getId()){
            case R.id.btn_base_info:
                Intent baseInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                baseInfoIntent.putExtra(INFO_TYPE,0);
                this.startActivityForResult(baseInfoIntent,0);
                break;

            case R.id.btn_edu_info:
                Intent eduInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                eduInfoIntent.putExtra(INFO_TYPE,1);
                this.startActivityForResult(eduInfoIntent,1);
                break;

            case R.id.btn_work_info:
                Intent workInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                workInfoIntent.putExtra(INFO_TYPE,2);
                this.startActivityForResult(workInfoIntent,2);
                break;

            case R.id.btn_pfs_info:
                Intent pfsInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                pfsInfoIntent.putExtra(INFO_TYPE,3);
                this.startActivityForResult(pfsInfoIntent,3);
                break;

            case R.id.btn_card_info:
                Intent cardInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                cardInfoIntent.putExtra(INFO_TYPE,4);
                this.startActivityForResult(cardInfoIntent,4);
                break;

            case R.id.btn_family_info:
                Intent familyInfoIntent = new Intent(UserInfoSettingActivity.this, InfoInputActivity.class);
                familyInfoIntent.putExtra(INFO_TYPE,5);
                this.startActivityForResult(familyInfoIntent,5);
                break;
        }
    }

    /**
     * Runs for every returning child, cancelled ones included, and always re-queries the info
     * check with the stored company id and work number before it changes the UI.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        repository.postInfoCheck(repository.getCompanyId(), repository.getWorkNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InfoCheckResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed check is ignored: no card is hidden and no dialog is shown, even if
                    // the child returned RESULT_OK.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(InfoCheckResult infoCheckResult) {

                        // A card is hidden only when the check emits a result and the child
                        // reported RESULT_OK; e.g. request code 3 with RESULT_OK hides the pfs
                        // card, while RESULT_CANCELED leaves it shown.
                        switch (requestCode){
                            case 0:
                                if (resultCode == Activity.RESULT_OK){
                                    cvBaseInfo.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                if (resultCode == Activity.RESULT_OK){
                                    cvEduInfo.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                if (resultCode == Activity.RESULT_OK){
                                    cvworkInfo.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                if (resultCode == Activity.RESULT_OK){
                                    cvPfsInfo.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                if (resultCode == Activity.RESULT_OK){
                                    cvCardInfo.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                if (resultCode == Activity.RESULT_OK){
                                    cvFamilyInfo.setVisibility(View.GONE);
                                }
                                break;
                        }

                        // A result with null data ends the flow with a dialog saying that all
                        // information is updated; the company id decides what the confirm button
                        // does.
                        if (infoCheckResult.getData()==null){
                            // For company id "3914" the confirm button only dismisses the dialog
                            // and finishes this activity.
                            if (repository.getCompanyId().equals("3914"))
                            {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(UserInfoSettingActivity.this);
                                dialog.setMessage("您的资料已全部更新完成，请点击确定退出应用");
                                dialog.setPositiveButton("确定", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    finish();
                                });
                                dialog.create().show();
                            }
                            else
                            {
                                // For other companies the confirm button opens HomeActivity;
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // current task, this one included, so back cannot return here.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(UserInfoSettingActivity.this);
                                dialog.setMessage("您的资料已全部更新完成，请点击确定关闭此页面");
                                dialog.setPositiveButton("确定", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    Intent homeIntent = new Intent(UserInfoSettingActivity.this,HomeActivity.class);
                                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(homeIntent);
                                });
                                dialog.create().show();
                            }
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; the broadcast below then reaches
        // any receiver registered for EXIT_ACTION, and System.exit(0) ends the whole process, so
        // nothing after it runs.
        super.onBackPressed();

        Intent intentClean = new Intent();
        intentClean.setAction("EXIT_ACTION");
        UserInfoSettingActivity.this.sendBroadcast(intentClean);
        super.finish();
        System.exit(0);
    }
}
