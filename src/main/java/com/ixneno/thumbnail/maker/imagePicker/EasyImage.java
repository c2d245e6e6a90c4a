/*
 * Starts the system's image picker or camera, and turns the result that comes back through
 * handleActivityResult into one file in the cache folder EasyImage. Both open methods store the
 * caller's type in private shared preferences, and the camera method also stores the path of a
 * file it creates beforehand. handleActivityResult reads these back, so without an earlier open
 * call the type reads as 0. A gallery pick is copied byte for byte into a new cache file, while a
 * camera result is the stored file itself. lastlyTakenButCanceledPhoto reads the stored camera
 * path and then clears it.
 */
package com.ixneno.thumbnail.maker.imagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Picks an image from the gallery or takes one with the camera, and hands it on as a file in the
 * app's cache. Results with any other request code are left alone.
 */
public class EasyImage {
    // Its own request codes, within the lower 16 bits that FragmentActivity allows.
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3A01;
    private static final int REQ_TAKE_PICTURE = 0x3A02;
    /**
     * KEY_PHOTO_PATH stays set after a camera result of any kind; only lastlyTakenButCanceledPhoto
     * removes it.
     */
    private static final String KEY_PHOTO_PATH = "last_photo_path";
    private static final String KEY_TYPE = "type";

    /**
     * Tells the callbacks which of the two requests a result belongs to.
     */
    public enum ImageSource {
        GALLERY, CAMERA_IMAGE
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /**
     * commit() writes synchronously, so the type is already stored when the picker starts.
     */
    public static void openGallery(Activity activity, int type) {
        preferences(activity).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCameraForImage(Activity activity, int type) {
        try {
            // The empty file is created now, so the camera app has a target, and
            // handleActivityResult later hands on that same path.
            File photo = newCacheFile(activity);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            // Remembered, so that a cancelled capture can still be found and removed.
            preferences(activity).edit().putInt(KEY_TYPE, type).putString(KEY_PHOTO_PATH, photo.getPath()).commit();
            // Both grant flags let the camera app write through the content URI into this app's
            // cache file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results with this class's two request codes become callbacks with the stored type:
     * onCanceled, or onImagesPicked with a one-file list. Any other request code returns at once.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) {
            source = ImageSource.GALLERY;
        } else if (requestCode == REQ_TAKE_PICTURE) {
            source = ImageSource.CAMERA_IMAGE;
        } else {
            // Other request codes leave both the callbacks and the preferences untouched.
            return;
        }
        int type = preferences(activity).getInt(KEY_TYPE, 0);
        // Only RESULT_CANCELED counts as a cancel; any other result code, RESULT_OK among them, is
        // handled as a picked image.
        if (resultCode == Activity.RESULT_CANCELED) {
            callbacks.onCanceled(source, type);
            return;
        }
        // An exception from building the file, or one thrown by onImagesPicked itself, is caught
        // and reported through onImagePickerError.
        try {
            File file;
            if (source == ImageSource.GALLERY) {
                file = newCacheFile(activity);
                // If data is null, data.getData() throws a NullPointerException, which ends up in
                // onImagePickerError.
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop; the copy
                    // moves up to 8192 bytes per pass.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // The "" default applies only when no path was stored.
                file = new File(preferences(activity).getString(KEY_PHOTO_PATH, ""));
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /**
     * The file that the last camera capture was to write, or null when none was started.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = preferences(context).getString(KEY_PHOTO_PATH, null);
        if (path == null) {
            return null;
        }
        // Removing the key means a second call returns null until another capture is started.
        preferences(context).edit().remove(KEY_PHOTO_PATH).commit();
        return new File(path);
    }

    /**
     * File.createTempFile puts a random part between "image" and ".jpg". The result of mkdirs is
     * ignored; if the folder is still missing, createTempFile throws the IOException.
     */
    private static File newCacheFile(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return File.createTempFile("image", ".jpg", dir);
    }

    /**
     * The application context makes every Activity read and write the same private "easyimage"
     * file.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("easyimage", Context.MODE_PRIVATE);
    }
}
