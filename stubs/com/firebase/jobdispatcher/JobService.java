/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no Maven repository serves.
 * Only the members the app calls. Jobs run in this process: FirebaseJobDispatcher posts them on the main
 * looper and starts their JobService once the trigger window opens and the constraints hold.
 */
package com.firebase.jobdispatcher;

import android.content.Intent;
import android.app.Service;
import android.os.IBinder;

public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String tag = intent == null ? null : intent.getStringExtra(EXTRA_TAG);
        boolean moreWork = tag != null && onStartJob(new JobParameters() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public String toString() {
                return "JobParameters{" + tag + "}";
            }
        });
        if (!moreWork) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
