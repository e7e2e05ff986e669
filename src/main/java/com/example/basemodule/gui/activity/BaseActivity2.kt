/*
 * Base activity that pins the text scale and sends toolbar Up presses through the same back
 * handling.
 */
package com.example.basemodule.gui.activity

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

abstract class BaseActivity2 : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Copies the configuration and sets fontScale to 1, so the system font-size setting does
        // not enlarge sp text.
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1f
        val wrappedContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(wrappedContext)
    }

    override fun onBackPressed() {
        Timber.i("onBackPressed")
        // With one or no back-stack entries the activity finishes, and super still runs
        // afterwards.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        Timber.i("onSupportNavigateUp")
        onBackPressed()
        return true
    }
}
