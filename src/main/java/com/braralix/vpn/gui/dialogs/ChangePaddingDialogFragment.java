/*
 * Input dialog that accepts one or more digits and stores the value as an integer overridden
 * padding in Settings. It returns no input patterns, so the digit rule is checked in
 * isCorrectInputData, and it asks for a numeric input type.
 */
package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Pattern;

public class ChangePaddingDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = "ChangePaddingDialogFragment";
    /**
     * Matches "0" or "120"; rejects "", "-5" and "1.5".
     */
    public static final String REGEX = "^\\d+$";

    private Settings mSettings;

    public ChangePaddingDialogFragment() {
        super("", "", null);
    }

    public ChangePaddingDialogFragment(String hint, String title, OnSaveSettingsListener listener) {
        super(hint, title, listener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        Pattern pattern = Pattern.compile(REGEX);
        return pattern.matcher(data).matches();
    }

    @Override
    protected void saveToSettings(String data) {
        mSettings = new Settings(getContext());
        // Integer.parseInt throws NumberFormatException for digit strings above 2147483647, since
        // the regex sets no length limit.
        mSettings.setPrefOverridenPadding(Integer.parseInt(data));
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[0];
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        return new Pattern[0];
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected TransformationMethod getTransformationMethod() {
        return null;
    }
}
