/*
 * An empty marker class with no fields; its type alone is the message.
 */
package com.braralix.openvpn.bus.events

class StartVpnButtonClicked ()
