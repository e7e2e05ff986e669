/*
 * Declares a contract for an activity to expose its typed navigation arguments.
 */
package com.braralix.telesim.ui.activities.base

import androidx.navigation.NavArgs

interface NavArgsActivity<T: NavArgs> {
    val navArgs: T
}
