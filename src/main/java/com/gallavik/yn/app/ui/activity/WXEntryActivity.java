/*
 * Supplies the fixed app id required by the inherited share-callback entry activity.
 */
package com.gallavik.yn.app.ui.activity;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
