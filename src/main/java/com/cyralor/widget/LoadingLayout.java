/*
 * A FrameLayout that switches between a loading view, an optional message view and its own content
 * children. The constructor adds the loading view, taken from the LoadingLayout styleable
 * attribute or else a centred ProgressBar, and the message TextView if one is given, counting
 * these in childStart so that content children sit at index childStart and above. startLoading
 * shows the loading view and hides every other child; endLoading fades the loading view out over
 * 250 ms and then fades the content in. The three show methods fade the loading view out and then
 * put a message in the message view. All changes run through view animations, so the final state
 * comes only once the fades end.
 */
package com.cyralor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cyralor.activity.R;

public class LoadingLayout extends FrameLayout {
    private static final String TAG = "LoadingLayout";
    private static final int DEFAULT_CHILD_GRAVITY = Gravity.TOP | Gravity.START;

    /**
     * Per layout, as each layout has its own built-in children.
     */
    private int childStart;

    /**
     * Added first in the constructor, so it is child 0; startLoading counts on this by starting
     * its loop at index 1.
     */
    View loadingView;
    /**
     * Null when no error layout is given, and the show methods check for that; when it is set it
     * is child 1.
     */
    TextView loadingErrorView;



    /**
     * Without attributes: a centred ProgressBar as the loading view and no error view.
     */
    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attrs null, as from the one-argument constructor, the returned array still answers
        // each lookup with its default, here -1.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
        childStart = 0;
        try {
            // index 1: loading view layout, index 0: error view layout
            int loadingViewId = a.getResourceId(1, -1);
            int loadingErrorViewId = a.getResourceId(0, -1);
            if (loadingViewId == -1) {
                loadingView  = new ProgressBar(context);
                loadingView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            } else {
                // attachToRoot is false, so the view keeps its XML layout params but is added only
                // by the addView below, and that call fixes its index.
                loadingView = LayoutInflater.from(context).inflate(loadingViewId, this, false);
            }
            addView(loadingView);
            // Stays hidden until startLoading.
            loadingView.setVisibility(GONE);
            // childStart ends at 1 without an error view and at 2 with one.
            childStart += 1;
            // The error view is optional; without it the show methods only hide the loading view.
            if (loadingErrorViewId != -1) {
                loadingErrorView = (TextView) LayoutInflater.from(context).inflate(loadingErrorViewId, this, false);
                addView(loadingErrorView);
                childStart += 1;
                loadingErrorView.setVisibility(GONE);
            }

        } finally {
            // The finally block returns the TypedArray even when inflation throws.
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Alpha is reset to 1 because endLoading and the show methods leave the loading view at alpha
     * 0.
     */
    public void startLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.setAlpha(1.0f);

        // Starting at 1 skips only the loading view; the error view and the content children all
        // go to alpha 0 and GONE, ready for a later fade-in.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(0f);
            child.setVisibility(GONE);
        }
    }

    /**
     * Works in two stages: the loading view fades to alpha 0 over 250 ms, and only its end action
     * fades the content in, so content appears no sooner than 250 ms after the call.
     */
    public void endLoading() {
        loadingView.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    loadingView.setVisibility(GONE);
                    Log.d(TAG, "endLoading: " + childStart);
                    // Content starts after the built-in children; with childStart of 2 the error
                    // view stays hidden.
                    for (int i = childStart; i < getChildCount(); i++) {
                        View child = getChildAt(i);

                        // Children are made VISIBLE when the 250 ms fade starts, so they fade in
                        // from alpha 0 to 1.
                        child.animate()
                                .alpha(1.0f)
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(250)
                                .withStartAction(() ->
                                        child.setVisibility(VISIBLE)).start();
                    }
                }).setDuration(250).start();
    }

    /**
     * The same two-stage fade as endLoading, but it shows the error view with the load-fail string
     * and leaves the content children as startLoading left them.
     */
    public void showLoadingError() {
        loadingView.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    loadingView.setVisibility(GONE);
                    if (loadingErrorView == null) return;
                    loadingErrorView.setText(getResources().getString(com.cyralor.zdtapp.R.string.widget_loading_fail));
                    loadingErrorView.animate()
                            .alpha(1.0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(250)
                            .withStartAction(() ->
                                    loadingErrorView.setVisibility(VISIBLE)).start();
                }).setDuration(250).start();
    }

    /**
     * The same as showLoadingError, with the no-more string as the message.
     */
    public void showLoadingNoMore() {
        loadingView.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    loadingView.setVisibility(GONE);
                    if (loadingErrorView == null) return;
                    loadingErrorView.setText(getResources().getString(com.cyralor.zdtapp.R.string.widget_loading_no_more));
                    loadingErrorView.animate()
                            .alpha(1.0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(250)
                            .withStartAction(() ->
                                    loadingErrorView.setVisibility(VISIBLE)).start();
                }).setDuration(250).start();
    }

    /**
     * messageId must be a string resource id; it is resolved only after the fade-out ends.
     */
    public void showLoadingNoRecord(@StringRes int messageId) {
        loadingView.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    loadingView.setVisibility(GONE);
                    if (loadingErrorView == null) return;
                    loadingErrorView.setText(getResources().getString(messageId));
                    loadingErrorView.animate()
                            .alpha(1.0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(250)
                            .withStartAction(() ->
                                    loadingErrorView.setVisibility(VISIBLE)).start();
                }).setDuration(250).start();
    }

}
