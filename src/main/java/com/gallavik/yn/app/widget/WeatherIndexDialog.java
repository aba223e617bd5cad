/*
 * Shows a title and a detail text in a dialog that touching outside does not close, while its
 * btn_know button dismisses it. The constructor stores the texts and onCreate copies them into the
 * views; Dialog runs onCreate on the first show. titletv and detailtv are therefore null before
 * that, and later text changes must go through those views.
 */
package com.gallavik.yn.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.progressbar.CBProgressBar;

public class WeatherIndexDialog extends Dialog {

    /**
     * 标题
     */
    private String mtitle;

    /**
     * 内容
     */
    private String mdetail;


    /**
     * 当前应用Activity上下文
     */
    private Context mcontext;

    private int mlayoutid = 0;

    public CBProgressBar cbProgressBar;

    /**
     * Leaves title and detail null, so text has to be set through titletv and detailtv after the
     * dialog is shown.
     */
    public WeatherIndexDialog(Context context) {
        super(context, R.style.customDialog);
        mcontext = context;
    }


    public WeatherIndexDialog(Context context,String title,String detail) {
        super(context, R.style.customDialog);
        mcontext = context;
        mtitle=title;
        mdetail=detail;
    }

    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        view = LayoutInflater.from(mcontext)
                .inflate(R.layout.layout_weather_index_detail, null);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        dialogWindow.getAttributes();

        titletv = (TextView) view.findViewById(R.id.tv_index_dialog_title);
        detailtv = (TextView) view.findViewById(R.id.tv_index_dialog_detail);
        titletv .setText(mtitle);
        detailtv.setText(mdetail);

        // Uses dismiss rather than cancel, so any cancel listener is not called from this button.
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public TextView titletv,detailtv;

}
