/*
 * Runs the system ping command against server addresses on one background thread, parses each
 * reply line's round-trip time into min, avg and max, and reports start, finish and error through
 * PingTestEvent. onRunTest calls execute once per address. execute starts the process and tracks
 * it in mRunningProcesses until it exits. clear() disposes subscriptions, stops the executor and
 * destroys tracked processes. Static search fields are shared by every instance and, while the
 * search flag is set, pick the address with the lowest minimum across a batch.
 */
package com.braralix.vpn.domain.servers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.braralix.vpn.eventbus.PingTestEvent;
import com.braralix.vpn.utils.NewLogHandler;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import timber.log.Timber;

public class PingTest {
    public static final int PING_COUNT = 6;
    public static final String PING_FORMAT_COMMAND = "ping -c %d %s";

    /**
     * Static, so one search spans all instances; it is decremented per finished test while
     * isSearchOptimal is true, and the optimal address is posted when it reaches 0.
     */
    private static int countOfServers = -1;
    private static float mMinPing = Float.MAX_VALUE;
    private static String mIpAddress = "";
    private static boolean isSearchOptimal = false;

    private final List<Process> mRunningProcesses = new ArrayList<>();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * With a single thread the pings run one after another, because the subscriber reads output
     * and waits for exit on this same thread before the next deferred exec can start.
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(1);

    public class PingTestResult {
        private float fullTime = 0;
        private int countResult = 0;

        private float min = 0;
        private float avg = 0;
        private float max = 0;
        private final String mServerIp;

        public PingTestResult(String serverIp) {
            super();

            this.mServerIp = serverIp;
        }

        /**
         * Example: times 10, 14 and 12 give min 10, max 14 and avg 36 / 3 = 12; min is seeded from
         * the first sample because it starts at 0, while max starting at 0 is overtaken by any
         * positive time.
         */
        private void setTimeResult(final float res) {
            countResult++;
            fullTime += res;

            if (countResult == 1) min = res;

            if (min > res) min = res;

            if (max < res) max = res;

            avg = fullTime / countResult;
        }

        public String getServerIp() {
            return mServerIp;
        }

        public void parseResponse(@NonNull String response) {

            if(TextUtils.isEmpty(response)) {
                Timber.e("Response cannot be null");
                return;
            }

            if (response.contains("time=")) {
                String[] variables = response.split(" ");
                Timber.d("Args: %s, length: %s", Arrays.toString(variables), variables.length);

                if (variables.length == 8) {

                    String timeField = variables[6];

                    try {
                        float newTime = Float.parseFloat(timeField.replaceAll("time=", ""));
                        setTimeResult(newTime);
                    } catch (NumberFormatException e) {
                        Timber.w("Unparseable ping time: %s", timeField);
                    }
                }
            }
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }

