/*
 * Builds ACTION_VIEW intents for web pages, choosing a language path from the default locale's
 * display language. Spanish and Russian names pick /es/ and /ru/, and any other language picks
 * /en/. The purchase and demo URLs start from the remote-config site URL and append the UI
 * settings' URL tags. The website and support URLs start from a fixed base instead.
 */
package com.braralix.openvpn.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braralix.vpn.data.repository.settings.UiSettingsRepositoryKt;
import com.braralix.vpn.settings.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

public class HomePageControllerImpl implements HomePageController {

      /**
       * The default remote-config instance is fetched once, when this object is created.
       */
      FirebaseRemoteConfig  config = FirebaseRemoteConfig.getInstance();

      /**
       * Read once at construction, so buySubscribe sees the value current then, while
       * testSubscription reads the key again on every call.
       */
      String SITE_URL = config.getString("remote_siteURL_android");

    @Override
    public Intent buySubscribe(Context context) {
        String tags = UiSettingsRepositoryKt.getUi(Settings.from(context)).getUrlTags();
        String url;
      // The language name is compared as displayed, so "español" and "русский" match only when the
      // display locale shows them that way, and every other value takes the English path.
      switch (Locale.getDefault().getDisplayLanguage()) {
          case "español":
              // For a site URL S and tags T, the result is S + "/es/order/vpn/" + T, and the other
              // branches differ only in the language segment.
              url = SITE_URL.concat("/es/order/vpn/" + tags);
              break;
          case "русский":
              url = SITE_URL.concat("/ru/order/vpn/" + tags);
              break;
          default:
              url = SITE_URL.concat("/en/order/vpn/" + tags);
              break;
      }

        return getIntentByDevice(url, context);
    }

    @Override
    public Intent testSubscription(Context context) {
        String url;

        String appLocale =   Locale.getDefault().getDisplayLanguage();
        final String tags = UiSettingsRepositoryKt.getUi(Settings.from(context)).getUrlTags();
        // This local value shadows the field, so the demo URL always uses the freshly fetched site
        // URL.
        final String SITE_URL = FirebaseRemoteConfig.getInstance().getString("remote_siteURL_android");

        switch (appLocale) {
            case "español":
                // For a site URL S and tags T, the result is S + "/es/demo/" + T.
                url = SITE_URL.concat("/es/demo/" + tags);
                break;
            case "русский":
                url = SITE_URL.concat("/ru/demo/" + tags);
                break;
            default:
                url = SITE_URL.concat("/en/demo/" + tags);
                break;
        }

        return getIntentByDevice(url, context);
    }

    @Override
    public Intent visitWebsite(Context context) {
        String url;

        String appLocale =   Locale.getDefault().getDisplayLanguage();

        switch (appLocale) {
            case "español":
                url = "https://vpn-site.example/".concat("/es/");
                break;
            case "русский":
                url = "https://vpn-site.example/".concat("/ru/");
                break;
            default:
                url = "https://vpn-site.example/".concat("/en/");
                break;
        }

        return getIntentByDevice(url, context);
    }

    @Override
    public Intent pageSupported() {
        String url;

        String appLocale =   Locale.getDefault().getDisplayLanguage();

        switch (appLocale) {
            case "español":
                url = "https://vpn-site.example/".concat("/es/feedback/chat/");
                break;
            case "русский":
                url = "https://vpn-site.example/".concat("/ru/feedback/chat/");
                break;
            default:
                url = "https://vpn-site.example/".concat("/en/feedback/chat/");
                break;
        }
        // Builds the intent directly, which gives the same result as getIntentByDevice.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * The context is not used, and the result is a plain view intent for the parsed URL.
     */
    private Intent getIntentByDevice(final String url, Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
