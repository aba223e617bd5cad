/*
 * Shows a short toast from a string resource id or from text; call it on a thread with a Looper,
 * usually the UI thread.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.widget.Toast;

public class ZToastUtils {

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
