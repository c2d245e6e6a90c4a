/*
 * Home screen that sends four buttons through one runtime-permission check into gallery or camera
 * capture, the saved-creations screen or a background picker, and hands the chosen image to
 * CropActivity as a file Uri string. A button records its choice in click_event, then
 * requestPermission or onRequestPermissionsResult dispatches on that value, and onActivityResult
 * receives what the pickers return. The activity also runs the options menu (rating, sharing,
 * links, settings) and holds static interstitial ad state that BackPressedAd drives. LoadAd and
 * BackScreen depend on maincontext, which onCreate sets before it loads the first ad.
 */
package com.ixneno.thumbnail.maker.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.imagePicker.DefaultCallback;
import com.ixneno.thumbnail.maker.imagePicker.EasyImage;
import com.ixneno.thumbnail.maker.utils.AdConstant;
import com.ixneno.thumbnail.maker.utils.AfterAdActionListener;
import com.ixneno.thumbnail.maker.utils.AppPref;
import com.ixneno.thumbnail.maker.utils.Constains;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared by every caller of BackPressedAd; it is null before the first LoadAd, when the user
     * is ad-free, and after the activity that created it is destroyed.
     */
    public static InterstitialAd interstitialAd_admob;
    /**
     * Request code used both for the runtime permission request and for the app settings screen
     * opened by show_alert.
     */
    public static final int REQUEST = 1001;
    /**
     * Remembers which button started the permission flow, so the action can still run after the
     * asynchronous permission result arrives.
     */
    int click_event;
    String title = "If you enjoy using Thumbnail Maker - Create Banners & Covers App, would you mind taking a moment to rate it?\n\n Rate Our App.";
    String playStoreUrl = "";
    /**
     * All three are always requested together, whichever button was pressed, so a single denial
     * blocks every action.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    LinearLayout addImage, camera, yourcration, choosebg;
    /**
     * Kept so the dialog's own OK button can dismiss it after launching settings.
     */
    AlertDialog mMyDialog;
    /**
     * Static so the static ad methods can build an InterstitialAd without an activity argument.
     */
    static Context maincontext;

    /**
     * Action to run once the ad flow ends, either right away or after the interstitial is closed.
     */
    static AfterAdActionListener pAfterAdActionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash_activity);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        maincontext = this;

        // LoadAd reads maincontext, so the assignment above must come first.
        LoadAd();

        init();
        setupView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics must not keep a destroyed activity; the next onCreate sets them again.
        if (maincontext == this) {
            maincontext = null;
            interstitialAd_admob = null;
        }
    }

    private void setupView() {
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener only records its action; requestPermission decides whether the
                // action can run now or must wait for the permission result.
                click_event = Constains.GALLERY_CLICK;
                requestPermission();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event = Constains.CAMERA_CLICK;
                requestPermission();
            }
        });
        yourcration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event = Constains.CREATION_CLICK;
                requestPermission();
            }
        });
        choosebg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_event = Constains.CHOOSE_BG;
                requestPermission();
            }
        });
    }

    private void init() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        addImage = findViewById(R.id.addImage);
        camera = findViewById(R.id.camera);
        yourcration = findViewById(R.id.yourcration);
        choosebg = findViewById(R.id.choosebg);

        // The rating dialog in showDialog uses this value, so it must be set before the menu can
        // be used.
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public void requestPermission() {
        // Below API 23 permissions are granted at install time, so the action is dispatched
        // directly without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, PERMISSIONS)) {
                // The action is not run here; onRequestPermissionsResult continues it once the
                // user answers.
                requestPermissions(PERMISSIONS, REQUEST);
            } else {
                if (click_event == Constains.GALLERY_CLICK) {
                    galleryIntent();
                } else if (click_event == Constains.CAMERA_CLICK) {
                    cameraInternt();
                } else if (click_event == Constains.CREATION_CLICK) {
                    creationIntent();
                } else if (click_event == Constains.CHOOSE_BG) {
                    choosebgIntent();
                }
            }
        } else {
            if (click_event == Constains.GALLERY_CLICK) {
                galleryIntent();
            } else if (click_event == Constains.CAMERA_CLICK) {
                cameraInternt();
            } else if (click_event == Constains.CREATION_CLICK) {
                creationIntent();
            } else if (click_event == Constains.CHOOSE_BG) {
                choosebgIntent();
            }
        }
    }

    private void choosebgIntent() {
        Intent in = new Intent(this, Thumbnail_Category.class);
        // The picked asset comes back through onActivityResult under BG_CODE.
        startActivityForResult(in, Constains.BG_CODE);
    }

    private void creationIntent() {
        Intent in = new Intent(this, My_Gallery.class);
        startActivity(in);
    }

    /**
     * Returns false at the first permission not granted; it returns true below API 23 or when
     * context or permissions is null, because then nothing is checked.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag_deni stays true only when no permission was denied with a rationale still
        // available; flag_check records a permanent denial.
        boolean flag_deni = true, flag_check = false;
        switch (requestCode) {
            case REQUEST:
                // For example, if CAMERA is denied while storage is granted and the rationale can
                // still be shown, flag_deni becomes false and all three permissions are requested
                // again.
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            // Permanently denied: only the settings screen can grant it now
                            flag_check = true;
                            // Stops at the first permanent denial, so the settings dialog takes
                            // precedence over asking again.
                            break;
                        } else {

                            flag_deni = false;
                        }
                    }
                }
                if (flag_check) {
                    show_alert(REQUEST);
                } else if (!flag_deni) {
                    ActivityCompat.requestPermissions(MainActivity.this,
                            PERMISSIONS,
                            REQUEST);

                } else {
                    // Reached only when nothing was denied, so the action the user picked before
                    // the prompt runs now.
                    if (click_event == Constains.GALLERY_CLICK) {
                        galleryIntent();
                    } else if (click_event == Constains.CAMERA_CLICK) {
                        cameraInternt();
                    } else if (click_event == Constains.CREATION_CLICK) {
                        creationIntent();
                    } else if (click_event == Constains.CHOOSE_BG) {
                        choosebgIntent();
                    }
                }
                break;
        }
    }

    private void galleryIntent() {
        // Both the gallery and the camera use the same request code, and
        // EasyImage.handleActivityResult in onActivityResult handles both.
        EasyImage.openGallery(MainActivity.this, Constains.EASY_IMAGE_CODE);
    }

    private void cameraInternt() {
        EasyImage.openCameraForImage(MainActivity.this, Constains.EASY_IMAGE_CODE);
    }

    public void show_alert(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue");
        // Not cancelable, so OK is the only way out and it always leads to the settings screen.
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: Uri makes the settings screen open this app's details page,
                        // where permissions can be toggled.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, requestCode);
                        mMyDialog.dismiss();
                    }
                });
        mMyDialog = builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first offered to EasyImage, which reports only the results of its own
        // pickers through the callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, MainActivity.this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                //Some error handling
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                Intent in = new Intent(MainActivity.this, CropActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only the first picked file is used; CropActivity reads it under the "Uri" key as
                // a file Uri string.
                in.putExtra("Uri", String.valueOf(Uri.fromFile(imagesFiles.get(0))));
                startActivity(in);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A canceled camera capture can leave a file behind, so it is deleted; a canceled
                // gallery pick leaves nothing to remove.
                if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getApplicationContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });


        // The extra, keyed by the drawableimage string resource, names an asset; it is loaded as a
        // bitmap and then saved to cache for cropping.
        if (requestCode == Constains.BG_CODE && data != null) {
            try {
                saveImageToCache(Constains.getBitmapFromAsset(getApplicationContext(), data.getStringExtra(getResources().getString(R.string.drawableimage))));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public void saveImageToCache(Bitmap bitmap) throws IOException {
        // The same cache file name is used each time, so every new background overwrites the
        // previous one.
        File file = new File(getCacheDir(), "SampleCropImage.jpg");
        FileOutputStream fOut = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            fOut.close();
            // Any failure while compressing, including a null bitmap, is turned into an
            // IOException after the stream is closed, and the crop screen is not opened.
            throw new IOException();
        }

        Uri imageUri = Uri.fromFile(file);

        Intent i = new Intent(MainActivity.this, CropActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the same "Uri" key and string form as the gallery and camera path, so CropActivity
        // handles both sources alike.
        i.putExtra("Uri", imageUri.toString());
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainmenu, menu);

        // The settings item is shown only to users who are not ad-free and whose consent location
        // is in the EEA or unknown.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && !AppPref.getIsAdfree(this)) {
            menu.findItem(R.id.settings).setVisible(true);
        } else {
            menu.findItem(R.id.settings).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.rateus:
                showDialog();
                break;
            case R.id.proversion:
                startActivity(new Intent(this, ProVersionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.share:
                shareapp();
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.privarcypolicy:
                uriparse(ThumbnailDisclosure.strPrivacyUri);
                break;
            case R.id.termsofService:
                uriparse(ThumbnailDisclosure.strTermsUri);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareapp() {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ThumbnailMaker");
            String shareMessage = "Thumbnail Maker - Create Banners & Covers\n"
                    + "- Choose best thumbnail background for cover\n" +
                    "- You can also choose to use an image from your gallery or camera.\n" +
                    "- Add text, effects, filters, overlay or brand watermarks\n" +
                    "- Save and share your creative thumbnails.\n";
            // The store link is built from the package name, so it follows the installed
            // application id.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();

            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            // Any failure, such as no app being able to handle the share, is only logged.
            Log.d("", e.toString());
        }

    }

    public void EmailUs(String text) {
        try {
            String manufacturer_model = android.os.Build.MODEL;
            String manufacturer_name = android.os.Build.MANUFACTURER;
            String version = android.os.Build.VERSION.RELEASE;

            Intent email = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
            email.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion -  Thumbnail Maker - Create Banners & Covers (" + getPackageName() + ")");
            // Device maker, model and Android version are appended to the user's feedback text.
            email.putExtra(Intent.EXTRA_TEXT, text + "\n\nDevice Manufacturer : " + manufacturer_name + "\nDevice Model : " + manufacturer_model + "\nAndroid Version : " + version);
            startActivityForResult(email, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }

    }

    private void showDialog() {
        // The "shownever" flag lives in this private preferences file and is set only after
        // feedback is submitted through the form.
        final SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("com.ixneno.thumbnail.maker", Context.MODE_PRIVATE);
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .title(title)
                .threshold(4)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.colorPrimaryDark)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.colorPrimary)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.ratingBarColor)
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // Submitted feedback is sent by email, then the flag stops the dialog from
                        // opening again.
                        EmailUs(feedback);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();
                    }
                }).build();

        // The dialog is built in either case but shown only while the flag is false; otherwise a
        // toast reports that feedback was already given.
        boolean flag = sharedpreferences.getBoolean("shownever", false);
        if (flag) {
            Toast.makeText(this, "Already Submitted", Toast.LENGTH_SHORT).show();
        } else {
            ratingDialog.show();
        }
    }

    // Open url by Browser or Email client
    public void uriparse(String link) {
        Uri uri = Uri.parse(link);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        // Opens the link as a separate document task that is kept out of history.
        int flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        i.addFlags(flags);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            try {
                // If no activity accepts the flagged intent, a plain VIEW intent is tried; if that
                // also fails the error is only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press ever, tracked in AppPref, shows the rating dialog instead of
        // leaving; later presses exit as usual.
        if (!AppPref.IsRateUS(MainActivity.this)) {
            AppPref.setRateUS(MainActivity.this, true);
            showDialog();
        } else {
            super.onBackPressed();
        }
    }


    //Show Ads
    public static void LoadAd() {
        try {

            // Ad-free users get no ad object, so interstitialAd_admob stays null and BackPressedAd
            // runs the action directly.
            if (AppPref.getIsAdfree(maincontext)) {
                return;
            }

            Log.d("LoadAd", "AdMob");

            AdRequest adRequest;

            // When npaflag is set, the AdMob extra npa=1 asks for non-personalized ads.
            if (AdConstant.npaflag) {
                Log.d("NPA", "" + AdConstant.npaflag);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                Log.d("NPA", "" + AdConstant.npaflag);
                adRequest = new AdRequest.Builder()
                        .build();
            }

            interstitialAd_admob = new InterstitialAd(maincontext);
            interstitialAd_admob.setAdUnitId(AdConstant.AD_Full);
            interstitialAd_admob.loadAd(adRequest);
            // Closing the ad goes through BackScreen, which runs the stored after-ad action.
            interstitialAd_admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    BackScreen();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void BackScreen() {
        // A new ad is loaded only while none has been shown yet and none is ready; after the first
        // show, isAdShown stops any reload here.
        if (!AdConstant.isAdShown && (interstitialAd_admob == null || !interstitialAd_admob.isLoaded()))
            LoadAd();
        if (pAfterAdActionListener != null)
            pAfterAdActionListener.afterAdAction();
    }

    /**
     * The stored listener runs either right away through BackScreen or, when the ad is shown, only
     * after the ad is closed via onAdClosed.
     */
    public static void BackPressedAd(final AfterAdActionListener actionListener) {
        pAfterAdActionListener = actionListener;
        if (null == interstitialAd_admob) {
            BackScreen();

        } else if (interstitialAd_admob.isLoaded() && !AdConstant.isAdShown) {
            try {
                interstitialAd_admob.show();
            } catch (Exception e) {
                BackScreen();
            }
            // Set even when show throws, so a second interstitial is not attempted; in that case
            // BackScreen has already run the action.
            AdConstant.isAdShown = true;
        } else {
            BackScreen();
        }
    }
}
