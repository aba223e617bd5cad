/*
 * Stand-in for the cn.allenex.view list library, written from this app's calls (not the library's
 * source): a RecyclerView inside a SwipeRefreshLayout. Pulling down calls the RefreshAction (the
 * pull is off until one is set); the LoadMoreAction is handed to the RecyclerAdapter, whose footer
 * asks for the next page when the list reaches its end.
 */
package cn.allenex.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RecyclerAdapter;
import cn.allenex.view.adapter.RefreshAction;

public class RefreshRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private LoadMoreAction loadMoreAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSwipeRefreshColors(int... colors) {
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
        if (loadMoreAction != null) {
            adapter.loadMoreAble = true;
            adapter.setLoadMoreAction(loadMoreAction);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshAction(final RefreshAction refreshAction) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAction.refresh();
            }
        });
    }

    public void setLoadMoreAction(LoadMoreAction loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
        if (adapter != null) {
            adapter.loadMoreAble = true;
            adapter.setLoadMoreAction(loadMoreAction);
        }
    }

    public void showSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void showNoMore() {
        if (adapter != null) {
            adapter.showNoMore();
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
