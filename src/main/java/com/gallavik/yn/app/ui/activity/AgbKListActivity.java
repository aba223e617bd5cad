/*
 * Shows a paged list from one fixed endpoint, filtered by the intent_title extra sent as category.
 * initView sets the title bar, builds the list and sends the first request. refresh clears the
 * adapter and restarts at page 1, while loadmore raises the page and asks again. onResult appends
 * the parsed "rows" array. The no-network path, onError and a parse failure each lower a raised
 * page number, so that page is asked for again.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.ui.adapter.AgTechnologAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 农业科普 列表
 */
public class AgbKListActivity extends BaseTitleActivity implements RefreshAction, LoadMoreAction {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private List<AgTechnologInfor> agTechnologInforList = new ArrayList<>();
    private AgTechnologAdapter agTechnologAdapter;

    /**
     * Serves as both the title bar text and the category filter for every request.
     */
    private String title;
    /**
     * One-based page number sent with each request; failure paths never take it below 1.
     */
    private int page = 1;
    private String url;

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("intent_title");
        initTopbar(this, title);
        initrecycleView();
        showDialog();
        getData();
    }

    private FormBody.Builder initYlBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        // Asks for 15 rows per page in descending order, filtered by category only.
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("Key", "YOUR_API_KEY");
        builder.add("category", title);
        return builder;
    }

    private void getData() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // This activity is passed as the callback, so replies come back through onResult or
            // onError.
            OkHttpUtils.post("http://api.example/ExpertTec/YN_Nongyekepu/GridPageJson", initYlBuild().build(), this);
        } else {
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
            // Undoes the load-more increment: at page 2 the page returns to 1, and the next
            // loadmore asks for page 2 again.
            if (page > 1) {
                page--;
            }
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void initrecycleView() {
        // Registering this activity as the refresh and load-more action routes the pull gesture to
        // refresh and load-more events to loadmore.
        agTechnologAdapter = new AgTechnologAdapter(this, agTechnologInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(agTechnologAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void loadmore() {
        page++;
        getData();
    }

    @Override
    public void refresh() {
        // Clearing first keeps rows from earlier pages out of the reloaded first page.
        agTechnologAdapter.clear();
        page = 1;
        getData();
    }

    @Override
    public void onError(final String error) {
        // Posted with runOnUiThread so the views and toast are touched on the main thread;
        // super.onError then runs without waiting for it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                    refreshRecyclerView.dismissSwipeRefresh();
                }
                if (page > 1) {
                    page--;
                }
                ZToastUtils.showShort(AgbKListActivity.this, getString(R.string.request_error) + error);
            }
        });
        super.onError(error);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("aaaa", "ag string----------->" + string);
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        // An empty body leaves the list unchanged. A body that is not JSON or lacks "rows" throws
        // JSONException, which is logged and takes back a raised page number.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject object = new JSONObject(string);
                List<AgTechnologInfor> data = new Gson().fromJson(object.getString("rows"), new TypeToken<List<AgTechnologInfor>>() {
                }.getType());
                // A non-empty page is appended. An empty one shows the no-more footer only while
                // loading more, so an empty first page just leaves the list empty.
                if (data.size() > 0) {
                    agTechnologAdapter.addAll(data);
                } else {
                    if (agTechnologAdapter.isLoadingMore) {
                        agTechnologAdapter.showNoMore();
                    }
                }
            } catch (JSONException e) {
                if (page > 1) {
                    page--;
                }
                e.printStackTrace();
            }
        }
        super.onResult(string);
    }
}
