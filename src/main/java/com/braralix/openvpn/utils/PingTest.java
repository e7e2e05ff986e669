/*
 * Runs the system ping command against server addresses and reports round-trip statistics through
 * PingTestEvent posts. Each address becomes a deferred Observable that starts a ping process on a
 * single-thread executor, and the subscriber feeds the process output line by line into a
 * PingTestResult that accumulates min, average and max. Started processes are kept in
 * mRunningProcesses so clear can stop pending work and destroy them.
 */
package com.braralix.openvpn.utils;

import android.text.TextUtils;

import com.braralix.openvpn.bus.events.PingTestEvent;
import com.braralix.vpn.utils.NewLogHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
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

    public static final String PING_FORMAT_COMMAND = "ping -c %d %s";
    public static final int PING_COUNT = 6;

    private final List<Process> mRunningProcesses = new ArrayList<>();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * With one thread, each ping, including reading all of its output, finishes before the next
     * queued address starts.
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(1);
    /**
     * When isSearchOptimal is set, these fields count the results still awaited and keep the
     * lowest min along with its address; because they are static, every instance shares them.
     */
    private static int countOfServers = -1;
    private static float mMinPing = Float.MAX_VALUE;
    private static String mIpAddress = "";
    private static boolean isSearchOptimal = false;

    public void onRunTest(final String ipAddress) {
        Timber.i("onRunTest: %s", ipAddress);
        if (TextUtils.isEmpty(ipAddress)) {
            return;
        }
        execute(ipAddress);
    }

    private void execute(final String ipAddress) {
        final PingTestResult result = new PingTestResult(ipAddress);
        // defer postpones exec until subscription, so the process starts on the executor thread
        // rather than the caller's.
        final Observable<Process> observable = Observable.defer(new Callable<Observable<Process>>() {
            @Override
            public Observable<Process> call() throws Exception {
                try {
                    // The address is passed as a single argument so it cannot add extra options
                    final String[] command = {"ping", "-c", String.valueOf(PING_COUNT), ipAddress};
                    final Process process = Runtime.getRuntime().exec(command);
                    synchronized (mRunningProcesses) {
                        mRunningProcesses.add(process);
                    }
                    return Observable.just(process);
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        });

        mCompositeDisposable.add(
                observable.subscribeOn(Schedulers.from(mExecutor))
                        .doOnSubscribe(disposable -> {
                            Timber.i("doOnSubscribe");
                            // The start event is posted as soon as the subscription is made,
                            // before the queued ping actually runs.
                            PingTestEvent.postStartTest(result.getServerIp());
                        })
                        .doOnTerminate(() -> Timber.i("doOnTerminate"))
                        .subscribe(process -> {
                            try (final BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                 final BufferedReader errorOutput = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                                String line;
                                while ((line = input.readLine()) != null) {
                                    Timber.i(line);
                                    result.parseResponse(line);
                                }

                                while ((line = errorOutput.readLine()) != null) {
                                    Timber.e(line);
                                }

                                // If no reply line was parsed, min, avg and max are still 0 here.
                                PingTestEvent.postFinishTest(result.getServerIp(), result.min, result.avg, result.max);

                                // Example: with countOfServers 3 and mins of 40, 25 and 30, the
                                // count reaches 0 on the third result, the address that gave 25 is
                                // posted, and the fields are reset.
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

                            } catch (final Exception e) {
                                // Any exception while reading or parsing, such as a time token
                                // that is not a number, skips the finish event and is only logged.
                                NewLogHandler.INSTANCE.write("PingTest:  error in ping test " + e.getMessage());
                            }
                            try {
                                // waitFor also runs after a failure, so the process has ended
                                // before the executor moves to the next address.
                                process.waitFor();
                            } catch (final InterruptedException e) {
                                Timber.e("Interrupted while waiting for process: %s", e.toString());
                            }
                        }, e -> {
                            Timber.e(e.toString());
                            PingTestEvent.postErrorTest(result.getServerIp());
                        })
        );
    }

    /**
     * A null or empty list does nothing; every address goes through the single-address path onto
     * the same executor.
     */
    public void onRunTest(final List<String> ipAddresses) {
        if (ipAddresses == null || ipAddresses.isEmpty()) {
            return;
        }
        for (final String ipAddress : ipAddresses) {
            onRunTest(ipAddress);
        }
    }

    /**
     * Disposing stops pending subscriptions, shutdownNow interrupts the running one, and then each
     * tracked process is destroyed and removed; mExecutor is not recreated.
     */
    public void clear() {
        mCompositeDisposable.clear();
        mExecutor.shutdownNow();
        synchronized (mRunningProcesses) {
            for (final Iterator<Process> it = mRunningProcesses.iterator(); it.hasNext(); ) {
                final Process process = it.next();
                try {
                    process.destroy();
                } catch (final Exception e) {
                    Timber.e("Error destroying process: %s", e.toString());
                }
                it.remove();
            }
        }
    }

    public class PingTestResult {
        private final String mServerIp;
        private int countResult = 0;
        private float fullTime = 0.f;
        private float min = 0.f;
        private float avg = 0.f;
        private float max = 0.f;

        public PingTestResult(final String serverIp) {
            mServerIp = serverIp;
        }

        public String getServerIp() {
            return mServerIp;
        }

        public void parseResponse(final String response) {
            if (TextUtils.isEmpty(response)) {
                Timber.e("Response cannot be null");
                return;
            }
            // Example: "64 bytes from host: icmp_seq=1 ttl=64 time=12.3 ms" splits into 8 tokens,
            // and token 6, "time=12.3", gives 12.3; lines with any other token count are ignored.
            if (response.contains("time=")) {
                final String[] args = response.split(" ");
                Timber.i("Args: %s, length: %s", Arrays.toString(args), args.length);
                if (args.length == 8) {
                    final float time = Float.valueOf(args[6].replaceAll("time=", ""));
                    setTimeResult(time);
                }
            }
        }

        private void setTimeResult(final float time) {
            countResult++;
            fullTime += time;
            // min starts at 0, so the first sample must overwrite it. Example: times of 12, 10 and
            // 15 give min 10, max 15 and avg 37/3 ≈ 12.33.
            if (countResult == 1) {
                min = time;
            }
            if (min > time) {
                min = time;
            }
            if (max < time) {
                max = time;
            }
            avg = fullTime / countResult;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
