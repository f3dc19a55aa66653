package com.cyralor.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralor.R;
import com.cyralor.basic.BasicActivity;

/**
 * Shows the ad image HomeActivity downloaded. Tapping the image opens the ad's link when it has
 * one; the skip label closes the page, and counts down to closing unless the ad opts out.
 */
public class AdActivity extends BasicActivity {

    public static final String EXTRA_IMAGE_URL = "com.cyralor.AdActivity.image_url";
    private static final int COUNT_DOWN_SECONDS = 3;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ImageView adImage = findViewById(R.id.ad_image);
        TextView skipText = findViewById(R.id.ad_skip);

        // decodeFile returns null for a missing or undecodable file, which leaves the image empty.
        adImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE_URL)));
        String jumpUrl = getIntent().getStringExtra("jumpDownloadUrl");
        if (jumpUrl != null && !jumpUrl.isEmpty()) {
            adImage.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl))));
        }
        skipText.setOnClickListener(view -> finish());

        // HomeActivity puts the ad's isNotNeedReciprocal under this key: true means no countdown.
        if (!getIntent().getBooleanExtra("isNeedReciprocal", true)) {
            countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The +1 makes the label read 3, 2, 1: a tick at about 2999 ms gives 2 + 1.
                    skipText.setText(getString(R.string.ad_skip_count, (int) (millisUntilFinished / 1000) + 1));
                }

                @Override
                public void onFinish() {
                    finish();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from calling finish on a page that is already destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
