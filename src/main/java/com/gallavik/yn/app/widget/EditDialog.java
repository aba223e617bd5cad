/*
 * Shows a dialog with two choices and reports the tapped one to a single registered listener:
 * tv_update reports 0 and tv_delete reports 1. Each constructor builds the layout and click
 * handlers, so the dialog is ready before show. The listener is read only when a tap happens, so
 * it may be set or replaced at any time.
 */
package com.gallavik.yn.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gallavik.yn.app.R;

/**
 * 编辑dialog
 */
public class EditDialog extends Dialog {


    private Context mcontext;

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        mcontext = context;
        init();
    }

    public EditDialog(Context context) {
        super(context, R.style.customDialog);
        mcontext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.layout_edit_dialog,
                null);
        setContentView(view);

        // With no listener set, a tap does nothing. The dialog is not dismissed here, so the
        // listener has to close it when needed.
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditItemClickListener != null) {
                    onEditItemClickListener.OnEditItemClick(0);
                }
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditItemClickListener != null) {
                    onEditItemClickListener.OnEditItemClick(1);
                }
            }
        });
    }

    private OnEditItemClickListener onEditItemClickListener;


    public void setOnEditItemClickListener(OnEditItemClickListener onEditItemClickListener) {
        this.onEditItemClickListener = onEditItemClickListener;
    }

    public interface OnEditItemClickListener {
        void OnEditItemClick(int position);
    }
}
