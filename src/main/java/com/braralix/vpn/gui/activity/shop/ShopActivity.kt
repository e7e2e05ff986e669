/*
 * Hosts the shop screen: baseInit sets the layout, builds clickable restore, agreement and privacy
 * spans over localized texts, enables edge-to-edge drawing and then, on a fresh start, puts a
 * trial or shop fragment in the container based on the intent action. The restore span and the
 * code helpers open CodeActionsActivity with an action string that selects code entry or code
 * reset, while the other spans open site documents in custom tabs. Back press and the
 * parameterless code entry first close custom toasts through ToastHelper.
 */
package com.braralix.vpn.gui.activity.shop

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.fragments.shop.compose.shop.ShopFragment
import com.braralix.vpn.gui.fragments.shop.compose.trial.TrialFragment
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/** Shop Activity.
 */
@AndroidEntryPoint
class ShopActivity : Hilt_ShopActivity() {
    /**
     * Created lazily without synchronization, on first access.
     */
    private val mTrialFragment: TrialFragment by lazy(LazyThreadSafetyMode.NONE) {
        TrialFragment.newInstance()
    }

    private fun initializeView(savedInstanceState: Bundle?) {
        // Runs only on a fresh start, since the fragment manager restores the shown fragment after
        // recreation.
        if (savedInstanceState == null) {
            // ACTION_TRIAL shows the trial fragment and ACTION_SHOP_SETTINGS shows the shop with
            // true passed to newInstance. Any other action, including ACTION_NO_TRIAL or no action
            // at all, falls through to the shop with false.
            when (intent?.action) {
                ACTION_TRIAL -> {
                    val mainFragment = TrialFragment.newInstance()

                    supportFragmentManager.beginTransaction().replace(
                        R.id.fragment_shop_container,
                        mainFragment
                    ).commit()
                    // Returns so that the default shop transaction below is not committed on top
                    // of the one just made.
                    return
                }
                ACTION_SHOP_SETTINGS -> {
                    val mainFragment = ShopFragment.newInstance(true)

                    supportFragmentManager.beginTransaction().replace(
                        R.id.fragment_shop_container,
                        mainFragment
                    ).commit()
                    return
                }
            }

            val fragment = ShopFragment.newInstance(false)

            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_shop_container,
                fragment
            ).commit()
        }
    }

    /**
     * Adds the from_settings flag, unlike the parameterless onOpenEntryCode below, which also
     * closes toasts first.
     */
    private fun onOpenEntryCode(context: Context) {
        val iCode = Intent(context, CodeActionsActivity::class.java)
        iCode.putExtra("from_settings", true)
        iCode.action = "action_code_entry"
        startActivity(iCode)
    }

    /**
     * Uses the same extra as code entry but the action_code_reset action; it is internal so the
     * restore span and other code in the module can call it.
     */
    internal fun onOpenRestoreCode() {
        val iCode = Intent(this, CodeActionsActivity::class.java)
        iCode.putExtra("from_settings", true)
        iCode.action = "action_code_reset"
        this.startActivity(iCode)
    }

    @Suppress("NAME_SHADOWING")
    private fun spanPolicyText(context: Context) {
        val mainText = this.getString(R.string.fragment_shop_main_text)
        val subText = this.getString(R.string.main_not_activated_sub_info)

        val ssBuilderMainText = SpannableString(mainText)
        val ssBuilderSubText = SpannableString(subText)

        val restore = this.getString(R.string.code_restore)
        val startRestoreSpan = mainText.indexOf(restore)
        val endRestoreSpan = startRestoreSpan + this.getString(R.string.code_restore).length

        val endAgreement = this.getString(R.string.fragment_not_activated_agreement)
        val startAgreement = subText.indexOf(endAgreement)
        val endAgreementSpan = startAgreement + this.getString(R.string.fragment_not_activated_agreement).length

        val endPolicy = this.getString(R.string.activity_about_policy)
        val startPolicy = subText.indexOf(endPolicy)
        val endPolicySpan = startPolicy + this.getString(R.string.activity_about_policy).length

        // Restore
        val restoreSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                onOpenRestoreCode()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Colors come from the passed context, and the link is drawn white and underlined
                // on top of the default link paint set by super.
                ds.color = context.getColor(R.color.white)
                ds.isUnderlineText = true
            }
        }

        // Agreement
        val tosSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Opening the agreement page needs an app that can handle the link; when none
                // exists the exception is caught, a toast repeats the chooser text and the error
                // is logged.
                try {
                    context.openWebLinkByCustomTabs(
                        SiteUrl.page(context, "docs/agreement"),
                        getString(R.string.choose_browser)
                    )
                } catch (e: ActivityNotFoundException) {
                    context.toast(getString(R.string.choose_browser))
                    Timber.e(e, "ShopActivity: no browser for the subscription link")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(R.color.white)
                ds.isUnderlineText = true
            }
        }

        // Privacy Policy
        val policySpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Same handling as the agreement link, but for the privacy page.
                try {
                    context.openWebLinkByCustomTabs(
                        SiteUrl.page(context, "docs/privacy"),
                        getString(R.string.choose_browser)
                    )
                } catch (e: ActivityNotFoundException) {
                    context.toast(getString(R.string.choose_browser))
                    Timber.e(e, "ShopActivity: no browser for the privacy link")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(R.color.white)
                ds.isUnderlineText = true
            }
        }


        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        ssBuilderMainText.setSpan(restoreSpan, startRestoreSpan, endRestoreSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssBuilderSubText.setSpan(tosSpan, startAgreement, endAgreementSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssBuilderSubText.setSpan(policySpan, startPolicy, endPolicySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onBackPressed() {
        // Если появляется кастомный тост - убиваем его
        ToastHelper.killAllToasts()
        super.onBackPressed()
    }

    @Suppress("NAME_SHADOWING")
    private fun onOpenEntryCode() {
        // Если появляется кастомный тост - убиваем его
        ToastHelper.killAllToasts()

        val intent = Intent(this, CodeActionsActivity::class.java)
        intent.action = "action_code_entry"
        this.startActivity(intent)
    }

    /**
     * setContentView runs first so that later steps see the inflated layout, and initializeView
     * runs last to add the fragment.
     */
    override fun baseInit(savedInstanceState: Bundle?) {
        // Setting Layout
        setContentView(R.layout.activity_shop)

        // Set policy span
        this.spanPolicyText(this)

        enableEdgeToEdge()

        // Initialize view
        initializeView(savedInstanceState)
    }

    companion object {
        const val ACTION_TRIAL = "action_trial"
        const val ACTION_NO_TRIAL = "action_no_trial"
        const val ACTION_SHOP_SETTINGS = "action_shop_settings"
    }
}
