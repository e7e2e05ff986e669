/*
 * Keeps the app's list of VPN servers. It downloads that list as XML, turns each item into a
 * database row, and answers queries about which servers to show, select or connect to. The
 * download flow runs onLoadServers or onLoadServersWithoutKey, then a callback, then
 * getListConfigs, which writes the configuration and public-IP tables, and then saveServer, which
 * seeds the settings table from the first stored row. Display queries read the stored rows through
 * getListServers and narrow them with filter state held in the instance fields. Those fields
 * persist between calls, so a filter setter affects every later grouping call. Optimal-server
 * selection is static and shares the best server, minimum ping and minimum speed in static fields
 * across all callers. It also reads server status JSON and preference lists through Settings.
 */
package com.braralix.openvpn.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.braralix.core.utils.LogHandler;
import com.braralix.openvpn.bus.events.servers.ServerAutorunSelectedEvent;
import com.braralix.openvpn.bus.events.servers.ServerSelectedEvent;
import com.braralix.openvpn.db.queries.CountriesRuDbImpl;
import com.braralix.openvpn.db.queries.QueriesIpTbImpl;
import com.braralix.openvpn.db.queries.QueriesToDB;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.CountriesRuEntity;
import com.braralix.openvpn.entities.IpAddressEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.entities.response.ItemEntity;
import com.braralix.openvpn.entities.response.OpenVpnEntity;
import com.braralix.openvpn.entities.response.PublicIpsEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.entities.response.WssEntity;
import com.braralix.openvpn.models.LastConnectedServers;
import com.braralix.openvpn.models.ServersGroupByCountry;
import com.braralix.openvpn.until.AppUtils;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.utils.PingTest;
import com.braralix.vpn.models.FavoriteServers;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@SuppressWarnings("Convert2Lambda")
public class ServersManager extends ApiModule {

  /**
   * Some server items use the country code UK. Grouping and country lookup fold those items into
   * the GB entry, so callers see a single British group.
   */
  private static final String COUNTRY_CODE_UK = "UK";
  private static final String COUNTRY_CODE_GB = "GB";
  /**
   * A server counts as enabled when its status string in the stored server_statuses JSON equals
   * this value exactly.
   */
  private static final String STATUS_OK = "ok";
  /**
   * Display names may hold country and city as "Country, City". The three fetch methods split on
   * this separator to get either part.
   */
  private static final String DIVIDER_COUNTRY_CITY_NAME = ", ";
  /**
   * Lowercase substring matched against both the English and the Russian name. An empty value
   * turns name filtering off.
   */
  private String mFilterCountry = "";
  /**
   * Selects which protocol check getServersGroupByCountry applies. The value 0 applies none, and 1
   * to 4 each choose one of the blocks labelled there.
   */
  private int mFilterConnectionType = 0;
  /**
   * These four flags tighten the UDP and TCP filters. When a flag is on, servers lacking the
   * matching key or endpoint fields are dropped.
   */
  private boolean isChameleonEnabled = false;
  private boolean isTlsEnabled = false;
  private boolean isTlsV2Enabled = false;
  private boolean isWsEnabled = false;

  /**
   * Uses a RestClient with no proxy. All network calls in this class go through the client field
   * set here.
   */
  public ServersManager() {
    client = new RestClient();
  }

  /**
   * Same as the default constructor, but the RestClient is built from the given proxy settings.
   */
  public ServersManager(ProxySettingsModel model) {
    client = new RestClient(model);
  }

  /**
   * Null or empty input clears the filter. Any other value is lowercased so the later contains()
   * checks ignore case, for example "Ger" becomes "ger" and matches "Germany".
   */
  public void setFilterCountry(String c) {
    if (TextUtils.isEmpty(c)) {
      mFilterCountry = "";
      return;
    }

    mFilterCountry = c.toLowerCase();
  }

  public void setFilterConnectedType(int type) {
    mFilterConnectionType = type;
  }

  /**
   * The flags are stored as given and read by getServersGroupByCountry on later calls. Set them
   * before grouping, because nothing resets them.
   */
  public void setFilterObfuscateTypes(
      boolean isChameleonEnabled,
      boolean isTlsEnabled,
      boolean isTlsV2Enabled,
      boolean isWsEnabled) {
    this.isChameleonEnabled = isChameleonEnabled;
    this.isTlsEnabled = isTlsEnabled;
    this.isTlsV2Enabled = isTlsV2Enabled;
    this.isWsEnabled = isWsEnabled;
  }

  /**
   * Receives the parsed server list after a successful download. It is called at most once per
   * request and never on failure.
   */
  public interface OnLoadServersCallback {
    void onConfigListResponse(ServersEntity request);
  }


  /**
   * Сохраняет id выбраного сервера
   *
   * @param context - контекст
   * @param serverId - id сервера
   */
  public void setSelectedServer(Context context, long serverId) {
    // The id is saved to preferences before the lookup. A stale or unknown id therefore stays
    // stored even when the first record is used below.
    Settings.from(context).saveSelectedServerId(serverId);
    QueriesToDBImpl queriesToDB = new QueriesToDBImpl();
    ConfigurationServersEntity server = queriesToDB.getServerById(serverId);
    Timber.i("Server: %s", server);
    // An unknown id falls back to the first stored server so the settings table still gets usable
    // addresses.
    if (server == null) {
      server = queriesToDB.getFirstRecord();
    }
    SettingsDbImpl settingsDb = new SettingsDbImpl();
    // Copies the chosen server's TCP and IPsec addresses into the settings table, where the
    // connection code reads the current target.
    settingsDb.updateIp(server.getIpTun());
    settingsDb.updateIpSecIp(server.getIpSecIp());
  }

  /**
   * Stores the id as the autorun choice and then as the normal selection. Both preferences and the
   * settings table end up pointing at the same server.
   */
  public void setSelectedAutorunServer(Context context, long serverId) {
    Settings.from(context).saveSelectedAutorunServerId(serverId);
    setSelectedServer(context, serverId);
  }

  /**
   * Ставит настройку автоматического выбора оптимального сервера
   *
   * @param context - контекст
   * @param isAutoSelectServer - параметр (выбор оптимального сервера)
   */
  public void setSettingsIsAutoselect(Context context, boolean isAutoSelectServer) {
    Settings.from(context).saveSettingsAutoselect(isAutoSelectServer);
  }

  /**
   * Resolves the stored selection. An id of 0 means nothing was chosen, and an id with no matching
   * row also falls back to the first stored record. A null context yields null.
   */
  public static ConfigurationServersEntity getSelectedServer(Context context) {
    if (context == null) {
      return null;
    }
    long id = Settings.from(context).getSelectedServerId();
    Timber.i("getSelectedServer: %s", id);
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    if (id == 0) {
      return queriesToDB.getFirstRecord();
    } else {
      ConfigurationServersEntity server = queriesToDB.getServerById(id);
      Timber.i("Server: %s", server);
      if (server == null) {
        return queriesToDB.getFirstRecord();
      } else {
        return server;
      }
    }
  }

  /**
   * Same resolution as getSelectedServer, except the id comes from the next-random-server
   * preference. An id of 0 or an unknown id again gives the first record.
   */
  public static ConfigurationServersEntity getRandomSelectedServer(Context context) {
    if (context == null) {
      return null;
    }
    long id = Settings.from(context).getNextRandomServerId();
    Timber.i("getSelectedServer: %s", id);
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    if (id == 0) {
      return queriesToDB.getFirstRecord();
    } else {
      ConfigurationServersEntity server = queriesToDB.getServerById(id);
      Timber.i("Server: %s", server);
      if (server == null) {
        return queriesToDB.getFirstRecord();
      } else {
        return server;
      }
    }
  }

