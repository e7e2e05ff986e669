/*
 * Event holding one boolean flag, isSelect, for an auto-select click.
 */
package com.braralix.vpn.eventbus

class OnAutoSelectClicked(val isSelect: Boolean)
