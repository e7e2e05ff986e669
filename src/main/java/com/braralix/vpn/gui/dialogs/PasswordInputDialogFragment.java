/*
 * Input dialog that writes the entered text as the proxy password, replacing only that field of
 * the stored proxy model before saving it back. Any input counts as valid, including an empty
 * string. The text is masked both by the password input-type variation and by
 * PasswordTransformationMethod.
 */
package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Pattern;

public class PasswordInputDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = "PasswordInputDialogFragment";

    public PasswordInputDialogFragment() {
        super("", "", null);
    }

    public PasswordInputDialogFragment(String hint, String title, OnSaveSettingsListener listener) {
        super(hint, title, listener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        // No rule is applied, so an empty string counts as valid here.
        return true;
    }

    @Override
    protected void saveToSettings(String data) {
        Settings mSettings;
        mSettings = new Settings(getContext());
        // Read-modify-write keeps the stored server and login in the saved model.
        ProxySettingsModel model = mSettings.getProxySettings();
        model.setPassword(data);
        mSettings.saveProxySettings(model);
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[0];
    }

    @Override
    protected TransformationMethod getTransformationMethod() {
        return PasswordTransformationMethod.getInstance();
    }

    @Override
    protected int getInputType() {
        // Class and variation flags are combined with bitwise OR, as InputType values are designed
        // to be.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        return null;
    }
}