    private void execute(final String serverIp) {
        final PingTestResult result = new PingTestResult(serverIp);

        // defer delays exec until subscription, so the process starts on the executor thread; an
        // IOException from exec becomes an error that goes to the error consumer below.
        Single<Process> single = Single.defer(new Callable<Single<Process>>() {
            @Override
            public Single<Process> call() throws Exception {
                try {
                    String command = String.format(PING_FORMAT_COMMAND, PING_COUNT, serverIp);
                    Process process = Runtime.getRuntime().exec(command);
                    
                    // Add process to running processes list
                    synchronized (mRunningProcesses) {
                        mRunningProcesses.add(process);
                    }

                    return Single.just(process);
                } catch (IOException e) {
                    return Single.error(e);
                }
            }
        });
        mCompositeDisposable.add(single.subscribeOn(Schedulers.from(mExecutor))
                .doOnSubscribe(disposable -> {
                    Timber.d("doOnSubscribe");
                    // Because doOnSubscribe sits after subscribeOn, the start event is posted on
                    // the calling thread as soon as execute subscribes, before the queued ping
                    // begins.
                    PingTestEvent.postStartTest(result.getServerIp());
                })
                .doOnTerminate(() -> {
                    Timber.d("doOnTerminate");
                })
                .subscribe(new Consumer<Process>() {
                    @Override
                    public void accept(Process process) throws Exception {

                        try (BufferedReader reader =
                                     new BufferedReader(new InputStreamReader(process.getInputStream()));
                             BufferedReader err =
                                     new BufferedReader(new InputStreamReader(process.getErrorStream()))
                        ) {

                            String line;

                            // Stdout is read to the end before stderr; the finish event then
                            // reports min, avg and max, which stay 0 when no line held a parsable
                            // time.
                            while ((line = reader.readLine()) != null) {
                                Timber.d(line);
                                result.parseResponse(line);
                            }

                            while ((line = err.readLine()) != null) {
                                Timber.e(line);
                            }

                            PingTestEvent.postFinishTest(result.getServerIp(),
                                                        result.min,
                                                        result.avg,
                                                        result.max);

                            // Example: a batch of three with minimums 30, 12 and 20 leaves
                            // mIpAddress at the second address; when the third finishes the count
                            // reaches 0, that address is posted and the search fields are reset
                            // for the next batch.
                            if (isSearchOptimal) {
                                countOfServers--;

                                if (mMinPing > result.min) {
                                    mMinPing = result.min;
                                    mIpAddress = result.getServerIp();
                                }

                                if (countOfServers == 0) {
                                    PingTestEvent.postOptimalServer(mIpAddress);
                                    mMinPing = Float.MAX_VALUE;
                                    mIpAddress = "";
                                    isSearchOptimal = false;
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while reading or reporting lands here and skips the
                            // remaining reporting, but waitFor and removal from tracking still run
                            // afterwards.
                            NewLogHandler.INSTANCE.write("PingTest:  error in ping test "+ e.getMessage());
                        }

                        // Wait for the process to complete
                        try {
                            // Blocks the single executor thread until the process exits, so the
                            // next queued ping cannot start before this one ends.
                            process.waitFor();
                        } catch (InterruptedException e) {
                            // Log the exception
                            Timber.e("Interrupted while waiting for process: %s", e.toString());
                        }

                        synchronized (mRunningProcesses) {
                            mRunningProcesses.remove(process);
                        }

                    }
                },
                throwable -> {
                    // Reached when exec fails, so no process was tracked and only the error event
                    // is posted.
                    Timber.e(throwable.toString());
                    PingTestEvent.postErrorTest(result.getServerIp());
                })
        );
    }

    /**
     * shutdownNow interrupts the executor thread, which may be in waitFor, and drops queued tests;
     * destroying each tracked process then ends pings still running, under the same lock used for
     * add and remove.
     */
    public void clear() {
        mCompositeDisposable.clear();
        mExecutor.shutdownNow();
        
        // Clean up all running processes
        synchronized (mRunningProcesses) {
            Iterator<Process> iterator = mRunningProcesses.iterator();
            while (iterator.hasNext()) {
                Process process = iterator.next();
                try {
                    process.destroy();
                } catch (Exception e) {
                    Timber.e("Error destroying process: %s", e.toString());
                }
                iterator.remove();
            }
        }
    }

    public void onRunTest(@NonNull final String serverIp) {
        Timber.d("onRunTest: %s", serverIp);
        // An empty address is dropped here without any event being posted.
        if(TextUtils.isEmpty(serverIp)){
            return;
        }
        execute(serverIp);
    }

    /**
     * Each address goes through the single-address overload, so empty entries are skipped one by
     * one, and a null or empty list does nothing.
     */
    public void onRunTest(@NonNull final List<String> serverIps) {
        if (serverIps != null && !serverIps.isEmpty()) {
            for (String serverAddres : serverIps) {
                onRunTest(serverAddres);
            }
        }
    }

}
