/*
 * Shows a web page inside the app: the address comes from the WEB_URL intent extra, or a fixed
 * default when the extra is absent. The view gets a plain WebViewClient and JavaScript before
 * loading the address. The back key walks back through page history before leaving the activity.
 */
package com.braralix.openvpn.web_navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.braralix.openvpn.R;

public class WebActivity extends AppCompatActivity {
    private WebView webView;

    private final String DEF_URL = "https://www.google.com";

    public String url = "";
    /**
     * Intent extra key under which callers pass the address to open.
     */
    public static String WEB_URL = "com.braralix.openvpn.web_navigation.web_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        // findView must run before initWebView and loadUrl, which both use webView.
        findView();

        url = getWebUrl();
        initWebView();

        webView.loadUrl(url);
    }

    private String getWebUrl(){
        Intent intent = getIntent();
        if (intent.getStringExtra(WebActivity.WEB_URL)!=null){
            return intent.getStringExtra(WebActivity.WEB_URL);
        }else {
            return DEF_URL;
        }
    }

    private void findView(){
        webView = findViewById(R.id.webView);
    }

    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        // With a WebViewClient set, followed links load inside this WebView rather than in an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once history is empty, the key goes to default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
