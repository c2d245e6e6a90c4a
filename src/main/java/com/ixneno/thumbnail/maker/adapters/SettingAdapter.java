/*
 * Adapts a list of SettingModel to rows showing an image, a text and a selected background. The
 * editor's adjustments, the gallery and the category grid all use it, each passing its own prefix
 * and click callback. Taps report the row's adapter position, which can be NO_POSITION, so every
 * caller checks it.
 */
package com.ixneno.thumbnail.maker.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.models.SettingModel;
import com.ixneno.thumbnail.maker.utils.RecyclerItemClick;

import java.util.ArrayList;

/**
 * Shows an image with its text for each SettingModel, the selected one marked. Each drawable is
 * loaded as pathPrefix followed by the model's drawable.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Myview> {
    Context context;
    ArrayList<SettingModel> settingList;
    String pathPrefix;
    RecyclerItemClick recyclerItemClick;

    public SettingAdapter(Context context, ArrayList<SettingModel> settingList, String pathPrefix, RecyclerItemClick recyclerItemClick) {
        this.context = context;
        // The list is held by reference: changes the caller makes show after notifyDataSetChanged.
        this.settingList = settingList;
        this.pathPrefix = pathPrefix;
        this.recyclerItemClick = recyclerItemClick;
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myview(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_setting_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int i) {
        SettingModel settingModel = settingList.get(i);
        // Glide loads the Uri asynchronously into the row's image.
        Glide.with(context).load(Uri.parse(pathPrefix + settingModel.getDrawable())).into(holder.settingImage);
        holder.settingText.setText(settingModel.getText());
        // The colour is set in both cases because holders are recycled; otherwise a reused row
        // could keep the selected colour.
        holder.itemView.setBackgroundColor(settingModel.isSelectedpos() ? ContextCompat.getColor(context, R.color.selected) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return settingList.size();
    }

    public class Myview extends RecyclerView.ViewHolder {
        ImageView settingImage;
        TextView settingText;

        public Myview(@NonNull View itemView) {
            super(itemView);
            settingImage = itemView.findViewById(R.id.settingImage);
            settingText = itemView.findViewById(R.id.settingText);
            // The listener is set once per holder, and the position is read at click time, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }
}
