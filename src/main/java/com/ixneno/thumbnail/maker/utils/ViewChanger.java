/*
 * Static helpers for screen geometry: converting dp to pixels, finding a view's offset from its
 * root, and measuring the angle of a point around a center.
 */
package com.ixneno.thumbnail.maker.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ViewChanger {

    /**
     * Scales by the display density. For example, 16dp at density 2.0 gives 32.0px.
     */
    public static float dpToPx(Context context,float valueInDp) {
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,valueInDp, metrics);
    }

    /**
     * Recurses up the parents, adding each getLeft, until the parent is the root view. The root's
     * own left is never added, and scroll offsets are not taken into account.
     */
    public static int leftInRoot(View v) {//获取view相对于根视图的X方向位置
        if (v.getParent() == v.getRootView())
            return v.getLeft();
        else
            return leftInRoot((View) v.getParent()) + v.getLeft();
    }

    public static int topInRoot(View v) {//获取view相对于根视图的Y方向位置
        if (v.getParent() == v.getRootView())
            return v.getTop();
        else
            return topInRoot((View) v.getParent()) + v.getTop();
    }
    /**
     * atan2 returns -180 to 180 degrees with screen y growing downward, and adding 360 to
     * negatives maps the result into 0 up to 360. For example, a point straight above the center
     * gives -90, which is returned as 270.
     */
    public static float getAngle(double currentX,double currentY,double centerX,double centerY){
		float angle = (float) Math.toDegrees(Math.atan2(currentY -centerY, currentX - centerX));
		if (angle < 0){
			angle += 360;
		}
		return angle;
	};
}
