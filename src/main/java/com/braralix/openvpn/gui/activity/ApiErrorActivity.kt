/*
 * Shows an error screen that a caller opens with a "code" extra and that reports back to it: Retry
 * returns the code with RESULT_OK, the proxy button opens proxy settings on top, and the back
 * image closes the screen without a result.
 */
package com.braralix.openvpn.gui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.braralix.openvpn.R
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import timber.log.Timber

class ApiErrorActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Api Error"
    }
    lateinit var toolbar: Toolbar
    lateinit var ivBack: ImageView
    lateinit var btnRetry: Button
    lateinit var btnProxyConf: Button
    var code: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_api_error)
        toolbar = requireViewById(R.id.toolbar)
        ivBack = requireViewById(R.id.image_home_back)
        btnRetry = requireViewById(R.id.btnRetry)
        btnRetry.setOnClickListener(this)
        btnProxyConf = requireViewById(R.id.btnProxyConf)
        btnProxyConf.setOnClickListener(this)
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        ivBack.setOnClickListener { finish() }
        // Replaces the "" default; getStringExtra gives null when the launcher put no "code"
        // extra.
        code = intent.getStringExtra("code")
        Timber.d("Code = %s", code)
        AppsFlyerEventHelper.onScreenView(this, APPS_FLYER_CONTENT_NAME)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRetry -> {
                // This reuses the launching intent, so the caller gets back every extra it sent
                // along with the code.
                intent.putExtra("code", code)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.btnProxyConf -> {
                // The error screen stays open underneath, so returning from proxy settings lands
                // here again.
                startActivity(
                    Intent(
                        this,
                        ProxyConfigurationActivity::class.java
                    )
                )
            }
            else -> {}
        }
    }
}
