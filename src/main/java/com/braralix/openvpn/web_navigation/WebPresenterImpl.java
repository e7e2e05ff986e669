/*
 * Empty implementation of WebPresenter with no state or behaviour.
 */
package com.braralix.openvpn.web_navigation;

public class WebPresenterImpl implements WebPresenter{
}
