/*
 * Three fixed sort modes; being sealed, a when over SortState can be exhaustive.
 */
package com.braralix.vpn.gui.fragments.main

sealed class SortState() {
    object Priority : SortState()
    object Up : SortState()
    object Down : SortState()
}
