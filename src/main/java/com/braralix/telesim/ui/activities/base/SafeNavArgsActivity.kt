/*
 * Same shape as NavArgsActivity: implementers expose one read-only typed NavArgs value.
 */
package com.braralix.telesim.ui.activities.base

import androidx.navigation.NavArgs

interface SafeNavArgsActivity<T: NavArgs> {
    val navArgs: T
}
