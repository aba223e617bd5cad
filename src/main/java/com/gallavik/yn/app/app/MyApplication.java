/*
 * Sets up process-wide services at startup: the preference wrapper, one shared OkHttp client,
 * Fresco's image pipeline and the X5 web kernel. It then exposes itself through a static
 * getInstance. It tracks the activities that register themselves so that exit can finish them
 * together. startLocation starts a Baidu location request whose listener writes coordinates,
 * district and city into preferences and picks an area. sendBroadCast then stops the service,
 * detaches the listener and broadcasts that area under REQUEST_LOACTION.
 */
package com.gallavik.yn.app.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.Gson;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.LocationService;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

    /**
     * Holds strong references, so an activity that never calls removeActivity stays reachable
     * after it is destroyed.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    public final String PREF_USERNAME = "username";

    /**
     * One client for the whole process, built in onCreate with 10-second connect and read
     * timeouts; callers share it through getHttpClient.
     */
    private OkHttpClient okHttpClient;

    private static MyApplication mMyApplication;

    public static Context applicationContext;

    @Override
    public void onCreate() {
        // Must come first, because cleanspf and the location listener write through
        // ZPreferenceUtils and need the context it receives here.
        ZPreferenceUtils.init(getApplicationContext());
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // Set before Fresco and X5 initialise, so getInstance returns this object from here on;
        // anything calling getInstance before onCreate gets null.
        mMyApplication = this;
        Fresco.initialize(mMyApplication, frescoConfig(mMyApplication));
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {

                // b reports whether the X5 kernel loaded; it is only logged, and nothing else
                // reacts to it.
                Log.e("@@", "加载内核是否成功:" + b);

            }

            @Override
            public void onCoreInitFinished() {

            }
        });
        super.onCreate();

    }

    /**
     * Fresco's pipeline on Java memory chunks and the Java transcoder, which need no native library
     * (the host loads none of Fresco's). Each Fresco.initialize sets the pipeline up afresh, so every
     * call takes this config.
     */
    public static ImagePipelineConfig frescoConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build();
    }

    public static synchronized MyApplication getInstance() {
        return mMyApplication;
    }

    // add Activity
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes each tracked activity but leaves the list unchanged; entries disappear only when
     * activities call removeActivity.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * Blanks the profile strings and sets ISLOGIN to false.
     */
    public void cleanspf() {
        ZPreferenceUtils.setPrefString(Constant.USER_LOCAL_PHOTO_URL, "");
        ZPreferenceUtils.setPrefString(Constant.USER_PHONE, "");
        ZPreferenceUtils.setPrefString(Constant.USER_QQ, "");
        ZPreferenceUtils.setPrefString(Constant.USER_TYPE, "");
        ZPreferenceUtils.setPrefString(Constant.USER_REAL_NAME, "");
        ZPreferenceUtils.setPrefString(Constant.USER_PHOTO_URL, "");
        ZPreferenceUtils.setPrefBoolean(Constant.ISLOGIN, false);
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    /**
     * Static and null until startLocation runs; sendBroadCast dereferences it.
     */
    private static LocationService locationService;

    public void startLocation() {
        locationService = new LocationService(mMyApplication);
        //注册监听
        locationService.registerListener(mListener);

        //通过LocationClientOption设置LocationClient相关参数
        locationService.setLocationOption(locationService.getOption());
        // The listener and options are set before start so that the first fix reaches mListener.
        locationService.start();
    }

    public static LocationService getLocationService() {
        // If startLocation has not run, every call builds a new LocationService that is not
        // stored, so two calls return two different objects.
        return locationService != null ? locationService : new LocationService(mMyApplication);
    }

    /**
     * 实现定位回调监听
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.i("ll", "经度-------->" + (location.getLongitude()) + "纬度--------------->" + (location.getLatitude()));
            LogUtils.i("sss","location   area code-------------->"+new Gson().toJson(location));

            // Copy the old district before LOCATION_DISTRICY is overwritten below; in the reverse
            // order both keys would hold the new district.
            ZPreferenceUtils.setPrefString(Constant.OLD_LOCATION_DISTRICY, ZPreferenceUtils.getPrefString(Constant.LOCATION_DISTRICY, ""));

            ZPreferenceUtils.setPrefString(Constant.LOCATION_LONGITUDE, String.valueOf(location.getLongitude()));
            ZPreferenceUtils.setPrefString(Constant.LOCATION_LATITUDE, String.valueOf(location.getLatitude()));
            ZPreferenceUtils.setPrefString(Constant.LOCATION_PROVINCE, location.getProvince());
            ZPreferenceUtils.setPrefString(Constant.LOCATION_CITY_ADDRESS, location.getAddress().district);
            ZPreferenceUtils.setPrefString(Constant.LOCATION_DISTRICY, location.getDistrict());
            ZPreferenceUtils.setPrefString(Constant.LOCATION_CITY, location.getCity());

            // AREA takes the first non-empty of district and city. For example, an empty district
            // with a city of X stores and broadcasts X.
            if (!TextUtils.isEmpty(location.getDistrict())) {
                ZPreferenceUtils.setPrefString(Constant.AREA, location.getDistrict());
                sendBroadCast(location.getDistrict());
            } else {
                if (!TextUtils.isEmpty(location.getCity())) {
                    ZPreferenceUtils.setPrefString(Constant.AREA, location.getCity());
                    sendBroadCast(location.getCity());
                } else {
                    // With neither district nor city available, string resources supply the stored
                    // and broadcast values.
                    ZPreferenceUtils.setPrefString(Constant.AREA, getString(R.string.def_area));
                    sendBroadCast(getString(R.string.area));
                }
            }
        }

    };

    /**
     * Requires startLocation to have run. Because this stops the service and drops mListener, each
     * startLocation call yields one handled fix, and another fix needs another call.
     */
    public void sendBroadCast(String district) {
        locationService.stop();
        locationService.unregisterListener(mListener);
        Intent sendLocationIntent = new Intent(Constant.REQUEST_LOACTION);
        sendLocationIntent.putExtra(Constant.AREA, district);
        sendBroadcast(sendLocationIntent);
    }

}
