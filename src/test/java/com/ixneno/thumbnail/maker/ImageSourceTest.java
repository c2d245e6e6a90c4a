/*
 * Covers what MainActivity's tiles start and how their results come back: the permission checks,
 * the gallery, the camera, background categories, and CropActivity. Each test resets static state
 * first. grantedMain grants all three permissions before the app starts, so the tiles act without
 * asking. Results are fed back with receiveResult, which calls the activity's result handling for
 * the intent that tap captured.
 */
package com.ixneno.thumbnail.maker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneno.thumbnail.maker.activities.CropActivity;
import com.ixneno.thumbnail.maker.activities.EditActivity;
import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.My_Gallery;
import com.ixneno.thumbnail.maker.activities.Thumbnail_Category;
import com.ixneno.thumbnail.maker.imagePicker.DefaultCallback;
import com.ixneno.thumbnail.maker.imagePicker.EasyImage;
import com.ixneno.thumbnail.maker.utils.Constains;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 7: permissions, gallery, camera, background and crop. */
@RunWith(RobolectricTestRunner.class)
public class ImageSourceTest {
    /**
     * The permission-result arrays in the tests follow this order, so the camera is always the
     * third entry.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    private MainActivity grantedMain() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return AppFlow.startMain();
    }

    /** Taps the tile and takes the request it starts, leaving no other started intent behind. */
    private static ShadowActivity.IntentForResult tap(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Clearing it means a later getNextStartedActivity sees only what the result handling
        // starts.
        shadowOf(main).clearNextStartedActivities();
        return request;
    }

