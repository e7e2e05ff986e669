/*
 * Contract for building intents that open the purchase, demo, website and support pages.
 */
package com.braralix.openvpn.menu;

import android.content.Context;
import android.content.Intent;

public interface HomePageController {
    Intent buySubscribe(Context context);
    Intent testSubscription(Context context);
    Intent visitWebsite(Context context);
    /**
     * Unlike the other three methods, this one takes no Context.
     */
    Intent pageSupported();
}
