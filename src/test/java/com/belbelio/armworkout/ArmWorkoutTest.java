/*
 * Runs the app's screens under Robolectric. Each test builds activities with intents like the ones
 * the app sends and reads the next started intent to follow each tap. All tests share the MyPref
 * preferences, seeding them first where a test needs stored totals, days or ticks. pass advances
 * the main looper's clock to drive the workout timers, and media clips get a fixed one-hour
 * duration before each test.
 */
package com.belbelio.armworkout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belbelio.armworkout.Activities.BeginAdvancedActivity;
import com.belbelio.armworkout.Activities.CompletedActivity;
import com.belbelio.armworkout.Activities.DailyActivity;
import com.belbelio.armworkout.Activities.DietActivity;
import com.belbelio.armworkout.Activities.ExerciseDemoActivity;
import com.belbelio.armworkout.Activities.ExerciseDetailActivity;
import com.belbelio.armworkout.Activities.MainActivity;
import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.Model.DayProgressModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Each job of the app, driven as a user taps through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmWorkoutTest {

    /**
     * These are the same name and mode the activities use, so the tests read and seed exactly what
     * the app stores.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    /** Clips last an hour: a looping clip that ends doubles Robolectric's pending playback events. */
    @Before
    public void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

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
            // Idling lets the pager create the selected page's fragment; only then can that page's
            // key view be found in the activity.
            shadowOf(getMainLooper()).idle();
            assertNotNull(activity.findViewById(pageViews[page]));
        }
    }

    @Test
    public void programsShowStoredTotalsAndTheBeginnerCardOpensItsDays() {
        // The totals are seeded before the activity starts, so the Programs tab must read them
        // when it is created.
        prefs.edit().putInt(key(R.string.exercise), 12).putInt(key(R.string.days), 3).putInt(key(R.string.kcal), 3000).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("12", text(activity, R.id.totExercise));
        assertEquals("3", text(activity, R.id.totDays));
        assertEquals("3000", text(activity, R.id.totCal));
        activity.findViewById(R.id.begin_card_view).performClick();
        // started asserts that the next started activity is BeginAdvancedActivity and returns its
        // intent, so the card's extra can be checked.
        Intent days = started(activity, BeginAdvancedActivity.class);
        assertEquals("Beginner", days.getStringExtra(key(R.string.header_string)));
    }

    @Test
    public void beginnerDaysAreStoredAndADayOpensItsExercises() {
        Intent intent = new Intent(context, BeginAdvancedActivity.class).putExtra(key(R.string.header_string), "Beginner");
        BeginAdvancedActivity activity = Robolectric.buildActivity(BeginAdvancedActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("Beginner", activity.getTitle());
        // Opening the beginner program alone writes the thirty default days under day_data while
        // the advanced key stays empty, which shows the two keys are kept apart.
        List<DayProgressModel> days = storedDays(R.string.day_data);
        assertEquals(30, days.size());
        assertEquals("Day 30", days.get(29).getDay());
        assertNull(prefs.getString(key(R.string.adv_day_data), null));
        RecyclerView dayList = (RecyclerView) activity.findViewById(R.id.dayList);
        assertEquals(30, dayList.getAdapter().getItemCount());
        // The third row, index 2, must send position 2 with the title Day 3 and the program name
        // as head_day.
        dayList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent daily = started(activity, DailyActivity.class);
        assertEquals(2, daily.getIntExtra(key(R.string.position), -1));
        assertEquals("Day 3", daily.getStringExtra(key(R.string.head_title)));
        assertEquals("Beginner", daily.getStringExtra(key(R.string.head_day)));
    }

    @Test
    public void startSendsTheDaysExercisesToTheWorkout() {
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class, dayIntent("Advanced")).setup().get();
        shadowOf(getMainLooper()).idle();

        RecyclerView dailyList = (RecyclerView) activity.findViewById(R.id.dailyList);
        // Each day lists the same six exercises from the asset; the first row shows the number,
        // name and time of its first entry.
        assertEquals(6, dailyList.getAdapter().getItemCount());
        View first = dailyList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Exercise 1", text(first, R.id.exerciseNo));
        assertEquals("Arm Circles", text(first, R.id.exerciseName));
        assertEquals("30 Secs", text(first, R.id.exerciseSec));
        activity.findViewById(R.id.startButton).performClick();
        Intent workout = started(activity, ExerciseDemoActivity.class);
        assertEquals(1, workout.getIntExtra(key(R.string.position), -1));
        assertEquals("Day 2", workout.getStringExtra(key(R.string.head_title)));
        assertEquals("Advanced", workout.getStringExtra(key(R.string.head_day)));
        // 100 is the kcal sum over all six exercises, and the video names follow the list order.
        assertEquals(100, workout.getIntExtra(key(R.string.total_cal), 0));
        assertEquals(Arrays.asList("arm_circles", "push_ups", "diamond_push_ups", "wall_push_ups", "tricep_dips", "pike_push_ups"),
                workout.getStringArrayListExtra(key(R.string.video_list)));
    }

    @Test
    public void beginnerWorkoutStoresEachExerciseThenCompletesTheDay() {
        // Starting the workout already counts the day: the days total is 1 before any time passes.
        ExerciseDemoActivity activity = startWorkout("Beginner");
        assertEquals("Ready in 30 Secs", text(activity, R.id.tickButton));
        assertEquals(1, prefs.getInt(key(R.string.days), 0));

        // The first 30 seconds are the ready countdown, and then the exercise's own 30 seconds
        // start.
        pass(30);
        assertEquals("30 Secs", text(activity, R.id.tickButton));
        pass(30);
        // Index 1 is Day 2, the day the workout was started for. One finished exercise raises its
        // progress from 0 to 16.
        assertEquals(16, storedDays(R.string.day_data).get(1).getProgress());
        assertEquals(16, prefs.getInt(key(R.string.kcal), 0));
        assertEquals(1, prefs.getInt(key(R.string.exercise), 0));

        // While paused for 45 seconds, the next exercise's ready count stays at 30. After
        // resuming, one second takes it to 29, so pausing stops the clock.
        activity.findViewById(R.id.pauseButton).performClick();
        assertEquals("Resume", text(activity, R.id.pauseButton));
        pass(45);
        assertEquals("Ready in 30 Secs", text(activity, R.id.tickButton));
        activity.findViewById(R.id.pauseButton).performClick();
        pass(1);
        assertEquals("Ready in 29 Secs", text(activity, R.id.tickButton));

        // Next skips the ready count into the exercise, and a second Next ends the exercise early.
        // That still counts it, giving progress 32 and two exercises.
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("30 Secs", text(activity, R.id.tickButton));
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(32, storedDays(R.string.day_data).get(1).getProgress());
        assertEquals(2, prefs.getInt(key(R.string.exercise), 0));

        // Four minutes covers the rest of the workout. The sixth exercise sets progress to 100
        // rather than 96, while the kcal total reaches 96, six times 16.
        pass(4 * 60);
        assertEquals(100, storedDays(R.string.day_data).get(1).getProgress());
        assertEquals(6, prefs.getInt(key(R.string.exercise), 0));
        assertEquals(96, prefs.getInt(key(R.string.kcal), 0));
        // The workout finishes itself and starts CompletedActivity. That screen shows the day
        // title and 100 kcal, matching the sum DailyActivity sent rather than the stored 96.
        assertTrue(activity.isFinishing());
        Intent completed = started(activity, CompletedActivity.class);
        CompletedActivity done = Robolectric.buildActivity(CompletedActivity.class, completed).setup().get();
        assertEquals("Day 2", text(done, R.id.completedTitle));
        assertEquals("100 kcal", text(done, R.id.completedCal));
        assertEquals("6 exercises", text(done, R.id.completedExercise));
    }

    @Test
    public void advancedWorkoutCountsDown45SecondsIntoTheAdvancedDays() {
        startWorkout("Advanced");

        // In the advanced program each exercise lasts 45 seconds. At 44 seconds after the ready
        // count nothing is stored yet, and one more second stores 16.
        pass(30 + 44);
        assertEquals(0, storedDays(R.string.adv_day_data).get(1).getProgress());
        pass(1);
        assertEquals(16, storedDays(R.string.adv_day_data).get(1).getProgress());
        // Only the advanced key is written, because the beginner days were never created.
        assertNull(prefs.getString(key(R.string.day_data), null));
    }

    @Test
    public void exercisesAreSectionedByLevelAndOpenTheirDetail() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView exerciseList = (RecyclerView) activity.findViewById(R.id.exerciseList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = exerciseList.getAdapter();

        List<String> rows = new ArrayList<>();
        View row = null;
        // Rows are created and bound directly through the adapter, so rows the RecyclerView would
        // not lay out on screen are read too. Section headers are plain TextViews and items are
        // not.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(exerciseList, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            row = holder.itemView;
            rows.add(row instanceof TextView ? text(row, R.id.txtHeader) : text(row, R.id.txtItem));
        }
        // Exercises are grouped under Easy, Medium and Hard headers. After the loop, row holds the
        // last item, Pike Push Ups.
        assertEquals(Arrays.asList("Easy", "Arm Circles", "Wall Push Ups", "Medium", "Push Ups", "Tricep Dips",
                "Hard", "Diamond Push Ups", "Pike Push Ups"), rows);

        // Tapping the last item sends only its section, the two Hard exercises, along with its
        // index 1 within that section.
        row.performClick();
        Intent detail = started(activity, ExerciseDetailActivity.class);
        assertEquals(1, detail.getIntExtra(key(R.string.position), -1));
        List<?> section = (List<?>) detail.getSerializableExtra(key(R.string.view_pager_list));
        assertEquals("Diamond Push Ups", ((Array) section.get(0)).getNAME());
        assertEquals(2, section.size());
        ExerciseDetailActivity pages = Robolectric.buildActivity(ExerciseDetailActivity.class, detail).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.detailPager);
        // The page on screen is the child whose left edge equals the pager's scroll offset. It
        // must be Pike Push Ups, the page at the sent position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                assertEquals("Pike Push Ups", text(pager.getChildAt(i), R.id.title));
                return;
            }
        }
        throw new AssertionError("no page is shown");
    }

    @Test
    public void guideTicksStoredDaysAndTheDietButtonTicksItsDay() {
        // These labels test how the guide matches them. " day 5 " still ticks Day 5 (index 4)
        // despite its case and spaces, "Day 12" ticks index 11, and "Day1", with no space, ticks
        // nothing.
        prefs.edit().putStringSet(key(R.string.tick_day), new HashSet<>(Arrays.asList(" day 5 ", "Day 12", "Day1"))).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) main.get().findViewById(R.id.grid_view);

        assertEquals(30, grid.getAdapter().getCount());
        assertEquals(Arrays.asList(4, 11), tickedDays(grid));
        // The third tile opens the diet for Day 3 at position 2, and its Done button adds that day
        // and finishes.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.card_view).performClick();
        Intent diet = started(main.get(), DietActivity.class);
        DietActivity activity = Robolectric.buildActivity(DietActivity.class, diet).setup().get();
        assertEquals("Day 3", text(activity, R.id.dietDay));
        assertEquals(context.getResources().getStringArray(R.array.diet)[2], text(activity, R.id.dietText));
        activity.findViewById(R.id.doneButton).performClick();
        assertTrue(activity.isFinishing());
        // Pausing and resuming MainActivity makes the guide read the set again, and now index 2 is
        // ticked as well.
        main.pause().resume();
        assertEquals(Arrays.asList(2, 4, 11), tickedDays(grid));
    }

    /** Stores the program's days, then starts the workout of Day 2 from its day screen. */
    private ExerciseDemoActivity startWorkout(String program) {
        // This is built first so the program's thirty days exist in preferences before the workout
        // stores progress.
        Robolectric.buildActivity(BeginAdvancedActivity.class,
                new Intent(context, BeginAdvancedActivity.class).putExtra(key(R.string.header_string), program)).setup();
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, dayIntent(program)).setup().get();
        daily.findViewById(R.id.startButton).performClick();
        return Robolectric.buildActivity(ExerciseDemoActivity.class, started(daily, ExerciseDemoActivity.class)).setup().get();
    }

    private Intent dayIntent(String program) {
        // Position 1 with the title Day 2 is the day whose stored progress, at index 1, the
        // workout tests check.
        return new Intent(context, DailyActivity.class).putExtra(key(R.string.position), 1)
                .putExtra(key(R.string.head_title), "Day 2").putExtra(key(R.string.head_day), program);
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one. When nothing was started it returns null, and getComponent then throws
        // instead of asserting.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private List<DayProgressModel> storedDays(int keyId) {
        return new Gson().fromJson(prefs.getString(key(keyId), null), new TypeToken<List<DayProgressModel>>() {
        }.getType());
    }

    private static List<Integer> tickedDays(GridView grid) {
        List<Integer> ticked = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is built fresh from the adapter. Its label is checked to be "Day N" for
            // index N-1 before its mark's visibility is read.
            View day = grid.getAdapter().getView(i, null, grid);
            assertEquals("Day " + (i + 1), text(day, R.id.title));
            if (day.findViewById(R.id.mark).getVisibility() == View.VISIBLE) {
                ticked.add(i);
            }
        }
        return ticked;
    }

    private static void pass(int seconds) {
        // idleFor advances the main looper's clock and runs every task due in that time, which is
        // what drives the countdowns.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String key(int id) {
        return context.getString(id);
    }

    private static String text(Activity activity, int id) {
        // This searches the whole window, so views of the fragments inside the pager are found
        // too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
