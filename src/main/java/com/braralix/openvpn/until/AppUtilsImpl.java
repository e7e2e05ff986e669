/*
 * Groups the app's file, parsing and config-building helpers behind the AppUtils interface.
 * Downloaded archives are written to disk and unpacked into the certifications or
 * IKev2certificationsFolder subfolders of APP_FOLDER_NAME under the app data directory, then read
 * back later. readCertifications feeds writeDataToModel, whose ConfigModel buildStringProfile
 * turns into OpenVPN profile text. Server lists arrive as JSON through parseServerList or as XML
 * through xmlValidator and xmlParser. xmlParser walks the DOM through readingNodesInItem and the
 * per-service readers into ItemEntity objects collected in responseEntity. The remaining static
 * helpers cover logging, flag images, country names, day labels and a JSON proxy config built from
 * BASE_CONFIG.
 */
package com.braralix.openvpn.until;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.R;
import com.braralix.openvpn.entities.response.HttpdEntity;
import com.braralix.openvpn.entities.response.IpsecEntity;
import com.braralix.openvpn.entities.response.ItemEntity;
import com.braralix.openvpn.entities.response.OpenVpnEntity;
import com.braralix.openvpn.entities.response.PublicIpsEntity;
import com.braralix.openvpn.entities.response.ServerListResponse;
import com.braralix.openvpn.entities.response.ServicesEntity;
import com.braralix.openvpn.entities.response.WgEntity;
import com.braralix.openvpn.entities.response.WssEntity;
import com.braralix.openvpn.entities.response.XrayEntity;
import com.braralix.openvpn.exception.XmlItemException;
import com.braralix.openvpn.files_manager.Decompress;
import com.braralix.openvpn.template.ConfigModel;
import com.braralix.openvpn.utils.Tools;
import com.braralix.vpn.application.AndroidApplication;
import com.braralix.vpn.models.db.NewConfigurationServersEntity;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.NewLogHandler;
import com.braralix.vpn.utils.common.DialogsCreator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.ResponseBody;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AppUtilsImpl implements AppUtils {
    private Map<Integer, String> encodings;
    /**
     * Accumulator for xmlParser. xmlParser replaces it with a new list before parsing and returns
     * that list, and readingNodesInItem appends each accepted item. A list returned by an earlier
     * call is therefore not changed by later calls.
     */
    private List<ItemEntity> responseEntity = new ArrayList<ItemEntity>();

    /**
     * Returns the data directory of this app's own package. When the package lookup fails it
     * returns an empty string, and every path built from it then starts at the filesystem root,
     * e.g. "/" + APP_FOLDER_NAME.
     */
    public static String getApplicationFolder(Context context) {
        PackageManager m = context.getPackageManager();
        String applicationPackageName = context.getPackageName();
        String applicationFolder = "";
        try {
            // Flag 0 requests no optional package details; only applicationInfo is read from the
            // result.
            PackageInfo p = m.getPackageInfo(applicationPackageName, 0);
            applicationFolder = p.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationFolder;
    }

    /**
     * Wraps the path in a File and reports whether writeFileToInternalStorage copied the whole
     * body there. The parent folder must already exist, because FileOutputStream does not create
     * missing directories.
     */
    @Override
    public boolean saveResponseBodyAsFileByPath(final ResponseBody body, final String localFilePath) {
        boolean result = false;
        final File futureStudioIconFile = new File(localFilePath);

        if (writeFileToInternalStorage(body, futureStudioIconFile)) {
            result = true;
        }
        return result;
    }

    /**
     * Streams the body to the file in 4096-byte chunks until read returns -1, then flushes. Both
     * streams are closed in finally, and a return inside finally replaces any earlier return, so a
     * failure while closing gives false even after a complete copy. Any exception during the copy
     * also gives false, and a partly written file is left on disk.
     */
    private boolean writeFileToInternalStorage(final ResponseBody body, final File mFuture) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            final byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(mFuture);

            while (true) {
                final int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                // Only the first read bytes are valid; the rest of the buffer can still hold bytes
                // from the previous chunk.
                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (final IOException e) {
            final StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace));
            return false;
        } catch (final Exception f) {
            final StringWriter stackTrace = new StringWriter();
            f.printStackTrace(new PrintWriter(stackTrace));
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (final IOException e) {
                final StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace));
                return false;
            } catch (final Exception f) {
                final StringWriter stackTrace = new StringWriter();
                f.printStackTrace(new PrintWriter(stackTrace));
                return false;
            }
        }
    }

    @Override
    public boolean decompressArchive(String name) {
        // The archive is expected at appData/APP_FOLDER_NAME/name and is unpacked into the
        // certifications/ subfolder. readCertifications and isCertificationsExist later inspect
        // that folder. The result is whatever Decompress.unzip reports.
        String zipFile = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + name;
        String unzipLocation = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "certifications/";
        return new Decompress(zipFile, unzipLocation).unzip();
    }

    @Override
    public boolean decompressIKevArchive() {
        // Works like decompressArchive, but with a fixed archive name and the target
        // IKev2certificationsFolder/. isIKev2CertificationsExist, readCertificate and
        // readP12Password read from that folder.
        String zipFile = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "iKev2Certifications.zip";
        String unzipLocation = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "IKev2certificationsFolder/";
        return new Decompress(zipFile, unzipLocation).unzip();
    }

    /**
     * Re-joins every line with a trailing \n, so non-empty content always ends with a newline;
     * writeDataToModel relies on this to put closing tags such as </ca> on their own line. On an
     * IOException, including a missing file, the text read so far is returned, which is an empty
     * string when nothing was read.
     */
    @Override
    public String readFile(String path) {
        String data = "";
        try {
            File myObj = new File(path);
            BufferedReader br = new BufferedReader(new FileReader(myObj));

            String str;
            while ((str = br.readLine()) != null) {
                data += str + "\n";
            }
            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Walks the folder depth-first and returns the absolute paths of files only; directories are
     * descended into but never listed themselves. listFiles returns null for a missing or
     * unreadable folder, and the NullPointerException from the loop is swallowed, so that folder
     * adds an empty list. For a nested folder the failure stays inside the recursive call, and the
     * outer walk continues.
     */
    @Override
    public LinkedList<String> getPathFilesInFolder(File folder) {
        LinkedList<String> pathArray = new LinkedList<String>();

        try {
            File f[] = folder.listFiles();
            for (File file : f) {
                if (file.isDirectory()) {
                    pathArray.addAll(getPathFilesInFolder(file));
                } else {
                    pathArray.add(file.getAbsolutePath());
                }
            }
        } catch (NullPointerException e) {
        }
        return pathArray;
    }

    /**
     * Write Log to file
     *
     * @param log_entry
     */
    public static void writeLogToFile(String log_entry) {
        // Each call starts its own thread that appends the entry to User_Actions.txt in the app
        // folder, so the caller never waits on disk I/O. Entries from calls made close together
        // may land in either order. No newline is added, so log_entry must carry its own
        // separator.
        new Thread(() -> {

            createFile();

            String root = getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME;
            File myFile = new File(root, "User_Actions.txt");
            try {
                // The true flag opens the file in append mode and creates it when absent, so
                // earlier entries are kept.
                FileWriter out = new FileWriter(myFile, true);
                BufferedWriter bufferedWriter = new BufferedWriter(out);
                bufferedWriter.write(log_entry);
                bufferedWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }

    private static void createFile() {
    }

    /**
     * Date
     *
     * @return
     */
    public static String getDate() {
        // Formats the current moment as day-month-year with a 24-hour time in the default time
        // zone. A new SimpleDateFormat is created per call because that class keeps mutable state
        // and must not be shared across threads.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        return dateFormat.format(date);

    }

    /**
     * Collect certifications in one place
     */
    @Override
    public LinkedList<String> readCertifications(Context context) {
        // The result always holds three strings in the order CA, client certificate, key, which is
        // the index order writeDataToModel reads. Files are classified by path substring: "ca.crt"
        // first, then ".key", and anything else becomes the client certificate. When several files
        // fall into one class, the last one in listing order wins; a class with no file stays an
        // empty string.
        LinkedList<String> certsList = new LinkedList<String>();

        String caPEM = "";
        String clientCrtPEM = "";
        String taKey = "";

        File outputDir = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "certifications/");
        LinkedList<String> list = getPathFilesInFolder(outputDir);

        for (String path : list) {
            if (path.contains("ca.crt")) {
                caPEM = readFile(path);
            } else if (path.contains(".key")) {
                taKey = readFile(path);
            } else {
                clientCrtPEM = readFile(path);
            }

        }
        certsList.add(caPEM);
        certsList.add(clientCrtPEM);
        certsList.add(taKey);

        return certsList;
    }

    /**
     * Fills a ConfigModel piece by piece for buildStringProfile, choosing the remote, protocol and
     * tls-crypt block by transport. certifications must be the CA, client certificate, key list
     * from readCertifications; an empty list is rejected up front with a NullPointerException.
     * With isUdp false the TCP settings are used: ipTun/portTun or the WSS address. Otherwise the
     * UDP address is used with either the obf port (isChamelion) or the UDP port. IPv6 blocking,
     * LAN access and extra routes come from Settings.
     */
    @Override
    public ConfigModel writeDataToModel(
            NewConfigurationServersEntity serverSettings,
            LinkedList<String> certifications,
            Boolean isUdp,
            Boolean isChamelion,
            Boolean basic_tls_crypt_v1,
            Boolean basic_tls_crypt_v2,
            Boolean isWss
    ) throws NullPointerException {

        if (certifications.size() == 0) {
            throw new NullPointerException("Certificates is empty");
        }
        Settings settings = Settings.from(AndroidApplication.Companion.getAppContext());
        ConfigModel configModel = new ConfigModel();

        // Each PEM already ends with a newline from readFile, so every closing tag starts its own
        // line, e.g. "<ca>\n...-----END CERTIFICATE-----\n</ca>\n".
        configModel.setCa("<ca>\n" + certifications.get(0) + "</ca>\n");
        configModel.setCert("<cert>\n" + certifications.get(1) + "</cert>\n");
        configModel.setKey("<key>\n" + certifications.get(2) + "</key>\n");


        // pull-filter ignore drops the IPv6 route and ifconfig options the server pushes, so the
        // tunnel gets no IPv6 setup. The tls-cert-profile line is added only in this variant.
        if (settings.isBlockIpv6()) {
            configModel.setClient("client\n" +
                    "pull-filter ignore route-ipv6\n" +
                    "pull-filter ignore ifconfig-ipv6\n" +
                    "--tls-cert-profile insecure\n");
        } else {
            configModel.setClient("client\n");
        }

        // TCP branch. The WSS proxy block is added only when WSS is requested and the server's WSS
        // address differs from the empty string. The self-signed variant additionally carries
        // wss-proxy-allow-self-signed-cert.
        if (!isUdp) {
            // TLS_TCP
            if (isWss && !Objects.equals(serverSettings.getWssAddr(), "")) {
                final String configWssSelfSigned = "wss-proxy " + serverSettings.getWssHost() + " " + serverSettings.getWssUrl() + "\n" +
                        "wss-proxy-sni " + serverSettings.getWssSni() + "\n" +
                        "wss-proxy-allow-self-signed-cert\n";
                final String config = "wss-proxy " + serverSettings.getWssHost() + " " + serverSettings.getWssUrl() + "\n" +
                        "wss-proxy-sni " + serverSettings.getWssSni() + "\n";

                // The choice between the two WSS variants depends only on the server's self-signed
                // flag.
                configModel.setWssConfig(!serverSettings.getWssSelfSigned() ? config : configWssSelfSigned);
            }
            //tlsCrypt
            if (basic_tls_crypt_v1 && serverSettings.getTlsCrypt() != null) {
                // The server's key text is wrapped in the static-key markers inside an inline
                // <tls-crypt> block.
                String tlsCrypt = "<tls-crypt>\n" +
                        "-----BEGIN OpenVPN Static key V1-----\n" +
                        serverSettings.getTlsCrypt() +
                        "\n-----END OpenVPN Static key V1-----\n" +
                        "</tls-crypt>";
                configModel.setTlsCrypt(tlsCrypt);
            }
            //tlsCryptV2
            if (basic_tls_crypt_v2 && serverSettings.getTlsCryptV2() != null) {
                // Uses the same ConfigModel field as v1, so when both flags are set and both keys
                // exist, the v2 block replaces the v1 block.
                String tlsCryptV2 = "<tls-crypt-v2>\n" +
                        "-----BEGIN OpenVPN tls-crypt-v2 client key-----\n" +
                        serverSettings.getTlsCryptV2() +
                        "\n-----END OpenVPN tls-crypt-v2 client key-----\n" +
                        "</tls-crypt-v2>";

                configModel.setTlsCrypt(tlsCryptV2);
            }
            // With WSS and a WSS address the remote is that address on the fixed port 443;
            // otherwise it is the tunnel IP and port from the server settings.
            if (isWss && !Objects.equals(serverSettings.getWssAddr(), "")) {
                // serverIp ends with a space and serverPort with a newline, so buildStringProfile
                // joins them into one line such as "remote <host> 443\n".
                configModel.setServerIp("remote " + serverSettings.getWssAddr() + " ");
                configModel.setServerPort("443" + "\n");
            } else {
                configModel.setServerIp("remote " + serverSettings.getIpTun() + " ");
                configModel.setServerPort(serverSettings.getPortTun() + "\n");
            }
            configModel.setTransferProtocol("proto tcp\n");
        } else {
            // UDP
            configModel.setTransferProtocol("proto udp\n");
            // UDP branch. The remote is always the UDP address; isChamelion only swaps in the obf
            // port.
            configModel.setServerIp("remote " + serverSettings.getUdpIp() + " ");
            if (isChamelion) {
                configModel.setServerPort(serverSettings.getObfPort() + "\n");
            } else {
                configModel.setServerPort(serverSettings.getUdpPort() + "\n");
            }
            // Cleared first, so the profile gets an empty tls-crypt section when neither flag is
            // set or the server has no UDP key. As in the TCP branch, v2 overwrites v1 when both
            // apply.
            configModel.setTlsCrypt("");
            if (basic_tls_crypt_v1 && serverSettings.getUdpTlsCrypt() != null) {
                String tlsCrypt = "<tls-crypt>\n" +
                        "-----BEGIN OpenVPN Static key V1-----\n" +
                        serverSettings.getUdpTlsCrypt() +
                        "\n-----END OpenVPN Static key V1-----\n" +
                        "</tls-crypt>";
                configModel.setTlsCrypt(tlsCrypt);
            }
            if (basic_tls_crypt_v2 && serverSettings.getUdpTlsCryptV2() != null) {
                String tlsCryptV2 = "<tls-crypt-v2>\n" +
                        "-----BEGIN OpenVPN tls-crypt-v2 client key-----\n" +
                        serverSettings.getUdpTlsCryptV2() +
                        "\n-----END OpenVPN tls-crypt-v2 client key-----\n" +
                        "</tls-crypt-v2>";
                configModel.setTlsCrypt(tlsCryptV2);
            }
        }

        configModel.setDns("dhcp-option DNS 1.1.1.1\n");



        StringBuilder gateway = new StringBuilder();
        gateway.append("redirect-gateway def1\n");
        if ( settings.isAllowLocalNetwork() ) {
            gateway.append("route 192.168.0.0 255.255.0.0 net_gateway\n")
                    .append("route 10.0.0.0 255.0.0.0 net_gateway\n");
        }

        for ( final String cidr : settings.getVpnRoutes() ) {
            final String[] parsed = cidrToNetworkAndMask(cidr);
            if ( parsed == null ) {
                continue;
            }
            gateway.append("route ")
                    .append(parsed[0])
                    .append(" ")
                    .append(parsed[1])
                    .append(" vpn_gateway\n");
        }

        configModel.setGateway(gateway.toString());
        // The remaining directives are the same for every profile. mute is the only one without a
        // trailing newline; buildStringProfile adds it.
        configModel.setChamelion("\n");
        configModel.setTypeServer("remote-cert-tls server\n");
        configModel.setVirtualDriver("dev tun\n");
        configModel.setResolv("resolv-retry infinite\n");
        configModel.setBind("nobind\n");
        configModel.setPersist_key("persist-key\n");
        configModel.setPersist_tun("persist-tun\n");
        configModel.setVerb("verb 4\n");
        configModel.setMute("mute 20");
        return configModel;
    }


    /**
     * Joins the ConfigModel pieces in a fixed order into the final profile text. Most pieces carry
     * their own trailing newline, so they are appended without separators. The socket buffer sizes
     * are fixed here, the cipher line gets a newline added, and the WSS block, if any, comes last.
     * A getter that returns null is appended by StringBuilder as the text "null".
     */
    @Override
    public String buildStringProfile(ConfigModel configModel) {
        StringBuilder configTemplate = new StringBuilder();

        configTemplate.append(configModel.getClient());
        configTemplate.append(configModel.getServerIp()).append(configModel.getServerPort());
        configTemplate.append(configModel.getTransferProtocol());
        configTemplate.append(configModel.getDns());
        configTemplate.append(configModel.getGateway());
        configTemplate.append(configModel.getChamelion());
        configTemplate.append(configModel.getCa());
        configTemplate.append(configModel.getCert());
        configTemplate.append(configModel.getKey());
        configTemplate.append(configModel.getTypeServer());
        configTemplate.append(configModel.getVirtualDriver());
        configTemplate.append(configModel.getResolv());
        configTemplate.append(configModel.getBind());
        configTemplate.append(configModel.getPersist_key());
        configTemplate.append(configModel.getPersist_tun());
        configTemplate.append(configModel.getVerb());
        configTemplate.append(configModel.getMute());
        // Ends the mute line, which writeDataToModel stores without a newline.
        configTemplate.append("\n");
        configTemplate.append("sndbuf 262144\n");
        configTemplate.append("rcvbuf 262144\n");
        configTemplate.append(configModel.getChipher() + "\n");
        configTemplate.append(configModel.getTlsCrypt());
        configTemplate.append("\nexplicit-exit-notify\n");
        configTemplate.append(configModel.getWssConfig()).append("\n");

        return configTemplate.toString();
    }

    /**
     * Deletes a folder given relative to the app data directory, emptying it recursively first
     * because File.delete removes only empty directories. Results of deleting individual files are
     * ignored. The return value says only whether the top folder itself was removed, so it is
     * false for a missing folder or one that still holds a file. When listFiles returns null, the
     * method returns true without deleting anything.
     */
    @Override
    public boolean removeFolder(String folderName) {
        File folderForDelete = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + folderName);
        if (folderForDelete.exists()) {
            File[] files = folderForDelete.listFiles();
            if (null == files) return true;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // removeFolder expects a path relative to the application folder
                    removeFolder(folderName + "/" + files[i].getName());
                } else {
                    files[i].delete();
                }
            }
        }
        return (folderForDelete.delete());
    }

    /**
     * Reads the "private_ips" array of a JSON object into strings. A missing key gives an empty
     * list. A parse or type error is printed, and the IPs collected before it are returned, often
     * none.
     */
    @Override
    public List<String> parsePrivateIp(String response) {
        List<String> privateIp = new ArrayList<>();
        try {
            JsonObject jsonResponse = JsonParser.parseString(response).getAsJsonObject();
            if (jsonResponse.has("private_ips")) {
                JsonArray privateIpsArray = jsonResponse.getAsJsonArray("private_ips");
                for (JsonElement ip : privateIpsArray) {
                    privateIp.add(ip.getAsString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return privateIp;
    }

    /**
     * Finds the first node with the given name.
     *
     * @param nodeName
     * @return
     */
    private Node getNodeByName(String nodeName, List<Node> childItems) {
        // Linear scan in list order; null when no node has that name, so callers must check the
        // result.
        for (int i = 0; i < childItems.size(); i++) {
            if (childItems.get(i).getNodeName().equals(nodeName)) {
                return childItems.get(i);
            }
        }
        return null;
    }

    /**
     * True only when the certifications subfolder holds exactly two .crt files and at least one
     * .key file, the set readCertifications sorts into CA, client certificate and key. Extensions
     * come from getFileExtension and are compared case-sensitively, so .CRT does not count; other
     * files are ignored.
     */
    @Override
    public boolean isCertificationsExist() {
        File sdcard = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME);
        int countCrt = 0;
        boolean isKey = false;
        if (sdcard.isDirectory()) {
            File files[] = sdcard.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    if (f.getName().equals("certifications")) {
                        for (File crt : f.listFiles()) {
                            if (getFileExtension(crt).equals("crt")) {
                                countCrt++;
                            }
                            if (getFileExtension(crt).equals("key")) {
                                isKey = true;
                            }
                        }

                    }
                }
            }
        }
        return countCrt == 2 && isKey;
    }

    /**
     * Counts .crt files, .p12 files and the file named p12_password.txt inside
     * IKev2certificationsFolder, and accepts only a total of exactly four, e.g. two .crt, one .p12
     * and the password file. Any mix reaching four passes, and one extra file of a counted kind
     * makes it fail. p12_password.txt has the extension txt, so it is counted once.
     */
    @Override
    public boolean isIKev2CertificationsExist() {
        File sdcard = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME);
        int count = 0;

        File[] files;
        if (sdcard.isDirectory()) {
            files = sdcard.listFiles();
        } else {
            files = null;
        }
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (file.getName().equals("IKev2certificationsFolder")) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            for (File f : listFiles) {
                                if (getFileExtension(f).equals("crt")) {
                                    count++;
                                }
                                if (getFileExtension(f).equals("p12")) {
                                    count++;
                                }
                                if (f.getName().equals("p12_password.txt")) {
                                    count++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return count == 4;
    }

    /**
     * The path is relative to the app data directory. The && chain stops early, so a missing or
     * unreadable file is not deleted and gives false; true means delete succeeded.
     */
    @Override
    public boolean removeFile(String fileName) {
        File myFile = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + fileName);
        return myFile.exists() && (myFile.canRead() && myFile.delete());
    }

    /**
     * Returns the text after the last dot, e.g. "ca.crt" gives "crt" and "a.tar.gz" gives "gz". A
     * name with no dot, or whose only dot is the first character such as ".key", gives an empty
     * string.
     */
    private static String getFileExtension(File f) {
        String ext = "";
        String fileName = f.getName();
        int i = fileName.lastIndexOf(".");

        if (i != -1 && i != 0) {
            ext = fileName.substring(i + 1);
        }
        return ext;
    }

    /**
     * Keeps only nodes that have children. Whitespace text between elements has none, so it is
     * dropped along with empty elements such as <item/>. What remains are the element nodes
     * readItem treats as server items.
     */
    private List<Node> getFilterableNode(NodeList nodeList) {
        List<Node> childItems = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.hasChildNodes()) {
                childItems.add(node);
            }
        }
        return childItems;
    }

    /**
     * Wraps parseServerList and keeps only the item list. Null means the JSON could not be parsed,
     * which callers must tell apart from an empty list.
     */
    @Override
    public List<ItemEntity> jsonParser(String s) {
        ServerListResponse json = parseServerList(s);
        return json != null ? json.getItems() : null;
    }

    /**
     * Parses server-list XML from a string into ItemEntity objects. The document's first child is
     * the root, each of its child elements with content is one server item, and readItem fills
     * responseEntity through readingNodesInItem. Any failure returns null rather than a partial
     * list, after printing the error. This covers malformed XML, a number that fails to parse, and
     * an item rejected for an invalid IP through XmlItemException.
     */
    @Override
    public List<ItemEntity> xmlParser(String xmlString) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Comment nodes are kept out of the DOM, so they never appear among the children the
        // readers iterate.
        factory.setIgnoringComments(true);
        factory.setExpandEntityReferences(false);
        responseEntity = new ArrayList<>();
        try {

            DocumentBuilder db = factory.newDocumentBuilder();
            factory.setValidating(false);
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlString));

            org.w3c.dom.Document doc = db.parse(is);
            // The document's first child is taken as the root element, e.g. <response> in the
            // layout tagsAnalise checks for.
            Node rootNode = doc.getChildNodes().item(0);
            NodeList mainList = rootNode.getChildNodes();
            List<Node> filterList = getFilterableNode(mainList);

            readItem(filterList);
        
            android.util.Log.d("xmlParser", "Parsed servers from XML: " + responseEntity.size());
            return responseEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stops at the first item readingNodesInItem rejects and throws. xmlParser then returns null,
     * even though earlier items were already appended to responseEntity.
     */
    private void readItem(List<Node> nodeList) throws XmlItemException {
        for (int i = 0; i < nodeList.size(); i++) {
            if (!readingNodesInItem(nodeList.get(i).getChildNodes())) {
                throw new XmlItemException("Read xml item error");
            }
        }
    }

    /**
     * Builds one ItemEntity from an item's child elements, matched by tag name; unknown tags and
     * empty elements are skipped. lan_ip and every public IP must pass Tools.validate, and a
     * single failure returns false without adding the item. Numeric tags are parsed directly, so a
     * non-numeric id, signal or random_priority throws NumberFormatException up to xmlParser. On
     * success the item is appended to responseEntity.
     */
    private boolean readingNodesInItem(NodeList nodeList) {
        ItemEntity itemRequestGetListEntity = new ItemEntity();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "id":
                        itemRequestGetListEntity.setId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "signal":
                        itemRequestGetListEntity.setSignal(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                    case "random_priority":
                        itemRequestGetListEntity.setRandomPriority(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                    case "country_code":
                        itemRequestGetListEntity.setCountryCode(readSingleNode(nodeList.item(i)));
                        break;
                    case "name_en":
                        itemRequestGetListEntity.setNameEn(readSingleNode(nodeList.item(i)));
                        break;
                    case "name_ru":
                        itemRequestGetListEntity.setNameRu(readSingleNode(nodeList.item(i)));
                        break;
                    case "lan_ip":
                        String privateIp = readSingleNode(nodeList.item(i));
                        if (Tools.validate(privateIp)) {
                            itemRequestGetListEntity.setLanIp(privateIp);
                        } else {
                            return false;
                        }
                        break;
                    case "public_ips":
                        PublicIpsEntity publicIpsEntity = readPublicIps(nodeList.item(i).getChildNodes());
                        for (String validIp : publicIpsEntity.getItems()) {
                            if (!Tools.validate(validIp)) return false;
                        }
                        itemRequestGetListEntity.setPublicIps(publicIpsEntity.getItems());
                        break;
                    case "services":
                        // getTunTagData creates the ServicesEntity on the item and reads each
                        // service block into it.
                        getTunTagData(itemRequestGetListEntity, nodeList.item(i).getChildNodes());
                        break;
                }
            }
        }
        responseEntity.add(itemRequestGetListEntity);
        return true;
    }

    /**
     * Returns the value of the node's first child, which for an element like <port>443</port> is
     * the text "443". Callers check hasChildNodes first, so item(0) exists. If that first child is
     * an element rather than text, getNodeValue returns null.
     */
    private String readSingleNode(Node node) {
        return node.getChildNodes().item(0).getNodeValue();
    }

    /**
     * Collects the text of <item> children only, in document order, e.g. two <item> entries give
     * two strings. Other tags and empty items are ignored.
     */
    private PublicIpsEntity readPublicIps(NodeList nodeList) {
        List<String> ips = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes() && nodeList.item(i).getNodeName().equals("item")) {
                ips.add(readSingleNode(nodeList.item(i)));
            }
        }
        return new PublicIpsEntity(ips);
    }

    /**
     * Attaches a new HttpdEntity to the services before filling it, so an httpd block with no
     * known tags still yields an entity with unset fields. The port is parsed with Integer.valueOf
     * and throws on non-numeric text.
     */
    private void readHttpdParams(ServicesEntity servicesEntity, NodeList nodeList) {
        HttpdEntity httpdEntity = new HttpdEntity();
        servicesEntity.setHttpdEntity(httpdEntity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ip":
                        httpdEntity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "port":
                        httpdEntity.setPort(Integer.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                }
            }
        }
    }

    /**
     * Reads the TCP OpenVPN block. Unlike the UDP reader, random_priority goes to the TCP priority
     * field, and a nested wss block is read through readWssParams. The entity is attached only
     * after the loop, so an exception while parsing leaves no TCP entity on the services.
     */
    private void readTunParams(ServicesEntity servicesEntity, NodeList nodeList) {
        OpenVpnEntity openVpnEntity = new OpenVpnEntity();

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "service_id":
                        openVpnEntity.setServiceId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "ip":
                        openVpnEntity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        openVpnEntity.setTcpRandomPriority(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                    case "port":
                        openVpnEntity.setPort(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        openVpnEntity.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt":
                        openVpnEntity.setTlsCrypt(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt-v2":
                        openVpnEntity.setTlsCryptV2(readSingleNode(nodeList.item(i)));
                        break;
                    case "wss":
                        openVpnEntity.setWssEntity(readWssParams(nodeList.item(i).getChildNodes()));
                        break;
                }
            }
        }
        servicesEntity.setOpenVpnTun(openVpnEntity);
    }

    /**
     * Maps the wss child tags onto a WssEntity. self-signed is true only for the exact text "1",
     * so "true" or "01" read as false. Tags absent from the XML stay at WssEntity's defaults.
     */
    private WssEntity readWssParams(NodeList nodeList) {
        final WssEntity wssEntity = new WssEntity();

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "sni":
                        wssEntity.setSni(readSingleNode(nodeList.item(i)));
                        break;
                    case "url":
                        wssEntity.setUrl(readSingleNode(nodeList.item(i)));
                        break;
                    case "addr":
                        wssEntity.setAddr(readSingleNode(nodeList.item(i)));
                        break;
                    case "host":
                        wssEntity.setHost(readSingleNode(nodeList.item(i)));
                        break;
                    case "self-signed":
                        wssEntity.setSelfSigned(Objects.equals(readSingleNode(nodeList.item(i)), "1") ? true : false);
                        break;
                }
            }
        }

        return wssEntity;
    }

    /**
     * Reads the UDP OpenVPN block into its own OpenVpnEntity, storing random_priority as the UDP
     * priority. The entity is attached before the loop, unlike the TCP reader.
     */
    private void readTunUdpParams(ServicesEntity servicesEntity, NodeList nodeList) {
        OpenVpnEntity openVpnEntity = new OpenVpnEntity();
        servicesEntity.setOpenVpnTunUdp(openVpnEntity);

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "service_id":
                        openVpnEntity.setServiceId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "ip":
                        openVpnEntity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        openVpnEntity.setUdpRandomPriority(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                    case "port":
                        openVpnEntity.setPort(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        openVpnEntity.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt":
                        openVpnEntity.setTlsCrypt(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt-v2":
                        openVpnEntity.setTlsCryptV2(readSingleNode(nodeList.item(i)));
                        break;
                    case "obf":
                        NodeList obfProperties = nodeList.item(i).getChildNodes();
                        for (int j = 0; j < obfProperties.getLength(); j++) {
                            if (obfProperties.item(j).hasChildNodes()) {
                                switch (obfProperties.item(j).getNodeName()) {
                                    case "port":
                                        openVpnEntity.setObfPort(readSingleNode(obfProperties.item(j)));
                                        break;
                                    case "key":
                                        openVpnEntity.setObfKey(readSingleNode(obfProperties.item(j)));
                                        break;
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fills a WgEntity attached up front. port stays a string, while random_priority is parsed and
     * throws on non-numeric text.
     */
    private void readWgParams(ServicesEntity servicesEntity, NodeList nodeList) {
        WgEntity wgEntity = new WgEntity();
        servicesEntity.setWgEntity(wgEntity);

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "port":
                        wgEntity.setPort(readSingleNode(nodeList.item(i)));
                        break;
                    case "ip":
                        wgEntity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        wgEntity.setWgRandomPriority(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                }
            }
        }
    }

    /**
     * Follows the same pattern for the ipsec block; service_id is an Integer here, whereas the
     * OpenVPN readers store it as a Long.
     */
    private void readIpSecParams(ServicesEntity servicesEntity, NodeList nodeList) {
        IpsecEntity ipsecEntity = new IpsecEntity();
        servicesEntity.setIpsecEntity(ipsecEntity);

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "service_id":
                        ipsecEntity.setServiceId(Integer.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "ip":
                        ipsecEntity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        ipsecEntity.setIkevRandomPriority(Integer.parseInt(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        ipsecEntity.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                }
            }
        }
    }

    /**
     * Dispatches each child of <services> to its reader by tag name. Every reader builds a new
     * entity, so when a tag repeats, the later block replaces the earlier one. Service tags that
     * are missing leave their entity unset on ServicesEntity.
     */
    private void getTunTagData(ItemEntity itemRequestGetListEntity, NodeList nodeList) {
        ServicesEntity servicesEntity = new ServicesEntity();
        itemRequestGetListEntity.setServicesEntity(servicesEntity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ovpn_tun":
                        readTunParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "ovpn_tun_udp":
                        readTunUdpParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "wg":
                        readWgParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "ipsec":
                        readIpSecParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "httpd":
                        readHttpdParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "xray":
                        readXrayParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                }
            }
        }
    }

    /**
     * Reads only the version tag from the xray block; other tags are ignored.
     */
    private void readXrayParams(ServicesEntity servicesEntity, NodeList nodeList) {
        XrayEntity xrayEntity = new XrayEntity();
        servicesEntity.setXrayEntity(xrayEntity);

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "version":
                        xrayEntity.setVersion(readSingleNode(nodeList.item(i)));
                        break;
                }
            }
        }
    }
    
    /**
     * Parse server list JSON
     * Format: {"items": {...}, "vpncp": "...", "routes": [...]} or a plain items map
     */
    @Override
    public ServerListResponse parseServerList(String jsonString) {
        try {
            Gson gson = new Gson();
            ServerListResponse response = new ServerListResponse();
            JsonElement jsonElement = JsonParser.parseString(jsonString);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("items")) {
                Type itemsMapType = new TypeToken<Map<String, ItemEntity>>() {}.getType();
                Map<String, ItemEntity> itemsMap = gson.fromJson(jsonObject.get("items"), itemsMapType);
                // A JSON null items value makes fromJson return null. It becomes an empty list, so
                // getItems().size() in the log line below has a list to count.
                response.setItems(itemsMap != null ? new ArrayList<>(itemsMap.values()) : new ArrayList<>());
                if (jsonObject.has("vpncp") && !jsonObject.get("vpncp").isJsonNull()) {
                    response.setVpncp(jsonObject.get("vpncp").getAsString());
                }
                if (jsonObject.has("routes") && !jsonObject.get("routes").isJsonNull()) {
                    Type routesListType = new TypeToken<List<String>>() {}.getType();
                    response.setRoutes(gson.fromJson(jsonObject.get("routes"), routesListType));
                }
            } else {
                Type mapType = new TypeToken<Map<String, ItemEntity>>() {}.getType();
                Map<String, ItemEntity> itemsMap = gson.fromJson(jsonString, mapType);
                response.setItems(itemsMap != null ? new ArrayList<>(itemsMap.values()) : new ArrayList<>());
            }
        
            android.util.Log.d("parseServerList", "Parsed servers: " + response.getItems().size() + 
                ", vpncp: " + response.getVpncp() + ", routes: " + response.getRoutes());
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("parseServerList", "Error parsing server list: " + e.getMessage());
            return null;
        }
    }


    /**
     * Get Country Flags
     *
     * @return
     */
    public static Drawable getFlags(Context context, String flag_name) {
        // Loads flags/<flag_name>.png from assets as a Drawable, or flags/flag_error.png when the
        // name is null or empty. A missing asset throws IOException and gives null, so an unknown
        // code yields null rather than the error flag.
        try {
            // get input stream
            InputStream ims = flag_name != null && !flag_name.equals("") ? context.getAssets().open("flags/" + flag_name + ".png") : context.getAssets().open("flags/flag_error.png");
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            return d;
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Get Country Name Ru
     *
     * @return
     */
    public static Map<String, String> getCountryNameRu(Context context) {
        // Reads countries/countriesRu.txt from assets as key=value lines. A line must split into
        // exactly two parts, so "a=b=c" is skipped. "a=" is skipped too, because split drops the
        // trailing empty string and leaves one part. A later duplicate key overwrites the earlier
        // one, and a read error returns the entries gathered so far.
        Map<String, String> countriesRu = new HashMap<>();
        AssetManager assetManager = context.getAssets();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open("countries/countriesRu.txt"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    String[] parts = line.split("=");
                    if (parts.length == 2) {
                        countriesRu.put(parts[0], parts[1]);
                    }
                }
            }
            reader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return countriesRu;
    }

    /**
     * Reduces the count before choosing a suffix: above 100 it is taken mod 100, then above 20 mod
     * 10. After that, 1 gives R.string.day, 2 to 4 give R.string.dnia, and anything else
     * R.string.dney. For example 21 becomes 1, 23 becomes 3, 111 becomes 11 and falls to the
     * default, 122 becomes 22 then 2, and 100 becomes 0.
     */
    private static String getRuDays(int day, Context context) {
        String tuple1 = " " + context.getResources().getString(R.string.day);     //день
        String tuple2 = " " + context.getResources().getString(R.string.dnia);   //дня
        String tuple3 = " " + context.getResources().getString(R.string.dney);   //дней

        if (day > 100)
            day = day % 100;
        if (day > 20)
            day = day % 10;
        switch (day) {
            case 1:
                return tuple1;
            case 2:
                return tuple2;
            case 3:
                return tuple2;
            case 4:
                return tuple2;
            default:
                return tuple3;
        }
    }

    /**
     * Uses the same reduction and cases as getRuDays with the same three string resources.
     */
    private static String getUkDays(int day, Context context) {
        String tuple1 = " " + context.getResources().getString(R.string.day);     //день
        String tuple2 = " " + context.getResources().getString(R.string.dnia);   //дня
        String tuple3 = " " + context.getResources().getString(R.string.dney);   //дней

        if (day > 100)
            day = day % 100;
        if (day > 20)
            day = day % 10;
        switch (day) {
            case 1:
                return tuple1;
            case 2:
                return tuple2;
            case 3:
                return tuple2;
            case 4:
                return tuple2;
            default:
                return tuple3;
        }
    }

    /**
     * Uses the same reduction, so only a reduced value of 1 is singular: 1 and 21 give " day",
     * while 11 and 12 give " days".
     */
    private static String getEnDays(int day, Context context) {
        if (day > 100)
            day = day % 100;
        if (day > 20)
            day = day % 10;
        switch (day) {
            case 1:
                return " day";
            default:
                return " days";
        }
    }

    /**
     * Applies the same rule: a reduced value of 1 gives " dia", anything else " dias".
     */
    private static String getEsDias(int day, Context context) {
        if (day > 100)
            day = day % 100;
        if (day > 20)
            day = day % 10;
        switch (day) {
            case 1:
                return " dia";
            default:
                return " dias";
        }
    }


    /**
     * Set day(s) for lang
     *
     * @return
     */
    public static String getDeclension(int day, Context context) {
        // Returns the count with a short suffix chosen by the default locale's language: "д." for
        // ru and uk, "d." otherwise. For example, 5 gives "5d." in an English locale.
        String localeLang = Locale.getDefault().getLanguage();
        String addTags = "";
        switch (localeLang) {
            case "ru":
                addTags = day + "д.";
                break;
            case "uk":
                addTags = day + "д.";
                break;
            default:
                addTags = day + "d.";
                break;
        }
        return addTags;
    }




    /**
     * Splits a trailing "S<number>" token off the country name; the number defaults to 0.
     *
     * @param country
     * @return
     */
    private static Pair<String, Integer> findS(String country) {
        // Splits on single spaces. When the last word is "S" followed by digits, the number is
        // returned and the word dropped, e.g. "Germany S3" gives ("Germany", 3) and "United States
        // S12" gives ("United States", 12). If the digits do not parse, as in "Germany Sx" or a
        // bare "S", the name is kept whole with 0. A leading space with one word, " Spain",
        // returns ("Spain", 0) at once.
        int s_set = 0;

        String[] parts = country.split(" ");

        String correctCountry = "";

        int partsCount = parts.length;
        if (parts[0].isEmpty() && parts.length == 2) return new Pair<>(parts[1], s_set);

        //set at the end of list
        if (parts[parts.length - 1].charAt(0) == 'S') {
            try {
                // substring(1) drops the leading 'S', so "S03" parses as 3.
                s_set = Integer.valueOf(parts[parts.length - 1].substring(1, parts[parts.length - 1].length()));
                partsCount = parts.length - 1;

            } catch (NumberFormatException e) {

            }
        }

        for (int i = 0; i < partsCount; i++) {
            // The kept words are rejoined with single spaces and no trailing space.
            correctCountry += parts[i];
            if (i != partsCount - 1) correctCountry += " ";
        }

        return new Pair<>(correctCountry, s_set);
    }

    /**
     * Check valid header
     *
     * @param templateXML
     * @return
     */
    private static boolean headerAnalise(String templateXML) {
        // Expects the XML declaration line. Splitting on "encoding=" must give exactly two pieces,
        // the first containing "xml" and the second "windows-1251", both compared
        // case-insensitively. <?xml version="1.0" encoding="windows-1251"?> passes; a line without
        // an encoding attribute gives one piece and fails.
        try {
            String[] headerTags = templateXML.split("" +
                    "encoding=");
            if (headerTags.length != 2) return false;
            if (!headerTags[0].toLowerCase().contains("xml")) return false;
            if (!headerTags[1].toLowerCase().contains("windows-1251")) return false;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean tagsAnalise(String templateXML) {
        // Plain substring checks that the response, item and id tags each appear both opened and
        // closed somewhere; nesting and order play no part.
        return templateXML.contains("<response>") &&
                templateXML.contains("</response>") &&
                templateXML.contains("<item>") &&
                templateXML.contains("</item>") &&
                templateXML.contains("<id>") &&
                templateXML.contains("</id>");

    }

    /**
     * headerAnalise sees only the first line, so the declaration must be on line one. status
     * starts at 2 and drops by one for each passing check, so true requires both. For an empty
     * string, readLine returns null; the exception headerAnalise then raises is caught here and
     * gives false.
     */
    public static boolean xmlValidator(String templateXML) {
        int status = 2;
        try {
            BufferedReader bufferedReader = new BufferedReader(new StringReader(templateXML));
            if (headerAnalise(bufferedReader.readLine())) status--;
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (tagsAnalise(templateXML)) status--;
        return status == 0;
    }

    /**
     * Opens certName inside IKev2certificationsFolder. When the file is missing, it logs, shows
     * the missing-certificate dialog and returns null instead of throwing, so callers must check
     * for null despite the throws clause.
     */
    @Override
    public InputStream readCertificate(String certName) throws FileNotFoundException {
        try {
            File jksFile = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "IKev2certificationsFolder/" + certName);
            return new FileInputStream(jksFile);
        } catch (FileNotFoundException ex) {
            NewLogHandler.INSTANCE.write("Missing IKEv2 certificate");
            DialogsCreator.INSTANCE.createIkev2CertificateMissingDialog(AndroidApplication.Companion.getAppContext());
            return null;
        }
    }

    /**
     * Reads p12_password.txt and removes every newline, including the one readFile appends, so a
     * one-line file gives the bare password. A missing file gives an empty string.
     */
    @Override
    public String readP12Password() {
        return readFile(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/" + "IKev2certificationsFolder/" + "p12_password.txt").replace("\n", "");
    }

    /**
     * True when the current UI mode type is television.
     */
    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * The path is relative to the app data directory, and mkdirs also creates missing parents. Its
     * result is ignored, so true means only that no exception was thrown, not that the folder now
     * exists.
     */
    @Override
    public boolean createFolder(String folderName) {
        try {
            File fldrTemp = new File(getApplicationFolder(AndroidApplication.Companion.getAppContext()) + "/" + folderName);
            boolean exist = fldrTemp.exists();
            if (!exist) {
                fldrTemp.mkdirs();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static final String BASE_CONFIG = "{\n"
            + "    \"log\": {\n"
            + "        \"loglevel\": \"debug\"\n"
            + "    },\n"
            + "    \"dns\": {\n"
            + "        \"servers\": [\n"
            + "            \"1.1.1.1\"\n"
            + "        ]\n"
            + "    },\n"
            + "    \"inbounds\": [\n"
            + "        {\n"
            + "            \"listen\": \"127.0.0.1\",\n"
            + "            \"port\": 1301,\n"
            + "            \"protocol\": \"socks\",\n"
            + "            \"settings\": {\n"
            + "                \"udp\": true,\n"
            + "                \"auth\": \"noauth\"\n"
            + "            }\n"
            + "        }\n"
            + "    ],\n"
            + "    \"outbounds\": []\n"
            + "}";

    /**
     * Parses BASE_CONFIG into a new tree on each call, so the template string never changes. The
     * first inbound's listen address and port are overwritten, the outbounds array is replaced by
     * newOutboundsJson, and the result is pretty-printed. newOutboundsJson must be a JSON array:
     * an object gives IllegalArgumentException, and malformed text throws from the parser.
     */
    public String buildConfig(String newOutboundsJson, String proxyAddress, int proxyPort) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        JsonParser parser = new JsonParser();
        JsonObject rootConfig = parser.parse(BASE_CONFIG).getAsJsonObject();

        JsonArray inbounds = rootConfig.getAsJsonArray("inbounds");
        if (inbounds != null && inbounds.size() > 0) {
            JsonObject inboundObj = inbounds.get(0).getAsJsonObject();

            inboundObj.addProperty("listen", proxyAddress);
            inboundObj.addProperty("port", proxyPort);
        }

        JsonElement newOutboundsElement = parser.parse(newOutboundsJson);

        if (newOutboundsElement.isJsonArray()) {
            rootConfig.add("outbounds", newOutboundsElement.getAsJsonArray());
        } else {
            throw new IllegalArgumentException("newOutboundsJson должен быть JSON-массивом!");
        }

        return gson.toJson(rootConfig);
    }

    /**
     * Passes the template's own listen address and port, so the inbound stays as in BASE_CONFIG.
     */
    public String buildConfig(String newOutboundsJson) {
        return buildConfig(newOutboundsJson, "127.0.0.1", 1301);
    }


    /**
     * Converts a CIDR string such as "10.0.0.0/8" into its network address and dotted netmask;
     * returns null if it cannot be parsed.
     */
    private String [] cidrToNetworkAndMask(String cidr) {
        // Splits on "/". Anything other than exactly one slash, or a prefix that is not an
        // integer, returns null. The network part is passed through as written, without checking
        // or masking it.
        try {
            final String[] parts = cidr.trim().split("/");
            if ( parts.length != 2 ) {
                return null;
            }

            final String network = parts[0];
            final int prefix = Integer.parseInt(parts[1]);

            final int maskInt = prefix == 0 ? 0 : -1 << (32 - prefix);

            // Each octet is shifted down and cut to its low 8 bits; the & 0xFF removes the sign
            // extension that >> brings in from the negative mask.
            final int maskA = (int)((maskInt >> 24) & 0xFF);
            final int maskB = (int)((maskInt >> 16) & 0xFF);
            final int maskC = (int)((maskInt >> 8) & 0xFF);
            final int maskD = (int)(maskInt & 0xFF);

            // Locale.US keeps ASCII digits in the dotted mask whatever the device locale.
            final String netmask = String.format(Locale.US, "%d.%d.%d.%d", maskA, maskB, maskC, maskD);

            return new String[] { network, netmask };
        } catch ( Exception e ) {
            return null;
        }
    }
}
