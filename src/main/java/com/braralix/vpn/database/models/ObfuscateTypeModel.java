package com.braralix.vpn.database.models;

public class ObfuscateTypeModel {

    /**
     * Ids 1 to 17, each distinct and matched by value; the numbers follow no grouping, for example
     * AMNESIA is 14 and AMNESIA_2 is 16 with XRAY_VLESS between them.
     */
    public static final int OBFUSCATE_TYPE_CHAMELEON_ONLY = 1;
    public static final int OBFUSCATE_TYPE_TLS_ONLY = 2;
    public static final int OBFUSCATE_TYPE_TLS_V2 = 3;
    public static final int OBFUSCATE_TYPE_MIXED = 4;
    public static final int OBFUSCATE_TYPE_MIXED_V2 = 5;
    public static final int OBFUSCATE_TYPE_WSS = 6;
    public static final int OBFUSCATE_TYPE_CHAMELEON_WSS = 7;
    public static final int OBFUSCATE_TYPE_BASIC_1_WSS = 8;
    public static final int OBFUSCATE_TYPE_BASIC_2_WSS = 9;
    public static final int OBFUSCATE_TYPE_CHAMELEON_2 = 10;
    public static final int OBFUSCATE_TYPE_MIXED_V3 = 11;
    public static final int OBFUSCATE_TYPE_MIXED_V4 = 12;
    public static final int OBFUSCATE_TYPE_NOT_USED = 13;
    public static final int OBFUSCATE_TYPE_AMNESIA = 14;
    public static final int OBFUSCATE_TYPE_XRAY_VLESS = 15;
    public static final int OBFUSCATE_TYPE_AMNESIA_2 = 16;
    public static final int OBFUSCATE_TYPE_AMNESIA_3 = 17;

    private int id;
    /**
     * SettingsDatabaseManager passes an R.string resource id here, so this is a resource
     * reference, not displayable text.
     */
    private int title;
    private boolean chameleon;
    private boolean tls;

    public ObfuscateTypeModel(int id, int title, boolean chameleon, boolean tls) {
        this.id = id;
        this.title = title;
        this.chameleon = chameleon;
        this.tls = tls;
    }

    public boolean getChameleon() {
        return chameleon;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public boolean getTls() {
        return tls;
    }

}
