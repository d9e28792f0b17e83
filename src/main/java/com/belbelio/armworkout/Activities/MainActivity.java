/*
 * Hosts the three main tabs in one ViewPager. Its adapter builds a new fragment for each page
 * index and takes the page titles from TITLES.
 */
package com.belbelio.armworkout.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belbelio.armworkout.Fragments.ExercisesFragment;
import com.belbelio.armworkout.Fragments.GuideFragment;
import com.belbelio.armworkout.Fragments.ProgramsFragment;
import com.belbelio.armworkout.R;

/**
 * Start screen: the Programs, Exercises and Guide tabs in one pager.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order here must match getItem: index 0 is Programs, 1 is Exercises and 2 is Guide. The
     * array's length also sets the page count.
     */
    private static final int[] TITLES = {R.string.programs, R.string.exercises, R.string.guide};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ProgramsFragment();
                case 1:
                    return new ExercisesFragment();
                // Every index past 1 returns GuideFragment. Since getCount limits indexes to 0..2,
                // only index 2 reaches this case.
                default:
                    return new GuideFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is resolved through the enclosing activity's getString, which needs
            // TabAdapter to be an inner class and not a static one.
            return getString(TITLES[position]);
        }
    }
}
