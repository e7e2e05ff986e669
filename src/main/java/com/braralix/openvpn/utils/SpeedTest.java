/*
 * Measures download throughput from one or more servers by fetching a fixed image over plain HTTP
 * and reporting bytes per second through SpeedTestEvent posts. onRunTest passes each non-empty
 * address to the timed execute overload. That overload runs the blocking request on a
 * single-thread executor. It then starts a one-second progress timer on its own thread and a body
 * reader on the io scheduler, which share a finished flag and a byte counter. The timer stops the
 * reader after the requested number of ticks and posts the final speed, while failures in the
 * request, timer or reader post an error event. Subscriptions, timers and in-flight calls are kept
 * in shared containers so that clear can stop running tests together.
 */
package com.braralix.openvpn.utils;

import static android.text.TextUtils.isEmpty;
import static com.braralix.openvpn.bus.events.SpeedTestEvent.postErrorTest;
import static com.braralix.openvpn.bus.events.SpeedTestEvent.postExecuteTest;
import static com.braralix.openvpn.bus.events.SpeedTestEvent.postFinishTest;
import static com.braralix.openvpn.bus.events.SpeedTestEvent.postStartTest;
import static java.lang.String.format;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import timber.log.Timber;

public class SpeedTest {

    /**
     * The server address replaces %s as the host part of the URL, and requests use plain http.
     */
    private static final String SPEED_TEST_URL = "http://%s/speedtest/speedtest/random4000x4000.jpg";

    /**
     * Progress timers of all tests, guarded by synchronizing on the list itself: tests add to it
     * from the executor thread, while clear iterates it from whatever thread calls clear.
     */
    private final List<Disposable> disposables;
    /**
     * Holds one subscription per started request chain; clearing it runs each chain's dispose
     * hook.
     */
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Holds the body-reading subscriptions of every test; disposing any single request chain
     * clears this whole set.
     */
    private final CompositeDisposable mReaderDisposable;
    /**
     * A single thread, so the blocking call.execute of queued tests runs one at a time, while the
     * body reading moves off this thread.
     */
    private final ExecutorService mExecutor;
    private final OkHttpClient mHttpClient;

    {
        disposables = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();
        mReaderDisposable = new CompositeDisposable();
        mExecutor = Executors.newSingleThreadExecutor();
        mHttpClient = takeHttpClient();
    }

