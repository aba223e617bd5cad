/*
 * Lists price briefing entries in a pull-to-refresh, load-more recycler, fetched 15 at a time by
 * an HTTP form POST. init sets up the list and requests page 1; refresh and loadmore reset or
 * advance page and call getData, which posts the request only when the network is up. The fragment
 * is its own callback: onResult parses the rows array and appends it, onError rolls the page back
 * and shows a toast.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.PriceBriefInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.PriceBriefingAdapter;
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

public class PricebriefingFragment extends BaseFragment implements LoadMoreAction, RefreshAction {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private PriceBriefingAdapter priceBriefingAdapter;
    private List<PriceBriefInfor> datalist = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * One-based page sent with each request; loadmore raises it before asking, and failures lower
     * it again so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Reused filter list, cleared on each build so only one search parameter is sent.
     */
    private List<SearchParam> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_briefing;
    }

    @Override
    protected void init() {
        initrecycleView();

        showDialog();
        getData();
    }


    private void getData() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://api.example/ExpertTec/YN_AgriPriceReport/GridPageJsonS", initBuild().build(), this);
        } else {
            // With no network the advance from loadmore is undone and the dialog and spinner are
            // closed, since no callback will come.
            if (page > 1) page--;
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");                                       //每页返回多少条数据
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("sidx", "CreateDate");
        //以下是过滤参数
        list.clear();
        SearchParam param1 = new SearchParam();
        param1.setParamName("areacode");
        // The area filter value is fixed here; autorefresh passes no area in.
        param1.setParamValue("53");
        param1.setLogic("AND");
        param1.setOperation("RightLike");
        list.add(param1);
        // The filter list travels as a JSON array string in the ParameterJson field.
        builder.add("ParameterJson", new Gson().toJson(list));
        return builder;
    }

    public void autorefresh() {
        // The spinner is shown first so the result or error path has a refreshing state to
        // dismiss.
        refreshRecyclerView.showSwipeRefresh();
        refresh();
    }

    private void initrecycleView() {
        priceBriefingAdapter = new PriceBriefingAdapter(getActivity(), datalist);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(priceBriefingAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);

    }


    @Override
    public void loadmore() {
        page++;
        getData();
    }

    @Override
    public void refresh() {
        // Clearing before fetching page 1 keeps a reload from appending to the old rows.
        priceBriefingAdapter.clear();
        page = 1;
        getData();
    }


    @Override
    public void onError(final String error) {
        // runOnUiThread moves the view and toast work onto the main thread, where views must be
        // touched.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 1) page--;
                dismissDialog();
                if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                    refreshRecyclerView.dismissSwipeRefresh();
                }
                ZToastUtils.showShort(getActivity(), getString(R.string.request_error) + error);
            }
        });
        super.onError(error);

    }


    @Override
    public void onResult(String string) {
        LogUtils.i("aaaa", "ag string----------->" + string);
        dismissDialog();
        // The null check covers results that arrive after unbind has cleared the field.
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        //这里处理返回数据（string 数据）
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                Gson gson = new Gson();
                // A missing rows key throws JSONException, which is only printed and leaves the
                // list as it was.
                List<PriceBriefInfor> phinfors = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<PriceBriefInfor>>() {
                }.getType());

                //加载更多数据
                if (phinfors.size() > 0) {
                    priceBriefingAdapter.addAll(phinfors);
                } else {
                    // An empty page ends loading only while the adapter is loading more; an empty
                    // first page just leaves the list empty.
                    if (priceBriefingAdapter.isLoadingMore) priceBriefingAdapter.showNoMore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onResult(string);

    }

}
