package com.cyralor.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyralor.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.dataSource.remote.HttpRequest;

/**
 * Opens a web module's page (SERVER_DOMAIN plus the tile key HomeActivity passes as "web_url")
 * with the auth cookie from the web server set for that page.
 */
public class WebActivity extends BasicActivity {

    public static final String EXTRA_NAME = "com.cyralor.WebActivity.extra_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));

        String url = HttpRequest.SERVER_DOMAIN + getIntent().getStringExtra("web_url");
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted for the WebView to send the one set below.
        cookieManager.setAcceptCookie(true);
        // The cookie is set before loadUrl so the first request carries it. It has the form
        // cookie_name=cookie, for example "sid=abc".
        cookieManager.setCookie(url, getIntent().getStringExtra("cookie_name") + "=" + getIntent().getStringExtra("cookie"));

        WebView webView = findViewById(R.id.web_view);
        // Links stay inside this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
