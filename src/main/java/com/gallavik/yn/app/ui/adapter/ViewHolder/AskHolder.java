/*
 * Binds one question-and-answer item to a list row: the title, a plain-text abstract of at most 30
 * characters, the first 10 characters of the creation date, the author name and a thumbnail. A tap
 * opens AskDetailActivity with the item under "intent_data". A long press passes the row's
 * position to MyAskActivity, so this holder relies on its context being that activity.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.AskInfor;
import com.gallavik.yn.app.ui.activity.AskDetailActivity;
import com.gallavik.yn.app.ui.activity.MyAskActivity;
import com.gallavik.yn.app.util.ImageUtil;

/**
 * 问答Holder
 */
public class AskHolder extends BaseViewHolder<AskInfor> {
    TextView titletv, abracttv, datetv, sourcetv;
    ImageView newsimg;
    private Context mcontext;

    public AskHolder(ViewGroup parent, int mLayoutId) {
        super(parent, mLayoutId);
        // The same context is used for string lookups, image loading and starting activities, and
        // it is cast to MyAskActivity on a long press.
        mcontext = itemView.getContext();
    }

    @Override
    public void onItemViewClick(AskInfor object) {
        super.onItemViewClick(object);
        mcontext.startActivity(new Intent(mcontext, AskDetailActivity.class)
                .putExtra("intent_data", object)
                .putExtra("intent_title", mcontext.getString(R.string.agriculture_news)));
    }

    @Override
    public void setData(AskInfor object) {
        // Unlike AgTechnologHolder, the base setData runs before any view is filled.
        super.setData(object);
        if (!TextUtils.isEmpty(object.getQuestionTitle()))
            titletv.setText(object.getQuestionTitle());

        if (!TextUtils.isEmpty(object.getQmiaoshu())) {
            // The description is treated as HTML. Html.fromHtml drops the tags, and then the text
            // is trimmed and all spaces are removed, so "<p>a b</p>" gives "ab".
            String content = Html.fromHtml(object.getQmiaoshu()).toString().trim().replaceAll(" ", "");
            if (!TextUtils.isEmpty(content)) {
                // The abstract is cut, not ellipsized. A 45-character text shows its first 30
                // characters, and a text of 30 characters or fewer is shown whole.
                abracttv.setText(content.length() > 30 ? content.substring(0, 30) : content);
            }
        }
        // A 19-character timestamp keeps its first 10 characters. Shorter values are shown whole.
        if (!TextUtils.isEmpty(object.getCreateDate()))
            datetv.setText(object.getCreateDate().length() > 10 ? object.getCreateDate().substring(0, 10) : object.getCreateDate());

        if (!TextUtils.isEmpty(object.getCreateUserName()))
            sourcetv.setText(object.getCreateUserName());

        // Only the first ';'-separated entry is used. From it, the text after its first '|' is
        // appended to the image host. An empty field, or a first entry without '|', shows the
        // placeholder icon.
        String[] imageParts = TextUtils.isEmpty(object.getQImage()) ? null : object.getQImage().split(";", -1)[0].split("\\|");
        // The first entry needs at least two '|' parts. For example, "a|b|c;d" loads "b".
        if (imageParts != null && imageParts.length > 1)
            new ImageUtil(mcontext).loadUrlImage("http://img.example/" + imageParts[1], newsimg);
        else
            newsimg.setImageResource(R.mipmap.icon_empty);

        // A new listener is set on every bind and replaces the one from the previous item.
        // getPosition is read at press time, so it reports the row's current position.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((MyAskActivity) mcontext).onLongClick(getPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        sourcetv = (TextView) findViewById(R.id.tv_news_source);
        titletv = (TextView) findViewById(R.id.tv_news_title);
        datetv = (TextView) findViewById(R.id.tv_news_date);
        newsimg = (ImageView) findViewById(R.id.img_news);
        abracttv = (TextView) findViewById(R.id.tv_abract);
    }
}