  /**
   * Resolves the autorun preference the same way: an id of 0 or an unknown id returns the first
   * stored record.
   */
  public static ConfigurationServersEntity getSelectedAutorunServer(Context context) {
    long id = Settings.from(context).getSelectedAutorunServerId();
    Timber.i("getSelectedAutorunServer: %s", id);
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    if (id == 0) {
      return queriesToDB.getFirstRecord();
    } else {
      ConfigurationServersEntity server = queriesToDB.getServerById(id);
      Timber.i("Server: %s", server);
      if (server == null) {
        return queriesToDB.getFirstRecord();
      } else {
        return server;
      }
    }
  }

  /**
   * Downloads the list for a user id, replaces the stored configurations and reseeds the settings
   * table. Unlike onLoadServersWithoutKey, it does not record the load time.
   */
  public void onLoadServers(Context context, String userId) {
    onLoadServers(
        userId,
        new OnLoadServersCallback() {
          @Override
          public void onConfigListResponse(ServersEntity response) {
            QueriesToDB queriesToDB = new QueriesToDBImpl();
            // The rows must be written before saveServer runs, because saveServer reads the first
            // record back from this table.
            queriesToDB.setRecordsConfiguration(getListConfigs(response));
            saveServer(context, queriesToDB);
          }
        });
  }

  /**
   * Downloads without a user id and stores the result like onLoadServers. It also saves the load
   * time so callers can tell when the list was last refreshed.
   */
  public void onLoadServersWithoutKey(Context context) {
    onLoadServersWithoutKey(new OnLoadServersCallback() {
      @Override
      public void onConfigListResponse(ServersEntity response) {
        QueriesToDB queriesToDB = new QueriesToDBImpl();
        queriesToDB.setRecordsConfiguration(getListConfigs(response));
        saveServer(context, queriesToDB);
        Settings.from(context).saveLastTimeLoadServers();
      }
    });
  }

  /**
   * Runs the same storage steps for a response fetched elsewhere: replace the rows, reseed the
   * settings table and stamp the load time.
   */
  public void handleConfigListResponse(Context context, ServersEntity response) {
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    queriesToDB.setRecordsConfiguration(getListConfigs(response));
    saveServer(context, queriesToDB);
    Settings.from(context).saveLastTimeLoadServers();
  }

  /**
   * Like handleConfigListResponse, but the rows go through setRecordsConfigurationPager instead of
   * setRecordsConfiguration.
   */
  public void handleConfigListResponsePager(Context context, ServersEntity response) {
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    queriesToDB.setRecordsConfigurationPager(getListConfigs(response));
    saveServer(context, queriesToDB);
    Settings.from(context).saveLastTimeLoadServers();
  }

  /**
   * Empties the stored server table. Later reads such as getSelectedServer then depend on whatever
   * the first-record query returns for an empty table.
   */
  public void clearServers() {
    QueriesToDBImpl queriesToDB = new QueriesToDBImpl();
    queriesToDB.clearServerList();
  }
  
