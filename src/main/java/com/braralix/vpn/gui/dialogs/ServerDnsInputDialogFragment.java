/*
 * Input dialog for a DNS server address, built on BaseInputDialogFragment by overriding its hooks.
 * It supplies a pattern check, an input filter, a phone-style keyboard and no text transformation.
 * On save the value goes to the database through SettingsDatabaseManager and is read back into
 * Settings.
 */
package com.braralix.vpn.gui.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;

import com.example.basemodule.gui.dialogs.BaseInputDialogFragment;
import com.braralix.core.utils.LogHandler;
import com.braralix.openvpn.gui.text.IpAddressInputFilter;
import com.braralix.vpn.database.managers.SettingsDatabaseManager;
import com.braralix.vpn.settings.Settings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerDnsInputDialogFragment extends BaseInputDialogFragment {

    public static final String TAG = ServerDnsInputDialogFragment.class.getSimpleName();
    public static final String REGEX = "[012]?\\d{1,2}.[012]?\\d{1,2}.[012]?\\d{1,2}.[012]?\\d{1,2}";
    private Settings mSettings;
    /**
     * No-arg form with an empty title, an empty message and a null save listener.
     */
    public ServerDnsInputDialogFragment() {
        super("","", null);
    }

    public ServerDnsInputDialogFragment(String title,
                                        String message,
                                        OnSaveSettingsListener onSaveSettingsListener) {
        super(title, message, onSaveSettingsListener);
    }

    @Override
    protected boolean isCorrectInputData(String data) {
        // Compiles the same REGEX that getPatternsForInput returns; matches() requires the whole
        // input to fit, not a substring.
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(data);
        return matcher.matches();
    }

    /**
     * Logs the change, writes the value to the database, then copies whatever the manager reads
     * back into a fresh Settings. Settings therefore holds the stored value, not the raw input.
     */
    @Override
    protected void saveToSettings(String data) {
        LogHandler.INSTANCE.writeToLogFile(getContext(), "Settings: Updated DNS server: " + data);
        SettingsDatabaseManager manager = new SettingsDatabaseManager();
        manager.setServerDns(data);
        mSettings = new Settings(getContext());
        mSettings.saveServerDns(manager.getServerDns());
    }

    @Override
    protected InputFilter[] getFilter() {
        return new InputFilter[] {new IpAddressInputFilter()};
    }

    @Override
    protected Pattern[] getPatternsForInput() {
        return new Pattern[]{Pattern.compile(REGEX)};
    }

    @Override
    protected int getInputType() {
        // A numeric keypad that accepts every dot of an address; the decimal flag allows only one.
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected TransformationMethod getTransformationMethod() {
        return null;
    }
}
