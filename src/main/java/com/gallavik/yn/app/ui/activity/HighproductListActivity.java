/*
 * Lists products from a paged server query, filtered by one value passed in through the Intent and
 * sorted by the selected tab. initView reads the filter, builds two tabs and the list, then
 * requests page 1. getData posts the form built by initFarmerBuild with this activity as callback;
 * onResult appends the parsed rows or marks the end of the list, and onError rolls the page
 * counter back. Tab changes, pull-to-refresh and load-more all go through getData, sharing the
 * page and currentposition fields.
 */
package com.gallavik.yn.app.ui.activity;

import android.os.Handler;
import android.support.design.widget.TabLayout;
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
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.ui.adapter.HighProductListAdapter;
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

public class HighproductListActivity extends BaseTitleActivity implements RefreshAction,LoadMoreAction{

    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.tab_company)
    TabLayout productab;
    private List<ProductInfor> productInforList=new ArrayList<>();
    private String url;
    /**
     * One-based page to request next; load-more raises it before a request, and a failed request
     * lowers it again, never below 1.
     */
    private int page=1;
    private HighProductListAdapter highProductAdapter;
    private Handler handler=new Handler();
    /**
     * Only one of these filters is filled from childstr; the other two stay empty and are still
     * sent.
     */
    private String processstr="",productstr="",cid="";
    /**
     * Selected tab index, reused as the sort type for paging and refresh so later pages keep the
     * same order.
     */
    private int currentposition=0;
    //外部传入参数获取
    private String childtype,childstr;

    @Override
    protected void initView() {
        initTopbar(this,getString(R.string.product_list));
        childstr=getIntent().getStringExtra("intent_data");
        childtype=getIntent().getStringExtra("intent_child_type");
        initrecycleView();
        showDialog();
        getData(0);
    }

    private void getData(int type) {
        // Repeating this mapping on every call gives the same result, because childstr is set only
        // in initView; an unmatched type leaves all three filters empty.
        switch (childtype){
            case "company":
                cid=childstr;
                break;
            case "product":
                productstr=childstr;
                break;
            case "process":
                processstr=childstr;
                break;
        }
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://manage.example/ExpertTec/YN_Agriproducts/GridPageJsonS",initFarmerBuild(type).build(),this);
        } else {
            // Undoes the increment made by loadmore so the next attempt asks for the same page
            // again; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {
        productab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new sort restarts the list: old rows are cleared, paging returns to page 1,
                // and the tab index becomes the sort type.
                highProductAdapter.clear();
                page=1;
                currentposition=tab.getPosition();
                showDialog();
                getData(currentposition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initrecycleView() {
        // Tab order matches initFarmerBuild's types: position 0 sorts by update date, position 1
        // by distance.
        productab.addTab(productab.newTab().setText(getString(R.string.on_update_date)));
        productab.addTab(productab.newTab().setText(getString(R.string.on_distance_to_me)));
        highProductAdapter = new HighProductListAdapter(this, productInforList);

        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(highProductAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);

    }
    // type 0: newest first, type 1: nearest first
    private FormBody.Builder initFarmerBuild(int type) {
        FormBody.Builder formdata = new FormBody.Builder();
        // Each request asks for 15 rows of the current page.
        formdata.add("rows","15");
        formdata.add("page",String.valueOf(page));
            // Any other type adds no sort fields, leaving the order to the server.
            if (type==0){
                formdata.add("sidx", "reg_time");
                formdata.add("sord", "desc");
            }else if (type==1){
                formdata.add("sidx", "Coordinate");
                formdata.add("sord", "asc");
            }
        formdata.add("cid",cid);
        formdata.add("ProcessType",processstr);
        formdata.add("ProductType",productstr);
        return formdata;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_list;
    }

    @Override
    public void loadmore() {
        // Raises page before requesting; on failure it is lowered again so no page is skipped,
        // e.g. page 2 becomes 3, the request fails and it returns to 2, so the next load-more asks
        // for 3 again.
        page++;
        getData(currentposition);
    }
    @Override
    public void refresh() {
        // The swipe spinner is hidden at once, and this request shows no progress dialog.
        refreshRecyclerView.dismissSwipeRefresh();
        highProductAdapter.clear();
        page=1;
        getData(currentposition);
    }


    @Override
    public void onError(final String error) {
        // UI work is posted to the main thread because this callback may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (page > 1) {
                    page--;
                }
                ZToastUtils.showShort(HighproductListActivity.this, getString(R.string.request_error)+error);
            }
        });
        LogUtils.i("sss", "error--------------->" + error);
        super.onError(error);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "product  string----------->" + string);
        dismissDialog();
        // Stops the pull-to-refresh spinner when this result ends a refresh.
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) refreshRecyclerView.dismissSwipeRefresh();
        if(!TextUtils.isEmpty(string)){
            try {
                JSONObject jsonObject = new JSONObject(string);
                // The response is a JSON object whose "rows" field holds the product array, which
                // Gson maps to ProductInfor objects.
                List<ProductInfor> jsonlist = new Gson().fromJson(
                        jsonObject.getString("rows"),
                        new TypeToken<List<ProductInfor>>() {
                        }.getType());
                // An empty page during load-more means there are no further rows, so the adapter
                // shows its end-of-list state; an empty first page just leaves the list empty.
                if (jsonlist.size() > 0) {
                       highProductAdapter.addAll(jsonlist);
                } else {
                    if (highProductAdapter.isLoadingMore) {
                        highProductAdapter.showNoMore();
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged, and the list keeps its current rows.
                e.printStackTrace();
            }
        }
        super.onResult(string);
    }


}
