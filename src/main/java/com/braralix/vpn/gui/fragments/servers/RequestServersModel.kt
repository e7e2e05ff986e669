/*
 * Holds server request entries; the list defaults to empty.
 */
package com.braralix.vpn.gui.fragments.servers

/**
 * Data class equality compares the list element by element.
 */
data class RequestServersModel(
	val list: List<RequestServerModel> = emptyList()
)
