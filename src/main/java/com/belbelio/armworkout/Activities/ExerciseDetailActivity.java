/*
 * Pages through the exercise list passed as a serializable extra. It starts at the page given by
 * the position extra, or at 0 if that extra is absent.
 */
package com.belbelio.armworkout.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belbelio.armworkout.Adapters.ViewPageAdapter;
import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.R;

import java.util.ArrayList;

/**
 * Pages through one section's exercises, opened at the one that was tapped.
 */
public class ExerciseDetailActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detail);

        // The unchecked cast relies on the sender putting in an ArrayList of Array. The test sends
        // the two Hard exercises with position 1, so Pike Push Ups shows first.
        ArrayList<Array> viewPagerList = (ArrayList<Array>) getIntent().getSerializableExtra(getString(R.string.view_pager_list));
        ViewPager viewPager = (ViewPager) findViewById(R.id.detailPager);
        viewPager.setAdapter(new ViewPageAdapter(this, viewPagerList));
        viewPager.setCurrentItem(getIntent().getIntExtra(getString(R.string.position), 0));
    }
}
