/*
 * Shows a support chat in a WebView. onCreate binds the layout, wires the back button and a
 * VpnStateViewModel, then gives the WebView to JivoSdk with a language code taken from the device
 * locale. As the SDK's delegate, the activity gets "url.click" events in onEvent and opens those
 * links in another app.
 */
package com.braralix.vpn.gui.activity.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import androidx.databinding.DataBindingUtil

import com.example.basemodule.gui.activity.BaseActivity
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ActivityChatBinding
import com.braralix.openvpn.jivochat.sdk.JivoDelegate
import com.braralix.openvpn.jivochat.sdk.JivoSdk
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.viewmodels.VpnStateViewModel
import com.braralix.vpn.utils.common.DeviceUtils

import java.util.Locale

class ChatActivity : BaseActivity(), View.OnClickListener, JivoDelegate {
  companion object {
    private const val APPS_FLYER_CONTENT_NAME = "Chat page"
  }

  /**
   * Assigned in onCreate before initWebView reads it, so the WebView setup must stay after that
   * assignment.
   */
  private lateinit var mBinding: ActivityChatBinding

  override fun onEvent(name: String?, data: String?) {
    if (name == "url.click") {
      // The payload needs more than two characters so something remains after stripping; for
      // example a three-character payload leaves one. A null payload throws here.
      if (data!!.length > 2) {
        var url = data.substring(1, data.length - 1) // strip the first and last characters
        try {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
          // No installed app can open this link; ignore the click.
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = DataBindingUtil.setContentView<ActivityChatBinding>(this, R.layout.activity_chat)
    DeviceUtils.setOrientation(this)

    mBinding.imageButtonBack.setOnClickListener(this)

    mBinding.model = VpnStateViewModel()

    initWebView()
    AppsFlyerEventHelper.onScreenView(this, APPS_FLYER_CONTENT_NAME)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // onSupportNavigateUp is the only click action.
      R.id.image_button_back -> onSupportNavigateUp()
    }
  }

  private fun initWebView() {
    mBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    mBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    mBinding.webView.settings.javaScriptEnabled = true
    mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

    val systemLocale = Locale.getDefault().language
    var languageCode = "en"
    // Any language code containing "ru" selects Russian, so "ru" gives "ru" while "de" keeps "en".
    if (systemLocale.indexOf("ru") >= 0) {
      languageCode = "ru"
    }

    val jivo = JivoSdk(mBinding.webView, languageCode)
    // The delegate is assigned before prepare() is called.
    jivo.delegate = this
    jivo.prepare()
  }
}
