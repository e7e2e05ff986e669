/*
 * Input dialog that stores a non-empty login in the saved proxy settings. It reads the current
 * proxy model, changes only its login and writes it back, so the other stored fields carry over.
 * It gives null for input patterns, with plain text input and no filters or transformation.
 */
package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Pattern;

public class LoginInputDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = "LoginInputDialogFragment";

    public LoginInputDialogFragment() {
        super("", "", null);
    }

    public LoginInputDialogFragment(String hint, String title, OnSaveSettingsListener listener) {
        super(hint, title, listener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        // Only the empty string is rejected; a single space passes.
        return !data.isEmpty();
    }

    @Override
    protected void saveToSettings(String data) {
        Settings mSettings;
        mSettings = new Settings(getContext());
        // Starting from the stored model keeps its other fields in what is saved.
        ProxySettingsModel model = mSettings.getProxySettings();
        model.setLogin(data);
        mSettings.saveProxySettings(model);
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[0];
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        // Returns null rather than an empty array, unlike the domain and padding dialogs.
        return null;
    }

    @Override
    protected TransformationMethod getTransformationMethod() {
        return null;
    }
}
