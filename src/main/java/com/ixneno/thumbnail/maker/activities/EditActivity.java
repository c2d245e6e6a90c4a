/*
 * Runs the editor screen. It layers the decoded image with an effect view, a filter view and
 * movable stickers inside one square frame. Adjustments never change the decoded original: every
 * seek bar change stores its value in adjustValues and redraws a fresh bitmap from the original.
 * The adjustment list, the asset lists and the text row share one bottom panel; showList swaps
 * which adapter it shows. Save renders the whole frame, stickers included, through
 * CropActivity.writeJpeg and then opens the gallery once the ad callback runs.
 */
package com.ixneno.thumbnail.maker.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.adapters.SettingAdapter;
import com.ixneno.thumbnail.maker.adapters.WaterMarkAdapter;
import com.ixneno.thumbnail.maker.models.FontFamilyModel;
import com.ixneno.thumbnail.maker.models.SettingModel;
import com.ixneno.thumbnail.maker.utils.AfterAdActionListener;
import com.ixneno.thumbnail.maker.utils.AppPref;
import com.ixneno.thumbnail.maker.utils.ChatEditText;
import com.ixneno.thumbnail.maker.utils.Constains;
import com.ixneno.thumbnail.maker.utils.FontClass;
import com.ixneno.thumbnail.maker.utils.RecyclerItemClick;
import com.ixneno.thumbnail.maker.utils.SquareFrameLayout;
import com.ixneno.thumbnail.maker.utils.ViewChanger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor: the "Uri" image in a square canvas, with text and watermark stickers, an effect and
 * a filter laid over it, adjustments of its pixels, and Save.
 */
