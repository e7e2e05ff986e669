/*
 * Schedules and runs a daily, network-dependent job that refreshes the server list. scheduleJob
 * registers it only when an account key is stored, and otherwise cancels it. Each run hands the
 * real work to UpdateServersJobIntentService, or cancels the job if the key has been cleared
 * since.
 */
package com.braralix.openvpn.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.braralix.vpn.settings.Settings;

import timber.log.Timber;

public class UpdateServersJobService extends JobService {
    public static final int JOB_SERVICE_ID = 10003;

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.i("onStartJob: %s", params);
        onLoadServers();
        // Returning false marks the job as done at once, because the loading happens in the queued
        // service and not here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.i("onStopJob: %s", params);
        // Returning true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }

    private void onLoadServers() {
        // The key is checked again on each run, so clearing it stops later runs.
        if (!TextUtils.isEmpty(Settings.from(this).getAccountKey())) {
            UpdateServersJobIntentService.enqueueWork(this);
        } else {
            cancelJob(getApplicationContext());
        }
    }

    public static void scheduleJob(Context context) {
        String accountKey = Settings.from(context).getAccountKey();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (TextUtils.isEmpty(accountKey)) {
            cancelJob(context);
            return;
        }
        ComponentName serviceComponent = new ComponentName(context, UpdateServersJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_SERVICE_ID, serviceComponent);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The period is 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
        builder.setPeriodic(24 * 60 * 60 * 1000);
        scheduler.schedule(builder.build());
    }

    private static void cancelJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.cancel(JOB_SERVICE_ID);
    }
}
