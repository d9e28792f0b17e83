// Stand-in for the Hourglass countdown library, which no registry here serves: a countdown on the
// main looper with the members the app calls.
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {

    private final long interval;
    private long remaining;
    private long nextTickAt;
    private boolean running, paused;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, remaining - interval);
            if (remaining > 0) {
                schedule(interval);
                onTimerTick(remaining);
            } else {
                running = false;
                onTimerFinish();
            }
        }
    };

    public Hourglass(long duration, long interval) {
        this.remaining = duration;
        this.interval = interval;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /** Ticks at once with the whole duration, then once per interval. */
    public void startTimer() {
        running = true;
        paused = false;
        schedule(interval);
        onTimerTick(remaining);
    }

    public void pauseTimer() {
        if (running) {
            handler.removeCallbacks(tick);
            // What was left of the current interval is kept for the resume.
            nextTickAt -= SystemClock.uptimeMillis();
            running = false;
            paused = true;
        }
    }

    public void resumeTimer() {
        if (paused) {
            paused = false;
            running = true;
            schedule(nextTickAt);
        }
    }

    /** Ends the countdown at once, as if its time had run out. */
    public void stopTimer() {
        if (running || paused) {
            handler.removeCallbacks(tick);
            running = false;
            paused = false;
            remaining = 0;
            onTimerFinish();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    private void schedule(long delay) {
        nextTickAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(tick, delay);
    }
}
