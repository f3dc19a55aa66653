/*
 * Checks the phone number on the device before either server call, then sends both requests
 * through one helper, call, which runs them on an io thread and reports back on the main thread.
 * Getting a code and verifying one both pass the repository's ticket, the package name and the
 * UUID; only the verify request adds the typed code. Only a successful verify closes the screen. A
 * failed request goes to ZUtil.handleError, and its errorFour path calls exit().
 */
package com.cyralor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cyralor.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Verifies the user's mobile phone: "get code" asks the server to send a code to the number, and
 * the code typed back is checked by the server.
 */
public class RegisterSMSActivity extends BasicActivity {

    /**
     * Both fields are read again on every click, so the number that gets verified is whatever is
     * in the field at that moment, even if it changed after the code was sent.
     */
    private EditText edtPhone;
    private EditText edtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sms);
        setTitle(getString(R.string.register_sms_title));
        edtPhone = findViewById(R.id.phone_number);
        edtCode = findViewById(R.id.sms_code);
        Button btnGetCode = findViewById(R.id.get_sms_code);
        Button btnVerify = findViewById(R.id.verify_button);

        btnGetCode.setOnClickListener(v -> {
            String phone = edtPhone.getText().toString().trim();
            // An invalid number stops here with a toast, so no request is sent.
            if (!ZUtil.isMobileNO(phone)) {
                ZUtil.showToast(this, getString(R.string.register_sms_phone_invalid));
                return;
            }
            // no captcha or push token in this app: the token field is left out
            call(repository.getSMSVCodeStatus(phone, repository.getTicket(), getPackageName(), null, repository.getUUID()),
                    R.string.register_sms_code_sent, R.string.register_sms_code_send_failed, false);
        });

        btnVerify.setOnClickListener(v -> {
            String phone = edtPhone.getText().toString().trim();
            String code = edtCode.getText().toString().trim();
            // The phone is checked before the code, so a bad phone with an empty code reports only
            // the phone.
            if (!ZUtil.isMobileNO(phone)) {
                ZUtil.showToast(this, getString(R.string.register_sms_phone_invalid));
                return;
            }
            // A code that is empty after trim counts as missing; the toast joins the prompt string
            // and the field-name string.
            if (TextUtils.isEmpty(code)) {
                ZUtil.showToast(this, getString(R.string.please_enter) + getString(R.string.register_sms_code));
                return;
            }
            // finishWhenOk is true only here: a verified phone closes the screen, while a sent
            // code keeps it open for typing.
            call(repository.checkSMSVCodeStatus(phone, repository.getTicket(), getPackageName(), null, repository.getUUID(), code),
                    R.string.register_sms_verified, R.string.register_sms_code_error, true);
        });
    }

    /** Toasts okMessage or failMessage by the server's answer; a verified phone closes the page. */
    private void call(Observable<Boolean> request, int okMessage, int failMessage, boolean finishWhenOk) {
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back to it, because they show toasts and may finish the activity.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZUtil.handleError(RegisterSMSActivity.this, e, new Callback() {
                            @Override
                            public void errorFour() {
                                RegisterSMSActivity.this.exit();
                            }
                        });
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        // A false answer is not an error; it only picks failMessage. For example,
                        // a wrong code toasts register_sms_code_error and the screen stays open.
                        ZUtil.showToast(RegisterSMSActivity.this, getString(ok ? okMessage : failMessage));
                        if (ok && finishWhenOk) {
                            finish();
                        }
                    }
                });
    }
}
