/*
 * Hosts a chat widget in a WebView: it picks a language from the device locale, passes the view
 * and language to JivoSdk, registers itself as the delegate and prepares the SDK. Link clicks
 * reported back through onEvent open in an external viewer.
 */
package com.braralix.openvpn.jivochat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.braralix.openvpn.R;
import com.braralix.openvpn.jivochat.sdk.JivoDelegate;
import com.braralix.openvpn.jivochat.sdk.JivoSdk;

import java.util.Locale;

public class ChatActivity extends AppCompatActivity implements JivoDelegate {

    private JivoSdk jivoSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jivo);

        String lang = Locale.getDefault().getLanguage();
        // Any default language code containing "ru" selects "ru"; every other code, such as "de",
        // falls back to "en".
        if (lang.indexOf("ru") < 0)
            lang = "en";
        else
            lang = "ru";

        jivoSdk = new JivoSdk((WebView)findViewById(R.id.webview), lang);
        jivoSdk.delegate = this;
        jivoSdk.prepare();
    }

    @Override
    public void onEvent(String event, String data) {
        if (event.equals("url.click") && data.length() > 2) {
            String url = data.substring(1, data.length()-1);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
