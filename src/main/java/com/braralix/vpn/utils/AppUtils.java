package com.braralix.vpn.utils;

import android.content.Context;

import com.braralix.openvpn.template.ConfigModel;
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity;
import com.braralix.vpn.data.network.dto.ServerListResponse;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Files of the application folder (certificates, archives) and the parsers of the backend answers.
 */
public interface AppUtils {

    String buildStringProfile(ConfigModel config);

    boolean createFolder(String name);

    boolean saveResponseBodyAsFileByPath(ResponseBody body, String filePathStr);

    LinkedList<String> readCertifications(Context context);

    boolean isCertificationsExist();

    boolean isIKev2CertificationsExist();

    boolean decompressArchive(String cfgFileName);

    boolean decompressIKevArchive();

    boolean removeFile(String path);

    boolean removeFolder(String path);

    String readP12Password();

    InputStream readCertificate(String certName) throws FileNotFoundException;

    List<String> parsePrivateIp(String privateIP);

    ServerListResponse parseServerList(String serverList);

    ConfigModel writeDataToModel(NewConfigurationServersEntity data,
                                 LinkedList<String> certifications,
                                 Boolean isUDP,
                                 Boolean chamelion,
                                 Boolean basic1,
                                 Boolean basic2,
                                 Boolean isWss) throws NullPointerException;
}