  /**
   * Sends the request asynchronously and returns at once. Results arrive through the callback on
   * success, while every error path ends silently without calling it.
   */
  public void onLoadServers(String userId, OnLoadServersCallback callback) {
    Call<ResponseBody> call =
        client.restService().getServers(sParams, "xml", userId, "1", "From ServersManager onLoadServers");
    call.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              String xmlAnswer;
              if (response.isSuccessful()) {
                // The whole body is read into memory and decoded as windows-1251 before any check,
                // so the validation below sees decoded text.
                xmlAnswer = new String(response.body().source().readByteArray(), "windows-1251");
                // The server answers this literal text instead of XML when the format is refused.
                // It is caught before validation and the response is dropped.
                if (xmlAnswer.equals("Unsupported output format")) {
                  Timber.i("сервера: Unsupported output format");
                  return;
                } else if (!AppUtilsImpl.xmlValidator(xmlAnswer)) {
                  Timber.i("сервера: не валидные");
                  return;
                }
                AppUtils appUtils = new WeakReference<>(new AppUtilsImpl()).get();
                // A null parse result ends processing. An empty list, though, still reaches the
                // callback and replaces the stored rows with nothing.
                List<ItemEntity> configs = appUtils.xmlParser(xmlAnswer);
                if (configs == null) {
                  Timber.i("сервера: NULL");
                  return;
                }

                // A null callback is allowed: the response is parsed and validated, then
                // discarded.
                if (callback != null) {
                  callback.onConfigListResponse(new ServersEntity(configs));
                }
              }
            } catch (IOException ignored) {
            }
          }

          // Network failures are ignored, so nothing is stored and no callback fires. Callers
          // cannot tell a failure from a request still in progress.
          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
          }
        });
  }

  /**
   * Same pipeline as onLoadServers(String, OnLoadServersCallback), but the request carries no user
   * id.
   */
  public void onLoadServersWithoutKey(OnLoadServersCallback callback) {
    Call<ResponseBody> call =
        client.restService().getServers(sParams, "xml", "from ServersManagerWithoutKey(sould not used)");
    call.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              String xmlAnswer;
              if (response.isSuccessful()) {
                xmlAnswer = new String(response.body().source().readByteArray(), "windows-1251");
                if (xmlAnswer.equals("Unsupported output format")) {
                  Timber.i("сервера: Unsupported output format");
                  return;
                } else if (!AppUtilsImpl.xmlValidator(xmlAnswer)) {
                  Timber.i("сервера: не валидные");
                  return;
                }
                AppUtils appUtils = new WeakReference<>(new AppUtilsImpl()).get();
                List<ItemEntity> configs = appUtils.xmlParser(xmlAnswer);
                if (configs == null) {
                  Timber.i("сервера: NULL");
                  return;
                }

                if (callback != null) {
                  callback.onConfigListResponse(new ServersEntity(configs));
                }
              }
            } catch (IOException ignored) {
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
          }
        });
  }

  /**
   * Counts every stored row, including those getListServers would drop for missing names or as
   * duplicates.
   */
  public int getServersSize() {
    QueriesToDBImpl queriesToDB = new QueriesToDBImpl();
    List<ConfigurationServersEntity> configurationServersEntities = queriesToDB.getRecordsConfiguration();
    return configurationServersEntities.size();
  }

  /**
   * Converts response items into database rows and, as a side effect, rewrites the public-IP
   * table. Normal servers add one IP row per public address. Premium servers get placeholder rows
   * and add no IP rows.
   */
  public List<ConfigurationServersEntity> getListConfigs(ServersEntity response) {
    List<ConfigurationServersEntity> serversEntities = new ArrayList<>();
    ConfigurationServersEntity configurationServersEntity;
    List<IpAddressEntity> ipAddressEntities = new LinkedList<>();

    // Must run before the loop: it rewrites items that carry a tease value, so their OpenVPN and
    // public-IP fields are already replaced when the rows are built.
    removeEmptyTunConfigs(response);

    for (int i = 0; i < response.getItems().size(); i++) {

      Timber.i("IpSecEntity: %s", response.getItems().get(i).getServicesEntity().getIpsecEntity());

      // Premium items are built from the HTTP endpoint alone with placeholder fields, so the
      // protocol filters later drop them.
      if (response.getItems().get(i).isPremiumServer()) {
        configurationServersEntity = createDefaultPremiumConfigurationServerEntity(response.getItems().get(i));
      } else {
        configurationServersEntity = createConfigurationServerEntity(response.getItems().get(i));
        addIpAddress(ipAddressEntities, response.getItems().get(i).getPublicIpsEntity(),
            response.getItems().get(i).getId());
      }
      serversEntities.add(configurationServersEntity);
    }
    // All collected IP rows are written in a single setRecords call after the loop, for every
    // server in this response.
    QueriesIpTbImpl queriesIpTb = new QueriesIpTbImpl();
    queriesIpTb.setRecords(ipAddressEntities);
    ipAddressEntities.clear();
    Timber.i("list config end");
    return serversEntities;
  }

  private ConfigurationServersEntity createConfigurationServerEntity(ItemEntity itemEntity) {
    // A missing IPsec block is stored as the placeholder string. The IKEv2 filters later compare
    // against that same string to drop the server.
    String ipsecIp = itemEntity.getServicesEntity().getIpsecEntity() == null ? "e.m.p.t.y" : itemEntity.getServicesEntity().getIpsecEntity().getIp();
    // A missing IPsec block gives an IKEv2 priority of -9999. The weighted pick skips any negative
    // priority, so such a server is never picked randomly for IKEv2.
    Integer ikeV2RandomPriority = itemEntity.getServicesEntity().getIpsecEntity() == null ? -9999 : itemEntity.getServicesEntity().getIpsecEntity().getIkevRandomPriority();
    return new ConfigurationServersEntity(
        itemEntity.getId(), //idConfig
        itemEntity.getCountryCode(), //countryCode
        itemEntity.getLanIp(), //lanIp
        itemEntity.getNameEn(), //countryNameEn
        itemEntity.getNameRu(), //countryNameRu
        itemEntity.getServicesEntity().getOpenVpnTun().getServiceId(), //idConfigOpenVpn1
        itemEntity.getServicesEntity().getOpenVpnTun().getIp(), //ipTun
        itemEntity.getServicesEntity().getOpenVpnTun().getPort(), //tcpPortTun
        itemEntity.getServicesEntity().getOpenVpnTun().getVpnSubnet(), //vpnSubnetTun
        itemEntity.getServicesEntity().getOpenVpnUdp().getServiceId(), //idConfigOpenVpn2
        itemEntity.getServicesEntity().getOpenVpnUdp().getIp(), //udpIp
        itemEntity.getServicesEntity().getOpenVpnUdp().getPort(), //udpPort
        itemEntity.getServicesEntity().getOpenVpnUdp().getVpnSubnet(),  //vpnSubnetUdp
        itemEntity.getServicesEntity().getOpenVpnUdp().getTlsCrypt(), //udpTlsCrypt
        ipsecIp,
        itemEntity.getTease(),
        itemEntity.getRandomPriority(),
        itemEntity.getServicesEntity().getHttpd().getIp(),
        itemEntity.getServicesEntity().getHttpd().getPort(),
        itemEntity.getServicesEntity().getOpenVpnTun().getTlsCrypt(), //tlsCrypt
        itemEntity.getServicesEntity().getOpenVpnTun().getTlsCryptV2(),//tlsCryptV2
        itemEntity.getServicesEntity().getOpenVpnUdp().getTlsCryptV2(), //tlsCryptUdpV2
        itemEntity.getServicesEntity().getOpenVpnUdp().getObfKey(), //obfKey
        itemEntity.getServicesEntity().getOpenVpnUdp().getObfPort(), //obfPort
        itemEntity.getServicesEntity().getOpenVpnTun().getWssEntity().getAddr(),
        itemEntity.getServicesEntity().getOpenVpnTun().getWssEntity().getHost(),
        itemEntity.getServicesEntity().getOpenVpnTun().getWssEntity().getSni(),
        itemEntity.getServicesEntity().getOpenVpnTun().getWssEntity().getSeilfSigned(),
        itemEntity.getServicesEntity().getOpenVpnTun().getWssEntity().getUrl(),
        itemEntity.getServicesEntity().getWgEntity().getIp(),
        itemEntity.getServicesEntity().getWgEntity().getPort(),
        itemEntity.getServicesEntity().getWgEntity().getWgRandomPriority(),
        ikeV2RandomPriority,
        itemEntity.getServicesEntity().getOpenVpnTun().getTcpRandomPriority(),
        itemEntity.getServicesEntity().getOpenVpnTun().getUdpRandomPriority()
    );
  }

  /**
   * Builds a row from the HTTP service alone. ipTun takes the HTTP IP, the tease field is forced
   * to "true", ports and ids are 0, and the protocol fields are empty strings or null.
   */
  private ConfigurationServersEntity createDefaultPremiumConfigurationServerEntity(ItemEntity itemEntity) {
    String ipsecIp = itemEntity.getServicesEntity().getIpsecEntity() == null ? "e.m.p.t.y" : itemEntity.getServicesEntity().getIpsecEntity().getIp();
    return new ConfigurationServersEntity(
        itemEntity.getId(), //idConfig
        itemEntity.getCountryCode(), //countryCode
        itemEntity.getLanIp(), //lanIp
        itemEntity.getNameEn(), //countryNameEn
        itemEntity.getNameRu(), //countryNameRu
        0, //idConfigOpenVpn1
        itemEntity.getServicesEntity().getHttpd().getIp(), //ipTun
        0, //tcpPortTun
        "", //vpnSubnetTun
        0, //idConfigOpenVpn2
        "", //udpIp
        0, //udpPort
        "", //vpnSubnetUdp
        "", //udpTlsCrypt
        ipsecIp,
        "true",
        itemEntity.getRandomPriority(),
        itemEntity.getServicesEntity().getHttpd().getIp(),
        itemEntity.getServicesEntity().getHttpd().getPort(),
        "", //tlsCrypt
        "", //tlsCryptV2
        "", //tlsCryptUdpV2
        "", //obfKey
        "", //obfPort
        "",
        "",
        "",
        false,
        "",
        "",
        "",
        null,
        null,
        null,
        null
    );
  }

  /**
   * Adds one IpAddressEntity per public address, each keyed by the server id. With three addresses
   * for server 7, three rows tagged 7 are appended.
   */
  private void addIpAddress(List<IpAddressEntity> ipAddressEntities,
      PublicIpsEntity itemPublicIps, long serverId) {
    for (int i = 0; i < itemPublicIps.getItems().size(); i++) {
      ipAddressEntities.add(new IpAddressEntity(serverId, itemPublicIps.getItems().get(i)));
    }
  }

  /**
   * Items are edited in place and never removed. Each item with a non-null tease value gets a
   * substitute TCP OpenVPN entry and placeholder public IPs.
   */
  private void removeEmptyTunConfigs(ServersEntity response) {
    Iterator<ItemEntity> iterator = response.getItems().iterator();

    // Three placeholder addresses in a single PublicIpsEntity, which all edited items share.
    List<String> ipAddresses = Arrays.asList("e.m.p.t.y", "e.m.p.t.y", "e.m.p.t.y");
    PublicIpsEntity itemPublicIps = new PublicIpsEntity();
    itemPublicIps.setItem(ipAddresses);

    while (iterator.hasNext()) {
      ItemEntity item = iterator.next();
      if (item.getTease() != null) {
        // The substitute entry points at the HTTP service's IP and port and keeps the original TCP
        // tls-crypt value. The other key fields are empty and the WSS settings are a fresh, empty
        // WssEntity.
        OpenVpnEntity openVpnEntity = new OpenVpnEntity(
            0,
            item.getServicesEntity().getHttpd().getIp(),
            item.getServicesEntity().getHttpd().getPort(),
            "empty",
            item.getServicesEntity().getOpenVpnTun().getTlsCrypt(),
            "",
            "",
            "",
            new WssEntity()
        );
        item.getServicesEntity().setOpenVpnTun(openVpnEntity);
        item.setPublicIpsesEntity(itemPublicIps);
      }
    }
  }

  /**
   * Rebuilds the settings table from the first stored server, using its TCP and IPsec addresses
   * and the value 2. If the table holds no server, nothing changes and an error is logged.
   */
  public void saveServer(Context context, QueriesToDB queriesToDB) {
    SettingsDb queriesToSettingsDb = new SettingsDbImpl();
    ConfigurationServersEntity configurationServersEntity = queriesToDB.getFirstRecord();
    if (configurationServersEntity == null) {
      Timber.e("An error occurred while retrieving the list of servers");
      return;
    }
    Timber.i("IP tun: %s, IKEv2: %s", configurationServersEntity.getIpTun(),
        configurationServersEntity.getIpSecIp());

    // The table is dropped before being re-created, so any addresses chosen earlier through
    // setSelectedServer are replaced by the first server's.
    queriesToSettingsDb.dropTable();
    Settings setting = Settings.from(context);
    queriesToSettingsDb.initTable(configurationServersEntity.getIpTun(),
        configurationServersEntity.getIpSecIp(),
        2);
    // your_server is written only when the key is absent, so a later download does not overwrite
    // an existing value.
    if (!setting.hasKey("your_server")) {
      setting.setIntState(
          "your_server", (int) configurationServersEntity.getIdConfig());
    }
    Timber.i("Servers successfully saved");
  }

  /**
   * Fills the Russian country-name table from AppUtilsImpl's map, but only while the table is
   * empty. Later calls leave existing names as they are.
   */
  public void saveCountriesNameRu(Context context) {
    CountriesRuDbImpl queriesToCountriesRuDb = new CountriesRuDbImpl();
    if (queriesToCountriesRuDb.isEmptyTable()) {
      List<CountriesRuEntity> countriesRuEntities = new ArrayList<>();
      for (Map.Entry<String, String> entry :
          AppUtilsImpl.getCountryNameRu(context).entrySet()) {
        countriesRuEntities.add(new CountriesRuEntity(entry.getKey(), entry.getValue()));
      }
      queriesToCountriesRuDb.saveName(countriesRuEntities);
    }
  }

  /**
   * Returns every displayable server, sorted by name in the device language. Each call re-reads
   * the database and builds a new ArrayList, which selectOptimalServer relies on when it casts the
   * result.
   */
  public static List<ConfigurationServersEntity> getListServers() {
    // getDisplayLanguage() names the language in the default locale itself, so this is true when
    // the default locale's language is Russian.
    boolean isCountryNameRu = Locale.getDefault().getDisplayLanguage()
        .equals("русский");
    QueriesToDBImpl queriesToDB = new QueriesToDBImpl();
    List<ConfigurationServersEntity> serverEntityList =
        queriesToDB.getRecordsConfiguration();
    List<ConfigurationServersEntity> invalidList = new ArrayList<>();

    // Rows missing either the English or the Russian name are set aside. The sort below
    // dereferences both names, so such rows cannot be compared.
    serverEntityList.forEach(it -> {
      if (it.getCountryNameRu() == null || it.getCountryNameEn() == null){
        invalidList.add(it);
      }
    });

    LogHandler.INSTANCE.writeToLogFile("GetListServer skipped: " + invalidList.size() + " servers of all " + serverEntityList.size() + " servers");
    serverEntityList.removeAll(invalidList);

    // Passing through a HashSet removes rows that are equal by the entity's equals and hashCode,
    // and loses the database order, which the sort then replaces.
    ArrayList<ConfigurationServersEntity> listWithoutDuplicates =
        new ArrayList<>(new HashSet<>(serverEntityList));
    // Sorting ignores case. With an English locale, "germany" and "Germany, Berlin" order by
    // compareToIgnoreCase, so a shorter prefix comes first.
    Collections.sort(
        listWithoutDuplicates,
        (s1, s2) -> {
          if (isCountryNameRu) {
            return s1.getCountryNameRu().compareToIgnoreCase(s2.getCountryNameRu());
          } else {
            return s1.getCountryNameEn().compareToIgnoreCase(s2.getCountryNameEn());
          }
        });
    return listWithoutDuplicates;
  }

  /**
   * Empty or null input returns null rather than an empty list. The match on country code ignores
   * case, and the sorted order of getListServers is kept.
   */
  public List<ConfigurationServersEntity> getServersByCountry(String country) {
    if (TextUtils.isEmpty(country)) {
      return null;
    }

    String countryLower = country.toLowerCase();

    List<ConfigurationServersEntity> servers = getListServers();
    List<ConfigurationServersEntity> filteredServers = new ArrayList<>();

    // Only the exact uppercase input "GB" also pulls in servers coded UK. Input "gb" matches GB
    // codes alone.
    if (country.equals(COUNTRY_CODE_GB)) {
      for (int i = 0; i < servers.size(); i++) {
        ConfigurationServersEntity server = servers.get(i);
        if (countryLower.equals(server.getCountryCode().toLowerCase()) ||
                COUNTRY_CODE_UK.toLowerCase().equals(server.getCountryCode().toLowerCase())) {
          filteredServers.add(server);
        }
      }
    } else {
      for (int i = 0; i < servers.size(); i++) {
        ConfigurationServersEntity server = servers.get(i);
        if (countryLower.equals(server.getCountryCode().toLowerCase())) {
          filteredServers.add(server);
        }
      }
    }

    return filteredServers;
  }

  public List<ServersGroupByCountry> getServersGroupByCountry(String c) {
    setFilterCountry(c);
    return getServersGroupByCountry();
  }

  /**
   * Sets the connection type and groups. The previously stored name filter still applies.
   */
  public List<ServersGroupByCountry> getServersGroupByCountry(int connectionBy) {
    Timber.i("getServersGroupByCountry: %s", connectionBy);
    setFilterConnectedType(connectionBy);
    return getServersGroupByCountry();
  }

  /**
   * Builds one group per country code from the servers that pass the name filter and then the
   * connection-type filter. Groups follow the order in which each code first appears in the sorted
   * list.
   */
  public List<ServersGroupByCountry> getServersGroupByCountry() {
    List<ServersGroupByCountry> serversGroupByCountry = new ArrayList<>();

    // getFilteredServers returns a fresh list, so the iterator removals below never touch the
    // database or a caller's list.
    List<ConfigurationServersEntity> serversEntities = getFilteredServers();

    Map<String, String> countries = new HashMap<>();

    // IKEv2
    if (mFilterConnectionType == 3) {
      Iterator<ConfigurationServersEntity> iterator = serversEntities.iterator();

      while (iterator.hasNext()) {
        ConfigurationServersEntity server = iterator.next();

        // Null entries and servers with no IPsec address or the placeholder address are removed,
        // leaving IKEv2-capable servers.
        if (server != null) {
          if (server.getIpSecIp() != null) {
            if (server.getIpSecIp().equals("e.m.p.t.y")) {
              iterator.remove();
            }
          } else {
            iterator.remove();
          }
        } else {
          iterator.remove();
        }
      }
    }

    // WireGuard
    if (mFilterConnectionType == 4) {
      Iterator<ConfigurationServersEntity> iterator = serversEntities.iterator();

      while (iterator.hasNext()) {
        ConfigurationServersEntity server = iterator.next();

        if (server != null) {
          if (server.getIpWg() != null) {
            if (server.getIpWg().isEmpty()) {
              iterator.remove();
            }
          } else {
            iterator.remove();
          }
        } else {
          iterator.remove();
        }
      }
    }

    // OpenVPN UDP
    if (mFilterConnectionType == 2) {
      Iterator<ConfigurationServersEntity> iterator = serversEntities.iterator();
      while (iterator.hasNext()) {
        ConfigurationServersEntity server = iterator.next();

        // A UDP server is kept when it has a real UDP address and meets each enabled option. The
        // continue statements skip the remaining checks once a server has been removed.
        if (server != null) {
          if (server.getUdpIp() != null) {
            if (server.getUdpIp().equals("e.m.p.t.y")) iterator.remove();
            else {
              if (isTlsV2Enabled){
                if (server.getUdpTlsCryptV2().equals("e.m.p.t.y")) { iterator.remove(); continue; }
              }

              if (isTlsEnabled){
                if (server.getUdpTlsCrypt().equals("e.m.p.t.y")) { iterator.remove(); continue; }
              }

              if (isChameleonEnabled){
                if (server.getObfKey().equals("e.m.p.t.y") || server.getObfPort()
                    .equals("e.m.p.t.y")) iterator.remove();
              }
            }
          } else {
            iterator.remove();
          }
        } else {
          iterator.remove();
        }
      }
    }

    // OpenVPN TCP
    if (mFilterConnectionType == 1) {
      Iterator<ConfigurationServersEntity> iterator = serversEntities.iterator();
      while (iterator.hasNext()) {
        ConfigurationServersEntity server = iterator.next();

        // TCP servers are checked the same way as UDP: a real TCP address, then each enabled key
        // option, plus the WSS option.
        if (server != null) {
          if (server.getIpTun() != null) {
            if (server.getIpTun().equals("e.m.p.t.y")) iterator.remove();
            else {
              if (isTlsV2Enabled){
                if (server.getTlsCryptV2().equals("e.m.p.t.y")) { iterator.remove(); continue; }
              }

              // With WSS on, the server needs all four WSS fields non-empty. A server whose
              // WssEntity was left empty by removeEmptyTunConfigs fails here.
              if (isWsEnabled){
                if (server.getWssAddr().isEmpty()
                    || server.getWssHost().isEmpty()
                    || server.getWssSni().isEmpty()
                    || server.getWssUrl().isEmpty()) { iterator.remove(); continue; }
              }

              if (isTlsEnabled){
                if (server.getTlsCrypt().equals("e.m.p.t.y")) { iterator.remove(); continue; }
              }

              if (isTlsV2Enabled){
                if (server.getTlsCryptV2().equals("e.m.p.t.y")) iterator.remove();
              }
            }
          } else {
            iterator.remove();
          }
        } else {
          iterator.remove();
        }
      }
    }

    // The countries map works as a seen-set, so each code yields a single group. For example,
    // codes DE, GB, DE, UK give the groups DE and GB.
    for (int i = 0; i < serversEntities.size(); i++) {
      String countryCode = serversEntities.get(i).getCountryCode();

      if (!countries.containsKey(countryCode)) {
        // UK never starts a group of its own. fetchServerByCountry adds UK servers to the GB
        // group, so they appear only when some GB server passed the filters.
        if (!countryCode.equals(COUNTRY_CODE_UK)) {
          serversGroupByCountry.add(fetchServerByCountry(serversEntities, countryCode));
          countries.put(countryCode, "");
        }
      }
    }

    return serversGroupByCountry;
  }

  /**
   * Turns stored ids into server rows in stored order. Ids no longer in getListServers are
   * skipped, and a null id array returns null instead of an empty list.
   */
  public List<ConfigurationServersEntity> fetchLastConnectedServers(Context context) {
    LastConnectedServers lastConnectedServers = Settings.from(context).getLastConnectedServers();

    List<ConfigurationServersEntity> lastServers = new ArrayList<>();

    List<ConfigurationServersEntity> allServers = getListServers();

    long[] serverIds = lastConnectedServers.getServers();

    if (serverIds == null) {
      return null;
    }

    // Nested search costs ids times servers. Each id matches at most one row because of the break.
    for (int i = 0; i < serverIds.length; i++) {
      long serverId = serverIds[i];

      for (ConfigurationServersEntity server : allServers) {
        if (serverId == server.getIdConfig()) {
          lastServers.add(server);
          break;
        }
      }
    }

    return lastServers;
  }

  /**
   * Same lookup as fetchLastConnectedServers, applied to the featured-server ids.
   */
  public List<ConfigurationServersEntity> fetchFeaturedServers(Context context) {
    LastConnectedServers featuredServers = Settings.from(context).getFeaturedServers();

    List<ConfigurationServersEntity> lastServers = new ArrayList<>();

    List<ConfigurationServersEntity> allServers = getListServers();

    long[] serverIds = featuredServers.getServers();

    if (serverIds == null) {
      return null;
    }

    for (int i = 0; i < serverIds.length; i++) {
      long serverId = serverIds[i];

      for (ConfigurationServersEntity server : allServers) {
        if (serverId == server.getIdConfig()) {
          lastServers.add(server);
          break;
        }
      }
    }

    return lastServers;
  }


  /**
   * Returns the full list when the name filter is empty. Otherwise it keeps servers whose English
   * or Russian name, lowercased, contains the filter.
   */
  private List<ConfigurationServersEntity> getFilteredServers() {
    List<ConfigurationServersEntity> servers = getListServers();

    if (TextUtils.isEmpty(mFilterCountry) || servers.isEmpty()) {
      return servers;
    }

    List<ConfigurationServersEntity> filteredServers = new ArrayList<>();

    for (int i = 0; i < servers.size(); i++) {
      ConfigurationServersEntity server = servers.get(i);
      // Both names are non-null here, because getListServers has already dropped rows missing
      // either name.
      if (server.getCountryNameEn()
          .toLowerCase()
          .contains(mFilterCountry)
          || server.getCountryNameRu()
          .toLowerCase()
          .contains(mFilterCountry)) {
        filteredServers.add(server);
      }
    }

    return filteredServers;
  }

  /**
   * Collects servers whose code equals the given country, comparing case exactly. For GB it also
   * collects servers coded UK.
   */
  private ServersGroupByCountry fetchServerByCountry(
      List<ConfigurationServersEntity> servers, String country) {
    List<ConfigurationServersEntity> countryServers = new ArrayList<>();
    ServersGroupByCountry serverByCountry = new ServersGroupByCountry(country);
    for (int i = 0; i < servers.size(); i++) {
      ConfigurationServersEntity server = servers.get(i);
      if (server.getCountryCode()
          .equals(country) || (country.equals(COUNTRY_CODE_GB) && server.getCountryCode().equals(COUNTRY_CODE_UK))) {
        countryServers.add(server);
      }
    }
    serverByCountry.setServers(countryServers);
    return serverByCountry;
  }

  /**
   * Формирует отображаемое сочетание код страны + порядковый номер сервера
   *
   * @param server - сервер
   * @return RU 303
   */
  public static String fetchServerCode(ConfigurationServersEntity server) {
    if (server == null) {
      return "";
    }

    // The result is the country code, a space and the numeric server id. For example, code "RU"
    // and id 303 give "RU 303".
    String countryCode = server.getCountryCode();
    countryCode = countryCode.concat(" ");

    String countryNameRu =
        Locale.getDefault().getDisplayLanguage().equals("русский")
            ? server.getCountryNameRu()
            : server.getCountryNameEn();

    // A missing localized name returns "" even though the code and id exist.
    if (TextUtils.isEmpty(countryNameRu)) {
      return "";
    }

    String countryName = countryNameRu;

    if (countryNameRu.contains(DIVIDER_COUNTRY_CITY_NAME)) {
      String[] names = countryNameRu.split(DIVIDER_COUNTRY_CITY_NAME);
      countryName = names.length > 1 ? names[1] : names[0];
    }

    return countryCode.concat(String.valueOf(server.getIdConfig()));
  }

  /**
   * Формирует отображаемое название города
   *
   * @param server - сервер
   * @return Миннеаполис
   */
  public static String fetchCityName(ConfigurationServersEntity server) {
    // Returns the part after the first ", " when present, otherwise the whole name. For example,
    // "USA, Minneapolis" gives "Minneapolis" and "Germany" gives "Germany".
    if (server == null) {
      return "";
    }

    String countryNameRu =
        Locale.getDefault().getDisplayLanguage().equals("русский")
            ? server.getCountryNameRu()
            : server.getCountryNameEn();

    if (TextUtils.isEmpty(countryNameRu)) {
      return "";
    }

    String countryName = countryNameRu;

    if (countryNameRu.contains(DIVIDER_COUNTRY_CITY_NAME)) {
      String[] names = countryNameRu.split(DIVIDER_COUNTRY_CITY_NAME);
      countryName = names.length > 1 ? names[1] : names[0];
    }

    return countryName;
  }

  /**
   * Формирует отображаемое название страны
   *
   * @param server - сервер
   * @return США
   */
  public static String fetchCountryName(ConfigurationServersEntity server) {
    Timber.i("fetchCountryName: %s", server);
    if (server == null) {
      return "";
    }

    String countryNameRu =
        Locale.getDefault().getDisplayLanguage().equals("русский")
            ? server.getCountryNameRu()
            : server.getCountryNameEn();

    if (TextUtils.isEmpty(countryNameRu)) {
      return "";
    }

    String countryName = countryNameRu;

    // Keeps the part before the divider. For example, "USA, Minneapolis" gives "USA".
    if (countryNameRu.contains(DIVIDER_COUNTRY_CITY_NAME)) {
      String[] names = countryNameRu.split(DIVIDER_COUNTRY_CITY_NAME);
      countryName = names[0];
    }

    return countryName;
  }

  /**
   * Добавляет идентификатор сервера в список последних подключённых серверов
   *
   * @param context - контекст
   */
  public static void saveLastConnectedServer(Context context) {
    Timber.i("saveLastConnectedServer");

    Settings preferences = Settings.from(context);

    // Acts on the currently selected id from preferences, not on a parameter. The server must
    // already be selected before this is called.
    long selectedId = preferences.getSelectedServerId();
    LastConnectedServers lastConnectedServers = preferences.getLastConnectedServers();
    lastConnectedServers.putServer(selectedId);
    preferences.saveLastConnectedServers(lastConnectedServers);
  }

  /**
   * Удаляет идентификатор сервера из последних подключённых серверов
   *
   * @param context - контекст
   */
  public static void removeLastConnectedServer(Context context) {
    Timber.i("removeLastConnectedServer");

    Settings preferences = Settings.from(context);

    // Removes the selected id, read from preferences, from the stored recent list and saves the
    // list back.
    long selectedId = preferences.getSelectedServerId();
    LastConnectedServers lastConnectedServers = preferences.getLastConnectedServers();
    lastConnectedServers.removeServer(selectedId);
    preferences.saveLastConnectedServers(lastConnectedServers);
  }

  /**
   * Добавляет идентификатор сервера в список избранных серверов
   *
   * @param context - контекст
   */
  public static void saveFeaturedServer(Context context) {
    Timber.i("saveLastConnectedServer");

    Settings preferences = Settings.from(context);

    // The featured list is a LastConnectedServers instance stored under its own preference, so it
    // is kept separately from the recent list.
    long selectedId = preferences.getSelectedServerId();
    LastConnectedServers lastConnectedServers = preferences.getFeaturedServers();
    lastConnectedServers.putServer(selectedId);
    preferences.saveFeaturedServers(lastConnectedServers);
  }

  /**
   * Удаляет идентификатор сервера из избранных серверов
   *
   * @param context - контекст
   */
  public static void removeFeaturedServer(Context context) {
    Timber.i("removeLastConnectedServer");

    Settings preferences = Settings.from(context);

    // Removes the selected id, read from preferences, from the featured list and saves the list
    // back.
    long selectedId = preferences.getSelectedServerId();
    LastConnectedServers lastConnectedServers = preferences.getFeaturedServers();
    lastConnectedServers.removeServer(selectedId);
    preferences.saveFeaturedServers(lastConnectedServers);
  }

  /**
   * True when the currently selected id appears in the featured list.
   */
  public static boolean isExistFeaturedConnectedServer(Context context) {
    Settings preferences = Settings.from(context);

    long selectedId = preferences.getSelectedServerId();

    return preferences.getFeaturedServers().isExistServer(selectedId);
  }

  /**
   * Добавляет идентификатор сервера в список избранных серверов
   *
   * @param context - контекст
   */
  public static void saveFavoriteConnectedServer(Context context) {
    Timber.i("saveFavoriteConnectedServer");

    Settings preferences = Settings.from(context);

    // While auto-select is on, the favorite list is left unchanged, because the selection then
    // comes from the optimal-server logic.
    if (!preferences.isAutoSelectServer()) {
      long selectedId = preferences.getSelectedServerId();
      FavoriteServers favoriteServers = preferences.getFavoriteServers();
      favoriteServers.putServer(selectedId);
      preferences.saveFavoriteServers(favoriteServers);
    }
  }

  /**
   * Удаляет идентификатор сервера из избранных серверов
   *
   * @param context - контекст
   */
  public static void removeFavoriteConnectedServer(Context context) {
    Timber.i("removeFavoriteConnectedServer");

    Settings preferences = Settings.from(context);

    // Same auto-select guard as saveFavoriteConnectedServer: removal happens only when a server
    // was chosen by hand.
    if (!preferences.isAutoSelectServer()) {
      long selectedId = preferences.getSelectedServerId();
      FavoriteServers lastConnectedServers = preferences.getFavoriteServers();
      lastConnectedServers.removeServer(selectedId);
      preferences.saveFavoriteServers(lastConnectedServers);
    }
  }

  /**
   * Проверяет наличие идентификатора сервера в списке избранных серверов
   *
   * @param context - контекст
   */
  public static boolean isConnectedServerFavorite(Context context) {
    Settings preferences = Settings.from(context);
    // With auto-select on this reports false, whatever the favorite list holds.
    if (!preferences.isAutoSelectServer()) {
      long selectedId = preferences.getSelectedServerId();
      return preferences.getFavoriteServers().isExistServer(selectedId);
    } else {
      return false;
    }
  }


  /**
   * Static state shared by every caller. The current best server is set by
   * selectOptimalServer(Context) and replaced by the ping and speed updates.
   */
  private static ConfigurationServersEntity bestOptimalServer;

  /**
   * Set when a ping reading changes the best server. It is cleared once setOptimalServerByMinPing
   * has applied that change.
   */
  private static boolean isChangedOptimalServer;
  /**
   * Shared by every caller. finishTest and setOptimalServerByMinPing clear it.
   */
  private static PingTest pingTest = new PingTest();
  /**
   * Starts at the maximum value so the first ping reading always becomes the new minimum. It is
   * never reset back to this value.
   */
  private static float minPingOfOptimalServer = Float.MAX_VALUE;
  /**
   * Starts at the maximum value so the first speed reading always wins.
   */
  private static double minSpeedOfOptimalServer = Double.MAX_VALUE;



  /**
   * Подключение к оптимальному серверу
   *
   * @param context - контекст
   */
  public static ConfigurationServersEntity selectOptimalServer(Context context) {
    // Returns null when auto-select is off or no server survives the exclusions. Otherwise it
    // picks a weighted random server and also stores it in bestOptimalServer.
    Timber.i("selectOptimalServer");

    Settings settings = Settings.from(context);
    if (settings.isAutoSelectServer()) {
      QueriesToDB queriesToDB = new QueriesToDBImpl();
      // The cast relies on getListServers building an ArrayList. The list is a fresh copy, so the
      // removeAll below leaves the database untouched.
      ArrayList<ConfigurationServersEntity> serverEntityList =
          (ArrayList<ConfigurationServersEntity>) getListServers();

      ArrayList<ConfigurationServersEntity> serversLocalcWithTease = new ArrayList<>();

      long[] idExclusionServers =
          settings.getExcludedServersFromChoosingOptimalServer();

      // Each check can add the same server again. removeAll removes every occurrence, so
      // duplicates in the exclusion list have no effect.
      for (ConfigurationServersEntity server : serverEntityList) {
        if (settings.getPrefIsWsNewEnabled()) {
          if (server.getWssHost().isEmpty() || server.getWssUrl().isEmpty()
                  || server.getWssSni().isEmpty() || server.getWssAddr().isEmpty()) {
            serversLocalcWithTease.add(server);
          }
        }

        if (settings.getPrefIsTlsEnabled()) {
          if (server.getTlsCrypt().equals("e.m.p.t.y")) {
            serversLocalcWithTease.add(server);
          }
        }

        if (settings.getPrefIsTlsV2Enabled()) {
          if (server.getTlsCryptV2().equals("e.m.p.t.y")) {
            serversLocalcWithTease.add(server);
          }
        }

        // OpenVPN UDP
        if (Settings.from(context).getConnectionType()
            == 2) {
          if (Objects.equals(server.getUdpIp(), "e.m.p.t.y")) {
            serversLocalcWithTease.add(server);
          }
        }

        // IKEv2
        if (Settings.from(context).getConnectionType()
            == 3) {
          if (Objects.equals(server.getIpSecIp(), "e.m.p.t.y")) {
            serversLocalcWithTease.add(server);
          }
        }

        // WireGuard
        try {
          // An exception, such as a null WireGuard IP, also excludes the server, so the connection
          // type is checked under the try.
          if (Settings.from(context).getConnectionType() == 4) {
            if (server.getIpWg().isEmpty()) {
              serversLocalcWithTease.add(server);
            }
          }
        } catch (Exception e) {
          serversLocalcWithTease.add(server);
        }

        if (Settings.from(context).getConnectionType()
            == 2) {
          if (settings.getPrefIsChameleonEnabled()) {
            if (Objects.equals(server.getObfKey(), "e.m.p.t.y")
                    || Objects.equals(server.getObfPort(), "e.m.p.t.y")) {
              serversLocalcWithTease.add(server);
            }
          }
        }

        // Status comes first: a disabled server is excluded without the later checks. Enabled
        // servers are then excluded for a non-empty tease or for an id on the exclusion list.
        if (!isEnabledStatus(context, server.getIdConfig())) {
          serversLocalcWithTease.add(server);
        } else if (server.getTease() != null && !server.getTease().isEmpty()) {
          serversLocalcWithTease.add(server);
        } else {
          for (int i = 0; i < idExclusionServers.length; i++) {
            if (server.getIdConfig() == idExclusionServers[i]) {
              serversLocalcWithTease.add(server);
              break;
            }
          }
        }
      }
      // What remains passed every enabled option, the connection-type check and the status check.
      serverEntityList.removeAll(serversLocalcWithTease);
      if (serverEntityList.size() > 0) {
        bestOptimalServer = randomServerSelectFrom(serverEntityList, context);
        return bestOptimalServer;
      }
    }
    return null;
  }

  /**
   * Weighted random pick. Servers with a negative priority for the current connection type are
   * dropped. The rest share a range as long as the sum of their priorities. Example: priorities 2,
   * 3 and 5 give maxPriority 10 and randIdx 0..9. The running totals are 2, 5 and 10, so randIdx
   * 0..1 picks the first server, 2..4 the second and 5..9 the third, each in proportion to its
   * priority.
   */
  protected static ConfigurationServersEntity randomServerSelectFrom(
      ArrayList<ConfigurationServersEntity> list, Context context) {
    // Sums the priorities for the connection type in settings. Servers with a negative priority
    // are left out of both the sum and the candidate list.
    ArrayList<ConfigurationServersEntity> sortedServers = new ArrayList<>();
    int maxPriority = 0;
    Settings settings = Settings.from(context);
    for (ConfigurationServersEntity server : list) {
      if (server.getRandomPriority(settings.getConnectionType()) >= 0) {
        sortedServers.add(server);
        maxPriority += server.getRandomPriority(settings.getConnectionType());
      }
    }

    // When every candidate has priority 0 the weighted range is empty, so a uniform pick among the
    // candidates is used instead.
    if (maxPriority == 0 && !sortedServers.isEmpty()) {
      int idx = new Random().nextInt(sortedServers.size());
      return sortedServers.get(idx);
    }

    int randIdx = new Random().nextInt(maxPriority);
    Timber.i("Random Server: %d", randIdx);
    long currLength = 0;
    for (ConfigurationServersEntity server : sortedServers) {
      currLength += server.getRandomPriority(settings.getConnectionType());
      if (currLength > randIdx) {
        return server;
      }
    }
    // Reached if the running totals never exceed randIdx, in which case the last candidate is
    // returned.
    if (sortedServers.size() > 0) {
      return sortedServers.get(sortedServers.size() - 1);
    }
    return list.get(list.size() / 2);
  }

  /**
   * Removes servers in the country of the first stored location record, and edits the given list
   * in place.
   */
  public void removeServersByLocation(QueriesToDBImpl queriesToDB,
      ArrayList<ConfigurationServersEntity> serverEntityList) {
    ArrayList<ConfigurationServersEntity> serversLocalcCountryShortName =
        new ArrayList<>();

    for (ConfigurationServersEntity server : serverEntityList) {
      // The location record is read again for every server. The comparison matches the country
      // code to the short name exactly.
      if (server.getCountryCode()
          .equals(((LocationEntity) queriesToDB.getRecordLocation().get(0)).getShortNameCountry())) {
        serversLocalcCountryShortName.add(server);
      }
    }

    serverEntityList.removeAll(serversLocalcCountryShortName);
  }


  /**
   * Orders servers by getRandomPriority(6), highest first. Equal priorities compare as 0, so
   * Collections.sort keeps their relative order.
   */
  private static Comparator<ConfigurationServersEntity> serversRateComparator = new Comparator<ConfigurationServersEntity>(){
    @Override
    public int compare(ConfigurationServersEntity s1, ConfigurationServersEntity s2)
    {
      // For example, priorities 5, 9 and 2 sort as 9, 5, 2.
      if (s1.getRandomPriority(6) < s2.getRandomPriority(6)){ return 1;}
      if (s1.getRandomPriority(6) == s2.getRandomPriority(6)){ return 0;}
      return -1;
    }
  };


  /**
   * Подключение к оптимальному серверу
   *
   * @param context - контекст
   */
  public static void selectOptimalServer(Context context,
      ArrayList<ConfigurationServersEntity> serversLocal) {
    Timber.i("selectOptimalServer");

    LogHandler.INSTANCE.writeToLogFile(context, " Started selecting optimal server from group");

    // The same list object the caller passed. The removeAll and sort below change the caller's
    // list.
    ArrayList<ConfigurationServersEntity> servers = serversLocal;

    ArrayList<ConfigurationServersEntity> serversLocalcWithTease = new ArrayList<>();

    // Disabled servers and servers with a non-empty tease are excluded. Unlike the no-list
    // overload, options and exclusion ids are not checked.
    for (ConfigurationServersEntity server : servers) {
      if (!isEnabledStatus(context, server.getIdConfig())) {
        serversLocalcWithTease.add(server);
      }
      else if (server.getTease() != null && !server.getTease().isEmpty()) {
        serversLocalcWithTease.add(server);
      }
    }

    servers.removeAll(serversLocalcWithTease);

    // Sorting changes the order of the cumulative ranges in randomServerSelectFrom, but not each
    // server's chance, which depends on its priority alone.
    Collections.sort(servers, serversRateComparator);

    if (servers.size() != 0) {
      ConfigurationServersEntity optimalServer;
      optimalServer = randomServerSelectFrom(servers, context);
      // The pick goes to the settings table and is announced through ServerSelectedEvent. Neither
      // the preference id nor bestOptimalServer is updated here.
      SettingsDbImpl settingsDb = new SettingsDbImpl();
      settingsDb.updateIp(optimalServer.getIpTun());
      settingsDb.updateIpSecIp(optimalServer.getIpSecIp());
      EventBus.getDefault().post(new ServerSelectedEvent(optimalServer));
    }
  }

  /**
   * Подключение к оптимальному серверу
   *
   * @param context - контекст
   */
  public static void selectOptimalServerForAutorun(Context context,
      ArrayList<ConfigurationServersEntity> serversLocal) {
    Timber.i("selectOptimalServer");


    // The caller's list is edited in place, as in selectOptimalServer(Context, ArrayList).
    ArrayList<ConfigurationServersEntity> servers = serversLocal;

    ArrayList<ConfigurationServersEntity> serversLocalcWithTease = new ArrayList<>();

    for (ConfigurationServersEntity server : servers) {
      if (!isEnabledStatus(context, server.getIdConfig())) {
        serversLocalcWithTease.add(server);
      } else if (server.getTease() != null && !server.getTease().isEmpty()) {
        serversLocalcWithTease.add(server);
      }
    }

    servers.removeAll(serversLocalcWithTease);

    Collections.sort(servers, serversRateComparator);

    if (servers.size() != 0) {
      // Posts the pick as an autorun event and does not touch the settings table. Nothing is
      // posted when every server was excluded.
      EventBus.getDefault().post(new ServerAutorunSelectedEvent(randomServerSelectFrom(servers, context)));
    }
  }

  /**
   * Окончание операции подключения к серверу
   */
  public static void finishTest() {
    // Clears the shared ping test state. The best server and the minimum ping and speed are kept.
    pingTest.clear();
  }

  /**
   * Finds a server by exact TCP address. The list is re-read and walked in full on each call, and
   * null is returned when no server matches.
   */
  public static ConfigurationServersEntity getConfigurationServerByIp(String ip) {
    QueriesToDB queriesToDB = new QueriesToDBImpl();
    ArrayList<ConfigurationServersEntity> serverEntityList =
        (ArrayList<ConfigurationServersEntity>) getListServers();
    for (ConfigurationServersEntity server : serverEntityList) {
      if (server.getIpTun().equals(ip)) {
        return server;
      }
    }
    return null;
  }

  /**
   * Установка оптимального сервера исходя из наименьшего пинга
   *
   * @param context - контекст
   * @param ip - ip сервера
   * @param pingTime - скорость пинга
   */
  public static void setOptimalServerByMinPing(Context context,
      String ip,
      float pingTime) {
    Timber.i("setOptimalServerByMinPing");

    SettingsDbImpl queriesToSettingsDb = new SettingsDbImpl();
    Settings settings = Settings.from(context);

    // Outside auto-select the ping test state is cleared, but the reading is still processed
    // below.
    if (!settings.isAutoSelectServer()) {
      pingTest.clear();
    }

    long currentServer = getConfigurationServerByIp(ip).getIdConfig();

    // A new reading for the current best server replaces its stored minimum even when it is
    // higher. This lets a slower best server be overtaken, for example best A at 50 ms then A at
    // 80 ms, after which B at 60 ms wins.
    if (bestOptimalServer != null && currentServer == bestOptimalServer.getIdConfig()) {
      minPingOfOptimalServer = pingTime;
    }

    // A strictly lower ping makes this server the best and saves it to preferences. It is not
    // applied to the connection until the time check below passes.
    if (pingTime < minPingOfOptimalServer) {
      ConfigurationServersEntity server =
          getConfigurationServerByIp(ip);
      minPingOfOptimalServer = pingTime;
      bestOptimalServer = server;
      isChangedOptimalServer = true;
      settings.saveBestOptimalServer(server.getIdConfig());
      Timber.i("Best optimal Server: %s", bestOptimalServer.toString());
    }

    // A change is applied once the time check allows it: the settings table, the selected id and a
    // ServerSelectedEvent. The flag then stops the same change from being applied twice.
    if (settings.isTimeSetOptimalServer() && isChangedOptimalServer) {
      queriesToSettingsDb.updateIp(bestOptimalServer.getIpTun());
      queriesToSettingsDb.updateIpSecIp(bestOptimalServer.getIpSecIp());
      settings.saveSelectedServerId(bestOptimalServer.getIdConfig());
      EventBus.getDefault().post(new ServerSelectedEvent(bestOptimalServer));
      isChangedOptimalServer = false;
    }
  }

  /**
   * Speed-based counterpart that applies a change immediately. A lower speed than the stored
   * minimum from another server switches the selection, the settings table and preferences, and
   * posts an event.
   */
  public static void setServerByMinSpeed(Context context,
      String ip,
      double speed) {
    Timber.i("selectOptimalServer");

    SettingsDbImpl queriesToSettingsDb = new SettingsDbImpl();
    Settings settings = Settings.from(context);

    long currentServer = getConfigurationServerByIp(ip).getIdConfig();

    // A reading for the current best server updates its stored minimum but never triggers a switch
    // in this call.
    if (bestOptimalServer.getIdConfig() == currentServer) {
      minSpeedOfOptimalServer = speed;
    } else if (speed < minSpeedOfOptimalServer) {
      ConfigurationServersEntity server =
          getConfigurationServerByIp(ip);

      minSpeedOfOptimalServer = speed;
      bestOptimalServer = server;

      queriesToSettingsDb.updateIp(server.getIpTun());
      queriesToSettingsDb.updateIpSecIp(
          bestOptimalServer.getIpSecIp());
      settings.saveSelectedServerId(bestOptimalServer.getIdConfig());

      settings.saveBestOptimalServer(server.getIdConfig());

      Timber.i("Best optimal Server: %s", bestOptimalServer.toString());

      EventBus.getDefault().post(new ServerSelectedEvent(bestOptimalServer));
    }
  }

  /**
   * Reads server_statuses as a JSON list of pairs holding an id and a status. A missing key, an id
   * not in the list or a parse exception counts as enabled, while a list that parses to null
   * counts as disabled.
   */
  public static boolean isEnabledStatus(Context context, long id) {
    if (Settings.from(context).hasKey("server_statuses")) {
      try {
        String json = Settings.from(context).getStringState("server_statuses");
        Type listType = new TypeToken<ArrayList<Pair<Long, String>>>() {
        }.getType();
        List<Pair<Long, String>> list = new Gson().fromJson(json, listType);
        if (list == null) {
          return false;
        }
        // The first pair with a matching id decides. For example, [[12,"ok"],[15,"off"]] gives
        // true for 12, false for 15 and true for 20.
        for (Pair<Long, String> item : list) {
          if (item.first != null && item.first == id) {
            return item.second.equals(STATUS_OK);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached when the key is absent, no pair matched, or parsing threw. Each of these cases
    // treats the server as enabled.
    return true;
  }
}
