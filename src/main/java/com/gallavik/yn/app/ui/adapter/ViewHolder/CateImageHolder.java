/*
 * Shows one image string in the header image view. A value containing '|' loads the text after its
 * first '|' appended to the image host prefix. Otherwise, a value containing "http" is loaded as a
 * full URL. An empty value, or one with neither, leaves the image as it was.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;

public class CateImageHolder extends BaseViewHolder<String> {

    private ImageView imageView;

    public CateImageHolder(ViewGroup parent, int mLayoutId) {
        super(parent, mLayoutId);
        LogUtils.i("ccc", "layout id------------>");
    }

    @Override
    public void onInitializeView() {
        LogUtils.i("ccc", "init view------------>");
        imageView = (ImageView) findViewById(R.id.img_header);
        super.onInitializeView();
    }

    @Override
    public void setData(String object) {
        LogUtils.i("ccc", "object---------->" + object);
        if (!TextUtils.isEmpty(object)) {
            if (object.contains("|")) {
                new ImageUtil(itemView.getContext()).loadUrlImage("http://img.example/" + object.split("\\|")[1], imageView);
            } else if (object.contains("http")) {
                LogUtils.i("ccc", "object--------->" + object);
                new ImageUtil(itemView.getContext()).loadUrlImage(object, imageView);
            }
        }
        super.setData(object);
    }
}
