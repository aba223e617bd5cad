/*
 * Starts an activity of the given class from a Context, optionally passing a title under the extra
 * key intent_title.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.content.Intent;

public class JumpUtil {

    public static void jump(Context context, Class<?> desclass) {
        context.startActivity(new Intent(context, desclass));
    }
    public static void jump(Context context, Class<?> desclass, String title) {
        context.startActivity(new Intent(context, desclass).putExtra("intent_title", title));
    }


}
