/*
 * Sets up the partner list: init styles the refresh spinner, gives the list a vertical linear
 * layout with a divider, and registers this fragment as the refresh handler.
 */
package com.gallavik.yn.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.widget.DividerItemDecoration;

public class FindPartnerFragment extends BaseFragment implements LoadMoreAction, RefreshAction {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_partner;
    }

    private void initrecycleView() {
        // The same colour resource is given for all three spinner colours.
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider drawn from the recycle_divide_item drawable, with the same arguments as the
        // other list fragments.
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setRefreshAction(this);
    }

    @Override
    protected void init() {
        initrecycleView();
    }

    @Override
    public void loadmore() {

    }

    @Override
    public void refresh() {

    }
}
