/*
 * Servers screen model: it keeps the chosen server id, its status string and the list's scroll
 * position in preferences, and copies the chosen server's tunnel IP and IPsec IP into the settings
 * table. updateServersStatuses first delivers cached statuses from the "server_statuses"
 * preference, if present. It then fetches fresh ones from ServerStatusApiImpl, caches them as JSON
 * and delivers them again, so the listener can be called twice per request.
 */
package com.braralix.openvpn.models;

import android.content.Context;

import androidx.core.util.Pair;

import com.braralix.openvpn.api.ServerStatusApi;
import com.braralix.openvpn.api.ServerStatusApiImpl;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.db.queries.QueriesToDB;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.presenter.ServersPresenterImpl;
import com.braralix.vpn.settings.Settings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Модель Веб Серверов.
 */
public class ServersModelImpl implements ServersModel {

    private SettingsDbImpl mSettingsDb;
    private Settings mPreferencesUtils;
    private QueriesToDB mQueriesToDB;
    private ServerStatusApiImpl mStatusApi;
    private Gson gson;

    public ServersModelImpl(Context context) {
        mSettingsDb = new SettingsDbImpl();
        mQueriesToDB = new QueriesToDBImpl();
        mPreferencesUtils = Settings.from(context);
        mStatusApi = new ServerStatusApiImpl();
        gson = new GsonBuilder().create();
    }

    @Override
    public List<ConfigurationServersEntity> getListServer() {
        return ServersManager.getListServers();
    }

    @Override
    public void setSelectedServer(Context context, int id, String server) {
        mPreferencesUtils.setIntState("your_server", id);
        mPreferencesUtils.setStringState("status_color", server);

        // Preferences are written before the settings table is updated from the server record.
        setServer(id);
    }

    @Override
    public void saveScrollPosition(int current, Context context) {
        mPreferencesUtils.setIntState("server_scroll_position", current);
    }

    @Override
    public int getScrollPosition() {
        return mPreferencesUtils.getIntState("server_scroll_position");
    }

    @Override
    public void updateServersStatuses(ServersPresenterImpl.ServerStatusListener serverStatusListener) {
        if (mPreferencesUtils.hasKey("server_statuses")) {
            try {
                String json = mPreferencesUtils.getStringState("server_statuses");
                Timber.i("Server statuses: %s", json);

                // A TypeToken keeps the generic Pair<Long, String> type that erasure would lose,
                // so Gson can rebuild the list.
                Type type = new TypeToken<ArrayList<Pair<Long, String>>>() {}.getType();

                List<Pair<Long, String>> list = new Gson().fromJson(json, type);

                serverStatusListener.onServerStatusResponse(list);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        mStatusApi.loadServersStatuses(new ServerStatusApi.ApiCallback() {
            @Override
            public void onSuccess(ResponseBody bodyResponse) {
                try {
                    // Any failure here, such as a read error or a bad number, skips both the cache
                    // update and the listener call.
                    String bodyString = bodyResponse.string();

                    List<Pair<Long, String>> list = parseStatuses(bodyString);

                    String gsonString = gson.toJson(list);

                    mPreferencesUtils.setStringState("server_statuses", gsonString);

                    serverStatusListener.onServerStatusResponse(list);
                } catch (Exception ignored) {}
            }

            @Override
            public void onError(String message) {

            }
        }, mPreferencesUtils.getProxySettings());
    }

    /**
     * Expects one "id;status" pair per line, for example "12;ok" becomes (12, "ok"). Lines that do
     * not split into exactly two parts are skipped. A non-numeric id throws and aborts the whole
     * parse. A trailing '\r' stays in the status part.
     */
    private List<Pair<Long, String>> parseStatuses(String bodyString) throws Exception {
        String[] lines = bodyString.split("\n");

        List<Pair<Long, String>> list = new ArrayList<>();

        for (String line : lines){
            String[] parts = line.split(";");

            if (parts.length == 2) {
                list.add(new Pair<>(Long.valueOf(parts[0]), parts[1]));
            }
        }

        return list;
    }

    /**
     * Сохраняет IP выбранного сервера в настройках; если сервер не найден, берётся первый.
     *
     * @param id ID сервера.
     */
    private void setServer(final int id) {
        Timber.i("setServer: %s", id);

        ConfigurationServersEntity entity = mQueriesToDB.getServerById(id);
        Timber.i("Server: %s", entity);

        if (entity == null){
            // Falls back to the first stored server when the id has no record.
            entity = mQueriesToDB.getFirstRecord();
        }

        mSettingsDb.updateIp(entity.getIpTun());
        mSettingsDb.updateIpSecIp(entity.getIpSecIp());
    }
}
