/*
 * Shows a paged list of listings filtered by the gender tag passed to getInstance, and lets
 * logged-in users open the publish screen from the floating button. init wires up the list and the
 * button, then posts the first page. Every request goes through getObjectData, which rebuilds the
 * form body from the current page and tag before posting; the reply comes back to onResult, which
 * appends rows to the adapter. page is the shared state: refresh resets it to 1, loadmore advances
 * it, and onError steps it back so a failed page is asked for again.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.PublishObjectActivity;
import com.gallavik.yn.app.ui.adapter.LookForObjectAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.FloatingActionButton.FloatingActionButtonPlus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class LookForObjectFragment extends BaseFragment implements RefreshAction, LoadMoreAction {

    private static final String MAN_TAG = "man_tag";
    private static final String TAG = "LookForHimFragment";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.FabPlus)
    FloatingActionButtonPlus floatingActionButtonPlus;
    /**
     * Page number sent to the server, starting at 1; rows is the fixed page size of 10.
     */
    private int page = 1;
    private int rows = 10;
    private List<ObjectListBean.RowsBean> objectList = new ArrayList<>();
    private List<SearchParam> list = new ArrayList<>();
    private LookForObjectAdapter lookForObjAdapter;
    private RequestBody invaildbody;
    private boolean islogin;

    @Override
    protected void init() {
        floatingActionButtonPlus.setOnSwitchFabClickListener(new FloatingActionButtonPlus.OnSwitchFabClickListener() {
            @Override
            public void onClick() {
                floatingActionButtonPlus.collapse();
                // The login flag is read on each click, so logging in elsewhere takes effect
                // without recreating the fragment.
                islogin = ZPreferenceUtils.getPrefBoolean("islogin", false);
                if (islogin) {
                    // Request code 17 is matched in onActivityResult, where RESULT_OK reloads the
                    // list from page 1 to show the new post.
                    startActivityForResult(new Intent(getActivity(), PublishObjectActivity.class), 17);
                } else {
                    showLoginDialog();
                }

            }
        });
        initrecycleView();
        initRequestBody("男");
        getObjectData();
    }

    private void initrecycleView() {
        lookForObjAdapter = new LookForObjectAdapter(getActivity(), objectList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(lookForObjAdapter);
        // The fragment itself receives the pull-to-refresh and scroll-to-end callbacks, through
        // refresh and loadmore.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }


    private void initRequestBody(String tagSex) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        // page is read when the body is built, so the body must be rebuilt after page changes;
        // getObjectData does this before each post.
        builder.add("page", String.valueOf(page));
        builder.add("rows", String.valueOf(rows));
        builder.add("Gender", tagSex);
        builder.add("sidx", "CreateDate");
        builder.add("sord", "desc");

        // Clearing first keeps the list to the single areacode parameter however often the body is
        // rebuilt; the Like filter with an empty value is sent as a JSON array string.
        list.clear();
        SearchParam searchParam = new SearchParam();
        searchParam.setParamName("areacode");
        searchParam.setParamValue("");
        searchParam.setLogic("AND");
        searchParam.setOperation("Like");
        list.add(searchParam);
        String paramJson = new Gson().toJson(list);
        builder.add("ParameterJson", paramJson);
        invaildbody = builder.build();
    }

    private void getObjectData() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // The tag must have been set by getInstance, as equals is called on it; any value
            // other than "男" requests "女".
            if (getArguments().getString(MAN_TAG).equals("男")) {
                initRequestBody("男");
                OkHttpUtils.post("http://guanli.example//ExpertTec/YN_SforMate/GridPageJsonS", invaildbody, this);
            } else {
                initRequestBody("女");
                OkHttpUtils.post("http://guanli.example//ExpertTec/YN_SforMate/GridPageJsonS", invaildbody, this);
            }
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_look_for_him;
    }

    @Override
    public void onResult(String result) {
        Log.e(TAG, "onResult: result----------->" + result);
        super.onResult(result);
        dismissDialog();
        // The spinner is stopped on any response, before parsing, so it does not keep turning on
        // an empty or bad reply.
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(result)) {
            ObjectListBean objectListBean;
            try {
                objectListBean = new Gson().fromJson(result, new TypeToken<ObjectListBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "onResult: parse failed", e);
                return;
            }
            if (objectListBean == null || objectListBean.getRows() == null) {
                return;
            }
            // Rows are appended, never replaced, so refresh must clear the adapter before asking
            // for page 1.
            objectList = objectListBean.getRows();
            if (objectList.size() > 0) {
                lookForObjAdapter.addAll(objectList);
            } else {
                // An empty first page means there are no results at all and is reported; an empty
                // later page only marks the end of the list when a load-more is in progress.
                if (page == 1) {
                    ZToastUtils.showShort(getActivity(), R.string.no_content);
                }
                if (lookForObjAdapter.isLoadingMore) {
                    lookForObjAdapter.showNoMore();
                }
            }
        }
    }

    @Override
    public void loadmore() {
        // page advances only when online, because getObjectData posts nothing offline and would
        // otherwise skip a page on the next scroll.
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            page = page + 1;
        }
        getObjectData();
    }

    @Override
    public void onError(String error) {
        // Stepping back after a failed page means the next loadmore asks for the same page again;
        // page never drops below 1.
        if (page > 1) {
            page--;
        }
        super.onError(error);
    }

    @Override
    public void refresh() {
        page = 1;
        lookForObjAdapter.clear();
        getObjectData();
    }

    /**
     * Stores the tag under MAN_TAG; getObjectData reads it on each request to pick the gender it
     * sends.
     */
    public static LookForObjectFragment getInstance(String tag) {
        LookForObjectFragment lookForObjectFragment = new LookForObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MAN_TAG, tag);
        lookForObjectFragment.setArguments(bundle);
        return lookForObjectFragment;
    }

    private void showLoginDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("登录提示");
        builder.setMessage("您还没有登录，需要登录后才可以进行该操作。确定现在登录么？");
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JumpUtil.jump(getActivity(), LoginActivity.class);

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: requstCode--------->" + requestCode);
        // Only a successful return from the publish screen, request code 17, reloads from page 1.
        if (Activity.RESULT_OK == resultCode) {
            if (17 == requestCode) {
                refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
