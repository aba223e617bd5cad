package com.gallavik.yn.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallavik.yn.app.R;

/**
 * A spinner with a message, shown while a request runs. A tap outside doesn't close it; back does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
}
