/*
 * Builds the files, texts and parsed objects the VPN client needs before it connects. Certificate
 * archives are saved from a ResponseBody to disk, unpacked into folders under the app's data
 * directory, checked for completeness and read back as text. writeDataToModel then combines those
 * certificate texts with server fields, settings and the routing plan into a ConfigModel, and
 * buildStringProfile concatenates that model into profile text. buildConfig separately merges an
 * outbounds JSON array into a fixed proxy template. All file paths are rebuilt on each call from
 * getApplicationFolder, so the methods share a directory layout rather than object state.
 */
package com.braralix.vpn.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.braralix.pushconfig.splittunnel.SiteSplitPlan;
import com.braralix.vpn.application.AndroidApplication;
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity;
import com.braralix.vpn.data.network.dto.ItemEntity;
import com.braralix.vpn.data.network.dto.ServerListResponse;
import com.braralix.vpn.data.repository.settings.RoutingSettingsRepository;
import com.braralix.vpn.domain.connection.ServerProtocolSupport;
import com.braralix.vpn.gui.views.CountryFlags;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.files.Decompress;
import com.braralix.openvpn.template.ConfigModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class AppUtilsImpl implements AppUtils {

    private Map<Integer, String> encodings;

    /**
     * Delegates entirely to CountryFlags.INSTANCE.drawable, so the accepted form of name is
     * decided there.
     */
    public static Drawable getFlags(Context context, String name) {
        return CountryFlags.INSTANCE.drawable(context, name);
    }

    /**
     * Template with a debug log level, one DNS server, a single socks inbound with UDP and no
     * authentication, and an empty outbounds array. buildConfig overwrites the listen and port
     * values and replaces the outbounds on every call, so editing those three values here does not
     * change any output.
     */
    private static final String BASE_CONFIG = "{\n" +
            "    \"log\": {\n" +
            "        \"loglevel\": \"debug\"\n" +
            "    },\n" +
            "    \"dns\": {\n" +
            "        \"servers\": [\n" +
            "            \"1.1.1.1\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"inbounds\": [\n" +
            "        {\n" +
            "            \"listen\": \"127.0.0.1\",\n" +
            "            \"port\": 1301,\n" +
            "            \"protocol\": \"socks\",\n" +
            "            \"settings\": {\n" +
            "                \"udp\": true,\n" +
            "                \"auth\": \"noauth\"\n" +
            "            }\n" +
            "        }\n" +
            "    ],\n" +
            "    \"outbounds\": []\n" +
            "}";

    /**
     * Passes the same address and port the template already holds, so the result is just the
     * template with the given outbounds merged in.
     */
    public String buildConfig(String newOutboundsJson) {
        return buildConfig(newOutboundsJson, "127.0.0.1", 1301);
    }

    public String buildConfig(String newOutboundsJson, String proxyAddress, int proxyPort) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonParser parser = new JsonParser();

        // 1. парсим базовый конфиг
        JsonObject baseObj = parser.parse(BASE_CONFIG).getAsJsonObject();

        // 2. проставляем адрес и порт в inbound socks
        JsonArray inbounds = baseObj.getAsJsonArray("inbounds");
        // The fixed template always has exactly one inbound. addProperty replaces the existing
        // listen and port values rather than adding duplicates.
        if (inbounds != null && inbounds.size() > 0) {
            JsonObject inbound0 = inbounds.get(0).getAsJsonObject();
            inbound0.addProperty("listen", proxyAddress);
            inbound0.addProperty("port", proxyPort);
        }

        // 3. парсим готовый массив outbounds и вставляем в outbounds основной структуры
        JsonElement outbounds = parser.parse(newOutboundsJson);
        // add replaces the template's empty outbounds array. An object or a primitive is rejected
        // with IllegalArgumentException instead of being inserted.
        if (outbounds.isJsonArray()) {
            baseObj.add("outbounds", outbounds.getAsJsonArray());
        } else {
            throw new IllegalArgumentException("newOutboundsJson должен быть JSON-массивом!");
        }

        return gson.toJson(baseObj);
    }

    @Override
    public String buildStringProfile(ConfigModel config) {
        // Appends the model fields in a fixed order and adds no separators of its own, so each
        // field must end with its own newline, as writeDataToModel sets them. That order is also
        // why a field such as chamelion, set to a bare newline, works as a line break between the
        // routing lines and the certificate blocks.
        StringBuilder str = new StringBuilder();
        str.append(config.getClient());
        str.append(config.getServerIp());
        str.append(config.getServerPort());
        str.append(config.getTransferProtocol());
        str.append(config.getDns());
        str.append(config.getGateway());
        str.append(config.getChamelion());
        str.append(config.getCa());
        str.append(config.getCert());
        str.append(config.getKey());
        str.append(config.getTypeServer());
        str.append(config.getVirtualDriver());
        str.append(config.getResolv());
        str.append(config.getBind());
        str.append(config.getPersist_key());
        str.append(config.getPersist_tun());
        str.append(config.getVerb());
        str.append(config.getMute());
        // The leading newline is needed because writeDataToModel sets mute as "mute 20" with no
        // trailing newline.
        str.append("\nsndbuf 262144\n");
        str.append("rcvbuf 262144\n");
        str.append(config.getChipher());
        str.append("\n");
        // The tls-crypt blocks built by writeDataToModel end at the closing tag without a newline,
        // so the next literal supplies the line break.
        str.append(config.getTlsCrypt());
        str.append("\nexplicit-exit-notify\n");
        // writeDataToModel fills this only on the TCP path when WebSocket is requested.
        str.append(config.getWssConfig());
        str.append("\n");

        return str.toString();
    }


    @Override
    public boolean createFolder(String name) {
        // The result only reports whether an exception was thrown. An already existing folder is
        // left as it is and also yields true.
        boolean result = true;
        try {
            // When getApplicationFolder falls back to an empty string, this becomes the absolute
            // path "/" + name.
            File folder = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + name);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            Timber.e(e, "createFolder: could not create '%s'", name);
            result = false;
        }
        return result;
    }

    /**
     * Copies the body's byte stream into the file in 4096-byte chunks, overwriting any existing
     * file, and consumes the body. Any exception during the copy is logged and gives false. Both
     * streams are closed in finally, input first.
     */
    private boolean writeFileToInternalStorage(ResponseBody body, File filePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(filePath);

            while (true) {
                int read = inputStream.read(fileReader);
                // -1 marks the end of the stream. Each write uses the count actually read, so a
                // last chunk of 1000 bytes writes only those 1000, not the whole 4096-byte buffer.
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            Timber.e(e, "writeFileToInternalStorage: copying the archive failed");
            return false;
        } finally {
            // A return from this finally block replaces whatever true or false the try or catch
            // had already chosen.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
                Timber.e(e, "writeFileToInternalStorage: opening the streams failed");
                return false;
            }
        }
    }

    @Override
    public boolean saveResponseBodyAsFileByPath(ResponseBody body, String filePathStr) {
        // Unlike the other file methods here, filePathStr is used exactly as given and is not
        // joined to the application folder.
        File file = new File(filePathStr);
        return writeFileToInternalStorage(body, file);
    }

    private static void createFile() {
    }

    @Override
    public LinkedList<String> readCertifications(Context context) {
        LinkedList<String> cert = new LinkedList<>();

        // Collects every file under the certifications folder, including subfolders, and sorts
        // each by substring: names containing "ca.crt" go to ca, names containing ".key" go to
        // key, and anything else goes to clientCert. A slot with no matching file stays "". If
        // several files land in the same slot, the last one listed wins, and File.listFiles gives
        // no order guarantee. The returned order is ca, clientCert, key, and writeDataToModel
        // depends on that order.
        LinkedList<String> files = getPathFilesInFolder(new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/certifications/"));
        String ca = "", clientCert = "", key = "";
        for (String path : files) {
            if (path.contains("ca.crt")) {
                ca = readFile(path);
            } else if (path.contains(".key")) {
                key = readFile(path);
            } else {
                clientCert = readFile(path);
            }
        }
        cert.add(ca);
        cert.add(clientCert);
        cert.add(key);

        return cert;
    }

    /**
     * Returns absolute paths of non-directory entries, descending into subdirectories depth-first.
     * A missing or unreadable directory makes listFiles return null and contributes nothing.
     */
    private LinkedList<String> getPathFilesInFolder(File directory) {
        LinkedList<String> files = new LinkedList<>();
        try {
            File[] fList = directory.listFiles();
            if (fList != null) {
                for (File file : fList) {
                    if (file.isDirectory()) {
                        files.addAll(getPathFilesInFolder(file));
                    } else {
                        files.add(file.getAbsolutePath());
                    }
                }
            }
        } catch (NullPointerException ignored) {
        }

        return files;
    }

    /**
     * Appends "\n" after every line read, so line endings become "\n" and any non-empty result
     * ends with a newline. On an IOException it returns what was read so far; a missing file gives
     * "".
     */
    private String readFile(String path) {
        File file = new File(path);
        String result = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result += line + "\n";
            }
            bufferedReader.close();

        } catch (IOException e) {
            Timber.e(e, "readFile: reading %s failed; returning what was read so far", path);
        }

        return result;
    }

    @Override
    public boolean isCertificationsExist() {
        // Inspects only the direct children of APP_FOLDER_NAME/certifications. True needs exactly
        // two files with the "crt" extension plus at least one "key" file. For example, ca.crt,
        // client.crt and client.key give crt 2 and key true, so the result is true; a third .crt
        // makes crt 3 and the result false. Extensions are compared case-sensitively, so "CA.CRT"
        // is not counted.
        File[] files = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME).isDirectory() ? new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME).listFiles() : null;
        int crt = 0;
        boolean key = false;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.getName().equals("certifications")) {
                    File[] files1 = file.listFiles();
                    if (files1 != null) {
                        for (File certificationFile : files1) {
                            if (getFileExtension(certificationFile).equals("crt")) {
                                crt++;
                            }
                            if (getFileExtension(certificationFile).equals("key")) {
                                key = true;
                            }
                        }
                    }
                }
            }
        }

        return crt == 2 && key;
    }

    @Override
    public boolean isIKev2CertificationsExist() {
        // Counts .crt files, .p12 files and the file named p12_password.txt in the
        // IKev2certificationsFolder subfolder; the total must be exactly 4. For example, two .crt
        // files, one .p12 and p12_password.txt sum to 4. The password file's extension is "txt",
        // so it is counted only by its exact name.
        File[] files = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME).isDirectory() ? new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME).listFiles() : null;
        int iKevCert = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.getName().equals("IKev2certificationsFolder")) {
                    File[] files1 = file.listFiles();
                    if (files1 != null) {
                        for (File certificationsFile : files1) {
                            if (getFileExtension(certificationsFile).equals("crt")) {
                                iKevCert++;
                            }
                            if (getFileExtension(certificationsFile).equals("p12")) {
                                iKevCert++;
                            }
                            if (certificationsFile.getName().equals("p12_password.txt")) {
                                iKevCert++;
                            }
                        }
                    }
                }
            }
        }

        return iKevCert == 4;
    }

    /**
     * Returns the text after the last dot. It returns "" when there is no dot or when the only dot
     * is the first character. For example, "a.tar.gz" gives "gz", ".key" gives "", and "name."
     * gives "".
     */
    private static String getFileExtension(File file) {
        String uri = file.getName();
        if (uri.lastIndexOf(".") == -1) {
            return "";
        } else if (uri.lastIndexOf(".") == 0) {
            return "";
        } else {
            return uri.substring(uri.lastIndexOf(".") + 1);
        }
    }

    @Override
    public boolean decompressArchive(String cfgFileName) {
        // cfgFileName is taken relative to the application folder's APP_FOLDER_NAME directory. The
        // output goes to the certifications folder that isCertificationsExist and
        // readCertifications read. The boolean is whatever Decompress.unzip reports.
        String path = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + cfgFileName;
        String outDir = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/certifications/";

        return new Decompress(path, outDir).unzip();
    }

    @Override
    public boolean decompressIKevArchive() {
        // The archive name is fixed. The output folder name must stay identical to the one used by
        // isIKev2CertificationsExist, readP12Password and readCertificate, or those methods will
        // not find the unpacked files.
        String path = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/iKev2Certifications.zip";
        String outDir = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder/";

        return new Decompress(path, outDir).unzip();
    }

    @Override
    public boolean removeFile(String path) {
        // The path is taken relative to the application folder. Because && short-circuits, delete
        // is attempted only on an existing, readable file; a missing or unreadable file gives
        // false.
        File file = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + path);
        return file.exists() && file.canRead() && file.delete();
    }

    @Override
    public boolean removeFolder(String path) {
        // Deletes depth-first, because File.delete cannot remove a non-empty directory. The
        // recursive call passes a relative path, since each call prepends the application folder
        // itself. Results of deleting individual children are not checked; the returned value is
        // whether the folder itself was finally deleted, which fails if any child remained. A path
        // that does not exist gives false.
        File file = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // path is relative to the application folder
                    removeFolder(path + "/" + files[i].getName());
                } else {
                    files[i].delete();
                }
            }
        }
        return file.delete();
    }

    @Override
    public String readP12Password() {
        // Removes every newline that readFile added, so a one-line password file yields the bare
        // password. A missing file yields "".
        return readFile(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder/" + "p12_password.txt").replace("\n", "");
    }

    @Override
    public InputStream readCertificate(String certName) throws FileNotFoundException {
        // A missing file is reported by logging to NewLogHandler and returning null, not by
        // throwing, so callers must check for null.
        InputStream in;
        try {
            File file = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder/" + certName);
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            in = null;
            NewLogHandler.INSTANCE.write("Missing IKEv2 certificate");
        }

        return in;
    }

    /**
     * Resolves the data directory of the app's own package through PackageManager. If the lookup
     * fails it returns "", and every path built by the other methods then starts at the filesystem
     * root.
     */
    public static String getApplicationFolder(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        String dataDir = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            dataDir = packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "getApplicationFolder: own package %s not found", packageName);
        }
        return dataDir;
    }

    @Override
    public List<String> parsePrivateIp(String privateIP) {
        List<String> privateIps = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(privateIP).getAsJsonObject();
            if (obj.has("private_ips")) {
                JsonArray jPrivateIp = obj.getAsJsonArray("private_ips");
                for (JsonElement ips : jPrivateIp) {
                    privateIps.add(ips.getAsString());
                }
            }
        } catch (Exception e) {
            Timber.e(e, "parsePrivateIps: server list JSON carries no usable private_ips");
        }
        return privateIps;
    }

    /**
     * Парсит JSON ответ конфигуратора, поддерживает:
     * - Старый формат: Map<String, ItemEntity> (список серверов)
     * - Новый формат: Map<String, ItemEntity> + vpncp + routes
     */
    @Override
    public ServerListResponse parseServerList(String serverList) {
        // The presence of a top-level "items" key selects the format. With it, items, vpncp and
        // routes are read separately. Without it, the whole object is read as the server map and
        // vpncp and routes are left unset. In both cases only the map's values are kept and their
        // keys are dropped. Any failure returns null, so callers must handle null.
        try {
            Gson gson = new Gson();
            ServerListResponse response = new ServerListResponse();
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(serverList).getAsJsonObject();

            // Парсим "items" — список серверов в виде Map
            if (obj.has("items")) {
                Type mapType = new TypeToken<Map<String, ItemEntity>>() {}.getType();
                Map<String, ItemEntity> itemsMap = gson.fromJson(obj.get("items"), mapType);
                // Gson returns null when items holds a JSON null. An empty list is stored instead,
                // so the size logged below and the items seen by callers are never null.
                if (itemsMap != null) {
                    response.setItems(new ArrayList<>(itemsMap.values()));
                } else {
                    response.setItems(new ArrayList<>());
                }

                // Парсим vpncp
                if (obj.has("vpncp") && !obj.get("vpncp").isJsonNull()) {
                    // getAsString throws for an object or array value, which sends the whole parse
                    // to the catch and makes the method return null.
                    response.setVpncp(obj.get("vpncp").getAsString());
                }

                // Парсим routes
                if (obj.has("routes") && !obj.get("routes").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {}.getType();
                    // A routes value that is not a string array makes Gson throw, which also ends
                    // in a null result.
                    List<String> routes = gson.fromJson(obj.get("routes"), listType);
                    response.setRoutes(routes);
                }
            } else {
                // Старый формат: весь JSON это Map<String, ItemEntity>
                Type mapType = new TypeToken<Map<String, ItemEntity>>() {}.getType();
                // Every top-level entry must deserialize as an ItemEntity. A single entry that
                // does not makes the whole call return null.
                Map<String, ItemEntity> itemsMap = gson.fromJson(serverList, mapType);
                if (itemsMap != null) {
                    response.setItems(new ArrayList<>(itemsMap.values()));
                } else {
                    response.setItems(new ArrayList<>());
                }
            }

            // Both branches set items, so getItems is never null at this point.
            Timber.i("parseServerList: %d servers, vpncp=%s, routes=%s",
                    response.getItems().size(), response.getVpncp(), response.getRoutes());
            return response;

        } catch (Exception e) {
            Timber.e(e, "parseServerList: server list could not be parsed, returning null");
            return null;
        }
    }

    /**
     * Starts at 2 and subtracts one for each passing check, so it returns true only when the first
     * line passes headerAnalise and the whole text contains all six tags. An empty profile makes
     * readLine return null; headerAnalise then throws a NullPointerException, which this catch
     * turns into false.
     */
    public static boolean xmlValidator(String profile) {
        int failures = 2;

        try {
            BufferedReader in = new BufferedReader(new StringReader(profile));
            String line = in.readLine();
            if (headerAnalise(line)) {
                failures--;
            }
            in.close();
        } catch (Exception e) {
            Timber.e(e, "xmlValidator: template header could not be read");
            return false;
        }

        if (tagsAnalise(profile)) {
            failures--;
        }
        return failures == 0;
    }

    /**
     * Splits on "encoding=" and requires exactly two parts: the text before must contain "xml",
     * and the text after must contain "windows-1251", both compared case-insensitively. For
     * example, <?xml version="1.0" encoding="windows-1251"?> passes. A line with "encoding=" twice
     * gives three parts and fails. A line ending in "encoding=" also fails, because split drops
     * the trailing empty string and leaves one part.
     */
    private static boolean headerAnalise(String str) {
        try {
            String[] arrStr = str.split("encoding=");

            if (arrStr.length != 2) {
                return false;
            }

            if (!arrStr[0].toLowerCase().contains("xml")) {
                return false;
            }
            if (!arrStr[1].toLowerCase().contains("windows-1251")) {
                return false;
            }

        } catch (IndexOutOfBoundsException ex) {
            Timber.e(ex, "headerAnalise: XML header has an unexpected shape");
            return false;
        }
        return true;
    }

    /**
     * Checks only that each tag appears somewhere in the text. Order, nesting and matching pairs
     * are not checked.
     */
    private static boolean tagsAnalise(String str) {
        return str.contains("<response>") &&
                str.contains("</response>") &&
                str.contains("<item>") &&
                str.contains("</item>") &&
                str.contains("<id>") &&
                str.contains("</id>");
    }

    @Override
    public ConfigModel writeDataToModel(NewConfigurationServersEntity data,
                                        LinkedList<String> certifications,
                                        Boolean isUDP,
                                        Boolean chamelion,
                                        Boolean basic1,
                                        Boolean basic2,
                                        Boolean isWss) throws NullPointerException {
        // certifications must be in the order readCertifications returns: ca, client certificate,
        // key. Entries beyond the third are ignored.
        if (certifications.size() < 3) {
            throw new NullPointerException("Expected 3 certificate parts (ca, cert, key) but got " + certifications.size());
        }
        Context context = AndroidApplication.Companion.getAppContext();
        Settings settings = Settings.from(context);
        RoutingSettingsRepository routingRepo = new RoutingSettingsRepository(settings);

        ConfigModel configModel = new ConfigModel();
        // Each text is wrapped in an inline OpenVPN tag. readFile output ends with a newline, so
        // the closing tag falls on its own line.
        configModel.setCa("<ca>\n" + certifications.get(0) + "</ca>\n");
        configModel.setCert("<cert>\n" + certifications.get(1) + "</cert>\n");
        configModel.setKey("<key>\n" + certifications.get(2) + "</key>\n");

        // IPv6 leak protection (if enabled in settings)
        if (routingRepo.getBlockIpv6()) {
            configModel.setClient(
                "client\npull-filter ignore route-ipv6\npull-filter ignore ifconfig-ipv6\n--tls-cert-profile insecure\n"
            );
        } else {
            configModel.setClient("client\n");
        }

        // The Boolean parameters are unboxed, so a null throws a NullPointerException. isWss is
        // evaluated only on the TCP path and chamelion only on the UDP path.
        if (!isUDP) {
            // WebSockets
            if (isWss) {
                // A WebSocket request for a server that supportsWebSocket rejects fails here with
                // a NullPointerException whose message lists the four WSS fields.
                if (!ServerProtocolSupport.supportsWebSocket(data)) {
                    throw new NullPointerException(
                        "WebSocket requested but the server has no usable WSS fields: " +
                        "addr=" + data.getWssAddr() + " host=" + data.getWssHost()
                        + " sni=" + data.getWssSni() + " url=" + data.getWssUrl()
                    );
                }
                String wssDefault = "wss-proxy " + data.getWssHost() + " " + data.getWssUrl() +
                        "\nwss-proxy-sni " + data.getWssSni() +
                        "\nwss-proxy-allow-self-signed-cert\n";

                String wss = "wss-proxy " + data.getWssHost() + " " + data.getWssUrl() +
                        "\nwss-proxy-sni " + data.getWssSni() + "\n";

                // getWssSelfSigned selects the variant with the extra allow-self-signed line. Both
                // variants end in a newline.
                configModel.setWssConfig(data.getWssSelfSigned() ? wssDefault : wss);
            }


            // When basic1 and basic2 are both true and both keys exist, the tls-crypt-v2
            // assignment below runs last and replaces this block.
            if (basic1 && data.getTlsCrypt() != null)
                configModel.setTlsCrypt("<tls-crypt>\n" +
                        "-----BEGIN OpenVPN Static key V1-----\n" +
                        data.getTlsCrypt() +
                        "\n-----END OpenVPN Static key V1-----\n" +
                        "</tls-crypt>");

            if (basic2 && data.getTlsCryptV2() != null)
                configModel.setTlsCrypt("<tls-crypt-v2>\n" +
                        "-----BEGIN OpenVPN tls-crypt-v2 client key-----\n" +
                        data.getTlsCryptV2() +
                        "\n-----END OpenVPN tls-crypt-v2 client key-----\n" +
                        "</tls-crypt-v2>");

            // With WebSocket, the remote is the WSS address on the fixed port 443 instead of the
            // tunnel IP and port. buildStringProfile later joins the two fields into a line such
            // as "remote <addr> 443".
            if (isWss) {
                configModel.setServerIp("remote " + data.getWssAddr() + " ");
                configModel.setServerPort("443\n");
            } else {
                configModel.setServerIp("remote " + data.getIpTun() + " ");
                configModel.setServerPort(data.getPortTun() + "\n");
            }
            configModel.setTransferProtocol("proto tcp\n");
        } else {
            // ########## UDP ##########

            configModel.setTransferProtocol("proto udp\n");
            configModel.setServerIp("remote " + data.getUdpIp() + " ");
            // chamelion selects the obf port; otherwise the UDP port is used. The UDP remote
            // address is always getUdpIp.
            if(chamelion) configModel.setServerPort(data.getObfPort() + "\n");
            else configModel.setServerPort(data.getUdpPort() + "\n");
            // Resetting to "" first means that when neither key applies, the profile carries no
            // tls-crypt block.
            configModel.setTlsCrypt("");

            if (basic1 && data.getUdpTlsCrypt() != null)
                configModel.setTlsCrypt("<tls-crypt>\n" +
                        "-----BEGIN OpenVPN Static key V1-----\n" +
                        data.getUdpTlsCrypt() +
                        "\n-----END OpenVPN Static key V1-----\n" +
                        "</tls-crypt>");

            if (basic2 && data.getUdpTlsCryptV2() != null)
                configModel.setTlsCrypt("<tls-crypt-v2>\n" +
                        "-----BEGIN OpenVPN tls-crypt-v2 client key-----\n" +
                        data.getUdpTlsCryptV2() +
                        "\n-----END OpenVPN tls-crypt-v2 client key-----\n" +
                        "</tls-crypt-v2>");
        }


        configModel.setDns("dhcp-option DNS 1.1.1.1\n");

        // Build routing section
        SiteSplitPlan plan = SiteSplitPlan.Companion.read(context);
        // Split mode needs both suppressCatchAll and at least one include CIDR. suppressCatchAll
        // with an empty include list falls back to full-tunnel mode.
        boolean splitMode = plan.getSuppressCatchAll() && !plan.getInclude().isEmpty();

        StringBuilder routingConf = new StringBuilder();

        if (splitMode) {
            // Split-tunnel mode: redirect-gateway disabled, только plan CIDR + per-host VPNCP
            routingConf.append("pull-filter ignore \"redirect-gateway\"\n");

            // vpn control point route
            String vpnControlPoint = routingRepo.getVpnControlPoint();
            if (vpnControlPoint != null && !vpnControlPoint.isEmpty()) {
                routingConf.append("route ").append(vpnControlPoint).append(" 255.255.255.255 vpn_gateway\n");
            }

            // Site Split Plan routes
            for (String cidr : plan.getInclude()) {
                String[] parts = cidrToNetworkAndMask(cidr);
                // A CIDR that cidrToNetworkAndMask cannot parse is skipped without any log.
                if (parts != null) {
                    routingConf.append("route ").append(parts[0]).append(" ").append(parts[1])
                        .append(" vpn_gateway\n");
                }
            }
        } else {
            // Full tunnel mode: redirect-gateway
            routingConf.append("redirect-gateway def1\n");

            // LAN access if enabled
            if (routingRepo.getAllowLocalNetwork()) {
                routingConf.append("route 192.168.0.0 255.255.0.0 net_gateway\n");
                routingConf.append("route 10.0.0.0 255.0.0.0 net_gateway\n");
            }
        }

        // VPN routes from routing settings
        List<String> vpnRoutes = routingRepo.getVpnRoutes();
        // These routes are appended in both modes, after the lines specific to each mode.
        for (String cidr : vpnRoutes) {
            String[] parts = cidrToNetworkAndMask(cidr);
            if (parts != null) {
                routingConf.append("route ").append(parts[0]).append(" ").append(parts[1])
                    .append(" vpn_gateway\n");
            }
        }

        configModel.setGateway(routingConf.toString());
        configModel.setChamelion("\n");
        configModel.setTypeServer("remote-cert-tls server\n");
        configModel.setVirtualDriver("dev tun\n");
        configModel.setResolv("resolv-retry infinite\n");
        configModel.setBind("nobind\n");
        configModel.setPersist_key("persist-key\n");
        configModel.setPersist_tun("persist-tun\n");
        configModel.setVerb("verb 4\n");
        // Set without a trailing newline; buildStringProfile supplies the break that follows it.
        configModel.setMute("mute 20");

        return configModel;
    }

    /**
     * Converts CIDR (e.g. "192.168.1.0/24") to network and mask format.
     */
    private String[] cidrToNetworkAndMask(String cidr) {
        try {
            String[] parts = cidr.trim().split("/");
            if (parts.length != 2) return null;
            String network = parts[0];
            int prefix = Integer.parseInt(parts[1]);

            int mask = prefix == 0 ? 0 : (-1 << (32 - prefix));
            String maskStr = String.format(Locale.US, "%d.%d.%d.%d",
                (mask >> 24) & 0xFF,
                (mask >> 16) & 0xFF,
                (mask >> 8) & 0xFF,
                mask & 0xFF);

            return new String[]{network, maskStr};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits on single spaces. If the last token is "S" followed by an integer, that integer
     * becomes the pair's second value and the token is dropped from the text; otherwise the value
     * stays 0 and the token is kept. A string of only spaces splits to an empty array and gives
     * ("", 0). A single leading space with one word, such as " Paris", gives ("Paris", 0).
     */
    private static Pair<String, Integer> findS(String text) {
        String[] textList = text.split(" ");
        if (textList.length == 0) {
            return new Pair<>("", 0);
        }

        if (textList[0].isEmpty() && textList.length == 2) {
            return new Pair<>(textList[1], 0);
        }

        String eng = "";
        Integer speed = 0;
        int textListLen = textList.length;
        if (!textList[textList.length - 1].isEmpty() && textList[textList.length - 1].charAt(0) == 'S') {
            try {
                String temp = textList[textList.length - 1];
                speed = Integer.valueOf(temp.substring(1, temp.length()));
                textListLen--;
            } catch (NumberFormatException e) {
            }
        }

        for (int i = 0; i < textListLen; i++) {
            eng += textList[i];
            if (i != textList.length - 1) eng += " ";
        }
        return new Pair<>(eng, speed);
    }

    /**
     * Reads the asset countries/countriesRu.txt line by line as key=value pairs. Lines that do not
     * split into exactly two parts are skipped, such as "a=b=c" or "a=". A repeated key keeps its
     * last value. The reader uses the platform default charset, which is UTF-8 on Android. On an
     * IOException the entries read so far are returned.
     */
    public static Map<String, String> getCountryNameRu(Context context) {
        Map<String, String> countries = new HashMap<>();
        AssetManager assetManager = context.getAssets();

        try {
            InputStream inputStream = assetManager.open("countries/countriesRu.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.isEmpty()) {
                    String[] country = line.split("=");
                    if (country.length == 2) {
                        countries.put(country[0], country[1]);
                    }
                }
            }

            bufferedReader.close();
            inputStreamReader.close();

        } catch (IOException e) {
            Timber.e(e, "readCountries: country list asset could not be read");
        }

        return countries;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // True only when the current UI mode type is television.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String getDeclension(int days) {
        String localeLang = AppLanguage.INSTANCE.code();
        // Only the codes "ru" and "uk" get the Cyrillic suffix; every other code gets "d.". For
        // example, 5 with "ru" gives "5д.".
        switch (localeLang) {
            case "ru":
            case "uk":
                return days + "д.";
            default:
                return days + "d.";
        }
    }
}