    @Test
    public void permissionsAreAskedAgainThenSentToSettingsThenRunTheTile() {
        MainActivity main = AppFlow.startMain();
        // Without permissions, the tile asks for them with MainActivity.REQUEST instead of acting.
        main.findViewById(R.id.yourcration).performClick();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.REQUEST, first.requestCode);
        // 0 is PERMISSION_GRANTED, so only the camera is denied.
        int[] cameraDenied = {0, 0, PackageManager.PERMISSION_DENIED};

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // While a rationale is due, the app asks again and shows no AlertDialog.
        main.onRequestPermissionsResult(MainActivity.REQUEST, PERMISSIONS, cameraDenied);
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Without a rationale, an AlertDialog appears. Its positive button opens the app's details
        // screen in Settings and dismisses the dialog.
        main.onRequestPermissionsResult(MainActivity.REQUEST, PERMISSIONS, cameraDenied);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(main).clearNextStartedActivities();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-looper work run before the started intent is read.
        AppFlow.idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(alert.isShowing());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // With all three granted, the tile that started the request runs, and this tile opens
        // My_Gallery.
        main.onRequestPermissionsResult(MainActivity.REQUEST, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(My_Gallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryCopiesThePickedImageAndOpensCrop() throws Exception {
        MainActivity main = grantedMain();
        ShadowActivity.IntentForResult picker = tap(main, R.id.addImage);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        // A cancelled pick starts nothing.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        byte[] picked = Files.readAllBytes(AppFlow.writeImage(new File(app.getFilesDir(), "picked.jpg")).toPath());
        Uri uri = Uri.parse("content://media/external/images/1");
        // The content resolver serves the JPEG's bytes for this URI, in the way a real gallery
        // provider would.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The file handed to Crop holds exactly the picked bytes, so the copy is not re-encoded.
        assertArrayEquals(picked, Files.readAllBytes(new File(Uri.parse(crop.getStringExtra("Uri")).getPath()).toPath()));
    }

    @Test
    public void cameraWritesToACacheFileAndCancelDeletesIt() throws Exception {
        MainActivity main = grantedMain();
        ShadowActivity.IntentForResult capture = tap(main, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixneno.thumbnail.maker.fileprovider", output.getAuthority());
        // The output URI's path starts with /cache/; dropping that part maps it back to the file
        // under the cache folder.
        File photo = new File(app.getCacheDir(), output.getPath().replaceFirst("^/cache/", ""));
        // The file exists before any capture, as it was created before the camera started.
        assertTrue(photo.exists());

        AppFlow.writeImage(photo);
        // A camera result carries no data; the app uses the file it stored instead.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo).toString(), crop.getStringExtra("Uri"));

        capture = tap(main, R.id.camera);
        output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cancelled = new File(app.getCacheDir(), output.getPath().replaceFirst("^/cache/", ""));
        assertTrue(cancelled.exists());
        // Cancelling the second capture deletes only its own empty file, keeps the first photo and
        // starts nothing.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cancelled.exists());
        assertTrue(photo.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backgroundCategoriesReturnTheTappedAssetOrNothing() {
        MainActivity main = grantedMain();
        ShadowActivity.IntentForResult request = tap(main, R.id.choosebg);
        assertEquals(Constains.BG_CODE, request.requestCode);
        Thumbnail_Category category = Robolectric.buildActivity(Thumbnail_Category.class, request.intent).setup().get();
        // Back at the top level finishes the category screen with RESULT_CANCELED, and the main
        // screen then starts nothing.
        category.onBackPressed();
        assertTrue(category.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(category).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, shadowOf(category).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());

        category = Robolectric.buildActivity(Thumbnail_Category.class, request.intent).setup().get();
        RecyclerView list = category.findViewById(R.id.categoryList);
        assertEquals(15, list.getAdapter().getItemCount());

        // Tapping category 3 swaps in its 10 images. Back then returns to the 15 categories and
        // does not finish.
        AppFlow.clickItem(list, 3);
        assertEquals(10, list.getAdapter().getItemCount());
        category.onBackPressed();
        assertFalse(category.isFinishing());
        assertEquals(15, list.getAdapter().getItemCount());

        // Image 7 of category 0 returns birthday8.jpeg, under the key held by the string resource
        // drawableimage.
        AppFlow.clickItem(list, 0);
        AppFlow.clickItem(list, 7);
        assertTrue(category.isFinishing());
        Intent result = shadowOf(category).getResultIntent();
        assertEquals("birthday8.jpeg", result.getStringExtra(app.getString(R.string.drawableimage)));

        shadowOf(main).receiveResult(request.intent, shadowOf(category).getResultCode(), result);
        // The main screen turns the asset into a file and opens Crop on it; the decoded image is
        // 64 px wide.
        Bitmap background = BitmapFactory.decodeFile(Uri.parse(shadowOf(main).getNextStartedActivity().getStringExtra("Uri")).getPath());
        assertEquals(64, background.getWidth());
    }

    @Test
    public void cropMovesTheImageAndWritesTheSquare() throws Exception {
        CropActivity crop = AppFlow.crop(AppFlow.writeImage(new File(app.getCacheDir(), "source.jpg")));
        View frame = crop.findViewById(R.id.cropFrame);
        // Dragging the frame from x 200 to x 100 moves the image 100 px left.
        AppFlow.drag(frame, 200, 100, 100, 100);
        assertEquals(-100, crop.findViewById(R.id.cropImage).getTranslationX(), 0.1);

        crop.findViewById(R.id.btnDone).performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap square = BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("Uri")).getPath());
        // The written square is as wide as the frame, and as tall as it is wide.
        assertEquals(frame.getWidth(), square.getWidth());
        assertEquals(square.getWidth(), square.getHeight());
        // Moved left by 100 px, the blue half now reaches further into the square.
        int moved = square.getPixel(square.getWidth() / 2 - 50, square.getHeight() / 2);
        assertTrue(Color.blue(moved) > Color.red(moved));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cropClosesOnAnUnreadableImage() {
        // A file that cannot be decoded shows a toast and closes Crop.
        CropActivity crop = AppFlow.crop(new File(app.getCacheDir(), "missing.jpg"));
        assertEquals(app.getString(R.string.unreadable_image), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void easyImageLeavesOtherResultsAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // None of these codes is one of EasyImage's own, so not even a cancel reaches the
        // callbacks.
        for (int requestCode : new int[]{Constains.BG_CODE, MainActivity.REQUEST, 9}) {
            EasyImage.handleActivityResult(requestCode, Activity.RESULT_CANCELED, null, activity, new DefaultCallback() {
                @Override
                public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    fail();
                }

                @Override
                public void onCanceled(EasyImage.ImageSource source, int type) {
                    fail();
                }
            });
        }
        // No camera was started in this test, so no photo path is stored.
        assertNull(EasyImage.lastlyTakenButCanceledPhoto(activity));
    }
}
