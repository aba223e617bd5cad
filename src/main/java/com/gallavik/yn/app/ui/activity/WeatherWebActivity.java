/*
 * Shows a web page in a WebView under the app's title bar. After setup, a message posted with a
 * one-second delay makes the handler load either the URL passed in the intent or, if there is
 * none, a page built from the intent title. Destroying the activity removes that pending message.
 * Every navigation after the first one opens a new copy of this activity for the new URL, so each
 * page gets its own screen.
 */
package com.gallavik.yn.app.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WeatherWebActivity extends BaseTitleActivity {
    @BindView(R.id.webview)
    WebView webView;
    protected int newsid;
    protected boolean isLoading = true;
    /**
     * True until the first shouldOverrideUrlLoading call; that first call is allowed to load in
     * this view.
     */
    private boolean isfirsarload = true;
    private boolean issetcookie = false;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.weather_detail));
        ButterKnife.bind(this);
        initData();
        autorefresh();
    }

    @Override
    protected void initEvent() {
    }

    private void autorefresh() {
        // Loading is delayed one second through the handler instead of being done here;
        // handleMessage case 0 decides what to load.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending load so that handleMessage cannot touch webView after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    private void initData() {

        LogUtils.i("ssss", "newsid---------->" + newsid);

        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setDatabaseEnabled(true);
        // Off Wi-Fi, network images are blocked when the picno preference is set (default false);
        // on Wi-Fi they always load.
        if (!CommonUtils.isWiFi(this)) {
            webView.getSettings().setBlockNetworkImage(ZPreferenceUtils.getPrefBoolean("picno", false));
        } else {
            webView.getSettings().setBlockNetworkImage(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This newer callback reacts only to main-frame failures, so a failed sub-resource
                // does not replace the page; the older callback below loads the bundled error page
                // for any error it receives.
                if (request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/error.html");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                view.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("sss", "web activity url-------------->" + url);
                // The first navigation returns false, so this WebView loads it itself. Each later
                // one starts a new WeatherWebActivity with the URL as intent_url and returns true,
                // so this view stays on its page.
                if (isfirsarload) {
                    isfirsarload = false;
                } else {
                    startActivity(new Intent(WeatherWebActivity.this, WeatherWebActivity.class).putExtra("intent_title", getString(R.string.app_name)).putExtra("intent_url", url));
                    return true;
                }
                return false;
            }


        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String passedUrl = getIntent().getStringExtra("intent_url");
                    // A passed URL takes priority over the title-based page.
                    if (passedUrl != null) {
                        webView.loadUrl(passedUrl);
                        break;
                    }
                    try {
                        String str = getIntent().getStringExtra("intent_title");
                        // The city and xian strings are removed from the title before it is
                        // encoded into regionName.
                        if (str.contains(getString(R.string.city))) {

                            str = str.replace(getString(R.string.city), "");
                        }
                        if (str.contains(getString(R.string.xian))) {

                            str = str.replace(getString(R.string.xian), "");
                        }
                        webView.loadUrl(String.format("http://w.12582.cn/index.html?chnlCode=''&regionName=%s", URLEncoder.encode(str, "utf-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
            }


            super.handleMessage(msg);
        }
    };
}
