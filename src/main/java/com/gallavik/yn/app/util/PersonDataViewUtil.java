/*
 * Fills a profile header with the user's name, phone, QQ number and photo taken from
 * ZPreferenceUtils. Either constructor looks up the same four views, from an Activity or from a
 * View root. setdata then copies the stored strings into them, so ZPreferenceUtils.init must
 * already have run.
 */
package com.gallavik.yn.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.yn.app.R;

public class PersonDataViewUtil {

    private Context context;
    private TextView personNametv;
    private TextView personTeltv;
    private TextView personQQtv;
    private ImageView photoimg;

    public PersonDataViewUtil(Activity ac) {
        context = ac;
        // findViewById returns null when the layout lacks one of these ids, and setdata would then
        // fail on that view.
        personNametv = (TextView) ac.findViewById(R.id.tv_person_name);
        personTeltv = (TextView) ac.findViewById(R.id.tv_person_tel);
        personQQtv = (TextView) ac.findViewById(R.id.tv_complte_qq);
        photoimg = (ImageView) ac.findViewById(R.id.img_person_photo);
    }

    public PersonDataViewUtil(View ac) {
        context = ac.getContext();
        personNametv = (TextView) ac.findViewById(R.id.tv_person_name);
        personTeltv = (TextView) ac.findViewById(R.id.tv_person_tel);
        personQQtv = (TextView) ac.findViewById(R.id.tv_complte_qq);
        photoimg = (ImageView) ac.findViewById(R.id.img_person_photo);
    }

    public void setdata() {
        personNametv.setText(ZPreferenceUtils.getPrefString("realname", ""));
        personTeltv.setText(ZPreferenceUtils.getPrefString("user_phone", ""));
        personQQtv.setText(ZPreferenceUtils.getPrefString("user_qq", ""));
        // A stored local photo URI wins over the remote path; when both are empty the image view
        // is left unchanged.
        if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_local_photo_url", ""))) {
            photoimg.setImageURI(Uri.parse(ZPreferenceUtils.getPrefString("user_local_photo_url", "")));
        } else if (!TextUtils.isEmpty(ZPreferenceUtils.getPrefString("user_photo_url", ""))) {
            // The stored remote path is relative and is appended to a fixed base URL before Glide
            // loads it.
            new ImageUtil(context).loadUrlImage("http://admin.example/" + ZPreferenceUtils.getPrefString("user_photo_url", ""), photoimg);
        }
    }
}
