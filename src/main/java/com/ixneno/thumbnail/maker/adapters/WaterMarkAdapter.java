/*
 * Shows a list of watermark images from the app's assets and reports taps by position. The
 * constructor takes asset file names and a click callback. onBindViewHolder loads the name at each
 * position through Glide. Each view holder sends its row's clicks to that shared callback. The
 * list is read live, so changes to it need a RecyclerView notify call before they show.
 */
package com.ixneno.thumbnail.maker.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.utils.RecyclerItemClick;

import java.util.ArrayList;

public class WaterMarkAdapter extends RecyclerView.Adapter<WaterMarkAdapter.Myview>{
    Context context;
    ArrayList<String> watermarkList;

    RecyclerItemClick recyclerItemClick;
    public WaterMarkAdapter(Context context, ArrayList<String> watermarkList, RecyclerItemClick recyclerItemClick) {
        this.context=context;
        this.watermarkList=watermarkList;
        this.recyclerItemClick=recyclerItemClick;
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myview(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_watermark_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int i) {
        Glide.with(context).load(Uri.parse("file:///android_asset/"+watermarkList.get(i))).into(holder.watermarkview);
    }

    @Override
    public int getItemCount() {
        return watermarkList.size();
    }

    public class Myview extends RecyclerView.ViewHolder{
        ImageView watermarkview;
        public Myview(@NonNull View itemView) {
            super(itemView);
            watermarkview=itemView.findViewById(R.id.watermarkview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // The position is read at click time, so it reflects moves made since binding;
                   // during layout changes it can be RecyclerView.NO_POSITION.
                   recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }


    }

}
