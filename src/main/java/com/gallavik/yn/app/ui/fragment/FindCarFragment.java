/*
 * Fragment that shows a paged list of goods posts with pull-to-refresh, load-more and an optional
 * start/end area search. An item_type argument of 0 switches it to "mine" mode. In that mode the
 * search bar is hidden, the stored user id is sent as CreateUserId, and a long press opens an
 * edit/delete dialog. Every request goes through OkHttpUtils.post with this fragment as callback,
 * and onResult and onError choose how to react from currentopreate (0 for a list load, 1 for a
 * delete). page is shared state: loadmore raises it before the request and the failure paths lower
 * it again. Every full reload resets page to 1 and clears the adapter before calling getdata.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.GoodInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.activity.EditGoodsActivity;
import com.gallavik.yn.app.ui.adapter.FindCarAdapter;
import com.gallavik.yn.app.util.AddressPickTask2;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.EditDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述 找车找货/我的找车找货
 */

public class FindCarFragment extends BaseFragment implements LoadMoreAction, RefreshAction, EditDialog.OnEditItemClickListener {
    /**
     * Bundle key written by getInstance and read in initrecycleView, where a value of 0 selects
     * mine mode.
     */
    private static final String ITEM_TYPE = "item_type";
    /**
     * Request code for EditGoodsActivity; onActivityResult reloads the list only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_GOODS = 19;
    @BindView(R.id.tv_start_area)
    TextView startareatv;
    @BindView(R.id.tv_end_area)
    TextView endareatv;
    @BindView(R.id.layout_search)
    LinearLayout searchlayout;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    /**
     * 1-based page number sent to the server. loadmore increments it before requesting, and a
     * failed list load decrements it again while it is above 1.
     */
    private int page = 1;
    /**
     * Index into dataList of the item last long-pressed, set by onLongClick and read by
     * OnEditItemClick.
     */
    private int position = 0;
    /**
     * Passed to FindCarAdapter, and also read directly by position in OnEditItemClick.
     */
    private List<GoodInfor> dataList = new ArrayList<>();
    private FindCarAdapter findCarAdapter;
    /**
     * Type codes handed to onAddressPicker to pick which label and which filter string the chosen
     * area updates.
     */
    private static final int START_OPREATER = 1;
    private static final int END_OPREATER = 2;
    private EditDialog editDialog;
    /**
     * An empty area string means no limit and is sent as an empty StartAddr or EndAddr. userid
     * stays empty unless mine mode sets it.
     */
    private String startAreastr = "", endAreastr = "", userid = "";
    private boolean ismine = false;
    /**
     * Tells onResult how to read the response: 0 is set by getdata and 1 by delete.
     */
    private int currentopreate = 0;
    /**
     * Cleared and refilled by initBuild on every request, so it holds exactly one SearchParam when
     * serialized.
     */
    private List<SearchParam> list=new ArrayList<>();
    /**
     * Item chosen for deletion; initDeleteBuild reads its goods id.
     */
    private GoodInfor goodInfor;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_car;
    }

    @Override
    protected void init() {
        // initrecycleView must run first: it creates the adapter and sets userid for mine mode,
        // and getdata and onResult use both. The progress dialog is shown before the first load;
        // onResult and onError dismiss it.
        initrecycleView();
        inevent();
        showDialog();
       getdata();
    }

    private void inevent() {
        startareatv.setOnClickListener(this);
        endareatv.setOnClickListener(this);
        // The search button has no bound field, so it is looked up by id; all three click
        // listeners route to onClick below.
        ButterKnife.findById(rootView,R.id.btn_search).setOnClickListener(this);
    }

    private void initrecycleView() {
        // Mine mode needs non-null arguments whose item_type is 0. getInstance(0) gives mine mode;
        // getInstance(1) keeps the search bar and the public list. A Bundle without the key also
        // reads as 0.
        if(getArguments()!=null&&getArguments().getInt(ITEM_TYPE)==0) {
            searchlayout.setVisibility(View.GONE);
            // editDialog is created only here, in mine mode.
            editDialog = new EditDialog(getActivity());
            userid = ZPreferenceUtils.getPrefString("user_id", "");
            ismine = true;
        }
        // Built after the mode check so the adapter receives the final ismine value.
        findCarAdapter = new FindCarAdapter(getActivity(), dataList, ismine);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(findCarAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }
    private void getdata() {
        // Marks the pending request as a list load so onResult parses rows rather than checking
        // for a delete success.
        currentopreate = 0;
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://guanli.example/ExpertTec/YN_FindGoods/GridPageJsonS", initBuild().build(), this);
        } else {
            // Offline: the page increment made by loadmore is undone (for example, 3 goes back to
            // 2), and the progress dialog and refresh spinner are closed.
            if (page > 1) page--;
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    /**
     * Builds the list query: 15 rows per page, sorted by CreateDate descending, with the current
     * page, area filters and user ids.
     */
    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("Key", "API_KEY_PLACEHOLDER");
        builder.add("sidx", "CreateDate");
        builder.add("StartAddr", startAreastr);
        builder.add("EndAddr", endAreastr);
        // One fixed SearchParam is serialized with Gson into the ParameterJson field as a
        // one-element JSON array.
        SearchParam searchParam=new SearchParam();
        searchParam.setParamName("areacode");
        searchParam.setParamValue("53");
        searchParam.setLogic("AND");
        searchParam.setOperation("RightLike");
        // Clearing first keeps repeated calls from piling up duplicate parameters in the shared
        // list.
        list.clear();
        list.add(searchParam);
        builder.add("ParameterJson",new Gson().toJson(list));
        // Empty outside mine mode, because userid is only set in initrecycleView.
        builder.add("CreateUserId", userid);
        return builder;
    }
    @Override
    public void loadmore() {
        // page is raised before the request; getdata, onError and a JSON failure lower it back if
        // the load does not succeed.
        page++;
        getdata();
    }

    @Override
    public void refresh() {
        // The adapter is cleared and page reset before the request, so the first page replaces the
        // old rows instead of being appended.
        findCarAdapter.clear();
        page = 1;
        getdata();
    }

    /**
     * 设置地址选择器
     */
    public void onAddressPicker(final int type) {
        // Opens the area picker. The callback writes the chosen area into the start or end filter
        // and label, depending on type.
        AddressPickTask2 task = new AddressPickTask2(getActivity());
        task.setHideCounty(true);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask2.Callback() {
            @Override
            public void onAddressInitFailed() {
                ZToastUtils.showShort(getActivity(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (type == START_OPREATER) {
                    // City equal to the no-limit text clears the filter. Otherwise city and county
                    // names are joined, for example city "A" with county "B" gives "AB", or only
                    // "A" when the county is no-limit.
                    if (city.getAreaName().equals(getString(R.string.no_limit))) {
                        startAreastr = "";
                    } else {
                        if (!county.getAreaName().equals(getString(R.string.no_limit)))
                            startAreastr = city.getAreaName() + county.getAreaName();
                        else
                            startAreastr = city.getAreaName();
                    }
                    // An empty filter is shown as the no-limit text, so the label never keeps its
                    // initial start_area placeholder after a pick.
                    startareatv.setText(startAreastr.equals("") ? getString(R.string.no_limit) : startAreastr);
                } else if (type == END_OPREATER) {
                    endareatv.setText(city.getAreaName());
                    if (city.getAreaName().equals(getString(R.string.no_limit))) {
                        endAreastr = "";
                    } else {
                        // Same rule as the start area: county appended unless it is the no-limit
                        // text.
                        if (!county.getAreaName().equals(getString(R.string.no_limit)))
                            endAreastr = city.getAreaName() + county.getAreaName();
                        else
                            endAreastr = city.getAreaName();
                    }
                    endareatv.setText(endAreastr.equals("") ? getString(R.string.no_limit) : endAreastr);
                }
            }
        });
        task.execute("云南", "昆明", "盘龙区");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_area:
                onAddressPicker(START_OPREATER);
                break;
            case R.id.tv_end_area:
                onAddressPicker(END_OPREATER);
                break;
            case R.id.btn_search:
                // Search requires that both labels differ from their initial placeholder texts;
                // one pick on each side is enough, because the picker always writes a name or the
                // no-limit text.
                if (startareatv.getText().toString().equals(getString(R.string.start_area))) {
                    ZToastUtils.showShort(getActivity(), R.string.please_choose_start_area);
                    return;
                }
                if (endareatv.getText().toString().equals(getString(R.string.end_area))) {
                    ZToastUtils.showShort(getActivity(), R.string.please_choose_end_area);
                    return;
                }
                // A new search restarts at page 1 with an empty adapter before reloading.
                page=1;
                findCarAdapter.clear();
                showDialog();
                getdata();
                break;
        }

        // Reached for every click except the two validation returns above, which skip
        // super.onClick.
        super.onClick(v);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "string-------------->" + string);
        super.onResult(string);
        // Progress dialog and refresh spinner are closed for any result, before the response is
        // inspected.
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }

        if (!TextUtils.isEmpty(string)) {
            // A delete response counts as success only if its text contains the success string. On
            // success the list reloads from page 1; otherwise nothing is shown.
            if(currentopreate==1){
               if(string.contains(getString(R.string.success))){
                   ZToastUtils.showShort(getActivity(),R.string.delete_success);
                   showDialog();
                   currentopreate = 0;
                   page=1;
                   findCarAdapter.clear();
                 getdata();
               }
            }else if(currentopreate==0) {
                try {
                    // Takes the "rows" field of the JSON object and converts it with Gson into
                    // GoodInfor items.
                    List<GoodInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<GoodInfor>>() {
                    }.getType());
                    // Non-empty pages are appended. An empty first page shows no_content, and an
                    // empty page during load-more switches the footer to no more.
                    if (list.size() > 0) {
                        findCarAdapter.addAll(list);
                    } else {
                        if (page == 1) {
                            ZToastUtils.showShort(getActivity(), R.string.no_content);
                        }
                        if (findCarAdapter.isLoadingMore)
                            findCarAdapter.showNoMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Missing or malformed JSON rolls the page back, reports a network error and
                    // ends any pending load-more.
                    if (page > 1) page--;
                    ZToastUtils.showShort(getActivity(), R.string.net_error);
                    if (findCarAdapter.isLoadingMore)
                        findCarAdapter.showNoMore();
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss", "erroe---------->" + error);
        // Only list loads roll back page; a failed delete leaves paging untouched.
        if (currentopreate == 0 && page > 1) page--;
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        super.onError(error);
    }
    /**
     * index is stored under ITEM_TYPE; 0 yields mine mode.
     */
    public static FindCarFragment getInstance(int index) {
        FindCarFragment carGoFragment = new FindCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_TYPE, index);
        carGoFragment.setArguments(bundle);
        return carGoFragment;
    }
    @Override
    public void OnEditItemClick(int index) {
        // Index 0 opens EditGoodsActivity with the long-pressed item, and onActivityResult handles
        // the result. Index 1 stores that item and asks for confirmation. Any other index only
        // closes the dialog.
        editDialog.dismiss();
        switch (index) {
            case 0:
                startActivityForResult(new Intent(getActivity(), EditGoodsActivity.class)
                        .putExtra("intent_data",dataList.get(position)),REQUEST_GOODS);
                break;
            case 1:
                goodInfor=dataList.get(position);
                showDeleDialog();
                break;
        }
    }
    private void showDeleDialog()
    {
        // Confirm shows progress and sends the delete; cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.notice)) ;
        builder.setMessage(R.string.delete_message) ;
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog();
                delete();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show() ;
    }
    private FormBody.Builder initDeleteBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("Key", "API_KEY_PLACEHOLDER");
        // The goods id of the item picked in OnEditItemClick is sent as the key of the record to
        // delete.
        builder.add("KeyValue", goodInfor.getGoodsId());
        return builder;
    }
    private void delete() {
        // Set before posting so onResult treats the reply as a delete result.
        currentopreate = 1;
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://guanli.example/ExpertTec/YN_FindGoods/DeleteMark", initDeleteBuild().build(), this);
        } else {
            // Offline delete only closes the progress dialog and shows an error; currentopreate
            // stays 1 until the next getdata.
            dismissDialog();
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 only after the edit screen returns RESULT_OK for REQUEST_GOODS.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_GOODS){
            showDialog();
            findCarAdapter.clear();
            page=1;
             getdata();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Records the pressed position for OnEditItemClick and registers this fragment as the dialog
     * listener before showing the dialog.
     */
    public void onLongClick(int position) {
        this.position=position;
        editDialog.setOnEditItemClickListener(this);
        editDialog.show();
    }
}
