/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves; a
 * location device is not rebuilt. start() hands every registered listener, on the main thread, the
 * fix named by the system properties yn.location.longitude, yn.location.latitude,
 * yn.location.province, yn.location.city and yn.location.district (default: Kunming, 102.73333,
 * 25.05000, 云南省 昆明市 盘龙区).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                // a listener may unregister itself while it is told
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        double longitude = Double.parseDouble(System.getProperty("yn.location.longitude", "102.73333"));
        double latitude = Double.parseDouble(System.getProperty("yn.location.latitude", "25.05000"));
        if (!option.isNeedAddress()) {
            return new BDLocation(longitude, latitude, null, null, null);
        }
        return new BDLocation(longitude, latitude,
                System.getProperty("yn.location.province", "云南省"),
                System.getProperty("yn.location.city", "昆明市"),
                System.getProperty("yn.location.district", "盘龙区"));
    }
}
