/*
 * Paged list of companies fetched by form POST, filtered by area or by an affiliation text from
 * the intent and sorted by the selected tab. initView sets up tabs and list, then requests page 1;
 * tab changes and pull-to-refresh clear the adapter and restart at page 1, while load-more
 * increments page before requesting. The base class delivers onResult and onError, which close the
 * loading dialog and swipe spinner, append each page's rows, and step page back on failure. page
 * and currentposition are the shared state that every request reads.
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
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.CompanyAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public class CompanyListActivity extends BaseTitleActivity implements RefreshAction, LoadMoreAction {

    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    /**
     * Backing list handed to CompanyAdapter; rows are added through the adapter, not this field
     * directly.
     */
    private List<CompanyInfor> companyInforList = new ArrayList<>();
    private CompanyAdapter companyAdapter;
    /**
     * One-based page number sent with each request; it only moves in loadmore, the reset paths and
     * the failure step-backs.
     */
    private int page = 1;
    private Handler handler = new Handler();
    /**
     * Selected tab index, reused as the sort type passed to getData (0 by update date, 1 by
     * distance).
     */
    private int currentposition = 0;
    private String url;
    /**
     * Filter value from intent_data, used as an area code or as a Like match depending on
     * childtype.
     */
    private String childstr;
    private String childtype;
    @BindView(R.id.tab_company)
    TabLayout companytab;

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.company_list));
        childtype = getIntent().getStringExtra("intent_child_type");
        childstr = getIntent().getStringExtra("intent_data");
        initrecycleView();
        showDialog();
        getData(0);
    }

    private void getData(int type) {
        if (CommonUtils.isNetWorkConnected(this)) {
            // The intent must carry intent_title; the two branches differ only in the company
            // category the builder puts in the search parameters.
            if (getIntent().getStringExtra("intent_title").equals(getString(R.string.highland_product))) {


                OkHttpUtils.post("http://guanli.example/ExpertTec/YN_Companys/GridPageJsonS", initHighProductBuild(type).build(),

                        this);
            } else {
                OkHttpUtils.post("http://guanli.example/ExpertTec/YN_Companys/GridPageJsonS", initProductEnterBuild(type).build(),
                        this);
            }
        } else {
            // With no network no callback will arrive, so the loading dialog is closed here and a
            // page advanced by loadmore is stepped back.
            if (page > 1) {
                page--;
            }
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * Shared parameter list, rebuilt by whichever builder runs; both builders clear it first so
     * pages do not pile up duplicate filters.
     */
    List<SearchParam> list = new ArrayList<SearchParam>();

    /**
     * Builds the form for category "01" companies. Example: childtype "area", childstr "X", type
     * 0, page 2 gives rows=15, page=2, areacode=X, one Equal parameter, sidx=reg_time, sord=desc.
     */
    private FormBody.Builder initHighProductBuild(int type) {

        list.clear();

        SearchParam searchparam = new SearchParam();
        searchparam.setParamName("companyCategory");
        searchparam.setParamValue("01");
        searchparam.setLogic("AND");
        searchparam.setOperation("Equal");
        list.add(searchparam);

        FormBody.Builder builder = new FormBody.Builder();

        // Fixed page size of 15 rows per request.
        builder.add("rows", "15");

        builder.add("page", String.valueOf(page));


        // Any childtype other than "area" sends an empty areacode and adds a Like filter on lishu
        // with childstr instead, giving two parameters.
        if (childtype.equals("area")) {
            builder.add("areacode", childstr);

        } else {
            builder.add("areacode", "");
            SearchParam searchparam2 = new SearchParam();
            searchparam2.setParamName("lishu");
            searchparam2.setParamValue(childstr);
            searchparam2.setLogic("AND");
            searchparam2.setOperation("Like");
            list.add(searchparam2);

            LogUtils.i("sss", new Gson().toJson(list));
        }

        builder.add("ParameterJson", new Gson().toJson(list));

        // A type other than 0 or 1 sends no sidx or sord, leaving order to the server.
        if (type == 0) {

            builder.add("sidx", "reg_time");
            builder.add("sord", "desc");
        } else if (type == 1) {

            builder.add("sidx", "Coordinate");
            builder.add("sord", "asc");
        }


        return builder;
    }

    /**
     * Same form as initHighProductBuild except the category value "02".
     */
    private FormBody.Builder initProductEnterBuild(int type) {

        list.clear();


        SearchParam searchparam = new SearchParam();
        searchparam.setParamName("companyCategory");
        searchparam.setParamValue("02");
        searchparam.setLogic("AND");
        searchparam.setOperation("Equal");
        list.add(searchparam);

        FormBody.Builder builder = new FormBody.Builder();

        builder.add("rows", "15");

        builder.add("page", String.valueOf(page));

        if (childtype.equals("area")) {
            builder.add("areacode", childstr);

        } else {
            builder.add("areacode", "");
            SearchParam searchparam2 = new SearchParam();
            searchparam2.setParamName("lishu");
            searchparam2.setParamValue(childstr);
            searchparam2.setLogic("AND");
            searchparam2.setOperation("Like");
            list.add(searchparam2);

            LogUtils.i("sss", new Gson().toJson(list));
        }

        builder.add("ParameterJson", new Gson().toJson(list));

        if (type == 0) {

            builder.add("sidx", "reg_time");
            builder.add("sord", "desc");
        } else if (type == 1) {

            builder.add("sidx", "Coordinate");
            builder.add("sord", "asc");
        }

        return builder;
    }


    @Override
    protected void initEvent() {
        companytab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts paging with the new sort so rows of two orders never
                // mix.
                companyAdapter.clear();
                page = 1;
                currentposition = tab.getPosition();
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

    /**
     * 初始化recycleView
     */

    private void initrecycleView() {
        // Tabs are added in this order so their positions match the sort types 0 and 1 used by the
        // builders.
        companytab.addTab(companytab.newTab().setText(getString(R.string.on_update_date)));
        companytab.addTab(companytab.newTab().setText(getString(R.string.on_distance_to_me)));
        companyAdapter = new CompanyAdapter(this, companyInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(companyAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_list;
    }

    @Override
    public void loadmore() {
        // page is raised before the request; onError or the offline branch steps it back, so a
        // failed page 3 returns page to 2 and the next load-more asks for 3 again.
        page++;
        LogUtils.i("sss", "00000000000000000000000000000000000000");
        getData(currentposition);
    }

    @Override
    public void refresh() {

        // Clearing before reloading page 1 keeps refreshed rows from being appended to the old
        // ones.
        companyAdapter.clear();
        page = 1;
        getData(currentposition);
    }

    @Override
    public void onError(final String error) {
        // UI changes are posted to the main thread; logging and the base handler run on the
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // Only load-more pages are stepped back; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                    refreshRecyclerView.dismissSwipeRefresh();
                }
                ZToastUtils.showShort(CompanyListActivity.this, getString(R.string.request_error) + error);
            }
        });

        LogUtils.i("sss", "error--------------->" + error);
        super.onError(error);
    }

    @Override
    public void onResult(String result) {
        LogUtils.i("sss", "product  string----------->" + result);
        dismissDialog();
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {

            refreshRecyclerView.dismissSwipeRefresh();
        }

        if (!TextUtils.isEmpty(result)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                // The response is expected to be a JSON object whose "rows" field holds the
                // company array.
                List<CompanyInfor> goods = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<CompanyInfor>>() {
                }.getType());

                if (goods.size() > 0) {
                    companyAdapter.addAll(goods);
                } else {
                    // An empty page 1 shows "no content"; an empty later page only shows the
                    // adapter's no-more footer when it was loading more, and page is not stepped
                    // back.
                    if (page == 1) {
                        ZToastUtils.showShort(this, R.string.no_content);
                    }

                    if (companyAdapter.isLoadingMore) {
                        companyAdapter.showNoMore();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResult(result);
    }
}
