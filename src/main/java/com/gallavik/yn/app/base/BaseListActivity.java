/*
 * Base for list screens. After the parent onCreate it styles the refreshing list, gives it a
 * LinearLayoutManager and a DividerItemDecoration, and registers itself as the list's refresh and
 * load-more handler. refresh and loadmore do nothing here, so subclasses override them to supply
 * data.
 */
package com.gallavik.yn.app.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.ZTitleBar;

public abstract class BaseListActivity extends BaseActivity implements RefreshAction, LoadMoreAction {
    @BindView(R.id.ztitlebar)
    protected ZTitleBar zTitleBar;
    @BindView(R.id.recycler_view)
    protected RefreshRecyclerView refreshRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshRecyclerView must already be bound when super.onCreate returns, or these calls
        // hit a null field. The same title color is passed for all three swipe-refresh colors.
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color)
                , getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.color.common_bg));
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    public void onLeftClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
    }
    /**
     * Needs zTitleBar bound, so call it only after onCreate.
     */
    protected void setTitlename(String title) {
        zTitleBar.setTitle(title);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadmore() {

    }
}