    private OkHttpClient takeHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Redirects are not followed, so a 3xx answer counts as unsuccessful and ends that test
        // with an error event.
        builder.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false);
        return builder.build();
    }

    /**
     * Runs one timed test; time is the number of one-second progress ticks before the reader is
     * told to stop, and onRunTest passes 5.
     */
    private void execute(final String serverIp, final int time) {
        final Request request = new Request.Builder()
                .url(format(SPEED_TEST_URL, serverIp))
                .build();
        final Call call = mHttpClient.newCall(request);
        // defer delays call.execute until subscription so that it runs on mExecutor, and an
        // IOException becomes onError instead of escaping the lambda.
        final Observable<Response> executeObservable =
                Observable.defer(() -> {
                    try {
                        return Observable.just(call.execute());
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                });
        // Shared only by the timer and reader callbacks of this one test.
        final SpeedTestResult speedTestResult = new SpeedTestResult(serverIp);
        mCompositeDisposable.add(executeObservable.subscribeOn(Schedulers.from(mExecutor))
                .doOnSubscribe(disposable -> {
                    Timber.i("SpeedTest started: %s", speedTestResult.getServerIp());
                    postStartTest(speedTestResult.getServerIp());
                })
                .doOnDispose(() -> {
                    // Runs only when the chain is disposed through clear; cancelling the call
                    // aborts a blocked execute or body read with an IOException.
                    Timber.i("SpeedTest disposed for: %s", speedTestResult.getServerIp());
                    if (call.isExecuted()) {
                        call.cancel();
                    }
                    // Clears the reader set shared by all tests, not just this test's reader.
                    mReaderDisposable.clear();
                })
                .subscribe(response -> {
                    // Start time is when the response headers arrived, so connection setup is left
                    // out of the measured speed.
                    speedTestResult.setStartTime(response.receivedResponseAtMillis());
                    // For a non-2xx status the body is never read, and the response is closed to
                    // release its connection.
                    if (!response.isSuccessful()) {
                        postErrorTest(speedTestResult.getServerIp());
                        response.close();
                        return;
                    }
                    final InputStream is = response.body().byteStream();
                    // Each chunk is at most 1024 bytes, and only the count actually returned by
                    // each read is added to the total.
                    final byte[] bytes = new byte[1024];
                    // Set when the timer terminates; stops the reading loop
                    final AtomicBoolean finished = new AtomicBoolean(false);
                    // Total number of bytes read so far
                    final AtomicInteger readBytes = new AtomicInteger(0);
                    // Reports progress once per second for the given number of seconds
                    Disposable timer = Observable.interval(1, TimeUnit.SECONDS)
                            .take(time)
                            .subscribeOn(Schedulers.newThread())
                            .doOnTerminate(() -> {
                                // Runs when take(time) completes after the last tick (at once when
                                // time is 0) or on error, but not on dispose, so a test stopped by
                                // clear posts no finish event; finished is set first so the reader
                                // leaves its loop.
                                finished.set(true);
                                postFinishTest(speedTestResult.getServerIp(),
                                        speedTestResult.getSpeed());
                            })
                            .subscribe(aLong -> {
                                // Speed is recomputed from running totals on each tick: for
                                // example, 3,000,000 bytes read 2,000 ms after the headers gives
                                // 1,500,000 bytes per second.
                                speedTestResult.updateFinishTime();
                                speedTestResult.setSize(readBytes.get());
                                Timber.i("SpeedTest progress: %s", speedTestResult);
                                postExecuteTest(speedTestResult.getServerIp(),
                                        speedTestResult.getSpeed());
                            }, throwable -> {
                                Timber.e(throwable);
                                postErrorTest(speedTestResult.getServerIp());
                            });
                    // Locked because clear may iterate this list on another thread at the same
                    // time.
                    synchronized (disposables) {
                        disposables.add(timer);
                    }
                    // Reading on the io scheduler frees the executor thread for the next queued
                    // test's request.
                    mReaderDisposable.add(Observable
                            .fromCallable(() -> {
                                // finished is checked only between reads, so a stop takes effect
                                // once the current read returns; end of file also ends the loop.
                                while (!finished.get()) {
                                    int count = is.read(bytes);
                                    if (count == -1) {
                                        break;
                                    }
                                    readBytes.addAndGet(count);
                                }
                                return true;
                            })
                            .subscribeOn(Schedulers.io())
                            .doOnTerminate(() -> {
                                // Runs whether the loop ended normally or threw, so the connection
                                // is released in both cases.
                                try {
                                    is.close();
                                    if (response.body() != null) {
                                        response.body().close();
                                    }
                                    response.close();
                                } catch (IOException e) {
                                    Timber.e("Failed to close streams: %s", e.toString());
                                }
                            })
                            .subscribe(aBoolean -> {
                                /**
                                 * no-op
                                 */
                            }, throwable -> {
                                // A read failure, such as one after the call is cancelled, posts
                                // an error here while the independent timer may keep ticking.
                                Timber.e(throwable);
                                postErrorTest(speedTestResult.getServerIp());
                            }));
                }, throwable -> {
                    // Reached when execute throws, for example on a 5-second timeout or an
                    // unreachable host.
                    Timber.e("SpeedTest error: %s", throwable.toString());
                    postErrorTest(speedTestResult.getServerIp());
                })
        );
    }

    private void execute(final String serverIp) {
        final Request request = new Request.Builder()
                .url(format(SPEED_TEST_URL, serverIp))
                .build();
        final Call call = mHttpClient.newCall(request);
        final Observable<Response> executeObservable =
                Observable.defer(new Callable<Observable<Response>>() {
                    @Override
                    public Observable<Response> call() throws Exception {
                        try {
                            return Observable.just(call.execute());
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                    }
                });
        final SpeedTestResult speedTestResult = new SpeedTestResult(serverIp);
        mCompositeDisposable.add(executeObservable.subscribeOn(Schedulers.from(mExecutor))
                .doOnSubscribe(disposable -> {
                    Timber.i("doOnSubscribe");
                    postStartTest(speedTestResult.getServerIp());
                })
                .doOnTerminate(() -> {
                    Timber.i("doOnTerminate");
                    if (call.isExecuted()) {
                        Timber.i("Call is executed");
                        call.cancel();
                    }
                })
                .subscribe(response -> {
                    speedTestResult.setStartTime(response.receivedResponseAtMillis());
                    if (response.isSuccessful()) {
                        final InputStream is = response.body().byteStream();
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            final byte[] bytes = new byte[1024];
                            for (int i = 0; i <= 1536; i++) {
                                is.read(bytes);
                                baos.write(bytes);
                                if (i % 512 == 0) {
                                    speedTestResult.updateFinishTime();
                                    speedTestResult.setSize(baos.size());
                                    Timber.i("Test result in progress: %s", speedTestResult);
                                    postExecuteTest(speedTestResult.getServerIp(),
                                            speedTestResult.getSpeed());
                                }
                            }
                        } finally {
                            is.close();
                            baos.close();
                            response.body().close();
                        }
                        response.close();
                        postFinishTest(speedTestResult.getServerIp(), speedTestResult.getSpeed());
                        return;
                    }
                }, throwable -> {
                    Timber.e(throwable.toString());
                    postErrorTest(speedTestResult.getServerIp());

                })
        );
    }

    /**
     * A null or empty address is ignored; otherwise the test runs for five one-second ticks.
     */
    public void onRunTest(final String serverIp) {
        Timber.i("onRunTest: %s", serverIp);
        if (isEmpty(serverIp)) {
            return;
        }
        execute(serverIp, 5);
    }

    /**
     * A single String argument resolves to the one-argument overload, so this loop starts the
     * tests back to back without waiting, and their requests queue on the single executor.
     */
    public void onRunTest(final String... serversIp) {
        Timber.i("onRunTest");
        if (serversIp == null || serversIp.length == 0) {
            return;
        }
        for (int i = 0; i < serversIp.length; i++) {
            onRunTest(serversIp[i]);
        }
    }

    /**
     * Clearing mCompositeDisposable first runs each chain's dispose hook, which cancels the call
     * and clears the readers. Then the timers are disposed without posting finish, and cancelAll
     * cancels calls the dispatcher still tracks. CompositeDisposable.clear, unlike dispose,
     * accepts new subscriptions afterwards, so the object stays reusable.
     */
    public void clear() {
        mCompositeDisposable.clear();
        mReaderDisposable.clear();
        synchronized (disposables) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
        }
        mHttpClient.dispatcher().cancelAll();
    }

    /**
     * Per-test measurement written from several threads; finish time and size are volatile because
     * the timer thread updates them while other callbacks read them.
     */
    public class SpeedTestResult {

        private final String mServerIp;
        private long mStartTime;
        private volatile long mFinishTime;
        private volatile int mSize;

        public SpeedTestResult(final String serverIp) {
            mServerIp = serverIp;
        }

        public String getServerIp() {
            return mServerIp;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public void setStartTime(long startTime) {
            mStartTime = startTime;
        }

        public long getFinishTime() {
            return mFinishTime;
        }

        public void setFinishTime(long finishTime) {
            mFinishTime = finishTime;
        }

        public int getSize() {
            return mSize;
        }

        public void setSize(final int size) {
            mSize = size;
        }

        public void updateFinishTime() {
            mFinishTime = System.currentTimeMillis();
        }

        /**
         * Milliseconds between header arrival and the latest tick, as a double.
         */
        public double getTakenMillis() {
            return Math.floor(mFinishTime - mStartTime);
        }

        public double getTakenSeconds() {
            return getTakenMillis() / 1000.0;
        }

        /**
         * Bytes per second; when finish equals start the double division gives Infinity, or NaN
         * when mSize is 0, rather than throwing.
         */
        public double getSpeed() {
            return mSize / getTakenSeconds();
        }

        public String toInfo() {
            StringBuilder builder = new StringBuilder();
            // Fields are separated by carriage returns, with an extra one at the end.
            builder.append(format("Server ip: %s \r", mServerIp));
            builder.append(format("FileSize: %s \r", mSize));
            builder.append(format("Download speed: %s \r", getSpeed()));
            builder.append("\r");
            return builder.toString();
        }

        @Override
        public String toString() {
            // Reflection lists every field of this result for the progress log.
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
