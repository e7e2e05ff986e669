/*
 * Builds a RecyclerView list of VPN servers from configuration entities, each wrapped in a
 * ServerEntity that also holds speed and ping results and the address those tests target. Binding
 * fills each row with country name, flag, premium mark and a status colour looked up in a list of
 * (config id, status) pairs, and row clicks are reported to the owning ServerFragment. Tests are
 * started through SpeedTest and PingTest by IP. Their results come back through putSpeedTestResult
 * and putPingTestResult, which find the row by that same httpd IP. updateServices can replace that
 * IP per server, and the sort methods reorder mList in place and redraw every row.
 */
package com.braralix.openvpn.gui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.ServerItemBinding;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.response.HttpdEntity;
import com.braralix.openvpn.entities.response.ItemEntity;
import com.braralix.openvpn.entities.response.OpenVpnEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.entities.response.ServicesEntity;
import com.braralix.openvpn.gui.fragment.ServerFragment;
import com.braralix.openvpn.models.TestPingResult;
import com.braralix.openvpn.models.TestSpeedResult;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.utils.PingTest;
import com.braralix.openvpn.utils.SpeedTest;
import com.braralix.vpn.settings.Settings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import timber.log.Timber;

/**
 * The adapter to show a list of servers.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    /**
     * Rows in display order. The sort methods replace its contents, so a row's position can change
     * after any sort.
     */
    private final List<ServerAdapter.ServerEntity> mList;
    /**
     * Row whose main layout requests focus when bound. It is set from outside and starts at 0.
     */
    public int selectedPosition;
    /**
     * Pairs of config id and status word. While it is empty, binding skips status colouring, and
     * clicks report the colour for "ok".
     */
    private List<Pair<Long, String>> mServersStatuses = new ArrayList<>();
    /**
     * One tester per adapter serves every row, and clear() is called on it from stopTestSpeed and
     * on detach.
     */
    private final SpeedTest mTestSpeed;
    private final PingTest mTestPing;

    /**
     * It says to any class interested in a click by a server item to callback arguments for that.
     */
    public interface ServerClickListener {

        /**
         * The id is the config id narrowed to int, the colour is the hex string for the row's
         * status, pos is the adapter position captured at bind time, and isPremium is true when
         * getTease() is non-null.
         */
        public void onServerClick(int idServer, String serverColor, int pos, Boolean isPremium);
    }

    /**
     * Contains basic information about the server from list
     */
    public static class ServerEntity {

        private final ConfigurationServersEntity confServer;
        private final TestSpeedResult speedResult;
        private final TestPingResult pingResult;

        /**
         * Starts as an HttpdEntity built from the tunnel IP, and updateServices may replace it.
         * Test runs and result matching both use its IP.
         */
        private HttpdEntity httpd;

        public ServerEntity(final ConfigurationServersEntity configurationServersEntity) {
            confServer = configurationServersEntity;
            speedResult = new TestSpeedResult();
            pingResult = new TestPingResult();
            httpd = new HttpdEntity(configurationServersEntity.getIpTun());
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }

        public static class AlphabetComparator implements Comparator<ServerEntity> {

            /**
             * Read once when the class loads, so a later change of device language does not affect
             * sort order while the process lives.
             */
            private static String sLanguage = Locale.getDefault().getDisplayLanguage();

            @Override
            public int compare(final ServerEntity s1, final ServerEntity s2) {
                // getDisplayLanguage() returns the language name in the default locale, so this
                // matches only a Russian default locale, and then Russian country names are
                // compared, otherwise English ones.
                if (sLanguage.equals("русский")) {
                    return s1.confServer.getCountryNameRu().compareTo(s2.confServer.getCountryNameRu());
                }
                return s1.confServer.getCountryNameEn().compareTo(s2.confServer.getCountryNameEn());
            }
        }


        public static class TestPingResultComparator implements Comparator<ServerEntity> {

            @Override
            public int compare(final ServerEntity s1, final ServerEntity s2) {
                // A zero average counts as "no result" and sorts after every measured server. For
                // example, averages 0, 40 and 12 come out as 12, 40, 0.
                if (s1.pingResult.getAvg() == 0) {
                    return s2.pingResult.getAvg() == 0 ? 0 : 1;
                }

                if (s2.pingResult.getAvg() == 0) {
                    return -1;
                }

                // Measured servers sort by ascending average, lowest latency first.
                if (s1.pingResult.getAvg() > s2.pingResult.getAvg()) {
                    return 1;
                }

                if (s1.pingResult.getAvg() < s2.pingResult.getAvg()) {
                    return -1;
                }

                return 0;
            }
        }


        public static class TestSpeedResultComparator implements Comparator<ServerEntity> {

            @Override
            public int compare(final ServerEntity t1, final ServerEntity t2) {
                // Zero speed sorts last, and the rest sort fastest first. For example, speeds 0,
                // 5.5 and 20 come out as 20, 5.5, 0.
                if (t1.speedResult.getSpeed() == 0) {
                    return t2.speedResult.getSpeed() == 0 ? 0 : 1;
                }

                if (t2.speedResult.getSpeed() == 0) {
                    return -1;
                }

                if (t1.speedResult.getSpeed() > t2.speedResult.getSpeed()) {
                    return -1;
                }

                if (t1.speedResult.getSpeed() < t2.speedResult.getSpeed()) {
                    return 1;
                }

                return 0;
            }
        }
    }

    /**
     * Read when the adapter is created, and used to choose which country name a row shows.
     */
    private String language = Locale.getDefault().getDisplayLanguage();

    private ServerClickListener serverClickListener;

    /**
     * Keeps every entity unless user_state is 3, in which case only entities whose getIpSecIp()
     * equals the literal "e.m.p.t.y" are kept, so that value must be non-null there.
     */
    public ServerAdapter(final List<ConfigurationServersEntity> configurationServersEntities, ServerFragment fragment, int user_state) {
        mTestSpeed = new SpeedTest();
        mTestPing = new PingTest();

        // ServerFragment must implement ServerClickListener for this assignment to compile.
        serverClickListener = fragment;
        mList = new ArrayList<>();

        for (final ConfigurationServersEntity entity : configurationServersEntities) {
            Timber.i("Entity: %s", entity);
            if (user_state == 3) {
                if (entity.getIpSecIp().equals("e.m.p.t.y")) {
                    mList.add(new ServerAdapter.ServerEntity(entity));
                }
            } else {
                mList.add(new ServerAdapter.ServerEntity(entity));
            }
        }
    }

    @Override
    public ServerViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int type) {

        // The view is inflated without attaching it to the parent, and ServerViewHolder recovers
        // the binding from the root through DataBindingUtil.
        final ServerItemBinding mBinding = ServerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new ServerViewHolder(mBinding.getRoot());
    }


    @Override
    public void onBindViewHolder(final ServerViewHolder holder, final int position) {

        Timber.i("onBindViewHolder: %s", mList.get(position));

        final ConfigurationServersEntity confServer = mList.get(position).confServer;

        ServerItemBinding mBinding = holder.mBinding;

        // Views are recycled, so both test views are cleared before this row's own results are
        // set, or a previous row's results could remain on screen.
        mBinding.testSpeedView.clean();
        mBinding.testPingView.clean();

        mBinding.setTestSpeedResult(mList.get(position).speedResult);
        mBinding.setTestPingResult(mList.get(position).pingResult);

        // The premium mark is reset on every bind and shown again only when getTease() is
        // non-null, so a recycled row does not keep it.
        mBinding.imageIsPremium.setVisibility(View.GONE);

        if (language.equals("русский")) {
            mBinding.textViewLocation.setText(confServer.getCountryNameRu());
        } else {
            mBinding.textViewLocation.setText(confServer.getCountryNameEn());
        }

        mBinding.imageFlag.setImageDrawable(AppUtilsImpl.getFlags(mBinding.imageFlag.getContext(), confServer.getCountryCode()));

        if (confServer.getTease() != null) {
            mBinding.imageIsPremium.setVisibility(View.VISIBLE);
            mBinding.textViewLocation.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // The status colour is posted to the main looper and runs after this bind returns, so it
        // overrides the premium grey. An id with no pair falls back to "ok", which gives black.
        if (mServersStatuses.size() > 0) {
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        String status = getStatusItemByConfigId(confServer.getIdConfig());
                        String colorStatus = getColorByStatus(status);
                        mBinding.textViewLocation.setTextColor(Color.parseColor(colorStatus));
                    });
        }

        // On a click the position is saved (TV only), the premium flag is worked out, and the
        // listener is called with the status colour looked up at click time.
        mBinding.layoutServer.setOnClickListener(view -> {

            saveFocused(view.getContext(), position);

            Timber.i("Config: %s", confServer);

            Boolean isPremium = false;
            if (confServer.getTease() != null) {
                isPremium = true;
            }

            serverClickListener.onServerClick((int) confServer.getIdConfig(), getColorByStatus(getStatusItemByConfigId(confServer.getIdConfig())), position, isPremium);
        });

        // A recycled row is not told to drop focus here; this only requests it for the matching
        // position.
        if (position == selectedPosition) {
            mBinding.mainLayout.requestFocus();
        }

        // Single-row tests read httpd at click time, so an IP set by updateServices after binding
        // is the one tested.
        mBinding.testSpeedView.setOnClickListener(view -> mTestSpeed.onRunTest(mList.get(position).httpd.getIp()));

        mBinding.testPingView.setOnClickListener(view -> mTestPing.onRunTest(mList.get(position).httpd.getIp()));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Timber.i("onDetachedFromRecyclerView");
        // The speed tester is cleared when the list leaves its RecyclerView.
        mTestSpeed.clear();
    }

    /**
     * For each row, scans the server items for one whose openVpnTun IP is non-empty and equal to
     * the row's tunnel IP. The first match replaces httpd and redraws that row, and the break
     * skips later matches. Every item is cast to ItemEntity, so the list must hold only those.
     */
    public void updateServices(final ServersEntity servers) {

        for (int i = 0; i < mList.size(); i++) {
            final ServerEntity serv = mList.get(i);
            for (int j = 0; j < servers.getItems().size(); j++) {
                ServicesEntity servicesEntity = ((ItemEntity) servers.getItems().get(j)).getServicesEntity();
                if (servicesEntity != null) {
                    final OpenVpnEntity openVpnTun = servicesEntity.getOpenVpnTun();
                    if (openVpnTun != null) {
                        String ip = openVpnTun.getIp();
                        if (!TextUtils.isEmpty(ip) && serv.confServer.getIpTun().equals(ip)) {
                            Timber.i("set httpd service");
                            serv.httpd = servicesEntity.getHttpd();
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }

        Timber.i("Servers size: %s", mList.size());
    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder {

        ServerItemBinding mBinding;

        ServerViewHolder(final View v) {
            super(v);

            // Binds the already inflated root again to get back the ServerItemBinding that
            // onBindViewHolder uses.
            mBinding = DataBindingUtil.bind(v);

            Drawable drawable = v.getResources().getDrawable(R.drawable.state_bg_servers_item);
            // mutate() gives this row its own drawable state, so state changes on one row's
            // background do not show on other rows loaded from the same resource.
            drawable.mutate();

            AppFonts.getOpenSansSemmibolt(v.getContext());
            v.setBackground(drawable);
        }
    }

    /**
     * Linear scan in which the first pair with a matching id wins. pair.first is unboxed for ==
     * because configId is a primitive long, so the comparison is by value. It returns "ok" when no
     * pair matches.
     */
    public String getStatusItemByConfigId(long configId) {
        for (Pair<Long, String> pair : mServersStatuses) {
            if (pair.first == configId) {
                return pair.second;
            }
        }
        return "ok";
    }

    /**
     * Maps a status word to a hex colour for Color.parseColor. Any word other than "ok", "down" or
     * "warn" gives grey.
     */
    private String getColorByStatus(String status) {
        String color;

        switch (status) {
            case "ok":
                color = "#000000";
                break;
            case "down":
                color = "#C62828";
                break;
            case "warn":
                color = "#424242";
                break;
            default:
                color = "#9b9b9b";
                break;
        }
        return color;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row so the
     * posted status colours are applied.
     */
    public void updateColorRecords(final List<Pair<Long, String>> mServersStatuses) {
        this.mServersStatuses = mServersStatuses;
        notifyDataSetChanged();
    }

    public void stopTestSpeed() {
        mTestSpeed.clear();
    }

    public void stopTestPing() {
        mTestPing.clear();
    }


    /**
     * Does nothing off TV. On TV it stores the clicked position under
     * "tv_selected_server_position".
     */
    private void saveFocused(final Context context, int position) {
        if (!AppUtilsImpl.isTv(context)) {
            return;
        }
        final Settings settings = Settings.from(context);
        settings.setIntState("tv_selected_server_position", position);
    }

    /**
     * Put a speed test result in the specific server.
     *
     * @param ip     ip address of the server
     * @param status status the process.
     * @param speed  speed of the connection.
     */
    public void putSpeedTestResult(String ip, int status, final double speed) {

        if (mList.isEmpty()) {
            return;
        }

        ServerEntity serverEntity;
        for (int position = 0; position < mList.size(); position++) {
            serverEntity = mList.get(position);
            if (serverEntity.httpd.getIp().equals(ip)) {
                serverEntity.speedResult.setStatus(status);
                serverEntity.speedResult.setSpeed(speed);
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Put a ping test result in the specific server.
     *
     * @param ip     ip address of the server
     * @param status status the process.
     * @param ms     the time of the connection.
     */
    public void putPingTestResult(final String ip, int status, final float... ms) {

        if (mList.isEmpty()) {
            return;
        }

        ServerEntity serverEntity;
        for (int position = 0; position < mList.size(); position++) {
            serverEntity = mList.get(position);
            if (serverEntity.httpd.getIp().equals(ip)) {
                serverEntity.pingResult.setStatus(status);
                serverEntity.pingResult.setResult(ms);
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Collects httpd IPs in the current list order, duplicates included, and hands them all to one
     * onRunTest call.
     */
    public void onStartSpeedTestOnAllServers() {

        if (mList.isEmpty()) {
            return;
        }

        final List<String> ips = new ArrayList<>();
        for (final ServerEntity entity : mList) {
            ips.add(entity.httpd.getIp());
        }

        mTestSpeed.onRunTest(ips);
    }

    /**
     * Same collection as for the speed test, passed to the ping tester.
     */
    public void onStartPingTestOnAllServers() {

        if (mList.isEmpty()) {
            return;
        }

        final List<String> ips = new ArrayList<>();
        for (final ServerEntity entity : mList) {
            ips.add(entity.httpd.getIp());
        }

        mTestPing.onRunTest(ips);
    }

    /**
     * Sets every row's speed status to 3 and redraws each row. It does not call clear on the
     * tester.
     */
    public void onStopSpeedTestOnAllServers() {

        if (mList.isEmpty()) {
            return;
        }

        ServerEntity serverEntity;
        for (int i = 0; i < mList.size(); i++) {
            serverEntity = mList.get(i);
            serverEntity.speedResult.setStatus(3);
            notifyItemChanged(i);
        }
    }

    /**
     * Sets every row's ping status to 3 and redraws each row, leaving the tester itself untouched.
     */
    public void onStopPingTestOnAllServers() {

        if (mList.isEmpty()) {
            return;
        }

        ServerEntity serverEntity;
        for (int i = 0; i < mList.size(); i++) {
            serverEntity = mList.get(i);
            serverEntity.pingResult.setStatus(3);
            notifyItemChanged(i);
        }
    }

    /**
     * Sorts by country name in alphabetic order.
     */
    public void onSortByAlphabet() {
        Timber.i("onSortByAlphabet");
        // Iteration starts on the computation scheduler, then items move to the main thread, where
        // sorting, collecting and the refill of mList happen. toList waits for completion, so
        // mList is fully read before it is cleared.
        Observable.fromIterable(mList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .sorted(new ServerEntity.AlphabetComparator())
                .toList()
                .subscribe(entities -> {
                    mList.clear();
                    mList.addAll(entities);
                    notifyDataSetChanged();
                });
    }

    /**
     * Sorts by result ping test
     */
    public void onSortByPingResult() {
        Timber.i("onSortByPingResult");
        // Same pipeline as the alphabetic sort, ordered by the ping comparator so unmeasured
        // servers end up last.
        Observable.fromIterable(mList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .sorted(new ServerEntity.TestPingResultComparator())
                .toList()
                .subscribe(entities -> {
                    mList.clear();
                    mList.addAll(entities);
                    notifyDataSetChanged();
                });
    }

    /**
     * Sorts by result speed test
     */
    public void onSortBySpeedResult() {
        Timber.i("onSortBySpeedResult");
        // Same pipeline again, ordered by the speed comparator, with the fastest first and zero
        // speeds last.
        Observable.fromIterable(mList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .sorted(new ServerEntity.TestSpeedResultComparator())
                .toList()
                .subscribe(entities -> {
                    mList.clear();
                    mList.addAll(entities);
                    notifyDataSetChanged();
                });
    }
}
