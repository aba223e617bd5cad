package com.gallavik.yn.app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class UploadPhotoUtils {

    /** Saves the bitmap as dir/name.jpg and returns that path, or null when it can't be written. */
    public static String savePhoto(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".jpg");
        try {
            Bimp.saveFile(bitmap, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.i("UploadPhotoUtils", e.toString());
            return null;
        }
    }
}
