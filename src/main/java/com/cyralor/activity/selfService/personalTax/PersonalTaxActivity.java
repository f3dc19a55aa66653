/*
 * Shows the annual personal tax figures for the work number the repository reports, fetched again
 * each time the screen resumes. loadPersonalTax hides the figures behind a progress bar and
 * requests the tax record on an IO thread. It delivers the record on the main thread to
 * showTaxView, which fills nine labels or reports a missing record through showError. The progress
 * bar is hidden again on either completion or error, and the running request is dropped in
 * onDestroy.
 */
package com.cyralor.activity.selfService.personalTax;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.personalTax.Tax;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalTaxActivity extends BasicActivity {

  @BindView(R.id.in_income)
  TextView tvInIncome;
  @BindView(R.id.out_income)
  TextView tvOutIncome;
  @BindView(R.id.should_pay_income)
  TextView tvShouldPayIncome;
  @BindView(R.id.should_pay_tax)
  TextView tvShouldPayTax;
  @BindView(R.id.paid_tax)
  TextView tvPaidTax;
  @BindView(R.id.deduction_tax)
  TextView tvDeductionTax;
  @BindView(R.id.derate_tax)
  TextView tvDerateTax;
  @BindView(R.id.additional_tax)
  TextView tvAdditionalTax;
  @BindView(R.id.back_tax)
  TextView tvBackTax;

  @BindView(R.id.progressbar)
  ProgressBar progressBar;
  @BindView(R.id.tax_view)
  LinearLayout taxView;
  // The latest tax request, unsubscribed when the screen is destroyed.
  private Subscription subscription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_tax);
    // Binding must follow setContentView, because the bound views are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);
    setTitle("12萬個稅查詢");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate fetches the figures again whenever the user returns to
    // this screen.
    loadPersonalTax();
  }

  @Override
  protected void onDestroy() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    super.onDestroy();
  }

  public void loadPersonalTax() {
    showLoadingProgress(true);
    // subscribeOn keeps the fetch off the main thread, and observeOn brings every callback back to
    // it so the callbacks may touch views.
    subscription = repository
        .getTax(repository.getWorkNo())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Tax>() {
          @Override
          public void onCompleted() {
            showLoadingProgress(false);
          }

          @Override
          public void onError(Throwable e) {
            // On error onCompleted never runs, so the progress bar is hidden here.
            showLoadingProgress(false);
            showError(e);
          }

          @Override
          public void onNext(Tax tax) {
            showTaxView(tax);
          }
        });
  }

  private void showTaxView(Tax tax) {
    if (tax != null) {
      // Each %s takes the getter's value as text before the unit 元, so a value of 5000 shows as
      // 境內年所得額: 5000元 and a null value shows as null.
      tvInIncome.setText(String.format("境內年所得額: %s" + "元", tax.getInIncome()));
      tvOutIncome.setText(String.format("境外年所得額: %s" + "元", tax.getOutIncome()));
      tvShouldPayIncome.setText(String.format("應納稅所得額: %s" + "元", tax.getShouldPayIncome()));
      tvShouldPayTax.setText(String.format("應納稅額: %s" + "元", tax.getShouldPayTax()));
      tvPaidTax.setText(String.format("已繳(扣)稅額: %s" + "元", tax.getPaidTax()));
      tvDeductionTax.setText(String.format("抵扣稅額: %s" + "元", tax.getDeductionTax()));
      tvDerateTax.setText(String.format("減免稅額: %s" + "元", tax.getDerateTax()));
      tvAdditionalTax.setText(String.format("應補稅額: %s" + "元", tax.getAdditionalTax()));
      tvBackTax.setText(String.format("應退稅額: %s" + "元", tax.getBackTax()));
    } else {
      // A null record is reported as an error rather than leaving the labels blank.
      showError(new Throwable("无个税记录"));
    }
  }

  private void showError(Throwable e) {
    ZUtil.handleError(this, e, 6, new String[0]);
  }

  private void showLoadingProgress(boolean shouldShowProgress) {
    // A call with true keeps the bar up even when an earlier load already shows it.
    if (!shouldShowProgress) {
      progressBar.setVisibility(View.GONE);
      taxView.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.VISIBLE);
      taxView.setVisibility(View.GONE);
    }
  }
}
