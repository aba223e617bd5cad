package com.gallavik.yn.app.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;

/**
 * Shows the web page at "intent_url" under the title "intent_title" (the home banner's links, the
 * farmer services' utility, recharge and doctor sites). Links open in the same view.
 */
public class WebViewUrlActivity extends BaseTitleActivity {
    WebView webView;

    @Override
    protected void initView() {
        initTopbar(this, getIntent().getStringExtra("intent_title"));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("intent_url"));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view_url;
    }
}
