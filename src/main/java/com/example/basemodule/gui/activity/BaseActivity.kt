/*
 * Base activity that forces a font scale of 1 on its context and sends the toolbar Up action
 * through back handling, which finishes the activity when the fragment back stack holds at most
 * one entry.
 */
package com.example.basemodule.gui.activity

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        Timber.i("onSupportNavigateUp")
        onBackPressed()
        return true
    }

    override fun attachBaseContext(newBase: Context) {

        val context = newBase.run {
            // Copying the current configuration keeps every other field, so only fontScale differs
            // in the new context.
            val overrideConfiguration = Configuration(resources.configuration)
            val defaultFontScale = 1f
            overrideConfiguration.fontScale = defaultFontScale

            createConfigurationContext(overrideConfiguration)
        }

        super.attachBaseContext(context)

    }

    override fun onBackPressed() {
        Timber.i("onBackPressed")
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        }
        super.onBackPressed()
    }

}
