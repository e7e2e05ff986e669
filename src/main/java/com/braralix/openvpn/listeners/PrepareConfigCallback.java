/*
 * Reports the outcomes of config preparation; failures and warnings accept either a message string
 * or an int.
 */
package com.braralix.openvpn.listeners;

public interface PrepareConfigCallback {
    void prepareSuccess();
    void failure(String message);
    void failure(int textToast);
    void showWarning(String message);
    void showWarning(int textToast);
    void updateStatusEntering(int textToast);
    void resetView();
}
