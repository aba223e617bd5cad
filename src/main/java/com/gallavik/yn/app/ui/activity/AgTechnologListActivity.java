/*
 * Shows a paged list of items fetched by form POST, choosing the endpoint and form fields from the
 * intent extras intent_title, intent_child_type and intent_second_title. initView picks a default
 * url, sets up the list and sends the first request. refresh clears the adapter and restarts at
 * page 1, and loadmore raises the page before asking again. Replies arrive in onResult, which
 * appends the parsed "rows" array, or in onError. The no-network path, onError and a parse failure
 * each lower a raised page number, so the next load-more asks for the same page again.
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
 * 农业技术、民生服务 列表
 */
public class AgTechnologListActivity extends BaseTitleActivity implements RefreshAction, LoadMoreAction {
    /**
     * Filled in by the view binder and set back to null on unbind, which is why the callbacks
     * check it before use.
     */
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private List<AgTechnologInfor> agTechnologInforList = new ArrayList<>();
    private AgTechnologAdapter agTechnologAdapter;

    private String childtype;
    /**
     * One-based page number sent as the "page" field; failure paths never take it below 1.
     */
    private int page = 1;
    /**
     * Only set for the two known intent_title values; for any other title it stays null.
     */
    private String url;

    @Override
    protected void initView() {
        childtype = getIntent().getStringExtra("intent_child_type");
        initTopbar(this, childtype);
        switch (getIntent().getStringExtra("intent_title")) {
            case "农业技术":
                url = "http://api.example/ExpertTec/YN_Nongyejishu/GridPageJsonS";
                break;
            case "民生服务":
                url = "http://api.example/ExpertTec/YN_jsmzflinfo/GridPageJsonS";
                break;
        }
        // The adapter must exist before getData, because onResult adds rows to it.
        initrecycleView();
        showDialog();
        getData();
    }

    /**
     * 按 type 查询的请求参数，视频按二级标题查询
     */
    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        // Each request asks for 15 rows per page in descending order.
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("Key", "YOUR_API_KEY");
        // For the video child type the server filters by intent_second_title and no sort column is
        // sent; otherwise it filters by childtype and sorts by intime.
        if (childtype.equals(getString(R.string.ag_video))) {
            builder.add("type", getIntent().getStringExtra("intent_second_title"));
        } else {
            builder.add("sidx", "intime");
            builder.add("type", childtype);
        }
        return builder;
    }

    /**
     * 按 category 查询的请求参数
     */
    private FormBody.Builder initYlBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("sidx", "intime");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("Key", "YOUR_API_KEY");
        // Filters by category instead of type, using childtype as the category.
        builder.add("category", childtype);
        return builder;
    }

    /**
     * 按二级标题 category 和 type 查询的请求参数
     */
    private FormBody.Builder initFarmerBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("Key", "YOUR_API_KEY");
        // Filters on both fields: the second title as category and childtype as type.
        builder.add("category", getIntent().getStringExtra("intent_second_title"));
        builder.add("type", childtype);
        builder.add("sidx", "intime");
        return builder;
    }

    private void getData() {
        // Only sends a request when a network is reported; this activity is passed as the
        // callback, so the reply comes back through onResult or onError.
        if (CommonUtils.isNetWorkConnected(this)) {
            switch (getIntent().getStringExtra("intent_title")) {
                case "农业技术":
                    // Under the first title, childtype picks the endpoint: ag_bk goes to a fixed
                    // endpoint with category fields, ag_video to another with type fields, and
                    // anything else to url.
                    if (childtype.equals(getString(R.string.ag_bk))) {
                        //农业科普
                        OkHttpUtils.post("http://api.example/ExpertTec/YN_Nongyekepu/GridPageJson", initYlBuild().build(), this);
                    } else if (childtype.equals(getString(R.string.ag_video))) {
                        //农业视频
                        OkHttpUtils.post("http://api.example//ExpertTec/YN_Nongyeshipin/GridPageJsonS", initBuild().build(), this);
                    } else {
                        OkHttpUtils.post(url, initBuild().build(), this);
                    }
                    break;
                case "民生服务":
                    // Under the second title, only the health_care second title has its own
                    // endpoint; every other second title uses url with both category and type.
                    if (getIntent().getStringExtra("intent_second_title").equals(getString(R.string.health_care))) {
                        //医疗保健
                        OkHttpUtils.post("http://api.example/ExpertTec/YN_Yiliaobaojian/GridPageJsonS", initYlBuild().build(), this);
                    } else {
                        LogUtils.i("sss", "url----------->" + url);
                        OkHttpUtils.post(url, initFarmerBuild().build(), this);
                    }
                    break;
            }

        } else {
            // Without a network the load-more increment is undone: at page 3 the page drops back
            // to 2, so the next loadmore asks for page 3 again.
            if (page > 1) {
                page--;
            }
            // Stops the pull-to-refresh spinner if a refresh started this request.
            if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The adapter wraps agTechnologInforList. Registering this activity as the refresh and
     * load-more action routes those list events to refresh and loadmore.
     */
    private void initrecycleView() {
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
        // Clearing before resetting the page keeps old rows from mixing with the new first page.
        agTechnologAdapter.clear();
        page = 1;
        getData();
    }

    @Override
    public void onError(final String error) {
        // UI changes are posted with runOnUiThread so they run on the main thread, whatever thread
        // reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 1) {
                    page--;
                }
                if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                    refreshRecyclerView.dismissSwipeRefresh();
                }
                dismissDialog();
                ZToastUtils.showShort(AgTechnologListActivity.this, getString(R.string.request_error) + error);
            }
        });
        super.onError(error);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("aaaa", "ag string----------->" + string);
        dismissDialog();
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        // An empty body leaves the list unchanged. A body that is not JSON or lacks "rows" throws
        // JSONException, which is logged and takes back a raised page number.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject object = new JSONObject(string);
                List<AgTechnologInfor> data = new Gson().fromJson(object.getString("rows"), new TypeToken<List<AgTechnologInfor>>() {
                }.getType());
                // An empty page while loading more shows the no-more footer; an empty first page
                // just leaves the list empty.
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
