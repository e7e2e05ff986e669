/*
 * Lets a fragment expose its typed navigation arguments through one read-only property.
 */
package com.braralix.telesim.ui.fragments.base

import androidx.navigation.NavArgs

interface NavArgsFragment<T: NavArgs> {
    val navArgs: T
}
