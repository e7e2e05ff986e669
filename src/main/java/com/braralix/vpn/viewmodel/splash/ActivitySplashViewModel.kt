/*
 * Queries the Play install referrer each time initReferrer is called, and saves a query string
 * built from it into the UI URL tags in Settings. The client connects asynchronously. On an OK
 * setup, the referrer is read on the IO dispatcher. Each handled outcome (success, read failure,
 * non-OK code, service disconnect) ends with closeQuietly, so the connection is released. Failures
 * only go to NewLogHandler and never reach the caller.
 */
package com.braralix.vpn.viewmodel.splash

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ActivitySplashViewModel @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings
) : ViewModel() {

    // Reads the Play install referrer and stores it, tagged with utm_content, as the URL tags.
    fun initReferrer() {
        // The outer launch does no suspending work; startConnection returns at once, and results
        // arrive later through the listener.
        viewModelScope.launch {
            val referrerClient = InstallReferrerClient.newBuilder(applicationContext).build()

            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // The referrer read runs off the callback's thread, on the IO dispatcher.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val details = referrerClient.installReferrer
                                // For a referrer of utm_source=x, this stores
                                // ?utm_source=x&utm_content=app_android.
                                mSettings.getUi().urlTags =
                                    "?${details.installReferrer}&utm_content=app_android"
                                NewLogHandler.write(
                                    "Install Referrer response is OK, referrer = ${details.installReferrer}"
                                )
                            } catch (e: Throwable) {
                                // Fall back to the app's own tag when the referrer can't be read.
                                mSettings.getUi().urlTags = "?utm_content=app_android"
                                NewLogHandler.write(
                                    "installReferrer threw ${e::class.java.simpleName}: ${e.message}"
                                )
                            } finally {
                                closeQuietly(referrerClient)
                            }
                        }
                    } else {
                        // A non-OK code writes no URL tags, so any earlier stored value stays in
                        // place.
                        NewLogHandler.write("onInstallReferrerSetupFinished with code: $responseCode")
                        closeQuietly(referrerClient)
                    }
                }

                // Losing the service also releases the client; no reconnect is attempted.
                override fun onInstallReferrerServiceDisconnected() {
                    closeQuietly(referrerClient)
                }
            })
        }
    }

    /**
     * Ends the install referrer connection, logging any failure instead of propagating it.
     */
    private fun closeQuietly(referrerClient: InstallReferrerClient) {
        // Catching here keeps a failed close from escaping the finally block or the listener
        // callbacks.
        try {
            referrerClient.endConnection()
        } catch (e: Throwable) {
            NewLogHandler.write("InstallReferrer: ${e::class.java.simpleName} on endConnection")
        }
    }
}
