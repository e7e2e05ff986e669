/*
 * Callback that receives events as a type string plus a JSON string.
 */
package com.braralix.openvpn.jivochat.sdk;

public interface JivoDelegate {
    void onEvent(String type, String originalJson);
}
