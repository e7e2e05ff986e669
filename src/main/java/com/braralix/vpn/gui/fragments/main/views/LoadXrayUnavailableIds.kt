/*
 * Returns the set that the supplied function produces, unchanged.
 */
package com.braralix.vpn.gui.fragments.main.views

fun loadXrayUnavailableIds(getXrayUnavailableIds: () -> Set<String>): Set<String>
= getXrayUnavailableIds.invoke()
