/*
 * Clears the account state kept in Settings and deletes the certificate folder and zip under the
 * app folder. Both public methods do the same work, except that logout also blanks the
 * "temporary_code" entry. The Settings object is taken once from the context in the constructor.
 */
package com.braralix.openvpn.menu;

import android.content.Context;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.until.AppUtils;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.vpn.settings.Settings;

import javax.inject.Inject;

import timber.log.Timber;

public class LogOutFacadeImpl implements LogOutFacade {

    /**
     * Set once in the constructor and shared by both clearing paths.
     */
    private Settings preferences;

    @Inject
    public LogOutFacadeImpl(Context context) {
        preferences = Settings.from(context);
    }

    @Override
    public void logout() {
        Timber.i("logout");

        removeUserData();
    }

    @Override
    public void reset() {
        Timber.i("logout");
        resetUserData();
    }

    private void removeUserData() {
        Timber.i("removeUserData");

        preferences.removeAccountKey();
        // Stores an empty string under this key rather than removing it.
        preferences.setStringState("temporary_code", "");
        preferences.removeEndDateCertificate();

        // A new helper is created on each call, and it deletes the folder before the zip file.
        AppUtils utils = new AppUtilsImpl();
        utils.removeFolder(AppConstants.APP_FOLDER_NAME.concat("/certifications"));
        utils.removeFile(AppConstants.APP_FOLDER_NAME.concat("/certifications.zip"));

    }

    /**
     * Does the same work as removeUserData but keeps "temporary_code", so that value survives a
     * reset.
     */
    private void resetUserData() {
        Timber.i("removeUserData");

        preferences.removeAccountKey();
        preferences.removeEndDateCertificate();

        AppUtils utils = new AppUtilsImpl();
        utils.removeFolder(AppConstants.APP_FOLDER_NAME.concat("/certifications"));
        utils.removeFile(AppConstants.APP_FOLDER_NAME.concat("/certifications.zip"));
    }
}
