/*
 * Builds a popup that fills the screen with a dimmed background and a white three-column grid of
 * share targets at the bottom. Tapping a target closes the popup, asks the Callback for the
 * content, reports the start, and hands both to BiliShare.share, whose completion goes back
 * through the callback. The popup's dismiss listener also reports to the callback, including the
 * dismiss done by a share. share() uses the window made by the latest showShareFullScreenWindow,
 * and reset() clears both the callback and the window.
 */
package com.gallavik.yn.app.widget.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.gallavik.yn.app.R;

/**
 * The share panel: a full-screen window with the places to share to at the bottom. A tap on one
 * asks the callback for the content and shares it; a tap elsewhere closes the panel.
 */
public class ShareHelper {

    public interface Callback {
        BaseShareParam getShareContent(ShareHelper helper, SocializeMedia target);

        void onShareStart(ShareHelper helper);

        void onShareComplete(ShareHelper helper, int code);

        void onDismiss(ShareHelper helper);
    }

    /**
     * Paired by index with LABELS: target i shows label i. Both arrays must keep the same length
     * and order. Six entries in three columns make two rows.
     */
    private static final SocializeMedia[] TARGETS = {SocializeMedia.WEIXIN, SocializeMedia.WEIXIN_MONMENT,
            SocializeMedia.QQ, SocializeMedia.SINA, SocializeMedia.COPY, SocializeMedia.GENERIC};
    private static final int[] LABELS = {R.string.share_weixin, R.string.share_weixin_moment,
            R.string.share_qq, R.string.share_sina, R.string.share_copy, R.string.share_more};

    private final Activity activity;
    private Callback callback;
    private PopupWindow window;

    private ShareHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static ShareHelper instance(Activity activity, Callback callback) {
        return new ShareHelper(activity, callback);
    }

    public void showShareFullScreenWindow(View anchor) {
        LinearLayout screen = new LinearLayout(activity);
        screen.setGravity(Gravity.BOTTOM);
        GridLayout panel = new GridLayout(activity);
        panel.setColumnCount(3);
        panel.setBackgroundColor(Color.WHITE);
        // Each cell is a third of the screen width and twice the title-bar height tall.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        int height = activity.getResources().getDimensionPixelSize(R.dimen.titile_bar_height) * 2;
        for (int i = 0; i < TARGETS.length; i++) {
            final SocializeMedia target = TARGETS[i];
            TextView item = new TextView(activity);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(activity.getResources().getColor(R.color.home_text_black_color));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(target);
                }
            });
            panel.addView(item, new ViewGroup.LayoutParams(width, height));
        }
        screen.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The outer layout fills the popup, so a tap on the dimmed area above the panel reaches
        // this listener and closes the window. Taps on a cell go to that cell's own listener
        // instead.
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window = new PopupWindow(screen, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup is made focusable (the last constructor argument), and the half-transparent
        // black drawable dims the screen behind the panel.
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss(ShareHelper.this);
                }
            }
        });
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void share(SocializeMedia target) {
        // Dismissing first fires the dismiss listener, so the callback's onDismiss comes before
        // getShareContent and onShareStart.
        window.dismiss();
        if (callback == null) {
            return;
        }
        BaseShareParam param = callback.getShareContent(this, target);
        callback.onShareStart(this);
        BiliShare.share(activity, target, param, new BiliShare.OnShareListener() {
            @Override
            public void onShareComplete(SocializeMedia media, int code) {
                // Checked again because reset() may have cleared the callback while the share was
                // still running.
                if (callback != null) {
                    callback.onShareComplete(ShareHelper.this, code);
                }
            }
        });
    }

    /** Closes the panel and forgets the callback; a share still open reports to no one. */
    public void reset() {
        // The callback is cleared before the dismiss, so closing the window here does not call
        // onDismiss.
        callback = null;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }
}
