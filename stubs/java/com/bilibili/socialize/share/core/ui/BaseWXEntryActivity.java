/*
 * Stand-in for the BiliShare social-sharing SDK (com.bilibili.socialize.share): the screen WeChat
 * calls back after a share or sign-in. WeChat's SDK is not here, so there is no answer to read:
 * the screen closes at once.
 */
package com.bilibili.socialize.share.core.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseWXEntryActivity extends Activity {

    protected abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
