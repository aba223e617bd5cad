/*
 * Loads images into views with Glide, bound to the Context passed at construction, and maps
 * Chinese text such as weather descriptions to drawable resource ids. getImage turns the text into
 * a name through CharacterParser.getSelling. getImageresource and getPlantDiseaseBkImgRes then
 * look that name up as a static field of R.mipmap by reflection, and fall back to a fixed drawable
 * when nothing matches.
 */
package com.gallavik.yn.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallavik.yn.app.R;

import java.lang.reflect.Field;

import uk.co.senab.photoview.PhotoView;

public class ImageUtil {
    private Context mcontext;

    public ImageUtil(Context context) {
        mcontext = context;
    }

    /**
     * Loads a local resource by id through an android.resource URI, showing the colour
     * font_black_6 while loading and on failure.
     */
    public void loadResImage(int res, ImageView imageView) {
        Glide.with(mcontext).load(resourceIdToUri(res))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .crossFade()
                .into(imageView);
    }

    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mcontext).load(url)
                .error(R.mipmap.icon_empty)
                .into(imageView);
    }

    public void loadUrlImagePhotoView(String url, PhotoView imageView) {
        Glide.with(mcontext).load(url)
                .error(R.mipmap.icon_empty)
                .into(imageView);
    }

    public  Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mcontext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * the below uri is a static value for android only
     */
    public static final String FOREWARD_SLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";
    /**
     * Shared static parser, reassigned from CharacterParser.getInstance on each getImage call.
     */
    private static CharacterParser characterParser;

    // 天气汉字 对应图片
    public static String getImage(String weather) {
        String resImage;
        characterParser = CharacterParser.getInstance();
        if (!TextUtils.isEmpty(weather)) {
            // 获取汉字拼音
            if (weather.contains("转")) { // 对于 晴转阴类
                // For text joined by 转, only the segment right after the first 转 is used, so 晴转阴
                // yields 阴.
                String[] str = weather.split("转");
                resImage = characterParser.getSelling(str[1]);
            } else {
                //  对于其它字符串
                resImage = characterParser.getSelling(weather);
            }
        } else {
            // Null or empty input yields null, which both lookup methods treat as no match.
            resImage = null;
        }

        return resImage;
    }

    public static int getImageresource(String weather) {
        int pic = R.mipmap.test; // 默认图片
        String imgname = getImage(weather);
        if (imgname != null && !imgname.trim().equals("")) {
            // 根据名字去寻找图片
            String imgid = "biz_plugin_weather_" + imgname;
            Class drawable = R.mipmap.class;
            try {
                // Reflection looks for a field of R.mipmap with exactly this name; any failure is
                // swallowed and pic keeps its default.
                Field p = drawable.getDeclaredField(imgid);
                // The field is static, so the argument passed to getInt is ignored.
                pic = p.getInt(imgid);
            } catch (SecurityException | NoSuchFieldException
                    | IllegalArgumentException | IllegalAccessException e) {
            }
        }
        return pic;
    }

    public static int getPlantDiseaseBkImgRes(String data){
        int pic = R.mipmap.icon_empty; // 默认图片
        String imgname = getImage(data);
        if (imgname != null && !imgname.trim().equals("")) {
            // 根据名字去寻找图片
            Class drawable = R.mipmap.class;
            try {
                // Same lookup as getImageresource but without the name prefix, and with icon_empty
                // as the default.
                Field p = drawable.getDeclaredField(imgname);
                pic = p.getInt(imgname);
            } catch (SecurityException | NoSuchFieldException
                    | IllegalArgumentException | IllegalAccessException e) {
            }
        }
        return pic;
    }


    public static Drawable getRadiusDrawable(int res, int radius) {
        Drawable drawable = null;
        GradientDrawable gd = new GradientDrawable();//创建drawable
        // setColor takes an ARGB colour value, so res must already be a resolved colour rather
        // than a resource id.
        gd.setColor(res);
        gd.setCornerRadius(radius);
        drawable = gd;
        return drawable;
    }


}
