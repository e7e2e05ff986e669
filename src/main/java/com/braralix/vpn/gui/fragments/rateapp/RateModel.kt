/*
 * Holds an id paired with an icon value as a data class.
 */
package com.braralix.vpn.gui.fragments.rateapp

data class RateModel(val id: Int, val icon: Int)
