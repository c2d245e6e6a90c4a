package com.ixneno.thumbnail.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.adapters.SettingAdapter;
import com.ixneno.thumbnail.maker.models.SettingModel;
import com.ixneno.thumbnail.maker.utils.Constains;
import com.ixneno.thumbnail.maker.utils.File_Size;
import com.ixneno.thumbnail.maker.utils.RecyclerItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Your creations: the saved images, newest first, each with its size; a tap shares it.
 */
public class My_Gallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);
        // listFiles returns null when the directory is missing or unreadable; that case becomes an
        // empty list.
        File[] listed = new File(Constains.getRootPath(this)).listFiles();
        final ArrayList<File> files = new ArrayList<>(Arrays.asList(listed == null ? new File[0] : listed));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, giving descending modification time.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<SettingModel> creations = new ArrayList<>();
        for (File file : files) {
            SettingModel settingModel = new SettingModel();
            settingModel.setText(File_Size.getFileSize(file.length()));
            settingModel.setDrawable(file.getPath());
            creations.add(settingModel);
        }
        findViewById(R.id.emptyText).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView galleryList = findViewById(R.id.galleryList);
        galleryList.setLayoutManager(new GridLayoutManager(this, 3));
        galleryList.setAdapter(new SettingAdapter(this, creations, "file://", new RecyclerItemClick() {
            @Override
            public void onClick(int pos) {
                if (pos != RecyclerView.NO_POSITION) {
                    share(files.get(pos));
                }
            }
        }));
    }

    private void share(File file) {
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }
}
