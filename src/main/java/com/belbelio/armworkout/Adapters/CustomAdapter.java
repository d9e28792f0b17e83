/*
 * Binds a list of TipModel rows into an AdapterView such as a grid. Each row shows its day text
 * and shows or hides a mark according to isTicked. Tapping the card opens DietActivity with the
 * row position as an extra, keyed by the text of R.string.position.
 */
package com.belbelio.armworkout.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbelio.armworkout.Activities.DietActivity;
import com.belbelio.armworkout.Model.TipModel;
import com.belbelio.armworkout.R;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<TipModel> dayModelList;
    Context context;

    public CustomAdapter(Context c, List<TipModel> l) {
        context = c;
        dayModelList = l;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dayModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled view argument is not used, so
        // the text, listener and mark visibility below are always set on a new view.
        View v = inflater.inflate(R.layout.adapter_day,null);
        TextView day_txt = v.findViewById(R.id.title);
        ImageView mark = v.findViewById(R.id.mark);
        CardView cardView = v.findViewById(R.id.card_view);
        day_txt.setText(dayModelList.get(i).getDay());

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,DietActivity.class);
                // The position i is captured final, so each card sends its own row index; the
                // receiver must read it using the same string resource as the key.
                intent.putExtra(context.getString(R.string.position),i);
                context.startActivity(intent);
            }
        });


        // Both branches set visibility explicitly, so an unticked row always hides the mark.
        if(dayModelList.get(i).isTicked())
            mark.setVisibility(View.VISIBLE);
        else
            mark.setVisibility(View.GONE);

        return v;
    }
}
