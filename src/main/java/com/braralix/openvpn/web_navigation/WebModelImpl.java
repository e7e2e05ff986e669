/*
 * Empty implementation of WebModel with no state or behaviour.
 */
package com.braralix.openvpn.web_navigation;

public class WebModelImpl implements WebModel{
}
