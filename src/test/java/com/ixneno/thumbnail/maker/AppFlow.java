package com.ixneno.thumbnail.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneno.thumbnail.maker.activities.CropActivity;
import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.ThumbnailDisclosure;
import com.ixneno.thumbnail.maker.utils.AdConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import billing.Billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app as a user does, from its launcher on. */
public class AppFlow {

    /** Static state outlives a test inside Robolectric's sandbox, so each test starts from this. */
    public static void reset() {
        // FileProvider keeps the first test's folders, while each test gets folders of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        MainActivity.interstitialAd_admob = null;
        AdConstant.isAdShown = false;
        AdConstant.npaflag = false;
        ReflectionHelpers.setStaticField(Billing.class, "paid", false);
    }

    /** Opens the activity that from started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens CropActivity on the image file, as MainActivity does. */
    public static CropActivity crop(File image) {
        return open(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("Uri", Uri.fromFile(image).toString()), CropActivity.class);
    }

    /** A first start: the terms are accepted and the consent question is cancelled. */
    public static MainActivity startMain() {
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        launcher.findViewById(R.id.btnAccept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        return next(launcher, MainActivity.class);
    }

    /** Writes a JPEG whose left half is red and right half blue. */
    public static File writeImage(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a finger down on the view at one point and moves it to another. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    /** The first view of the type under root, with the given text unless text is null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the list out and taps its item at pos. */
    public static void clickItem(RecyclerView list, int pos) {
        idle();
        list.scrollToPosition(pos);
        idle();
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }
}
