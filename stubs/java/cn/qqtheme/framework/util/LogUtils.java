/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: the stack trace
 * of an error as text.
 */
package cn.qqtheme.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {

    public static String toStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
