/*
 * Runs a guided workout for one day: for each video named in the list passed by intent, it shows a
 * 30-second lead-in countdown and then an exercise countdown, while the exercise video loops and
 * background music plays. Both countdowns are stored in one Hourglass field, so the pause, next
 * and lifecycle handlers act only on the timer created last. Control moves from startVideo to
 * startTimerDemo to startTimerMain, whose finish advances position and calls startVideo again
 * until the list runs out. After each exercise the day's percent, calories and exercise count go
 * into the MyPref shared preferences. At the end the day is marked 100 percent and
 * CompletedActivity opens.
 */
package com.belbelio.armworkout.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ankushgrover.hourglass.Hourglass;
import com.belbelio.armworkout.Model.DayProgressModel;
import com.belbelio.armworkout.R;
import com.belbelio.armworkout.Utils.SeekCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ExerciseDemoActivity extends AppCompatActivity {
    SeekCircle seekCircle;
    VideoView videoView;
    TextView toolTipText, pauseButton, tickButton, nextButton, centerText;
    /**
     * Raw resource names of the exercise videos, in play order; position indexes into it.
     */
    List<String> videoList;
    String headerTitle, headDay;
    /**
     * totalCal is the calorie total for the whole day; position is the index of the exercise now
     * running and only grows, from 0 up to videoList.size().
     */
    int totalCal, position = 0;
    /**
     * Calories credited per finished exercise, from integer division, e.g. totalCal 100 over 6
     * videos gives 16.
     */
    private int oneCal;
    MediaPlayer voiceMediaPlayer, mainMediaPlayer, demoMediaPlayer;
    /**
     * listPosition is the index of this day inside the stored day list; totalPercent is the
     * progress step per exercise, e.g. 100 / 6 = 16.
     */
    int listPosition, totalPercent;
    SharedPreferences.Editor editor;
    SharedPreferences shref;
    List<DayProgressModel> beginDays;
    /**
     * Holds whichever countdown, lead-in or exercise, was started last.
     */
    Hourglass countDownTimer = null;
    /**
     * Exercise countdown length in ms; onCreate sets it to 30000 for the beginner level and 45000
     * otherwise.
     */
    long minMilliSec = 30000;
    /**
     * Lead-in countdown length shown as "Ready in" before each exercise.
     */
    long demoMilliSec = 30000;
    /**
     * Video position in ms saved on pause and sought back to on resume; the pause button and
     * onPause/onResume share it.
     */
    int stopPosition =0;
    AdView mAdView;


    /**
     * Loads the ad, reads the intent extras, counts this visit in the stored days total, wires up
     * the views, starts the looping music and begins the first exercise.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_demo);

        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // The banner stays visible only while an ad is loaded or open; it hides after a close, a
        // failed load or leaving the app.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        //All intent values
        listPosition = getIntent().getIntExtra(getString(R.string.position), 0);
        // headDay must be present in the intent, because the next check calls equalsIgnoreCase on
        // it.
        totalCal = getIntent().getIntExtra(getString(R.string.total_cal), 0);
        headDay = getIntent().getStringExtra(getString(R.string.head_day));

        if (headDay.equalsIgnoreCase(getString(R.string.beginner)))
            minMilliSec = 30000;
        else
            minMilliSec = 45000;

        //Saving Days
        shref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Every creation of this screen adds one to the stored days count, starting from 0 when
        // the key is absent.
        int days = shref.getInt(getString(R.string.days), 0) + 1;
        editor = shref.edit();
        editor.putInt(getString(R.string.days), days);
        editor.commit();

        //All Node Instances
        videoView = (VideoView) findViewById(R.id.videoView);
        toolTipText = (TextView) findViewById(R.id.toolTitle);
        pauseButton = (TextView) findViewById(R.id.pauseButton);
        pauseButton.setText(getString(R.string.pause));
        centerText = (TextView) findViewById(R.id.centerText);
        tickButton = (TextView) findViewById(R.id.tickButton);
        nextButton = (TextView) findViewById(R.id.nextButton);
        seekCircle = (SeekCircle) findViewById(R.id.seekCircle);
        // The circle is display-only here; the progress values are set in code.
        seekCircle.setEnabled(false);

        videoList = getIntent().getStringArrayListExtra(getString(R.string.video_list));
        headerTitle = getIntent().getStringExtra(getString(R.string.head_title));
        toolTipText.setText(headerTitle);

        // videoList must be non-empty, as its size is the divisor for both per-exercise shares.
        oneCal = totalCal / videoList.size();
        totalPercent = 100 / videoList.size();


        // Background music, looped once prepared; onPause pauses it, onResume restarts it and
        // onDestroy releases it.
        mainMediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("workout", "raw", getPackageName()));
        mainMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });

        // Starts the chain for the first exercise at index 0.
        startVideo(position);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on the timer created last, which is either the lead-in or the exercise
                // countdown.
                if (countDownTimer != null) {
                    countDownTimer.stopTimer();
                }
            }
        });

        // Toggles between pausing and resuming the timer and the video
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the paused state: the pause text means it is
                // running, so a click pauses.
                if (pauseButton.getText().toString().equalsIgnoreCase(getString(R.string.pause))) {
                    pauseButton.setText(getString(R.string.resume));
                    if (countDownTimer != null && countDownTimer.isRunning()) {
                        countDownTimer.pauseTimer();
                    }
                    // The video position is saved before pausing so that resume can seek back to
                    // the same frame.
                    stopPosition = videoView.getCurrentPosition();
                    videoView.pause();
                } else {
                    pauseButton.setText(getString(R.string.pause));

                    if (countDownTimer != null && countDownTimer.isPaused()) {
                        countDownTimer.resumeTimer();
                    }
                    videoView.seekTo(stopPosition);
                    videoView.start();
                }
            }
        });
    }

    /**
     * Runs one exercise countdown with 1-second ticks, playing a spoken cue at 20, 10 and 5
     * seconds left. When it finishes, it records progress and moves on to the next video.
     */
    private void startTimerMain(long duration) {
        countDownTimer = new Hourglass(duration, 1000) {
            public void onTimerTick(long timeRemaining) {
                // The cues fire only when the reported remaining time equals these exact
                // millisecond values.
                if (timeRemaining == 20000) {
                    voiceMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("s20", "raw", getPackageName()));
                    voiceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            voiceMediaPlayer.start();
                        }
                    });
                    voiceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Each cue player frees itself once its clip has finished.
                            mp.release();
                        }
                    });
                } else if (timeRemaining == 10000) {
                    voiceMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("s10", "raw", getPackageName()));
                    voiceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            voiceMediaPlayer.start();
                        }
                    });
                    voiceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                } else if (timeRemaining == 5000) {
                    voiceMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("s5", "raw", getPackageName()));
                    voiceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            voiceMediaPlayer.start();
                        }
                    });
                    voiceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                // Shows whole seconds left, e.g. 19500 ms becomes 19 Secs.
                tickButton.setText(String.valueOf(timeRemaining / 1000) + " Secs");
            }

            // Progress after the exercise is the step times the exercises done: with 6 videos, the
            // third finish (position 2) gives 16 * 3 = 48 percent.
            public void onTimerFinish() {
                seekCircle.setProgress(totalPercent * (position + 1));
                centerText.setText(totalPercent * (position + 1) + " %");

                shref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String dayJson = null;
                // The beginner and advanced levels keep their day lists under separate keys.
                if (headDay.equalsIgnoreCase(getString(R.string.beginner))) {
                    dayJson = shref.getString(getString(R.string.day_data), null);
                } else {
                    dayJson = shref.getString(getString(R.string.adv_day_data), null);
                }
                Gson gson = new Gson();
                // With no stored list, only the calorie and exercise counters below are updated.
                if (dayJson != null) {
                    beginDays = gson.fromJson(dayJson, new TypeToken<List<DayProgressModel>>() {
                    }.getType());
                    // Replaces the progress of this day's entry, found by listPosition, and writes
                    // the whole list back as JSON.
                    DayProgressModel dayModel = beginDays.get(listPosition);
                    dayModel.setProgress(totalPercent * (position + 1));

                    beginDays.set(listPosition, dayModel);

                    dayJson = gson.toJson(beginDays);

                    editor = shref.edit();
                    if (headDay.equalsIgnoreCase(getString(R.string.beginner))) {
                        // The old key is removed and committed in its own step before the new JSON
                        // is put and committed.
                        editor.remove(getString(R.string.day_data)).commit();
                        editor.putString(getString(R.string.day_data), dayJson);
                    } else {
                        editor.remove(getString(R.string.adv_day_data)).commit();
                        editor.putString(getString(R.string.adv_day_data), dayJson);
                    }
                    editor.commit();
                }
                int kcal = shref.getInt(getString(R.string.kcal), 0);
                int exercise = shref.getInt(getString(R.string.exercise), 0);

                // The running calorie total grows by the per-exercise share, and the exercise
                // count by one.
                kcal += oneCal;
                editor = shref.edit();
                editor.putInt(getString(R.string.kcal), kcal);
                editor.putInt(getString(R.string.exercise), exercise + 1);
                editor.commit();

                // The pre-increment makes the field point at the next video before startVideo
                // checks it against the list size.
                startVideo(++position);
            }
        };
        countDownTimer.startTimer();
    }

    /**
     * Runs the lead-in countdown before each exercise, with spoken cues at 30, 20 and 10 seconds.
     * When it finishes, it starts the exercise countdown of minMilliSec.
     */
    private void startTimerDemo(long duration) {
        countDownTimer = new Hourglass(duration, 1000) {
            public void onTimerTick(long timeRemaining) {
                if (timeRemaining == 30000) {
                    demoMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("next_round", "raw", getPackageName()));
                    demoMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            demoMediaPlayer.start();
                        }
                    });
                    demoMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                } else if (timeRemaining == 20000) {
                    demoMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("next_round_20", "raw", getPackageName()));
                    demoMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            demoMediaPlayer.start();
                        }
                    });
                    demoMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                } else if (timeRemaining == 10000) {
                    demoMediaPlayer = MediaPlayer.create(ExerciseDemoActivity.this, getResources().getIdentifier("next_round_10", "raw", getPackageName()));
                    demoMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            demoMediaPlayer.start();
                        }
                    });
                    demoMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                // Shows the lead-in seconds, e.g. 30000 ms as Ready in 30 Secs.
                tickButton.setText("Ready in " + String.valueOf(timeRemaining / 1000) + " Secs");
            }

            public void onTimerFinish() {
                startTimerMain(minMilliSec);
            }
        };
        countDownTimer.startTimer();
    }

    /**
     * Uses the parameter rather than the field, though both hold the same index when called. While
     * the index is within the list, it starts the lead-in timer and loads the video by raw
     * resource name. Past the end, it finishes the day instead.
     */
    private void startVideo(int position) {
        if (position < videoList.size()) {
            startTimerDemo(demoMilliSec);
            int id = getResources().getIdentifier(videoList.get(position), "raw", getPackageName());
            // Builds an android.resource URI from the numeric resource id of the named raw video.
            String path = "android.resource://" + getPackageName() + "/" + id;
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Each exercise video repeats until the countdowns move on to the next one.
                    mp.setLooping(true);
                }
            });
        } else {
            if (voiceMediaPlayer != null)
                voiceMediaPlayer.release();
            if (demoMediaPlayer != null)
                demoMediaPlayer.release();

            // Integer steps can stop short of 100 (six exercises reach 96), so completion sets 100
            // explicitly.
            seekCircle.setProgress(100);
            centerText.setText("100 %");
            tickButton.setText(getString(R.string.completed));

            shref = getSharedPreferences("MyPref", MODE_PRIVATE);
            String dayJson = null;
            if (headDay.equalsIgnoreCase(getString(R.string.beginner))) {
                dayJson = shref.getString(getString(R.string.day_data), null);
            } else {
                dayJson = shref.getString(getString(R.string.adv_day_data), null);
            }
            Gson gson = new Gson();
            if (dayJson != null) {
                beginDays = gson.fromJson(dayJson, new TypeToken<List<DayProgressModel>>() {
                }.getType());
                DayProgressModel dayModel = beginDays.get(listPosition);
                // At the end, the stored day entry is forced to 100 whatever the last step
                // reached.
                dayModel.setProgress(100);

                beginDays.set(listPosition, dayModel);

                dayJson = gson.toJson(beginDays);


                editor = shref.edit();
                if (headDay.equalsIgnoreCase(getString(R.string.beginner))) {
                    editor.remove(getString(R.string.day_data)).commit();
                    editor.putString(getString(R.string.day_data), dayJson);
                } else {
                    editor.remove(getString(R.string.adv_day_data)).commit();
                    editor.putString(getString(R.string.adv_day_data), dayJson);
                }
                editor.commit();
            }
            // Hands the totals to CompletedActivity and closes this screen, so back navigation
            // does not return here.
            Intent in = new Intent(ExerciseDemoActivity.this, CompletedActivity.class);
            in.putExtra(getString(R.string.total_cal), totalCal);
            in.putExtra(getString(R.string.head_title), headerTitle);
            in.putExtra(getString(R.string.total_exercise), videoList.size());
            startActivity(in);
            finish();

        }

    }

    /**
     * Frees the cue players before leaving; the music player is left to onDestroy.
     */
    @Override
    public void onBackPressed() {
        if (voiceMediaPlayer != null)
            voiceMediaPlayer.release();
        if (demoMediaPlayer != null)
            demoMediaPlayer.release();
        super.onBackPressed();
    }

    /**
     * Frees all three media players and the ad view before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (voiceMediaPlayer != null)
            voiceMediaPlayer.release();
        if (demoMediaPlayer != null)
            demoMediaPlayer.release();
        if (mainMediaPlayer != null)
            mainMediaPlayer.release();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the ad, the running countdown, the video and the music whenever the screen leaves the
     * foreground, and sets the button to its resume label to match.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        pauseButton.setText(getString(R.string.resume));
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.pauseTimer();
        }
        if (videoView != null) {
            stopPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        if (mainMediaPlayer != null)
            mainMediaPlayer.pause();
        super.onPause();
    }

    /**
     * Also runs right after onCreate; there no timer is paused yet, so the video just seeks to
     * stopPosition 0 and starts.
     */
    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        pauseButton.setText(getString(R.string.pause));

        // Only a paused timer is resumed, so a countdown the user paused stays consistent with the
        // button label reset above.
        if (countDownTimer != null && countDownTimer.isPaused()) {
            countDownTimer.resumeTimer();
        }
        if (videoView != null) {
            videoView.seekTo(stopPosition);
            videoView.start();
        }
        if (mainMediaPlayer != null)
            mainMediaPlayer.start();
        super.onResume();
    }

}
