/*
 * Hosts the code entry and code reset screens and picks which fragment to show from the launching
 * intent's action. onCreate sets the layout, then calls one opener. Each opener adds a fragment
 * into R.id.empty_content and records it on the back stack under the fragment's simple class name.
 * Four openers show CodeEntryFragment, and three of them differ only in the flag passed to
 * newInstance. Any unknown or null action falls back to plain code entry.
 */
package com.braralix.vpn.gui.activity.login

import android.os.Bundle

import androidx.activity.enableEdgeToEdge

import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.code.codeEntry.CodeEntryFragment
import com.braralix.vpn.gui.fragments.code.codeReset.CodeResetFragment
import com.braralix.vpn.utils.common.DeviceUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CodeActionsActivity : Hilt_CodeActionsActivity() {
    /**
     * Callers set one of these action strings on the intent, and onCreate matches intent.action
     * against them exactly.
     */
    companion object {
        const val ACTION_CODE_CHECK = "action_code_check"
        const val ACTION_CODE_CHECK_MY_CODES = "action_my_code_check"
        const val ACTION_CODE_ENTRY = "action_code_entry"
        const val ACTION_CODE_RESET = "action_code_reset"
        const val ACTION_CODE_BILLING_RETRY = "action_code_billing_retry"
    }

    private fun onOpenCodeBillingRetryEntry() {
        // The fragment is added rather than replaced and the transaction goes on the back stack,
        // so pressing back first pops the fragment and only then leaves the activity.
        supportFragmentManager.beginTransaction()
            .add(R.id.empty_content, CodeEntryFragment.newInstance(isBillingRetry = true))
            .addToBackStack(CodeEntryFragment::class.java.simpleName)
            .commit()
    }

    private fun onOpenCodeCheckEntry() {
        supportFragmentManager.beginTransaction()
            .add(R.id.empty_content, CodeEntryFragment.newInstance(isNeedToCheckQr = true))
            .addToBackStack(CodeEntryFragment::class.java.simpleName)
            .commit()
    }

    private fun onOpenCodeCheckMyCodesEntry() {
        supportFragmentManager.beginTransaction()
            .add(R.id.empty_content, CodeEntryFragment.newInstance(isNeedToCheckMyCodes = true))
            .addToBackStack(CodeEntryFragment::class.java.simpleName)
            .commit()
    }

    private fun onOpenCodeEntry() {
        supportFragmentManager.beginTransaction()
            .add(R.id.empty_content, CodeEntryFragment.newInstance())
            .addToBackStack(CodeEntryFragment::class.java.simpleName)
            .commit()
    }

    private fun onOpenCodeReset() {
        supportFragmentManager.beginTransaction()
            .add(R.id.empty_content, CodeResetFragment.newInstance())
            .addToBackStack(CodeResetFragment::class.java.simpleName)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The layout must be set before dispatching, because every opener adds its fragment into
        // R.id.empty_content from this layout.
        setContentView(R.layout.activity_code_actions)
        DeviceUtils.setOrientation(this)
        // A null action, or a value such as "action_other", matches no branch and reaches else,
        // which opens plain code entry.
        when (intent.action) {
            ACTION_CODE_ENTRY -> onOpenCodeEntry()
            ACTION_CODE_RESET -> onOpenCodeReset()
            ACTION_CODE_CHECK -> onOpenCodeCheckEntry()
            ACTION_CODE_BILLING_RETRY -> onOpenCodeBillingRetryEntry()
            ACTION_CODE_CHECK_MY_CODES -> onOpenCodeCheckMyCodesEntry()
            else -> onOpenCodeEntry()
        }
    }
}
