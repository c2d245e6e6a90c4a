/*
 * Reuses one grid for two levels. First it shows the categories from Constains; tapping one
 * replaces the adapter with that category's images. Tapping an image returns its asset name as the
 * result and closes. The showingImages flag lets Back return from images to categories instead of
 * leaving.
 */
package com.ixneno.thumbnail.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.adapters.SettingAdapter;
import com.ixneno.thumbnail.maker.adapters.WaterMarkAdapter;
import com.ixneno.thumbnail.maker.models.SettingModel;
import com.ixneno.thumbnail.maker.models.Thumbnail_Category_Model;
import com.ixneno.thumbnail.maker.utils.Constains;
import com.ixneno.thumbnail.maker.utils.RecyclerItemClick;

import java.util.ArrayList;

/**
 * Lists the background categories; a category shows its images, and a tapped image's asset name is
 * returned under R.string.drawableimage.
 */
public class Thumbnail_Category extends AppCompatActivity {
    RecyclerView categoryList;
    /**
     * True while the grid shows a category's images; onBackPressed relies on it.
     */
    boolean showingImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail_category);
        categoryList = findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new GridLayoutManager(this, 3));
        showCategories();
    }

    private void showCategories() {
        showingImages = false;
        ArrayList<SettingModel> categories = new ArrayList<>();
        for (Thumbnail_Category_Model category : Constains.getThumnailCategoryList(this)) {
            SettingModel settingModel = new SettingModel();
            settingModel.setText(category.getCategoryname());
            // The category image is an asset-relative name, hence the asset prefix below.
            settingModel.setDrawable(category.getCategoryimg());
            categories.add(settingModel);
        }
        categoryList.setAdapter(new SettingAdapter(this, categories, "file:///android_asset/", new RecyclerItemClick() {
            @Override
            public void onClick(int pos) {
                if (pos != RecyclerView.NO_POSITION) {
                    showImages(pos);
                }
            }
        }));
    }

    private void showImages(int category) {
        showingImages = true;
        // The tapped position is used as the category index, so both Constains lists must keep the
        // same order.
        final ArrayList<String> images = Constains.getThumbanailsCategoryWiseImage(category);
        categoryList.setAdapter(new WaterMarkAdapter(this, images, new RecyclerItemClick() {
            @Override
            public void onClick(int pos) {
                if (pos != RecyclerView.NO_POSITION) {
                    // The extra's key is the string resource, so the caller must read the result
                    // with the same resource.
                    setResult(RESULT_OK, new Intent().putExtra(getString(R.string.drawableimage), images.get(pos)));
                    finish();
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // From the images, Back rebuilds the category list rather than closing.
        if (showingImages) {
            showCategories();
        } else {
            super.onBackPressed();
        }
    }
}
