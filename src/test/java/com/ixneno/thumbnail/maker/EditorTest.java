/*
 * Each test writes a 200 by 100 JPEG, red on its left half and blue on its right, opens
 * CropActivity on it and taps Done to reach EditActivity. canvas is the editing frame, and
 * toolList is the single list that each tool button refills with its own items. draw renders the
 * frame into a bitmap, so a test can compare pixels before and after a tool runs. The tests read
 * static ad and billing state, which openEditor resets first.
 */
package com.ixneno.thumbnail.maker;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.ixneno.thumbnail.maker.activities.CropActivity;
import com.ixneno.thumbnail.maker.activities.EditActivity;
import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.My_Gallery;
import com.ixneno.thumbnail.maker.utils.AdConstant;
import com.ixneno.thumbnail.maker.utils.AfterAdActionListener;
import com.ixneno.thumbnail.maker.utils.AppPref;
import com.ixneno.thumbnail.maker.utils.ChatEditText;
import com.ixneno.thumbnail.maker.utils.Constains;
import com.ixneno.thumbnail.maker.utils.File_Size;
import com.ixneno.thumbnail.maker.utils.FontClass;
import com.ixneno.thumbnail.maker.utils.ViewChanger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9 and 15: the editor's tools, saving through the interstitial, and Your creations. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    Application app = RuntimeEnvironment.getApplication();
    EditActivity editor;
    ViewGroup canvas;
    RecyclerView toolList;

    /**
     * Runs before every test, so each test starts with reset static state and a newly opened
     * editor.
     */
    @Before
    public void openEditor() throws Exception {
        AppFlow.reset();
        CropActivity crop = AppFlow.crop(AppFlow.writeImage(new File(app.getCacheDir(), "source.jpg")));
        crop.findViewById(R.id.btnDone).performClick();
        editor = AppFlow.next(crop, EditActivity.class);
        canvas = editor.findViewById(R.id.editFrame);
        toolList = editor.findViewById(R.id.toolList);
    }

    /**
     * Idles first so that pending layout and posted updates show up in the render; the bitmap has
     * the frame's size.
     */
    private Bitmap draw() {
        AppFlow.idle();
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void textIsAddedInTheChosenFont() {
        EditText editText = editor.findViewById(R.id.editText);
        View textRow = editor.findViewById(R.id.textRow);
        editor.findViewById(R.id.btnText).performClick();
        assertEquals(View.VISIBLE, textRow.getVisibility());
        assertSame(Typeface.DEFAULT, editText.getTypeface());

        // Done on an empty field shows a toast and adds nothing, so the frame keeps the 3 children
        // it had when it opened.
        editor.findViewById(R.id.btnDone).performClick();
        assertEquals(app.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(3, canvas.getChildCount());

        editor.findViewById(R.id.btnFont).performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        // 27 fonts are offered, and none is checked while the default Typeface is in use.
        assertEquals(27, fonts.getListView().getCount());
        assertEquals(-1, fonts.getListView().getCheckedItemPosition());
        // Position 2 is the third font; AppPref stores that position, and it is read back when the
        // dialog opens again.
        fonts.getListView().performItemClick(null, 2, 2);
        Typeface chosen = FontClass.fontList(app).get(2).getTypeface();
        assertSame(chosen, editText.getTypeface());
        assertEquals(2, AppPref.getFontPositon(app));

        editText.setText("Hello");
        editor.findViewById(R.id.btnDone).performClick();
        // The new sticker is the frame's fourth child: a group whose first child is the TextView.
        TextView sticker = (TextView) ((ViewGroup) canvas.getChildAt(3)).getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());
        assertSame(chosen, sticker.getTypeface());
        assertEquals(View.GONE, textRow.getVisibility());

        editor.findViewById(R.id.btnText).performClick();
        assertSame(chosen, editText.getTypeface());
        editor.findViewById(R.id.btnFont).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        ((ChatEditText) editText).onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, textRow.getVisibility());
    }

    @Test
    public void watermarkStickerMovesAndRotates() {
        editor.findViewById(R.id.btnWatermark).performClick();
        assertEquals(60, toolList.getAdapter().getItemCount());
        // A holder that is created but never bound does nothing when tapped, so the frame still
        // holds 3 children.
        toolList.getAdapter().onCreateViewHolder(toolList, 0).itemView.performClick();
        assertEquals(3, canvas.getChildCount());

        AppFlow.clickItem(toolList, 0);
        ViewGroup sticker = (ViewGroup) canvas.getChildAt(3);
        assertNotNull(((ImageView) sticker.getChildAt(0)).getDrawable());
        int left = ((ViewGroup.MarginLayoutParams) sticker.getLayoutParams()).leftMargin;
        // Dragging from (10,10) to (40,10) moves the finger 30 px right, so leftMargin grows by
        // exactly 30.
        AppFlow.drag(sticker, 10, 10, 40, 10);
        assertEquals(left + 30, ((ViewGroup.MarginLayoutParams) sticker.getLayoutParams()).leftMargin);

        AppFlow.idle();
        float centerX = ViewChanger.leftInRoot(sticker) + sticker.getWidth() / 2f;
        float centerY = ViewChanger.topInRoot(sticker) + sticker.getHeight() / 2f;
        // The second child is dragged from a point 100 px right of the sticker's centre to 100 px
        // below it. Measured from the centre, that turns 0 degrees into 90 degrees, as screen y
        // grows downward.
        AppFlow.drag(sticker.getChildAt(1), centerX + 100, centerY, centerX, centerY + 100);
        assertEquals(90, sticker.getRotation(), 0.5);
    }

    @Test
    public void effectIsLaidHalfTransparentAndFilterZeroRemovesTheFilter() {
        Bitmap before = draw();
        editor.findViewById(R.id.btnEffect).performClick();
        assertEquals(30, toolList.getAdapter().getItemCount());
        AppFlow.clickItem(toolList, 0);
        ImageView effect = editor.findViewById(R.id.effectView);
        assertNotNull(effect.getDrawable());
        // The effect lies over the image at alpha 0.5, so pixel (10,10) differs from the earlier
        // render.
        assertEquals(0.5f, effect.getAlpha(), 0);
        assertNotEquals(before.getPixel(10, 10), draw().getPixel(10, 10));

        editor.findViewById(R.id.btnFilter).performClick();
        assertEquals(36, toolList.getAdapter().getItemCount());
        ImageView filter = editor.findViewById(R.id.filterView);
        AppFlow.clickItem(toolList, 1);
        assertNotNull(filter.getDrawable());
        // Filter 0 leaves a BitmapDrawable whose bitmap is null, and the earlier filter no longer
        // shows.
        AppFlow.clickItem(toolList, 0);
        assertNull(((BitmapDrawable) filter.getDrawable()).getBitmap());
    }

    @Test
    public void eachAdjustmentKeepsItsValueAndChangesThePixels() {
        editor.findViewById(R.id.btnAdjust).performClick();
        SeekBar seekBar = editor.findViewById(R.id.seekBar);
        assertEquals(8, toolList.getAdapter().getItemCount());
        AppFlow.idle();
        // The first item, shown as selected when the tool opens, has a ColorDrawable background.
        assertTrue(toolList.findViewHolderForAdapterPosition(0).itemView.getBackground() instanceof ColorDrawable);
        // The loop uses each constant both as a list position and as an index here, so BRIGHTNESS
        // to ROTATE span positions 0 to 7.
        int[] defaults = {50, 0, 50, 50, 0, 50, 50, 50};
        for (int i = Constains.BRIGHTNESS; i <= Constains.ROTATE; i++) {
            AppFlow.clickItem(toolList, i);
            assertEquals(defaults[i], seekBar.getProgress());
            Bitmap before = draw();
            // Each slider goes to 100, except saturation, which goes to 0; every move must change
            // the rendered pixels.
            seekBar.setProgress(i == Constains.SATURATION ? 0 : 100);
            assertFalse("adjustment " + i, before.sameAs(draw()));
        }
        // Going back to brightness shows 100, so each adjustment keeps its own value. Rotate, also
        // left at 100, gives 180 degrees.
        AppFlow.clickItem(toolList, Constains.BRIGHTNESS);
        assertEquals(100, seekBar.getProgress());
        ImageView image = editor.findViewById(R.id.editImage);
        assertEquals(180, image.getRotation(), 0.1);
        // No saturation: gray; the vignette: darker toward the corners.
        Bitmap adjusted = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A quarter of the width lies in the red half: with no saturation its red and blue are
        // within 2, and the corner pixel is more than 30 darker in red.
        int centre = adjusted.getPixel(adjusted.getWidth() / 4, adjusted.getHeight() / 2);
        assertEquals(Color.red(centre), Color.blue(centre), 2);
        assertTrue(Color.red(adjusted.getPixel(2, 2)) < Color.red(centre) - 30);
    }

    /**
     * older.jpg gets a modification time of 1000 ms, older than the saved file, so it must come
     * second. startMain loads the interstitial that Save then shows.
     */
    @Test
    public void saveShowsTheAdThenYourCreationsNewestFirst() throws Exception {
        File older = new File(Constains.getRootPath(app), "older.jpg");
        AppFlow.writeImage(older).setLastModified(1000);
        MainActivity main = AppFlow.startMain();
        assertTrue(MainActivity.interstitialAd_admob.isLoaded());
        editor.findViewById(R.id.btnFilter).performClick();
        AppFlow.clickItem(toolList, 1);

        // Save toasts, marks the ad as shown, finishes the editor and opens My_Gallery.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(AdConstant.isAdShown);
        assertTrue(editor.isFinishing());
        My_Gallery gallery = AppFlow.next(editor, My_Gallery.class);

        // Only the editor's save carries the Thumbnail_ prefix, so saved[0] is that file.
        File[] saved = new File(Constains.getRootPath(app)).listFiles((dir, name) -> name.startsWith("Thumbnail_"));
        Bitmap pixels = BitmapFactory.decodeFile(saved[0].getPath());
        // The red half shows through the filter laid over it.
        int pixel = pixels.getPixel(pixels.getWidth() / 4, pixels.getHeight() / 2);
        // The quarter-width pixel lies in the red half: some green or blue shows the filter over
        // it, while red still leads.
        assertNotEquals(0, Color.green(pixel) + Color.blue(pixel));
        assertTrue(Color.red(pixel) > Color.blue(pixel));

        RecyclerView list = gallery.findViewById(R.id.galleryList);
        // Two creations, the new save and older.jpg. Position 0 shows the size of the new file,
        // which proves newest first.
        assertEquals(2, list.getAdapter().getItemCount());
        AppFlow.clickItem(list, 0);
        TextView size = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settingText);
        assertEquals(File_Size.getFileSize(saved[0].length()), size.getText().toString());
        // Tapping a creation shares it: a chooser wraps a send intent whose stream is the
        // FileProvider URI under the creations path.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.ixneno.thumbnail.maker.fileprovider/creations/" + saved[0].getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void emptyCreationsSaySo() {
        // No file was written in this test, so the list is empty and the empty text shows.
        My_Gallery gallery = Robolectric.buildActivity(My_Gallery.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void backPressedAdShowsALoadedAdOnlyOnce() {
        // With no ad loaded yet, the action runs at once.
        final int[] actions = {0};
        AfterAdActionListener action = () -> actions[0]++;
        MainActivity.BackPressedAd(action);
        assertEquals(1, actions[0]);

        MainActivity main = AppFlow.startMain();
        // With the ad from startMain loaded, it is shown and the action runs.
        MainActivity.BackPressedAd(action);
        assertEquals(2, actions[0]);
        assertTrue(AdConstant.isAdShown);
        // A second loaded ad is not shown: the action still runs, and the ad stays loaded.
        MainActivity.interstitialAd_admob.loadAd(new AdRequest.Builder().build());
        MainActivity.BackPressedAd(action);
        assertEquals(3, actions[0]);
        assertTrue(MainActivity.interstitialAd_admob.isLoaded());
    }

    @Test
    public void rules() {
        // 1536 bytes is 1.5 kB, and 1024 times 1024 bytes is 1 MB, so File_Size divides by 1024.
        assertEquals("0", File_Size.getFileSize(0));
        assertEquals("1.5 kB", File_Size.getFileSize(1536));
        assertEquals("1 MB", File_Size.getFileSize(1024 * 1024));
        // A point 1 px above the origin, with y growing downward, gives 270 degrees.
        assertEquals(270, ViewChanger.getAngle(0, -1, 0, 0), 0.001);
        // A Typeface outside the font list gives -1; the last font, at 26, maps back to 26.
        assertEquals(-1, FontClass.getActualPos(Typeface.DEFAULT, app));
        assertEquals(26, FontClass.getActualPos(FontClass.fontList(app).get(26).getTypeface(), app));
    }
}
