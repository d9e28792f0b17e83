package com.belbelio.armworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.belbelio.armworkout.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheThreeTabsEachWithItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);

        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals("Programs", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Exercises", viewPager.getAdapter().getPageTitle(1));
        assertEquals("Guide", viewPager.getAdapter().getPageTitle(2));

        int[] pageViews = {R.id.begin_card_view, R.id.exerciseList, R.id.grid_view};
        for (int page = 0; page < pageViews.length; page++) {
            viewPager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.findViewById(pageViews[page]));
        }
    }
}