public class EditActivity extends AppCompatActivity {
    SquareFrameLayout editFrame;
    ImageView editImage, effectView, filterView;
    View textRow, listPanel;
    ChatEditText editText;
    SeekBar seekBar;
    RecyclerView toolList;
    /**
     * The untouched source. applyAdjustments always starts from it, so adjustments replace each
     * other rather than stacking.
     */
    Bitmap original;
    /**
     * The same list object is given to settingAdapter, and its selection flags are changed in
     * place.
     */
    ArrayList<SettingModel> settingList = Constains.getSettingTitle();
    SettingAdapter settingAdapter;
    /** Each adjustment's own SeekBar value, indexed by Constains.BRIGHTNESS to ROTATE. */
    int[] adjustValues = {50, 0, 50, 50, 0, 50, 50, 50};
    /**
     * The adjustment the seek bar currently edits. In applyAdjustments the neutral value is 50 for
     * saturation, contrast, brightness and the three rotations, and 0 for sharpness and vignette.
     */
    int selectedAdjust = Constains.BRIGHTNESS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editFrame = findViewById(R.id.editFrame);
        editImage = findViewById(R.id.editImage);
        effectView = findViewById(R.id.effectView);
        filterView = findViewById(R.id.filterView);
        textRow = findViewById(R.id.textRow);
        listPanel = findViewById(R.id.listPanel);
        editText = findViewById(R.id.editText);
        seekBar = findViewById(R.id.seekBar);
        toolList = findViewById(R.id.toolList);
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Decoded the same way as in CropActivity, from the path of the "Uri" extra.
        original = BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra("Uri")).getPath());
        editImage.setImageBitmap(original);

        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int fontPosition = AppPref.getFontPositon(EditActivity.this);
                // A stored position of -1 means no font was chosen yet, so the default typeface is
                // used. Any other value indexes FontClass's list.
                editText.setTypeface(fontPosition == -1 ? Typeface.DEFAULT : FontClass.fontList(EditActivity.this).get(fontPosition).getTypeface());
                listPanel.setVisibility(View.GONE);
                textRow.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btnFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseFont();
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addText();
            }
        });
        // Back pressed while the keyboard is up also hides the text row.
        editText.setKeyImeChangeListener(new ChatEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    textRow.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.btnWatermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null target makes each pick a new sticker instead of filling a layer.
                showAssets(Constains.getWaterMarkList(), null);
            }
        });
        findViewById(R.id.btnEffect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssets(Constains.getEffectList(), effectView);
            }
        });
        findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssets(Constains.getFilterList(), filterView);
            }
        });
        findViewById(R.id.btnAdjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdjustments();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                adjustValues[selectedAdjust] = progress;
                applyAdjustments();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void chooseFont() {
        final ArrayList<FontFamilyModel> fonts = FontClass.fontList(this);
        String[] names = new String[fonts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fonts.get(i).getFontfamily();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.font)
                .setSingleChoiceItems(names, FontClass.getActualPos(editText.getTypeface(), this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editText.setTypeface(fonts.get(which).getTypeface());
                        // Stored so the next time the text row opens, the same font is applied.
                        AppPref.setFontPosition(EditActivity.this, which);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void addText() {
        // The text is trimmed, so whitespace-only input counts as empty.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        TextView sticker = new TextView(this);
        sticker.setText(text);
        sticker.setTypeface(editText.getTypeface());
        sticker.setTextSize(32);
        sticker.setTextColor(Color.WHITE);
        sticker.setShadowLayer(4, 2, 2, Color.BLACK);
        // WRAP_CONTENT lets a text sticker size itself to its text.
        addSticker(sticker, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setText("");
        textRow.setVisibility(View.GONE);
    }

    /**
     * Lists the asset images; a tap lays the image into target, or adds it as a sticker when target
     * is null. A null entry clears target.
     */
    private void showAssets(final ArrayList<String> assets, final ImageView target) {
        showList(new WaterMarkAdapter(this, assets, new RecyclerItemClick() {
            @Override
            public void onClick(int pos) {
                // NO_POSITION comes when the tapped holder is no longer bound to an item.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Bitmap bitmap = assets.get(pos) == null ? null : Constains.getBitmapFromAsset(EditActivity.this, assets.get(pos));
                if (target != null) {
                    target.setImageBitmap(bitmap);
                } else {
                    ImageView sticker = new ImageView(EditActivity.this);
                    sticker.setImageBitmap(bitmap);
                    // Image stickers are a 100 dp square.
                    addSticker(sticker, (int) ViewChanger.dpToPx(EditActivity.this, 100));
                }
            }
        }), View.GONE);
    }

    private void showAdjustments() {
        // Built once and reused, so the selection marks and the list survive reopening the panel.
        if (settingAdapter == null) {
            settingAdapter = new SettingAdapter(this, settingList, "file:///android_asset/", new RecyclerItemClick() {
                @Override
                public void onClick(int pos) {
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Exactly one row ends up marked: the tapped one.
                    for (int i = 0; i < settingList.size(); i++) {
                        settingList.get(i).setSelectedpos(i == pos);
                    }
                    settingAdapter.notifyDataSetChanged();
                    // selectedAdjust must change before setProgress. The listener writes into
                    // adjustValues[selectedAdjust], so the reverse order would copy this
                    // adjustment's value into the previous one's slot.
                    selectedAdjust = pos;
                    seekBar.setProgress(adjustValues[pos]);
                }
            });
        }
        // On reopening, the bar is put back to the current adjustment's stored value.
        seekBar.setProgress(adjustValues[selectedAdjust]);
        showList(settingAdapter, View.VISIBLE);
    }

    /**
     * Any open text row is closed before the list panel shows.
     */
    private void showList(RecyclerView.Adapter adapter, int seekBarVisibility) {
        textRow.setVisibility(View.GONE);
        toolList.setAdapter(adapter);
        seekBar.setVisibility(seekBarVisibility);
        listPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the original image with every adjustment's value; the rotations turn the image view.
     */
    private void applyAdjustments() {
        int width = original.getWidth(), height = original.getHeight();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Value 50 gives factor 1 (unchanged), 0 gives grayscale, 100 doubles the saturation.
        colorMatrix.setSaturation(adjustValues[Constains.SATURATION] / 50f);
        float contrast = adjustValues[Constains.CONTRAST] / 50f;
        // Contrast scales each channel around 128, and brightness adds up to ±127.5. For example,
        // contrast 100 (factor 2) with brightness 50 maps a channel of 100 to 2×100 + 128×(1−2) =
        // 72.
        float offset = 128 * (1 - contrast) + (adjustValues[Constains.BRIGHTNESS] - 50) * 2.55f;
        // postConcat applies this after the saturation matrix.
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        Bitmap adjusted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(adjusted);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Sharpening works on raw pixels first; the color matrix is applied while the sharpened
        // bitmap is drawn.
        canvas.drawBitmap(sharpen(original, adjustValues[Constains.SHARPNESS] / 100f), 0, 0, paint);
        Paint vignette = new Paint();
        // The radius is half the diagonal, so the darkening reaches its full alpha at the corners.
        // Vignette 50 gives alpha 50×255/100 = 127 by integer division.
        vignette.setShader(new RadialGradient(width / 2f, height / 2f, (float) Math.hypot(width, height) / 2,
                Color.TRANSPARENT, Color.argb(adjustValues[Constains.VIGNETTE] * 255 / 100, 0, 0, 0), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, vignette);
        editImage.setImageBitmap(adjusted);
        // The rotations turn the view, not the bitmap. Values 0 to 100 map to −45° to 45° about X
        // and Y, and to −180° to 180° in plane: (100−50)×3.6 = 180.
        editImage.setRotationX((adjustValues[Constains.ROTATEX] - 50) * 0.9f);
        editImage.setRotationY((adjustValues[Constains.ROTATEY] - 50) * 0.9f);
        editImage.setRotation((adjustValues[Constains.ROTATE] - 50) * 3.6f);
    }

    /**
     * A 3x3 sharpening convolution: each pixel plus amount times its difference from its four
     * neighbours. The border rows and columns stay as they are.
     */
    static Bitmap sharpen(Bitmap source, float amount) {
        // Zero returns the same bitmap object, with no copy.
        if (amount == 0) {
            return source;
        }
        int width = source.getWidth(), height = source.getHeight();
        int[] in = new int[width * height], out = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // Edge pixels lack four neighbours, so they are copied as they are.
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    out[i] = in[i];
                    continue;
                }
                // Alpha is kept. Shifts 0, 8 and 16 visit blue, green and red of the ARGB int.
                int pixel = in[i] & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int neighbours = (in[i - 1] >> shift & 0xFF) + (in[i + 1] >> shift & 0xFF)
                            + (in[i - width] >> shift & 0xFF) + (in[i + width] >> shift & 0xFF);
                    // For example, with amount 0.5, a centre of 100 and four neighbours of 80:
                    // 3×100 − 0.5×320 = 140, then clamped to 0..255.
                    float value = (1 + 4 * amount) * (in[i] >> shift & 0xFF) - amount * neighbours;
                    pixel |= Math.max(0, Math.min(255, Math.round(value))) << shift;
                }
                out[i] = pixel;
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Puts content on the canvas in a sticker with a rotate handle at its corner: dragging the
     * sticker moves it, turning the handle around the sticker's centre rotates it.
     */
    private void addSticker(View content, int contentSize) {
        // The outer frame is what moves and rotates; content and handle move with it.
        final FrameLayout sticker = new FrameLayout(this);
        sticker.addView(content, new FrameLayout.LayoutParams(contentSize, contentSize));
        int handleSize = (int) ViewChanger.dpToPx(this, 16);
        final View handle = new View(this);
        handle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        // The handle sits in the bottom-end corner.
        sticker.addView(handle, new FrameLayout.LayoutParams(handleSize, handleSize, Gravity.END | Gravity.BOTTOM));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Each new sticker starts 40 dp from the frame's top-left, so new stickers stack in the
        // same place.
        params.leftMargin = params.topMargin = (int) ViewChanger.dpToPx(this, 40);
        editFrame.addView(sticker, params);
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            // This state lives in the one listener instance shared by the sticker and its handle,
            // so each sticker tracks its own gesture.
            float lastX, lastY, startAngle;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The finger's angle is taken in raw screen coordinates around the sticker's
                // centre, computed in the same root coordinates, so it stays correct while the
                // sticker itself rotates.
                float angle = ViewChanger.getAngle(event.getRawX(), event.getRawY(),
                        ViewChanger.leftInRoot(sticker) + sticker.getWidth() / 2f,
                        ViewChanger.topInRoot(sticker) + sticker.getHeight() / 2f);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Holding the offset keeps the sticker from jumping to the finger's angle. For
                    // example, with the sticker at 30° and the finger at 100°, startAngle is 70;
                    // moving the finger to 120° sets the rotation to 50°.
                    startAngle = angle - sticker.getRotation();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    if (view == handle) {
                        sticker.setRotation(angle - startAngle);
                    } else {
                        // Raw coordinates are used because the sticker moves under the finger,
                        // which would shift view-local coordinates. Moving changes the margins, so
                        // layout places the sticker.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sticker.getLayoutParams();
                        layoutParams.leftMargin += Math.round(event.getRawX() - lastX);
                        layoutParams.topMargin += Math.round(event.getRawY() - lastY);
                        sticker.setLayoutParams(layoutParams);
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        };
        // The handle's listener returns true, so a handle drag rotates without also moving the
        // sticker.
        sticker.setOnTouchListener(touchListener);
        handle.setOnTouchListener(touchListener);
    }

    private void save() {
        // The millisecond timestamp gives each save its own name.
        File file = new File(Constains.getRootPath(this), "Thumbnail_" + System.currentTimeMillis() + ".jpg");
        try {
            // The frame is captured, so the image, effect, filter and stickers all go into the
            // saved file.
            CropActivity.writeJpeg(editFrame, file);
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        // The gallery opens only from the ad callback, and the editor closes with it.
        MainActivity.BackPressedAd(new AfterAdActionListener() {
            @Override
            public void afterAdAction() {
                startActivity(new Intent(EditActivity.this, My_Gallery.class));
                finish();
            }
        });
    }
}
