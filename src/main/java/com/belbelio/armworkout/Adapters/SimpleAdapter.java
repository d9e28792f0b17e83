/*
 * One section of a sectioned RecyclerView built on StatelessSection: a header row that shows the
 * title, followed by one row per Array entry with its name and thumbnail. The thumbnail is found
 * by looking up a drawable by name at runtime and is loaded with Glide. Tapping a row opens
 * ExerciseDetailActivity with this section's whole list and the tapped index, so the detail screen
 * gets every entry of the section and not just one.
 */
package com.belbelio.armworkout.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbelio.armworkout.Activities.ExerciseDetailActivity;
import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

public class SimpleAdapter extends StatelessSection {

    Context context;
    private ArrayList<Array> arrName;
    private String mTitle;

    public SimpleAdapter(Context context, ArrayList<Array> arrName, String title) {
        // The library inflates these two layouts and passes the resulting views to
        // getItemViewHolder and getHeaderViewHolder.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_exercise)
                .headerResourceId(R.layout.item_header)
                .build());

        this.context = context;
        this.arrName = arrName;
        this.mTitle = title;
    }


    @Override
    public int getContentItemsTotal() {
        // This counts only the content rows; the library adds the header row itself.
        return arrName.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        itemHolder.txtItem.setText(arrName.get(position).getNAME());

        // getIdentifier resolves the THUMB string as the name of a drawable in this package and
        // returns 0 when no drawable has that name. DiskCacheStrategy.ALL lets Glide keep both the
        // source image and the resized result on disk.
        Glide.with(context).load(context.getResources().getIdentifier(arrName.get(position).getTHUMB(), "drawable", context.getPackageName())).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.thumbImage);

        itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExerciseDetailActivity.class);
                // The list travels as a Serializable extra, so every Array element in it must
                // serialize; the index sent with it picks the starting entry.
                intent.putExtra(context.getString(R.string.view_pager_list),arrName);
                intent.putExtra(context.getString(R.string.position),position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        // Every header in this section gets the same title passed to the constructor.
        headerHolder.txtHeader.setText(mTitle);
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView txtHeader;

        private HeaderViewHolder(View view) {
            super(view);

            txtHeader = view.findViewById(R.id.txtHeader);
        }
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView txtItem;
        ImageView thumbImage;
        CardView cardView;

        private ItemViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_view);
            txtItem = view.findViewById(R.id.txtItem);
            thumbImage = view.findViewById(R.id.thumb_image);
        }
    }

}
