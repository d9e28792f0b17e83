/*
 * Shows DayProgressModel rows in a RecyclerView, each with a day label and a SeekCircle filled to
 * that day's progress. Holders are inflated from rowlayout and reused, so every bind rewrites the
 * text, progress and click listener. Tapping a row opens DailyActivity with three extras keyed by
 * string resources: the row position, the label shown in the row, and the constructor's value
 * string.
 */
package com.belbelio.armworkout.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbelio.armworkout.Activities.DailyActivity;
import com.belbelio.armworkout.Model.DayProgressModel;
import com.belbelio.armworkout.R;
import com.belbelio.armworkout.Utils.SeekCircle;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    List<DayProgressModel> dayList;
    Context context;
    /**
     * This is fixed for the adapter's lifetime and is sent unchanged with every row's click as the
     * head_day extra.
     */
    String value;



    public RecyclerAdapter(Context context, List<DayProgressModel> dayList,String value) {
        this.context = context;
        this.dayList = dayList;
        this.value = value;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.rowTxt.setText(dayList.get(position).getDay());
        // Disabling is reapplied on every bind, and the progress comes from the model each time,
        // overwriting whatever a recycled holder showed before.
        holder.rowSeekBar.setEnabled(false);
        holder.rowSeekBar.setProgress(dayList.get(position).getProgress());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DailyActivity.class);
                intent.putExtra(context.getString(R.string.position),position);
                // The title is read back from the TextView, so it equals the getDay() text set in
                // this same bind.
                intent.putExtra(context.getString(R.string.head_title),holder.rowTxt.getText().toString());
                intent.putExtra(context.getString(R.string.head_day),value);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rowTxt;
        SeekCircle rowSeekBar;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            rowTxt = view.findViewById(R.id.rowTxt);
            rowSeekBar = view.findViewById(R.id.seekCircle);
            cardView = view.findViewById(R.id.card_view);

        }
    }
}
