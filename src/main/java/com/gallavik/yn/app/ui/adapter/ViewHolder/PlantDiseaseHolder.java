/*
 * Binds a plant-disease bean into a list item showing its title and first image, and opens the
 * disease detail screen with the bean on click.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.PlantDisase;
import com.gallavik.yn.app.ui.activity.PlantDiseaseDetailActivity;
import com.gallavik.yn.app.util.ImageUtil;

public class PlantDiseaseHolder extends BaseViewHolder<PlantDisase> {
    private TextView pdtitletv;
    private ImageView pdImg;
    /**
     * Read after the super constructor has returned, since field initializers run only then, so
     * itemView is available here.
     */
    private Context mcontext = itemView.getContext();

    public PlantDiseaseHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

    }

    @Override
    public void setData(PlantDisase object) {
        //1title
        if (!TextUtils.isEmpty(object.getTitle())) {
            pdtitletv.setText(object.getTitle());
        }

        //2img
        if (!TextUtils.isEmpty(object.getImg())) {
            // The image field may list several URLs separated by ';', and only the first is
            // loaded, e.g. 'u1;u2' loads 'u1'. An empty field leaves the image view as it was.
            if (object.getImg().contains(";")) {
                new ImageUtil(mcontext).loadUrlImage(object.getImg().split(";")[0], pdImg);
            } else
                new ImageUtil(mcontext).loadUrlImage(object.getImg(), pdImg);

        }

        super.setData(object);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        pdImg = (ImageView) findViewById(R.id.img_plant_disease);
        pdtitletv = (TextView) findViewById(R.id.tv_plant_disease_title);

    }

    @Override
    public void onItemViewClick(PlantDisase object) {
        // The bean goes under 'intent_data', so it must be serializable or parcelable.
        mcontext.startActivity(new Intent(mcontext, PlantDiseaseDetailActivity.class).putExtra("intent_data", object));
        super.onItemViewClick(object);
    }
}
