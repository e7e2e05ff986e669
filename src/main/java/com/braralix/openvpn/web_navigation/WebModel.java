/*
 * Empty interface for the web navigation model; it declares no methods.
 */
package com.braralix.openvpn.web_navigation;

public interface WebModel {
}
