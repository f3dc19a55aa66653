/*
 * Runs three panels on one screen: password, card info and update form. checkPassword leads to
 * loadCard, which refills cardLines for the adapter and keeps the returned card. showUpdateNotice
 * fills the form from that card, and updateCard submits the change and reloads the card on
 * success. Each request shows the progress dialog until it terminates and sends failures to the
 * shared handleError. presenter is created in onResume, and the page logs fired later use it.
 */
package com.cyralor.activity.bankcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.R;
import com.cyralor.adapter.BankCardInfoAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.bankCard.UserBankCardInfoResult;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The bank card behind the second password (as for the salary slip): once the password passes,
 * shows the employee's card on record and lets them change its number and phone after a notice.
 */
public class BankCardPasswordCheckActivity extends BasicActivity implements Contract.View {

    private Contract.Presenter presenter;
    private EditText edtPassword;
    private EditText edtNewCardNo;
    private EditText edtPhone;
    private View passwordLayout;
    private View infoLayout;
    private View updateLayout;
    /**
     * Handed to the adapter when it is created. It is refilled in place and followed by
     * notifyDataSetChanged, and it is never reassigned.
     */
    private final List<String> cardLines = new ArrayList<>();
    private BankCardInfoAdapter adapter;
    /**
     * Null until loadCard delivers a result, and also null when the server returns no card. The
     * update notice and updateCard both handle null.
     */
    private UserBankCardInfoResult.DataBean card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_password_check);
        setTitle(getString(R.string.bankcard_title));
        // Not cancelable, so the user cannot dismiss it while a request is running; each request's
        // doOnTerminate hides it on success or error.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        edtPassword = findViewById(R.id.bankcard_password);
        edtNewCardNo = findViewById(R.id.new_bankcard_no);
        edtPhone = findViewById(R.id.bankcard_phone);
        passwordLayout = findViewById(R.id.bankcard_password_layout);
        infoLayout = findViewById(R.id.bankcard_info_layout);
        updateLayout = findViewById(R.id.bankcard_update_layout);
        RecyclerView list = findViewById(R.id.bankcard_info_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardInfoAdapter(cardLines);
        list.setAdapter(adapter);

        findViewById(R.id.confirm_password).setOnClickListener(v -> checkPassword());
        findViewById(R.id.update_bankcard).setOnClickListener(v -> showUpdateNotice());
        findViewById(R.id.submit_bankcard).setOnClickListener(v -> updateCard());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Presenter is made on each resume and used for this log and for the later panel
        // logs.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_BANKCARD_INFO.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
    }

    private void checkPassword() {
        String typed = edtPassword.getText().toString().trim();
        // Shown before the password check; the doOnTerminate below hides it whether the check ends
        // normally or with an error.
        showProgressDialog(true);
        // as for the salary slip: a debug build checks the single space its test login cached
        passwordCheck(ZUtil.isApkInDebug(this) ? " " : typed).doOnTerminate(() -> showProgressDialog(false))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(Boolean passed) {
                        // A wrong password arrives as onNext(false), not as an error. The field is
                        // cleared and focused again for another try, and the password panel stays
                        // visible.
                        if (passed) {
                            passwordLayout.setVisibility(View.GONE);
                            loadCard();
                        } else {
                            ZUtil.showToast(BankCardPasswordCheckActivity.this, getString(R.string.bankcard_pwd_error));
                            edtPassword.setText("");
                            edtPassword.requestFocus();
                        }
                    }
                });
    }

    private void loadCard() {
        showProgressDialog(true);
        // Sends only the cached ticket. It is called after a passed password and again after a
        // successful update, so a change shows the server's new record.
        repository.getUserBankCardInfoData(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showProgressDialog(false))
                .subscribe(new Subscriber<UserBankCardInfoResult.DataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(UserBankCardInfoResult.DataBean data) {
                        // Stored even when null, so a later update notice starts with an empty
                        // phone field.
                        card = data;
                        cardLines.clear();
                        // A null result shows one "no card" line in place of the three detail
                        // lines.
                        if (data == null) {
                            cardLines.add(getString(R.string.bankcard_none));
                        } else {
                            cardLines.add(getFormatString(R.string.bankcard_owner, data.getCardowner()));
                            cardLines.add(getFormatString(R.string.bankcard_no, data.getBankcardno()));
                            cardLines.add(getFormatString(R.string.bankcard_phone, data.getPhone()));
                        }
                        adapter.notifyDataSetChanged();
                        // Hiding the form and showing the info panel here also brings the user
                        // back from the form after a successful update.
                        updateLayout.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.VISIBLE);
                        // Logged each time the card is shown, including the reload after an
                        // update.
                        presenter.pageLog(ZUtil.UseLog.PAGE_BANKCARD_QUERY.getValue());
                    }
                });
    }

    private void showUpdateNotice() {
        presenter.pageLog(ZUtil.UseLog.PAGE_BANKCARD_UPDATE_NOTICE.getValue());
        new AlertDialog.Builder(this)
                .setTitle(R.string.bankcard_update)
                .setMessage(R.string.bankcard_update_notice)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm_button, (dialog, which) -> {
                    edtNewCardNo.setText("");
                    // The new number starts empty, but the phone is filled from the record, so an
                    // unchanged phone can be submitted again as it is.
                    edtPhone.setText(card == null ? "" : card.getPhone());
                    infoLayout.setVisibility(View.GONE);
                    updateLayout.setVisibility(View.VISIBLE);
                    presenter.pageLog(ZUtil.UseLog.PAGE_BANKCARD_UPDATE.getValue());
                })
                .show();
    }

    private void updateCard() {
        String cardNo = edtNewCardNo.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        // The card number only has to be non-empty, while the phone must pass ZUtil.isMobileNO;
        // they are checked in that order, so only the first problem is toasted.
        if (TextUtils.isEmpty(cardNo)) {
            ZUtil.showToast(this, getString(R.string.please_enter) + getString(R.string.bankcard_new_no));
            return;
        }
        if (!ZUtil.isMobileNO(phone)) {
            ZUtil.showToast(this, getString(R.string.register_sms_phone_invalid));
            return;
        }
        // the card stays in the employee's name
        String owner = card == null ? repository.getCacheUsername() : card.getCardowner();
        showProgressDialog(true);
        // On true, loadCard fetches the record again and switches back to the info panel. On false
        // the form stays filled, so the user can try again.
        repository.updateBankCardNumber(owner, repository.getTicket(), cardNo, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showProgressDialog(false))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        if (ok) {
                            ZUtil.showToast(BankCardPasswordCheckActivity.this, getString(R.string.bankcard_update_success));
                            loadCard();
                        } else {
                            ZUtil.showToast(BankCardPasswordCheckActivity.this, getString(R.string.bankcard_update_failed));
                        }
                    }
                });
    }

    /**
     * Used by every request here. The errorFour case calls this activity's exit(); all other error
     * cases are left to ZUtil.handleError.
     */
    private void handleError(Throwable e) {
        ZUtil.handleError(this, e, new Callback() {
            @Override
            public void errorFour() {
                BankCardPasswordCheckActivity.this.exit();
            }
        });
    }
}
