// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which AppsFlyer's SDK calls when it logs
// an event and which no registry here serves. A licence check that cannot be had: it always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification is not available"));
    }
}
