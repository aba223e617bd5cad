/*
 * Info-level logging in which a null message is logged as the text "null".
 */
package com.gallavik.yn.app.util;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
