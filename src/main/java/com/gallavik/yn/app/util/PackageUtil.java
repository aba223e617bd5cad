/*
 * Reads this app's own version code and version name from the PackageManager, using the package
 * name of the Context given at construction. Each getter does its own lookup and swallows any
 * exception after printing it, so a failed lookup returns the initial value.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    private Context mcontext;

    public PackageUtil(Context context) {
        mcontext = context;
    }

    /*获得版本号*/
    public int getVersionCode() {
        // Stays 0 if the lookup throws; UpdateManager compares the server's code against this, so
        // any positive server code then counts as newer.
        int versionCode = 0;
        try {
            //创建PackageManager类，直接new 会报错，需要调用getPackageManager()
            PackageManager packageManager = mcontext.getPackageManager();
            // getPackageName()是获得清单文件中的原始包名；0代表返回的包信息是基本信息
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    mcontext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            //包没有找到的异常
            e.printStackTrace();
        }
        //将版本号返回给调用者
        return versionCode;
    }

    // 获取版本名称
    public String getVersionName() {
        // Null on failure, so callers must handle a null name.
        String versionName = null;
        try {
            //创建PackageManager类，直接new 会报错，需要调用getPackageManager()
            PackageManager packageManager = mcontext.getPackageManager();
            // getPackageName()是获得清单文件中的原始包名；0代表返回的包信息是基本信息
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    mcontext.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            //包没有找到的异常
            e.printStackTrace();
        }
        //将版本名称的数据给调用者返回
        return versionName;
    }
}
