/*
 * Lists the signed-in user's village-official product posts, ten per page and most recently
 * modified first, with pull-to-refresh and load-more. Each fetch posts a form built from the
 * current page to OkHttpUtils with this activity as the callback. onResult parses the whole body
 * as a VillageOfGoodsBean and adds its rows to the adapter. When there is no connection, or
 * onError fires, resetAfterFailure stops any refresh spinner and undoes the page advance of a
 * pending load-more. Leaving the screen clears the shared FilterUrl state, and a RESULT_OK reply
 * with request code 19 reloads from page one.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.adapter.MyVillageOfficerListAdapter;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyVillageOfficerPublishActivity extends BaseTitleActivity implements LoadMoreAction, RefreshAction {
    private static final String TAG = "MyVillageOfficerPublish";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    /**
     * 1-based page number; loadmore raises it before fetching.
     */
    private int page = 1;
    private MyVillageOfficerListAdapter myVillageOfficerListAdapter;
    private List<VillageOfGoodsBean.RowsBean> villageGoodsList = new ArrayList<>();
    /**
     * Page size, sent as the rows field.
     */
    private int rows = 10;

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.me_my_village));
        initrecycleView();
        showDialog();
        getVillageOfficerGoodsData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_village_officer_publish;
    }

    private void getVillageOfficerGoodsData() {
        // When the connection flag is false, no request is sent and the failure path runs at once.
        if (isnetconnected) {
            OkHttpUtils.post("http://api.example//ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS",
                    initBuild("01").build(), this);
        } else {
            dismissDialog();
            resetAfterFailure();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * Undoes a failed fetch. It stops the swipe spinner and, if a load-more was pending, lowers
     * page and clears the adapter's loading flag so the next scroll tries the same page again.
     * Example: with page 3 shown, loadmore sets page to 4, the fetch fails, and page returns to 3.
     */
    private void resetAfterFailure() {
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (myVillageOfficerListAdapter.isLoadingMore) {
            page--;
            myVillageOfficerListAdapter.isLoadingMore = false;
        }
    }

    private void initrecycleView() {
        myVillageOfficerListAdapter = new MyVillageOfficerListAdapter(this, villageGoodsList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(myVillageOfficerListAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the FilterUrl singleton after teardown so that its state is not carried into
        // later screens.
        FilterUrl.instance().clear();
    }

    /**
     * Form for one page: the API key, the stored user id, page and page size, sorting by
     * ModifyDate in descending order, and the given type key. Example: page 2 with rows 10 asks
     * for the second block of ten posts.
     */
    private FormBody.Builder initBuild(String TypeKey) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("page", String.valueOf(page));
        builder.add("rows", String.valueOf(rows));
        builder.add("sidx", "ModifyDate");
        builder.add("sord", "desc");
        builder.add("TypeKey", TypeKey);
        return builder;
    }


    @Override
    public void loadmore() {
        // The next page is appended in onResult. A failed request steps page back.
        page++;
        getVillageOfficerGoodsData();
    }

    @Override
    public void refresh() {
        // Empties the adapter first, so the reloaded page one replaces the list instead of being
        // added to it.
        myVillageOfficerListAdapter.clear();
        page = 1;
        getVillageOfficerGoodsData();
    }

    @Override
    public void onResult(String string) {
        Log.e(TAG, "onResult: result--------->" + string);
        super.onResult(string);
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            VillageOfGoodsBean villageGoodsBean =
                    new Gson().fromJson(string, new TypeToken<VillageOfGoodsBean>() {
            }.getType());
            // The field is reassigned to this reply's rows, which are then added to the adapter.
            villageGoodsList = villageGoodsBean.getRows();
            if (villageGoodsList.size() > 0) {
                myVillageOfficerListAdapter.addAll(villageGoodsList);
            } else {
                // An empty first page shows a no-content toast; an empty page during load-more
                // switches the footer to its no-more state.
                if (page == 1) {
                    ZToastUtils.showShort(this, R.string.no_content);
                }
                if (myVillageOfficerListAdapter.isLoadingMore) {
                    myVillageOfficerListAdapter.showNoMore();
                }
            }

        }
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss", "erroe---------->" + error);
        dismissDialog();
        // Uses the same cleanup as the offline path, so a failed load-more does not skip a page.
        resetAfterFailure();
        super.onError(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: requestCode----------->" + requestCode);
        // Only RESULT_OK for request code 19 reloads the list from page one.
        if (resultCode == RESULT_OK && requestCode == 19) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
