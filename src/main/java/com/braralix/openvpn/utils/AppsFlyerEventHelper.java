/*
 * Sends analytics events through the AppsFlyer SDK singleton from static helpers, one per user
 * action. Each helper builds a fresh parameter map, calls logEvent with a fixed event name and
 * attaches a listener from createListener, which only writes the delivery outcome to Timber. No
 * state is kept between calls, so the helpers can be called in any order from any code holding a
 * Context.
 */
package com.braralix.openvpn.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AppsFlyerEventHelper {

    /**
     * Launch and install events carry a single af_success flag set to true, and their listener tag
     * matches the event name.
     */
    public static void onLaunch(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_success", true);
        AppsFlyerLib.getInstance().logEvent(context, "launch", params, createListener("launch"));
    }

    public static void onInstall(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_success", true);
        AppsFlyerLib.getInstance().logEvent(context, "install", params, createListener("install"));
    }

    /**
     * The price is passed through as a String without parsing; the view, cart and checkout helpers
     * fill the same four keys, so those events carry matching product fields.
     */
    public static void onTariffPlanView(Context context, String price, String tariffPlanName, String productId, String currencyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_price", price);
        params.put("af_content_type", tariffPlanName);
        params.put("af_content_id", productId);
        params.put("af_currency", currencyCode);

        // Logged as af_content_view, the same event name used by onScreenView and onMenuItemClick;
        // here af_content_type holds the plan name, while those two set it to a fixed marker.
        AppsFlyerLib.getInstance().logEvent(context, "af_content_view", params, createListener("viewTariffPlan"));
    }

    public static void addProductToTheCard(Context context, String price, String tariffPlanName, String productId, String currencyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_price", price);
        params.put("af_content_type", tariffPlanName);
        params.put("af_content_id", productId);
        params.put("af_currency", currencyCode);

        AppsFlyerLib.getInstance().logEvent(context,
                "af_add_to_cart", params, createListener("addProductToTheCard"));
    }

    public static void clickPayOption(Context context, String price, String tariffPlanName, String productId, String currencyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_price", price);
        params.put("af_content_type", tariffPlanName);
        params.put("af_content_id", productId);
        params.put("af_currency", currencyCode);

        AppsFlyerLib.getInstance().logEvent(context,
                "af_initiated_checkout", params, createListener("clickPayOption"));
    }

    /**
     * successPaidActionNewUser fills the same keys; the two differ only in event name, af_purchase
     * here and first_purchase there, and in listener tag.
     */
    public static void successPaidActionExistingUser(Context context, String tariffPlanName, String productId, String currencyCode, String revenue, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", tariffPlanName);
        params.put("af_content_id", productId);
        params.put("af_currency", currencyCode);
        params.put("af_revenue", revenue);
        params.put("af_price", orderId);

        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", params, createListener("successPaidActionExistingUser"));
    }

    public static void successPaidActionNewUser(Context context, String tariffPlanName, String productId, String currencyCode, String revenue, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", tariffPlanName);
        params.put("af_content_id", productId);
        params.put("af_currency", currencyCode);
        params.put("af_revenue", revenue);
        params.put("af_price", orderId);

        AppsFlyerLib.getInstance().logEvent(context, "first_purchase", params, createListener("successPaid"));
    }

    /**
     * The fixed "view_title" type separates screen views from menu clicks, which use "view_menu"
     * under the same event name.
     */
    public static void onScreenView(Context context, String itemName) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", "view_title");
        params.put("af_content", itemName);

        AppsFlyerLib.getInstance().logEvent(context,
                "af_content_view", params, createListener("onScreenView"));
    }

    public static void onMenuItemClick(Context context, String itemName) {
        // Writes a local APP_LOG line before sending, which the other helpers do not.
        Timber.tag("APP_LOG").d("Menu item click");
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", "view_menu");
        params.put("af_content", itemName);

        AppsFlyerLib.getInstance().logEvent(context,
                "af_content_view", params, createListener("onMenuItemView"));
    }

    /**
     * Each call returns a new listener capturing tag, which only labels log lines; nothing is
     * retried or reported back to the caller.
     */
    private static AppsFlyerRequestListener createListener(String tag) {
        return new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Timber.d("%s onSuccess", tag);
                Timber.tag("APP_LOG").i("%s: onSuccess", tag);
            }

            @Override
            public void onError(int i, String s) {
                Timber.d("%s onError", s);
                // Logs the SDK's error code and message together with the tag at info level under
                // APP_LOG.
                Timber.tag("APP_LOG").i("[tag=%s], [code=%d], [error=%s]", tag, i, s);
            }
        };
    }

}
