package com.braralix.openvpn.profile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.models.ConnectionModelImpl;
import com.braralix.openvpn.template.ConfigModel;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.database.helpers.SettingsDatabaseHelper;
import com.braralix.vpn.settings.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ProfileGeneratorImpl implements ProfileGenerator {

	private final Context mContext;
	private AppUtilsImpl mAppUntils;
	private Map<Integer, String> encodings;
	private Settings mPreferences;
	private QueriesToDBImpl queriesToDB;
	private String chameleon = "";
	SettingsDb dbSettings;

	public ProfileGeneratorImpl(Context context) {
		mContext = context;
		this.mAppUntils = new AppUtilsImpl();
		this.queriesToDB = new QueriesToDBImpl();
		dbSettings = new SettingsDbImpl();
		this.mPreferences = Settings.from(context);
	}

	/**
	 * @return Pair<String, String>:
	 * Pair.first - server's DNS
	 * Pair.second - server's ip
	 */
	private Pair<String, String> prepareDataProfile() {
		// The first settings record supplies the DNS. With no records, the widget is told that
		// authorization is needed and an empty pair is returned, so the profile gets "remote  "
		// and a blank DNS option.
		List<SettingsEntity> settingsEntities = dbSettings.getRecords();
		if (settingsEntities == null ||
				settingsEntities.isEmpty())
		{
			Intent intent = new Intent();
			intent.setAction("com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION");
			intent.setComponent(new ComponentName(mContext.getPackageName(),
					"com.braralix.openvpn.gui.widget.VpnConnectionAppWidget"));
			mContext.sendBroadcast(intent);

			return new Pair<>("", "");
		}
		SettingsEntity settingsEntity = settingsEntities.get(0);
		handleChameleon(settingsEntity);

		Settings localSettings = new Settings(mContext);
		String serverIp;
		// Connection type 2 takes the UDP address. Otherwise the WebSocket option, when enabled,
		// takes the WSS address, and the tunnel address is used in the remaining case. The
		// fallback loop below repeats this choice for each server.
		if (localSettings.getConnectionType() == 2) {
			serverIp = ServersManager.getSelectedServer(mContext).getUdpIp();
		} else if (localSettings.getPrefIsWsNewEnabled()) {
			serverIp = ServersManager.getSelectedServer(mContext).getWssAddr();
		} else {
			serverIp = ServersManager.getSelectedServer(mContext).getIpTun();
		}
		if (TextUtils.isEmpty(serverIp)) {
			// take the first server that has an address for the current connection type
			Iterator<ConfigurationServersEntity> iterator = ServersManager.getListServers().iterator();
			while (iterator.hasNext()) {
				ConfigurationServersEntity server = iterator.next();
				if (localSettings.getConnectionType() == 2) {
					serverIp = server.getUdpIp();
				} else if (localSettings.getPrefIsWsNewEnabled()) {
					serverIp = server.getWssAddr();
				} else {
					serverIp = server.getIpTun();
				}
				// Stops at the first non-empty address; if no server has one, serverIp ends empty.
				if (!TextUtils.isEmpty(serverIp)) break;
			}
		}

		return new Pair<>(settingsEntity.getServerDns(),
						  serverIp);
	}

	@Override
	public void generateProfile(ConnectionModelImpl.ProfileGeneratorCallback callback) {
		try {
			SettingsDatabaseHelper databaseHelper = new SettingsDatabaseHelper();
			writeEncodings();
			LinkedList<String> certifications = mAppUntils.readCertifications(mContext);
			ConfigurationServersEntity selectedServer = readServerConfig(mContext);
			ConfigModel model = mAppUntils.writeDataToModel(selectedServer, certifications);
			Pair<String, String> dataProfile = prepareDataProfile();
			model.setServerIp("remote " + dataProfile.second + " ");
			model.setDns("dhcp-option DNS " + dataProfile.first + "\n");
			model.setChamelion(chameleon);
			// Code 2 maps to AES-256-CBC, 3 to AES-128-CBC, 4 to BF-CBC with the legacy provider
			// loaded, and 5 and 6 to the GCM variants. Any other value, e.g. 0 or 1, offers the
			// full negotiable list from AES-256-GCM down to AES-128-CBC.
			switch (databaseHelper.getConnectionEncoding()) {
				case 2:
					model.setChipher("data-ciphers AES-256-CBC");
					break;
				case 3:
					model.setChipher("data-ciphers AES-128-CBC");
					break;
				case 4:
					model.setChipher("providers legacy default\ndata-ciphers BF-CBC");
					break;
				case 5:
					model.setChipher("data-ciphers AES-256-GCM");
					break;
				case 6:
					model.setChipher("data-ciphers AES-128-GCM");
					break;
				default:
					model.setChipher("ncp-ciphers AES-256-GCM:AES-192-GCM:AES-128-GCM:AES-256-CBC:AES-192-CBC:AES-128-CBC");
					break;
			}
			callback.onSuccess(mAppUntils.buildStringProfile(model));
		} catch (NullPointerException e) {
			callback.onError(e.getMessage());
		}
	}


	/**
	 * Add your myEncoding into this method
	 */
	private void writeEncodings() {
		// Maps stored encoding preferences 1 to 3 to cipher lines; the map is rebuilt on each
		// generateProfile call.
		encodings = new HashMap<>();
		encodings.put(1, "cipher AES-256-CBC");
		encodings.put(2, "cipher AES-128-CBC");
		encodings.put(3, "cipher BF-CBC");
	}


	private String getEncoding() {
		// A missing key returns null, not the default. Only an exception, e.g. encodings still
		// null before writeEncodings has run, yields AES-256-CBC.
		try {
//			 string of current myEncoding
			return encodings.get(mPreferences.getEncoding());
		} catch (Exception e) {
			return "cipher AES-256-CBC"; // default encoding
		}
	}

	/**
	 * TODO: передавать в параметрах ссылку на текущую запись в БД
	 * с сервером на базе которого строится профиль
	 * */
	private void handleChameleon(SettingsEntity currentDBRecord) {
		Timber.i("handleChameleon: %s", currentDBRecord);
		// Same lookup rule as readServerConfig: id 0 picks the first record, and any other id is
		// fetched directly.
		int currentServerId = (int) mPreferences.getSelectedServerId();
		ConfigurationServersEntity selectedServer;
		if (currentServerId == 0) {
			selectedServer = queriesToDB.getFirstRecord();
		} else {
			selectedServer = queriesToDB.getServerById(currentServerId);
		}

		if (mPreferences.getPrefIsChameleonEnabled()) {
			if (mPreferences.getConnectionType() == 1) {
				chameleon = "obfuscate FLzLEDSorGwmkHluMSGtbQr2xNooDbldoKVBf3KJc18fKyg4lGWLgnz5GqEd5C1aFDu4n7pdqw5RGtxY5plSLcg2fKRK7j3z34P6TelZYBc5MHHkvsvHbPN1SYQLqpg7\n";
			} else {
				int maxPadding = (int) FirebaseRemoteConfig.getInstance().getLong("max_padding_android");
				int overridenPadding = mPreferences.getPrefOverridenPadding();
				Log.e("test", "max padding = " + maxPadding);
				Log.e("test", "overriden padding = " + overridenPadding);
				if (overridenPadding != 0) {
					chameleon = "obfuscate-udp " + selectedServer.getObfKey() + " " + overridenPadding + "\n";
				} else {
					chameleon = "obfuscate-udp " + selectedServer.getObfKey() + " " + maxPadding + "\n";
				}
				Log.e("test", "chameleon configured");
			}
		} else {
			// Clearing matters because the field persists on this instance between generateProfile
			// calls.
			chameleon = "";
		}
	}

	private ConfigurationServersEntity readServerConfig(Context contxt) {
		Settings pref = Settings.from(contxt);
		int currentServerId = (int) pref.getSelectedServerId();
		Log.i("ProfileGenImpl", " selected id = " + currentServerId);
		ConfigurationServersEntity selectedServer;
		if (currentServerId == 0) {
			selectedServer = queriesToDB.getFirstRecord();
		} else {
			selectedServer = queriesToDB.getServerById(currentServerId);
		}
		return selectedServer;
	}
}
