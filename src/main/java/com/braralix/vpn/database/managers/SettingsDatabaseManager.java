package com.braralix.vpn.database.managers;

import com.braralix.vpn.R;
import com.braralix.vpn.database.models.ConnectionEncodingModel;
import com.braralix.vpn.database.models.ConnectionTypeModel;
import com.braralix.vpn.database.models.ObfuscateTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsDatabaseManager {

    private List<ConnectionEncodingModel> connectionEncodings;
    private List<ConnectionTypeModel> connectionTypes;
    public List<ObfuscateTypeModel> obfuscateTypes;
    public List<ObfuscateTypeModel> nonWsObfuscateTypes;
    /**
     * UDP choices use the chameleon id 10 and the mixed ids 11 and 12 in place of the 1, 4 and 5
     * used by the general lists.
     */
    public List<ObfuscateTypeModel> udpObfuscateTypes;
    public List<ObfuscateTypeModel> ikevObfuscateTypes;
    public List<ObfuscateTypeModel> newObfuscateTypes;
    public List<ObfuscateTypeModel> newWsObfuscateTypes;
    public List<ObfuscateTypeModel> newUdpObfuscateTypes;
    public List<ObfuscateTypeModel> wireGuardObfuscateTypes;
    public List<ObfuscateTypeModel> xRayObfuscateTypes;
    /**
     * A single TLS_V2 entry whose TLS flag is false, unlike the TLS_V2 entry in every other list,
     * where it is true.
     */
    public List<ObfuscateTypeModel> tvObfuscateTypes;

    /**
     * Each init method assigns a fresh list to its own field and reads no other field, so the call
     * order here does not change the result.
     */
    public SettingsDatabaseManager() {
        initConnectionTypes();
        initConnectionEncodings();
        initObfuscationTypes();
        initNonWsObfuscateTypes();
        initTvObfuscationTypes();
        initUdpObfuscationTypes();
        initIkevObfuscationTypes();
        initNewObfuscationTypes();
        initNewWsObfuscationTypes();
        initNewUdpObfuscateTypes();
        initWireGuardObfuscateTypes();
        initXrayObfuscateTypes();
    }

    /**
     * Each id is the stored protocol encoding whose cipher ProfileGenerator writes (1 negotiated,
     * 2 AES-256-CBC, 3 AES-128-CBC, 4 BF-CBC, 5 AES-256-GCM, 6 AES-128-GCM). List order differs
     * from id order (1, 4, 2, 3, 5, 6), so an id cannot be used as a list index. Find an encoding
     * by its id instead.
     */
    private void initConnectionEncodings() {
        connectionEncodings = new ArrayList<>();
        connectionEncodings.add(new ConnectionEncodingModel(1, R.string.encoding_stored, false));
        connectionEncodings.add(new ConnectionEncodingModel(4, R.string.text_title_encoding_bf_cbc, false));
        connectionEncodings.add(new ConnectionEncodingModel(2, R.string.encoding_aes_256_cbc, false));
        connectionEncodings.add(new ConnectionEncodingModel(3, R.string.encoding_aes_128_cbc, false));
        connectionEncodings.add(new ConnectionEncodingModel(5, R.string.encoding_aes_256_gcm, false));
        connectionEncodings.add(new ConnectionEncodingModel(6, R.string.encoding_aes_128_gcm, false));
    }

    /**
     * Ids run 6, 1, 2, 4, 5, 3 in list order, with Auto first under id 6, so index 0 holds id 6
     * and a type must be found by id, not by position.
     */
    private void initConnectionTypes() {
        connectionTypes = new ArrayList<>();
        connectionTypes.add(new ConnectionTypeModel(6, "Auto", false));
        connectionTypes.add(new ConnectionTypeModel(1, "OpenVPN (TCP)", false));
        connectionTypes.add(new ConnectionTypeModel(2, "OpenVPN (UDP)", false));
        connectionTypes.add(new ConnectionTypeModel(4, "WireGuard", false));
        connectionTypes.add(new ConnectionTypeModel(5, "XRay", false));
        connectionTypes.add(new ConnectionTypeModel(3, "IKEv2", false));
    }

    /**
     * One entry, NOT_USED (13) with both flags false, so this list offers only the not-used
     * option.
     */
    private void initIkevObfuscationTypes() {
        ikevObfuscateTypes = new ArrayList<>();
        ikevObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_NOT_USED, R.string.not_user, false, false));
    }

    /**
     * Three entries: a chameleon-only choice with just the chameleon flag set, and two TLS choices
     * (ids 2 and 3) with just the TLS flag set.
     */
    private void initNewObfuscationTypes() {
        newObfuscateTypes = new ArrayList<>();
        newObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_ONLY, R.string.chameleon, true, false));
        newObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_ONLY, R.string.only_tls, false, true));
        newObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
    }

    private void initNewUdpObfuscateTypes() {
        newUdpObfuscateTypes = new ArrayList<>();
        newUdpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_ONLY, R.string.chameleon_udp, true, false));
        newUdpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_ONLY, R.string.only_tls, false, true));
        newUdpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
    }

    private void initNewWsObfuscationTypes() {
        newWsObfuscateTypes = new ArrayList<>();
        newWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_ONLY, R.string.chameleon, true, false));
        newWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_ONLY, R.string.only_tls, false, true));
        newWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
        newWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_WSS, R.string.obf_tls_wss, false, true));
    }

    private void initNonWsObfuscateTypes() {
        nonWsObfuscateTypes = new ArrayList<>();
        nonWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_ONLY, R.string.chameleon, true, false));
        nonWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
        nonWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED, R.string.tls_and_chameleon, true, true));
        nonWsObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED_V2, R.string.tls_and_chameleon_v2, true, true));
    }

    /**
     * WSS (6) is the only entry here with both flags false; CHAMELEON_WSS sets chameleon but not
     * TLS, while BASIC_1_WSS and BASIC_2_WSS set TLS but not chameleon.
     */
    private void initObfuscationTypes() {
        obfuscateTypes = new ArrayList<>();
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_ONLY, R.string.chameleon, true, false));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED, R.string.tls_and_chameleon, true, true));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED_V2, R.string.tls_and_chameleon_v2, true, true));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_WSS, R.string.obf_tls_wss, false, false));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_BASIC_1_WSS, R.string.basic_1, false, true));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_BASIC_2_WSS, R.string.basic_2, false, true));
        obfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_WSS, R.string.tls_and_chameleon_wss, true, false));
    }

    private void initTvObfuscationTypes() {
        tvObfuscateTypes = new ArrayList<>();
        tvObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, false));
    }

    /**
     * Ids 14, 16, 17 in order; the first has both flags false and the other two only the TLS flag
     * set.
     */
    private void initWireGuardObfuscateTypes() {
        wireGuardObfuscateTypes = new ArrayList<>();
        wireGuardObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA, R.string.amnesia, false, false));
        wireGuardObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA_2, R.string.amnesia_2, false, true));
        wireGuardObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA_3, R.string.amnesia_3, false, true));
    }

    /**
     * A single VLESS entry (15) with both flags false.
     */
    private void initXrayObfuscateTypes() {
        xRayObfuscateTypes = new ArrayList<>();
        xRayObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_XRAY_VLESS, R.string.vless, false, false));
    }

    private void initUdpObfuscationTypes() {
        udpObfuscateTypes = new ArrayList<>();
        udpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_CHAMELEON_2, R.string.chameleon_udp, true, false));
        udpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_TLS_V2, R.string.tls_v2, false, true));
        udpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED_V3, R.string.chameleon_tls_udp, true, true));
        udpObfuscateTypes.add(new ObfuscateTypeModel(ObfuscateTypeModel.OBFUSCATE_TYPE_MIXED_V4, R.string.chameleon_udp_v4, true, true));
    }

    /**
     * Returns the internal list itself, not a copy, so a caller that adds, removes or reorders
     * entries changes them for every other caller; getConnectionTypes behaves the same way.
     */
    public List<ConnectionEncodingModel> getConnectionEncodings() {
        return connectionEncodings;
    }

    public List<ConnectionTypeModel> getConnectionTypes() {
        return connectionTypes;
    }

}
