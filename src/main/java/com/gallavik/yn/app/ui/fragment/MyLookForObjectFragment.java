/*
 * Shows a paged list of entries created by the user id stored in preferences, filtered by a gender
 * tag passed in through getInstance. init builds a single CreateUserId-equals filter, sets up the
 * pull-to-refresh list and sends the first request. refresh, loadmore and onActivityResult all go
 * back through getObjectData, which rebuilds the form body from the shared page and rows fields
 * and posts it with this fragment as the callback. onResult parses the reply and appends its rows
 * to the adapter, while onError moves page back.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.MyLookForObjectAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 我的信息，找对象
 */

public class MyLookForObjectFragment extends BaseFragment implements LoadMoreAction, RefreshAction {
    private static final String TAG = "MyLookForObjectFragment";
    private static final String MAN_TAG = "man_tag";
    private SearchParam searchParam;
    /**
     * JSON text of searchParam, set once in init; every request wraps it as a one-element array.
     */
    private String parameter;
    /**
     * Form body rebuilt by initRequestBody; getObjectData posts it right after building it.
     */
    private RequestBody invaildbody;
    /**
     * 1-based page number sent to the server: refresh resets it to 1, loadmore raises it only when
     * online, and onError lowers it when it is above 1.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Handed to the adapter when the adapter is created; onResult later points this field at each
     * reply's rows.
     */
    private List<ObjectListBean.RowsBean> objectList = new ArrayList<>();
    private MyLookForObjectAdapter myLookForObjectAdapter;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;

    @Override
    protected void init() {
        searchParam = new SearchParam();
        searchParam.setParamName("CreateUserId");
        searchParam.setParamValue(ZPreferenceUtils.getPrefString("user_id", ""));

        searchParam.setOperation("Equal");
        searchParam.setLogic("AND");
        // parameter has to be set here, before initRequestBody below dereferences it.
        parameter = beanToJSONString(searchParam);

        initrecycleView();
        initRequestBody("男");
        getObjectData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_look_for_object;
    }

    private void getObjectData() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // The arguments must hold MAN_TAG, because the result is dereferenced; any tag other
            // than 男 sends 女 as Gender. Both branches post to the same endpoint and differ only in
            // that value.
            if (getArguments().getString(MAN_TAG).equals("男")) {
                initRequestBody("男");
                OkHttpUtils.post("http://api.example//ExpertTec/YN_SforMate/GridPageJsonS", invaildbody, this);
            } else {
                initRequestBody("女");
                OkHttpUtils.post("http://api.example//ExpertTec/YN_SforMate/GridPageJsonS", invaildbody, this);
            }

        } else {
            // When offline only a toast appears; loadmore did not raise page in this case, so
            // nothing needs undoing.
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    private void initrecycleView() {
        myLookForObjectAdapter = new MyLookForObjectAdapter(getActivity(), objectList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(myLookForObjectAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }


    private void initRequestBody(String tagSex) {
        // Brackets turn the single filter object {...} into the array [{...}] that ParameterJson
        // carries.
        String parameterJson = "[" + parameter.toString() + "]";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", "YOUR_API_KEY");
        builder.add("CreateUserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("ParameterJson", parameterJson);
        // page and rows are read while the body is built, so the body carries the page value
        // current when getObjectData runs.
        builder.add("page", String.valueOf(page));
        builder.add("rows", String.valueOf(rows));
        builder.add("Gender", tagSex);
        builder.add("sidx", "CreateDate");
        builder.add("sord", "desc");
        invaildbody = builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FilterUrl.instance().clear();
    }

    @Override
    public void onResult(String string) {
        Log.e(TAG, "onResult: result----------->" + string);
        super.onResult(string);
        dismissDialog();
        // Stops the pull-to-refresh spinner if a refresh started this request.
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            ObjectListBean objectListBean;
            try {
                // A reply that is not valid JSON for ObjectListBean is logged and dropped, leaving
                // the list unchanged.
                objectListBean = new Gson().fromJson(string, new TypeToken<ObjectListBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "onResult: parse failed", e);
                return;
            }
            // Gson returns null for a JSON null body; a null bean or null rows ends handling with
            // nothing shown.
            if (objectListBean == null || objectListBean.getRows() == null) {
                return;
            }
            objectList = objectListBean.getRows();
            // Rows are appended after earlier pages; only refresh clears the adapter first.
            if (objectList.size() > 0) {
                myLookForObjectAdapter.addAll(objectList);
            } else {
                // An empty first page shows the no-content toast; an empty page during load-more
                // tells the adapter there is nothing more.
                if (page == 1) {
                    ZToastUtils.showShort(getActivity(), R.string.no_content);
                }
                if (myLookForObjectAdapter.isLoadingMore) {
                    myLookForObjectAdapter.showNoMore();
                }
            }
        }
    }

    @Override
    public void loadmore() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // Offline, page stays put, so the retry asks for the same page and only shows the
            // network toast.
            page++;
        }
        getObjectData();
    }

    @Override
    public void refresh() {
        Log.e(TAG, "refresh: is--------->更新");
        page = 1;
        myLookForObjectAdapter.clear();
        getObjectData();
    }

    /**
     * The tag is stored under MAN_TAG and read again by getObjectData on every request.
     */
    public static MyLookForObjectFragment getInstance(String tag) {
        MyLookForObjectFragment lookForObjectFragment = new MyLookForObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MAN_TAG, tag);
        lookForObjectFragment.setArguments(bundle);
        return lookForObjectFragment;
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss", "erroe---------->" + error);
        // Undoes loadmore's advance so the next attempt asks for the same page; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        dismissDialog();
        super.onError(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: requestCode----------->"+requestCode);
        // Only request code 0 with RESULT_OK reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
