/*
 * Loads one image string into img_common. Only a value containing '|' is loaded, using the text
 * after its first '|' appended to the image host prefix. An empty value or one without '|' leaves
 * the view unchanged.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.ImageUtil;

public class CommonImgHolder extends BaseViewHolder<String> {

    private ImageView imageView;

    public CommonImgHolder(ViewGroup parent, int mLayoutId) {
        super(parent, mLayoutId);
    }

    @Override
    public void onInitializeView() {
        imageView = (ImageView) findViewById(R.id.img_common);
        super.onInitializeView();
    }

    @Override
    public void setData(String object) {
        if (!TextUtils.isEmpty(object) && object.contains("|")) {
            // For example, "a|b|c" loads the host prefix plus "b", and the remaining parts are
            // ignored.
            new ImageUtil(itemView.getContext()).loadUrlImage("http://img.example/" + object.split("\\|")[1], imageView);
        }
        super.setData(object);
    }
}
