/*
 * Lists the exercises of one day in a RecyclerView. Each row shows a numbered label, the exercise
 * name and its time, all taken from the Array entry at that position. Holders come from
 * adapter_daily_exercise and are reused across binds.
 */
package com.belbelio.armworkout.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.R;

import java.util.List;

public class RecyclerDailyAdapter extends RecyclerView.Adapter<RecyclerDailyAdapter.MyViewHolder> {
    private List<Array> dayList;
    private Context context;




    public RecyclerDailyAdapter(Context context, List<Array> dayList) {
        this.context = context;
        this.dayList = dayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_exercise, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The position is 0-based, so one is added before appending it to the label text; position
        // 0 shows the EXERCISE string followed by 1.
        holder.exerciseNo.setText(context.getString(R.string.EXERCISE)+(position+1));
        // The name and time are set on every bind, so a reused holder never keeps text from an
        // earlier row.
        holder.exerciseName.setText(dayList.get(position).getNAME());
        holder.exerciseTime.setText(dayList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView exerciseNo,exerciseName,exerciseTime;
        ImageView selectImg;

        public MyViewHolder(View view) {
            super(view);
            exerciseNo = view.findViewById(R.id.exerciseNo);
            exerciseName = view.findViewById(R.id.exerciseName);
            exerciseTime = view.findViewById(R.id.exerciseSec);
            selectImg = view.findViewById(R.id.selectImg);

        }
    }
}
