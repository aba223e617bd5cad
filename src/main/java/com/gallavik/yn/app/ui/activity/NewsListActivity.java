/*
 * Shows one news list in a fragment, under a search field that works as a button. initView picks a
 * NewsItemFragment by the title passed in the intent and puts it in the container. initEvent
 * routes the back area and the search field to onClick, which closes the screen or opens
 * CommonSearchActivity.
 */
package com.gallavik.yn.app.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.fragment.NewsItemFragment;
import com.gallavik.yn.app.util.JumpUtil;

/**
 * description：新闻列表
 */

public class NewsListActivity extends BaseTitleActivity {

    private NewsItemFragment newsItemFragment;

    @BindView(R.id.et_search)
    EditText searchet;

    @Override
    protected void initView() {
        // TYPE_NULL keeps the field from taking typed text, so a tap just reaches onClick and
        // opens the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        String newestype = getIntent().getStringExtra("intent_title");
        switch (newestype) {
            // Only this one title is matched; it creates the fragment with argument 3.
            case "政策法规":
                newsItemFragment = NewsItemFragment.getInstance(3);
                break;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_container, newsItemFragment).commit();
    }

    @Override
    protected void initEvent() {
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        searchet.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_policy_news;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                NewsListActivity.this.finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(NewsListActivity.this, CommonSearchActivity.class, getString(R.string.policy_law));
                break;
        }
        // The base class also receives every click after the local cases run.
        super.onClick(v);
    }


}
