/*
 * Empty marker class; an instance carries nothing, and only its type matters to subscribers.
 */
package com.braralix.openvpn.bus.events;

public class StartSpeedTestOnAllServers {
}
