/*
 * Reads the title and URL from the intent extras in initData, sets up one WebView with JavaScript
 * on, and loads the URL in setData. setData relies on initData having already assigned webView.
 * The back key first walks back through the WebView's own history and leaves the screen only when
 * none is left. onDestroy destroys the WebView and drops the reference.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.utils.Constants;
import com.bridarex.library.Utils.StringUtils;

/**
 * Shows the page whose URL comes under "info", with the header title from "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    /**
     * Starts empty, so loadUrl receives a non-null value even when the intent has no extras.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            title = StringUtils.removeNull(bundle.getString(Constants.TITLE));
            url = StringUtils.removeNull(bundle.getString(Constants.INFO));
        }
        setHeaderMidTitle(title);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setData() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // With no page to return to, or after onDestroy has cleared the field, the key falls
        // through to the normal back handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after destroy makes the null check in onBackPressed skip the
        // destroyed WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
