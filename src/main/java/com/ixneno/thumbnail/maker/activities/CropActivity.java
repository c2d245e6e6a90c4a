/*
 * Decodes the image file named by the "Uri" extra and shows it inside a square frame. One finger
 * pans the image and two fingers pinch-scale it. On Done, the frame's current pixels are rendered
 * to a JPEG in the cache directory, and that file's Uri is handed to EditActivity. The touch
 * listener keeps the previous pointer position and finger spread in fields, so each move applies
 * only the change since the last event. writeJpeg is static so that EditActivity can reuse it for
 * saving.
 */
package com.ixneno.thumbnail.maker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.utils.SquareFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the "Uri" image in a square where one finger moves it and two fingers zoom it; Done keeps
 * what the square shows and opens the editor with it.
 */
public class CropActivity extends AppCompatActivity {
    SquareFrameLayout cropFrame;
    ImageView cropImage;
    /**
     * The previous event's first-pointer position, and the previous two-finger spread in pixels; a
     * spread of 0 means no pinch is in progress.
     */
    float lastX, lastY, lastDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra("Uri")).getPath());
        if (bitmap == null) {
            Toast.makeText(this, R.string.unreadable_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        cropFrame = findViewById(R.id.cropFrame);
        cropImage = findViewById(R.id.cropImage);
        cropImage.setImageBitmap(bitmap);
        cropFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only pointers 0 and 1 are measured, even when more fingers are down.
                if (event.getPointerCount() > 1) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    // The first two-finger event only records the spread, because lastDistance is
                    // still 0. After that, the scale grows by the ratio of spreads: a spread going
                    // from 100 to 150 px at scale 1 gives scale 1.5.
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                        float scale = cropImage.getScaleX() * distance / lastDistance;
                        cropImage.setScaleX(scale);
                        cropImage.setScaleY(scale);
                    }
                    lastDistance = distance;
                } else {
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        cropImage.setTranslationX(cropImage.getTranslationX() + event.getX() - lastX);
                        cropImage.setTranslationY(cropImage.getTranslationY() + event.getY() - lastY);
                    }
                    // Clearing the spread here makes the next pinch start fresh, instead of being
                    // compared with the end of an earlier pinch.
                    lastDistance = 0;
                }
                // Recorded on every event, DOWN included, so the first move after a touch adds
                // only the distance moved since that touch.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed name means each Done overwrites the previous crop.
                File file = new File(getCacheDir(), "CropImage.jpg");
                try {
                    // The frame is captured rather than the bitmap, so the image view's
                    // translation and scale are baked in and the JPEG has the frame's size.
                    writeJpeg(cropFrame, file);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(new Intent(CropActivity.this, EditActivity.class).putExtra("Uri", Uri.fromFile(file).toString()));
                finish();
            }
        });
    }

    /**
     * Draws the view into a bitmap of its size and writes it to file as a JPEG.
     */
    static void writeJpeg(View view, File file) throws IOException {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
