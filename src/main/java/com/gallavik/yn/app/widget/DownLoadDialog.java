/*
 * Shows a fixed-size download dialog with a progress bar and a text label that touching outside
 * cannot close. The layout is inflated only in onCreate, which Dialog runs on the first show.
 * Until then the public cbProgressBar and textView stay null, so each setter, which just forwards
 * to one of those views, must be called after the dialog has been shown.
 */
package com.gallavik.yn.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.progressbar.CBProgressBar;

public class DownLoadDialog extends Dialog {

    /**
     * 标题
     */
    private String mtitle;

    /**
     * 当前应用Activity上下文
     */
    private Context mcontext;

    private int mlayoutid = 0;

    public CBProgressBar cbProgressBar;
    View view;

    /**
     * Applies the customDialog style only; the views are not built until onCreate.
     */
    public DownLoadDialog(Context context) {
        super(context, R.style.customDialog);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        view = LayoutInflater.from(mcontext)
                .inflate(R.layout.layout_download_dialog, null);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);

        // Sizes the window from the screen's pixel metrics, truncated by the int cast: on a 1080 x
        // 1920 screen the height becomes 672 and the width 648.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mcontext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.35);
        lp.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(lp);

        cbProgressBar = (CBProgressBar) view.findViewById(R.id.progress_bar);
        textView = (TextView) view.findViewById(R.id.tv_download_des);
    }


    public void setCurrentprogress(int progress) {
        cbProgressBar.setProgress(progress);
    }

    public void setMax(int progress) {
        cbProgressBar.setMax(progress);
    }

    public void setdownloaddes(String des) {
        textView.setText(des);
    }

    /**
     * Takes a string resource id, which TextView resolves, instead of literal text.
     */
    public void setdownloaddes(int desid) {
        textView.setText(desid);
    }

    public TextView textView;
}
