/*
 * Shows a dialog-style activity with no title, a message and two buttons, set up entirely from the
 * intent extras "msg", "textBtnOk" and "textBtnCancel". OK finishes with RESULT_OK. Cancel
 * finishes without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.braralix.openvpn

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

class DialogChange () : AppCompatActivity(),
    View.OnClickListener {

    var message: String? = ""
    var textBtnOk: String? = ""
    var textBtnCancel: String? = null
    var key: String? = ""
    lateinit var  btnOk: Button
    lateinit var btnCancel: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        Timber.d("msg = %s",intent.getStringExtra("msg"))
        message = intent.getStringExtra("msg")
        textBtnOk = intent.getStringExtra("textBtnOk")
        // Without the extra, textBtnCancel stays null.
        if (intent.hasExtra("textBtnCancel")) {
            textBtnCancel = intent.getStringExtra("textBtnCancel")
        }

        setContentView(R.layout.dialog_fragment_change_email)
        requireViewById<TextView>(R.id.tvMessage).text = message

        btnOk = requireViewById(R.id.btnOk)
        // A null label keeps the button text from the layout; the same holds for the cancel button
        // below.
        textBtnOk?.let {
            btnOk.text = it
        }
        btnOk.setOnClickListener(this)

        btnCancel = requireViewById(R.id.btnCancel)
        textBtnCancel?.let {
            btnCancel.text = it
        }
        btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOk -> {
                setResult(RESULT_OK)
                finish()
            }
            R.id.btnCancel -> {
                finish()
            }
        }
}
}
