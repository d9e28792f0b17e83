/*
 * Shows the thirty-day list of one program, chosen by the header extra, and keeps each program's
 * day progress as a JSON list in the MyPref preferences. onCreate reads the header and sets up the
 * list. onResume, which Android calls after onCreate, picks the preferences key from the header,
 * creates and stores the default list when none exists, and hands the days to RecyclerAdapter.
 */
package com.belbelio.armworkout.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belbelio.armworkout.Adapters.RecyclerAdapter;
import com.belbelio.armworkout.Model.DayProgressModel;
import com.belbelio.armworkout.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The thirty days of the beginner or advanced program, each with its progress.
 */
public class BeginAdvancedActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    String header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_advanced);

        // The intent must carry this extra, because onResume calls equalsIgnoreCase on header and
        // an intent without it makes that call throw.
        header = getIntent().getStringExtra(getString(R.string.header_string));
        setTitle(header);

        recyclerView = (RecyclerView) findViewById(R.id.dayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The days are read on every resume so progress saved by a workout shows on return. The first
     * visit stores thirty days at 0, the list ExerciseDemoActivity updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences shref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // A header equal to the beginner string, in any letter case, selects day_data. Every other
        // header selects adv_day_data, so each program keeps its own list.
        String key = header.equalsIgnoreCase(getString(R.string.beginner)) ? getString(R.string.day_data) : getString(R.string.adv_day_data);
        String dayJson = shref.getString(key, null);
        Gson gson = new Gson();
        List<DayProgressModel> days;
        if (dayJson == null) {
            days = new ArrayList<>();
            for (int i = 1; i <= 30; i++) {
                days.add(new DayProgressModel("Day " + i, 0));
            }
            // The list is written at once with commit, so later reads of this key find the thirty
            // entries and don't build them again.
            shref.edit().putString(key, gson.toJson(days)).commit();
        } else {
            days = gson.fromJson(dayJson, new TypeToken<List<DayProgressModel>>() {
            }.getType());
        }
        recyclerView.setAdapter(new RecyclerAdapter(this, days, header));
    }
}
