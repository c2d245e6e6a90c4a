/*
 * A FrameLayout that always measures itself square, with its height tied to the width it is
 * offered.
 */
package com.ixneno.thumbnail.maker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is ignored entirely. For example, an exact 300px width with any height
     * request measures as 300x300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里的两个参数为：宽度和高度。我们将宽度和高度设置为相同即可实现正方形。
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
