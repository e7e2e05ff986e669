/*
 * Holds string constants for error codes: two HTTP status prefixes and four tags for OpenVPN and
 * IKEv2 decompression and certificate failures. The private constructor leaves INSTANCE as the
 * only object.
 */
package com.braralix.vpn.data.network;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ApiErrors {
    public static final int $stable = 0;

    @NotNull
    public static final ApiErrors INSTANCE = new ApiErrors();

    /**
     * The trailing space is part of the value and matches the "HTTP 400 " prefix of Retrofit's
     * HttpException message.
     */
    @NotNull
    public static final String CODE_ERROR_400 = "HTTP 400 ";

    @NotNull
    public static final String CODE_ERROR_500 = "HTTP 500 ";

    @NotNull
    public static final String CODE_ERROR_DECOMPRESS_OPEN_VPN = "error_decompress_vpn";

    @NotNull
    public static final String CODE_ERROR_CERT_OPENVPN = "error_cert_openvpn";

    @NotNull
    public static final String CODE_ERROR_DECOMPRESS_IKEV2 = "error_decompress_ikev2";

    @NotNull
    public static final String CODE_ERROR_CERT_IKEV2 = "error_cert_ikev2";

    private ApiErrors() {
    }
}
