/*
 * Marker event with no fields or members; only its type carries meaning.
 */
package com.braralix.openvpn.bus.events

class RefreshConnectionTypeEvent
