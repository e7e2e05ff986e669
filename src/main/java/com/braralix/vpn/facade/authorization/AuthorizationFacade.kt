/*
 * Contract for ending the user's session, given an application context.
 */
package com.braralix.vpn.facade.authorization

import android.content.Context

interface AuthorizationFacade {

    fun logout(applicationContext: Context)
}
