/*
 * A GridView that takes the full height of all its rows instead of scrolling itself, so it can sit
 * inside a scrolling parent. The constructors only pass through to GridView; the change lies
 * wholly in onMeasure.
 */
package com.cyralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableGridView extends GridView {
    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableGridView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is a size far above any real height that still fits the spec's
        // size bits, as the top two bits hold the mode; with AT_MOST the grid measures every row
        // and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST
        );
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
