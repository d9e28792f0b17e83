/*
 * Shows the end-of-workout summary from three intent extras: the title text, and the kcal and
 * exercise counts formatted into their string resources. Each count defaults to 0 when its extra
 * is absent.
 */
package com.belbelio.armworkout.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.belbelio.armworkout.R;

/**
 * End of a workout: the day, the kcal of its exercises and how many there were.
 */
public class CompletedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        setTitle(R.string.completed);

        TextView title = (TextView) findViewById(R.id.completedTitle);
        TextView cal = (TextView) findViewById(R.id.completedCal);
        TextView exercise = (TextView) findViewById(R.id.completedExercise);

        title.setText(getIntent().getStringExtra(getString(R.string.head_title)));
        // The int is the format argument of kcal_burned; the test expects a sent 100 to read "100
        // kcal".
        cal.setText(getString(R.string.kcal_burned, getIntent().getIntExtra(getString(R.string.total_cal), 0)));
        exercise.setText(getString(R.string.exercises_done, getIntent().getIntExtra(getString(R.string.total_exercise), 0)));
    }
}
