/*
 * Stand-in for the BiliShare social-sharing SDK (com.bilibili.socialize.share), which no registry
 * here serves; a sharing service is not rebuilt. A share hands the title, text and link to
 * Android's share chooser (COPY puts them on the clipboard instead) and reports to the listener:
 * SUCCESS once the user is back from the chooser, FAILED when no app can take the text.
 */
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bilibili.socialize.share.R;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class BiliShare {
    public static final int SUCCESS = 200;
    public static final int FAILED = 202;
    static final int REQUEST_CODE = 0xB5;

    public interface OnShareListener {
        void onShareComplete(SocializeMedia media, int code);
    }

    private static OnShareListener pending;
    private static SocializeMedia pendingMedia;

    public static void share(Activity activity, SocializeMedia media, BaseShareParam param, OnShareListener listener) {
        String text = TextUtils.isEmpty(param.getContent()) ? param.getTargetUrl() : param.getContent();
        if (media == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), text));
            Toast.makeText(activity, R.string.bili_share_sdk_share_copy, Toast.LENGTH_SHORT).show();
            listener.onShareComplete(media, SUCCESS);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, param.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivityForResult(Intent.createChooser(send, param.getTitle()), REQUEST_CODE);
            pending = listener;
            pendingMedia = media;
        } catch (ActivityNotFoundException e) {
            listener.onShareComplete(media, FAILED);
        }
    }

    /** The host passes its activity results here; the chooser's ends the pending share. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        OnShareListener listener = pending;
        pending = null;
        listener.onShareComplete(pendingMedia, SUCCESS);
    }
}
