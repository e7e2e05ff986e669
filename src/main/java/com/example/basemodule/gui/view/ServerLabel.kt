/*
 * Holds a single read-only name string for a server label.
 */
package com.example.basemodule.gui.view

class ServerLabel(val name: String)
