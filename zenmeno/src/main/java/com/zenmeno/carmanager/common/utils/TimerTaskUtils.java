package com.zenmeno.carmanager.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Repeating timers by key: each runs its runnable on the given handler every period ms until
 * stopped.
 */
public class TimerTaskUtils {
    private static final Map<String, Tick> TIMERS = new HashMap<>();

    /**
     * Starts (or restarts) the timer key; the first run comes one period after the call.
     */
    public static void startTimer(String key, long period, Runnable runnable, Handler handler) {
        stopTimer(key);
        Tick tick = new Tick(period, runnable, handler != null ? handler : new Handler(Looper.getMainLooper()));
        TIMERS.put(key, tick);
        tick.handler.postDelayed(tick, period);
    }

    public static void stopTimer(String key) {
        Tick tick = TIMERS.remove(key);
        if (tick != null) {
            tick.stopped = true;
            tick.handler.removeCallbacks(tick);
        }
    }

    /**
     * Stops every timer.
     */
    public static void stopTimer() {
        for (String key : TIMERS.keySet().toArray(new String[0])) {
            stopTimer(key);
        }
    }

    private static class Tick implements Runnable {
        final long period;
        final Runnable runnable;
        final Handler handler;
        boolean stopped;

        Tick(long period, Runnable runnable, Handler handler) {
            this.period = period;
            this.runnable = runnable;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            runnable.run();
            if (!stopped) {
                handler.postDelayed(this, period);
            }
        }
    }
}
