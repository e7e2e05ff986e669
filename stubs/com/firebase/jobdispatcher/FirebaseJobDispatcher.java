/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no Maven repository serves.
 * Only the members the app calls. Jobs run in this process: FirebaseJobDispatcher posts them on the main
 * looper and starts their JobService once the trigger window opens and the constraints hold.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseJobDispatcher {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    private final Context context;

    public FirebaseJobDispatcher(Driver driver) {
        this.context = ((GooglePlayDriver) driver).context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, or throws when it cannot be scheduled. */
    public void mustSchedule(Job job) {
        synchronized (PENDING) {
            if (PENDING.containsKey(job.tag)) {
                if (!job.replaceCurrent) {
                    throw new IllegalStateException("a job tagged " + job.tag + " is already scheduled");
                }
                HANDLER.removeCallbacks(PENDING.remove(job.tag));
            }
            post(job, job.trigger.windowStart * 1000L);
        }
    }

    public int cancel(String tag) {
        synchronized (PENDING) {
            Runnable pending = PENDING.remove(tag);
            if (pending != null) {
                HANDLER.removeCallbacks(pending);
            }
        }
        return 0;
    }

    private void post(final Job job, long delayMillis) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (PENDING.get(job.tag) != this) {
                        return;
                    }
                    if (!constraintsHold(job)) {
                        // wait for the next window
                        post(job, Math.max(1, job.trigger.windowEnd) * 1000L);
                        return;
                    }
                    PENDING.remove(job.tag);
                }
                context.startService(new Intent(context, job.service).putExtra(JobService.EXTRA_TAG, job.tag));
            }
        };
        PENDING.put(job.tag, run);
        HANDLER.postDelayed(run, delayMillis);
    }

    private boolean constraintsHold(Job job) {
        for (int constraint : job.constraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    return false;
                }
            }
        }
        return true;
    }
}
