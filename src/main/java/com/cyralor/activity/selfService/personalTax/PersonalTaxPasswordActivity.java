/*
 * Gates the tax screen behind a password entered here. On the confirm button, the trimmed text
 * goes to passwordCheck. A true result opens PersonalTaxActivity and finishes this screen, a false
 * one clears the field for another try, and an error shows its message as a toast.
 */
package com.cyralor.activity.selfService.personalTax;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;

import rx.Subscriber;

public class PersonalTaxPasswordActivity extends BasicActivity {

  @BindView(R.id.pwd_text)
  EditText edtPwd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_tax_password);
    ButterKnife.bind(this);
    setTitle("12萬個稅查詢");
  }

  public void onClick(View view) {
    // Clicks from any other view are ignored.
    if (view.getId() == R.id.confirm_password) {
      String pwd = edtPwd.getText().toString().trim();

      passwordCheck(pwd).subscribe(new Subscriber<Boolean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
          ZUtil.showToast(PersonalTaxPasswordActivity.this, e.getMessage());
        }

        @Override
        public void onNext(Boolean checkResult) {
          if (checkResult) {
            Intent intent = new Intent(PersonalTaxPasswordActivity.this, PersonalTaxActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so backing out of the tax screen
            // does not return here.
            finish();
          } else {
            ZUtil.showToast(PersonalTaxPasswordActivity.this, "密碼錯誤，請重新輸入");
            edtPwd.setText("");
            edtPwd.requestFocus();
          }
        }
      });
    }
  }
}
