package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Pattern;

public class ChangeDomainDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = "ChangeDomainDialogFragment";

    public static final String REGEX = "^https://[^\\s]+$";

    private Settings mSettings;

    public ChangeDomainDialogFragment() {
        super("", "", null);
    }

    public ChangeDomainDialogFragment(String hint, String title, OnSaveSettingsListener listener) {
        super(hint, title, listener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        Pattern pattern = Pattern.compile(REGEX);
        return pattern.matcher(data).matches();
    }

    @Override
    protected void saveToSettings(String data) {
        // A new Settings is built from the current context on every save.
        mSettings = new Settings(getContext());
        mSettings.setPrefOverridenDomain(data);
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[0];
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        return new Pattern[]{Pattern.compile(REGEX)};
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
