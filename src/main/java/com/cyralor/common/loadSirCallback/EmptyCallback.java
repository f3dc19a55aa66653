/*
 * LoadSir page shown when there is no data: it inflates the empty-page layout and sets its
 * background to a blurred copy of the no-result image.
 */
package com.cyralor.common.loadSirCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.cyralor.common.utils.PostUtil;
import com.cyralor.zdtapp.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_empty_page;
    }


    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // Decoded and blurred anew each time the view is created; the blurred result replaces the
        // decoded bitmap in the variable.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_result);
        bitmap = PostUtil.blur(context, bitmap);
        view.setBackground(new BitmapDrawable(context.getResources(), bitmap));

    }
}
