/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.braralix.vpn.application;

public final class ApplicationMarkerTwo {
}
