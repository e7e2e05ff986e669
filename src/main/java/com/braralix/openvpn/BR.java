package com.braralix.openvpn;

public class BR {

    /**
     * The ids match the keys of the mapper's id-to-name lookup (DataBinderMapperImpl.InnerBrLookup).
     */
    public static final int _all = 0;
    public static final int model = 1;
    public static final int view = 2;
}
