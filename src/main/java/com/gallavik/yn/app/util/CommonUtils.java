/*
 * Small helpers: whether the active network is connected, or connected by Wi-Fi, whether text is a
 * mobile number, the distance between two coordinates, and a random six-digit code.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;
import java.util.regex.Pattern;

public class CommonUtils {
    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The WGS-84 equatorial radius in metres, used as the radius of the sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity service or no active network, and both callers then
        // report false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Great-circle distance in whole metres between two points given as longitude, latitude.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula: s is the central angle in radians. For example, points one degree of
        // latitude apart on one meridian give s ≈ 0.017453, which times the radius is about 111319
        // m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * EARTH_RADIUS);
    }

    /** A six-digit SMS validation code. */
    public static String getRandomPSMSValidateCode() {
        // nextInt(900000) yields 0 to 899999, so the result runs from 100000 to 999999 and never
        // has a leading zero.
        return String.valueOf(100000 + new Random().nextInt(900000));
    }
}
