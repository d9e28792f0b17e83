/*
 * Shows one day of a program. It reads every exercise from the samp.json asset into the list. On
 * Start it sums their kcal, gathers their video names in list order, and passes these with the
 * day's position, program and title to ExerciseDemoActivity. The list is the same for every day;
 * position and headDay are only passed on.
 */
package com.belbelio.armworkout.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbelio.armworkout.Adapters.RecyclerDailyAdapter;
import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.Model.ExerciseList;
import com.belbelio.armworkout.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One program day: its exercises, every one of samp.json in file order, and the button that starts
 * the workout.
 */
public class DailyActivity extends AppCompatActivity {

    List<Array> exercises;
    int position;
    String headTitle, headDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);

        // This is the 0-based day index from the day list. Nothing here uses it to pick exercises;
        // it is only forwarded with the start intent.
        position = getIntent().getIntExtra(getString(R.string.position), 0);
        headTitle = getIntent().getStringExtra(getString(R.string.head_title));
        headDay = getIntent().getStringExtra(getString(R.string.head_day));
        setTitle(headTitle);

        try {
            // The asset is read as UTF-8. A missing or unreadable file ends the activity's
            // creation with an IllegalStateException rather than leaving an empty list.
            InputStreamReader reader = new InputStreamReader(getAssets().open("samp.json"), "UTF-8");
            exercises = new Gson().fromJson(reader, ExerciseList.class).getArray();
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dailyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerDailyAdapter(this, exercises));

        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The totals are recomputed on each tap from the loaded list. For example, the six
                // exercises in the test's asset sum to 100 kcal and give six video names in file
                // order.
                int totalCal = 0;
                ArrayList<String> videoList = new ArrayList<>();
                for (Array exercise : exercises) {
                    totalCal += exercise.getKCAL();
                    videoList.add(exercise.getVIDEO());
                }
                Intent intent = new Intent(DailyActivity.this, ExerciseDemoActivity.class);
                intent.putExtra(getString(R.string.position), position);
                intent.putExtra(getString(R.string.head_day), headDay);
                intent.putExtra(getString(R.string.head_title), headTitle);
                intent.putExtra(getString(R.string.total_cal), totalCal);
                intent.putStringArrayListExtra(getString(R.string.video_list), videoList);
                startActivity(intent);
            }
        });
    }
}
