/*
 * Shows a screen with no title and a transparent background that asks for an email address and
 * hands it back to the caller. Pressing confirm runs isValidEmail on the typed text. On a match,
 * the activity finishes with RESULT_OK and the address in the "email" extra; otherwise an error is
 * shown on the field. getEmail opens the Google account chooser, and onActivityResult copies the
 * chosen account name into the field so the user can still confirm or edit it.
 */
package com.braralix.openvpn

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.AccountPicker

import timber.log.Timber

class AuthorizationActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mEditTextUserEmail: EditText
    lateinit var mButtonConfirm: Button

    /**
     * Links the chooser launch in getEmail to the check in onActivityResult.
     */
    val REQUEST_CODE_PICK_ACCOUNT: Int = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView; Android throws if features are requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_authorise_user)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        mEditTextUserEmail = requireViewById(R.id.edEmail)
        mButtonConfirm = requireViewById(R.id.btnConfirm)

        mButtonConfirm.setOnClickListener(this)
    }

    private fun getEmail() {
        val intent = AccountPicker.newChooseAccountIntent(
            null, null,
            null, false, null, null, null, null
        )
        try {
            // A launch failure is only logged, and the field keeps its current text.
            startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
        } catch (e: Exception) {
            Timber.d("Exeption: %s", e.toString())
        }

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnConfirm -> {

                if (isValidEmail(mEditTextUserEmail.text)) {
                    val data = Intent()
                    // The caller reads the address from the "email" extra.
                    data.putExtra("email", mEditTextUserEmail.text.toString())
                    Timber.d("mEditTextUserEmail.text = %s", mEditTextUserEmail.text.toString())
                    setResult(RESULT_OK, data)
                    finish()

                } else {
                    mEditTextUserEmail.error = getString(R.string.text_email_validation_error)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only our request code, an OK result and a non-null account name are accepted, so a
        // cancelled pick leaves the typed text alone.
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT && resultCode == Activity.RESULT_OK && data != null &&
            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null
        ) {
            mEditTextUserEmail.text =
                Editable.Factory.getInstance().newEditable(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        }

    }


    fun isValidEmail(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }
}
