/*
 * Drives the first start through the disclosure screen, the consent dialog and MainActivity,
 * accepting the consent with btnOk. At each of the three stops, show prints the visible texts and
 * renders the view tree to a PNG file.
 */
package com.ixneno.thumbnail.maker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.ThumbnailDisclosure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host, as the README says: the launcher, its consent question,
 * then the main screen; prints each screen's texts and writes its picture to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    @Test
    public void start() throws Exception {
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        show("disclosure", launcher.getWindow().getDecorView());
        launcher.findViewById(R.id.btnAccept).performClick();
        // The dialog's decor view is taken right after the tap, while the dialog is the latest one
        // shown.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Runs the main looper's queued work, so the dialog is laid out before it is printed and
        // drawn.
        AppFlow.idle();
        show("consent", consent);
        consent.findViewById(R.id.btnOk).performClick();
        Activity main = AppFlow.next(launcher, MainActivity.class);
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View screen) throws Exception {
        System.out.println("== " + name);
        printTexts(screen);
        // createBitmap throws on a width or height of 0, so the screen must be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first. Buttons are TextViews too, so their labels print, while empty or
     * hidden texts are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
