/*
 * Binds a news bean into a list item showing its title, a short plain-text summary and its add
 * date. A click opens the news detail screen with the bean.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.ui.activity.NewsitemDetaiActivity;
import com.gallavik.yn.app.util.LogUtils;

/**
 * 新闻
 *
 */
public class NewsViewHolder extends BaseViewHolder<NewsInfor> {
    TextView titletv;
    TextView datetv;
    TextView abracttv;
    TextView sourcetv;
    ImageView newsimg;
    /**
     * Field initializers run after the super constructor returns, so itemView is already available
     * when this is read.
     */
    private Context mcontext = itemView.getContext();

    public NewsViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

    }

    @Override
    public void onItemViewClick(NewsInfor object) {
        super.onItemViewClick(object);
        // The bean travels under 'intent_data', so it must be serializable or parcelable.
        mcontext.startActivity(new Intent(mcontext, NewsitemDetaiActivity.class)
                .putExtra("intent_data", object)
                .putExtra("intent_title", mcontext.getString(R.string.agriculture_news)));
    }

    @Override
    public void setData(NewsInfor object) {
        super.setData(object);
        //1标题
        if (!TextUtils.isEmpty(object.getTitle())) {
            titletv.setText(object.getTitle());
        }

        //4摘要
        String conent = Html.fromHtml(object.gettContent()).toString().trim().replaceAll(" ","");

        LogUtils.i("sss", "conent------------>" + conent);
        // conent holds the body with HTML markup stripped by Html.fromHtml, outer whitespace
        // trimmed and every space removed. It is cut to at most 30 characters, so 45 characters of
        // text show as the first 30. An empty result leaves the summary view untouched.
        if (!TextUtils.isEmpty(conent)){
            abracttv.setText(conent.length() > 30 ? conent.substring(0, 30) : conent);
        }

        //5addtime
        if (!TextUtils.isEmpty(object.getAddTime())) {

            // Times longer than ten characters are cut to their first ten, which keeps a leading
            // date and drops any clock time after it.
            datetv.setText(object.getAddTime().length() > 10 ?
                    object.getAddTime().substring(0, 10)
                    :
                    object.getAddTime());
        }


    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        //0
        sourcetv = (TextView) findViewById(R.id.tv_news_source);
        //1
        titletv = (TextView) findViewById(R.id.tv_news_title);
        //2
        datetv = (TextView) findViewById(R.id.tv_news_date);
        //4
        newsimg = (ImageView) findViewById(R.id.img_news);
        //5
        abracttv = (TextView) findViewById(R.id.tv_abract);
    }
}
