package com.belbelio.armworkout.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.belbelio.armworkout.R;

import java.util.HashSet;
import java.util.Set;

/**
 * One guide day's diet; its button ticks the day in the guide grid.
 */
public class DietActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);

        // The default 0 means Day 1. A position outside the diet array throws when its text is
        // read.
        int position = getIntent().getIntExtra(getString(R.string.position), 0);
        // The same label as the grid's, so GuideFragment finds it in the tick_day set.
        final String day = "Day " + (position + 1);
        ((TextView) findViewById(R.id.dietDay)).setText(day);
        ((TextView) findViewById(R.id.dietText)).setText(getResources().getStringArray(R.array.diet)[position]);

        findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
                // The set that getStringSet returns must not be changed, so a new one is stored.
                Set<String> days = new HashSet<>(sharedPreferences.getStringSet(getString(R.string.tick_day), new HashSet<String>()));
                // A day that is already ticked leaves the set unchanged.
                days.add(day);
                // Written before finish, so the guide grid sees the tick when it resumes.
                sharedPreferences.edit().putStringSet(getString(R.string.tick_day), days).commit();
                finish();
            }
        });
    }
}
