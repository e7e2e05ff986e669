/*
 * Input dialog that accepts a host given as a domain name or an IP address, using Android's
 * Patterns.DOMAIN_NAME and Patterns.IP_ADDRESS, and saves it as the proxy server. The same two
 * patterns are returned as input patterns. Saving reads the current proxy model, replaces only the
 * server and writes the model back.
 */
package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.Patterns;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Pattern;

public class ProxyServerInputDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = "ProxyServerInputDialogFragment";

    private Settings mSettings;

    public ProxyServerInputDialogFragment() {
        super("", "", null);
    }

    public ProxyServerInputDialogFragment(String hint, String title, OnSaveSettingsListener listener) {
        super(hint, title, listener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        // matches() needs the whole string to fit one pattern, so text with surrounding spaces
        // fails both checks.
        return Patterns.DOMAIN_NAME.matcher(data).matches() || Patterns.IP_ADDRESS.matcher(data).matches();
    }

    @Override
    protected void saveToSettings(String data) {
        // The field is reassigned on each save and holds the Settings from the latest one.
        mSettings = new Settings(getContext());
        ProxySettingsModel model = mSettings.getProxySettings();
        model.setServer(data);
        mSettings.saveProxySettings(model);
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[0];
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        // Order matches the check above: domain name first, then IP address.
        return new Pattern[]{Patterns.DOMAIN_NAME, Patterns.IP_ADDRESS};
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected TransformationMethod getTransformationMethod() {
        return null;
    }
}
