/*
 * Shows one paged list of village goods for an area code, loading each page over HTTP and
 * appending the rows to the adapter. init sets up the list, reads type and area code from the
 * arguments, wires the plus button and fetches page 1. loadmore, both refresh methods and tab
 * selection all adjust page and then call getVillageOfficerGoodsData, which posts the form built
 * by initBuild with this fragment as callback. Answers arrive in onResult or onError, which close
 * the dialog and the swipe indicator; a failed load-more takes its page increment back. page,
 * areacode and the adapter are shared by all these paths.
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

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity;
import com.gallavik.yn.app.ui.adapter.VillageOfficerListAdapter;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.FloatingActionButton.FloatingActionButtonPlus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * tab标签页的碎片
 */

public class VillageOfficerListFragment extends BaseFragment implements LoadMoreAction, RefreshAction, AHBottomNavigation.OnTabSelectedListener {

    private static final String TAG="VillageOfficerListFragm";
    /**
     * Bundle keys written by getInstance and read back in init and getVillageOfficerGoodsData.
     */
    private static final String AREA_CODE="area_code";
    private static final String TYPE="type";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.FabPlus)
    FloatingActionButtonPlus floatingActionButtonPlus;

    /**
     * 1-based page number sent as "page"; loadmore raises it, the refresh paths set it to 1, and
     * onError or a missing network lowers it again when it is above 1.
     */
    private int page = 1;
    /**
     * Page size, sent as "rows".
     */
    private int rows = 10;

    private VillageOfficerListAdapter villageOfficerListAdapter;
    /**
     * Starts as the adapter's list, but onResult reassigns this field to each response's rows.
     */
    private List<VillageOfGoodsBean.RowsBean> villageGoodsList = new ArrayList<>();
    /**
     * Search conditions, rebuilt by initBuild on every request and sent as JSON.
     */
    private List<SearchParam> list = new ArrayList<>();
    private String areacode;
    private String url;
    private boolean islogin;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_village_officer_publish_list;
    }

    @Override
    protected void init() {

        // The adapter must exist before the first request, since onResult and the failure paths
        // use it.
        initrecycleView();
        // getArguments() must be non-null here, so the fragment has to be created through
        // getInstance.
        areacode=getArguments().getString(AREA_CODE);
        Log.e(TAG, "init: arecode----------->"+areacode );
        // Closed again in onResult, onError or the no-network branch.
        showDialog();
        floatingActionButtonPlus.setOnSwitchFabClickListener(new FloatingActionButtonPlus.OnSwitchFabClickListener() {
            @Override
            public void onClick() {
                // Collapses the menu first, whatever the login and permission outcome.
                floatingActionButtonPlus.collapse();
                islogin = ZPreferenceUtils.getPrefBoolean("islogin",false);
                if(islogin)
                {
                    // only village users may publish goods
                    String usertype=ZPreferenceUtils.getPrefString("user_type","");
                    // Permission is a substring test: any user_type containing the villager string
                    // passes.
                    if(!TextUtils.isEmpty(usertype)&&usertype.contains(getString(R.string.villager)))
                    {
                        // Request code 177 is matched in onActivityResult, which reloads the list
                        // when publishing returns RESULT_OK.
                        startActivityForResult(new Intent(getActivity(), PublishVillageOfficerGoodsActivity.class),177);
                    }else
                    {
                        ZToastUtils.showShort(getActivity(),R.string.your_have_no_persimition);
                    }
                }else
                {
                   showLoginDialog();
                }
            }
        });
        getVillageOfficerGoodsData();

    }

    private void getVillageOfficerGoodsData() {

        // fall back to the province code when the area lies outside it
        if(!areacode.startsWith("53"))areacode="53";
        // From here areacode begins with "53": e.g. "5301" is kept as is, while "4401" or an empty
        // code has become "53".
        Log.e(TAG, "getVillageOfficerGoodsData: areacode-------->"+areacode );
        // isnetconnected comes from BaseFragment.
        if(isnetconnected)
        {

            // Types 0 and 1 send identical requests with an empty TypeKey, type 2 sends TypeKey
            // "01", and any other type sends no request.
            if (getArguments().getInt(TYPE) == 0) {
                OkHttpUtils.post("http://service.example//ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS", initBuild("").build(), this);

            } else if (getArguments().getInt(TYPE) == 1) {
                OkHttpUtils.post("http://service.example//ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS", initBuild("").build(), this);

            } else if (getArguments().getInt(TYPE) == 2) {
                OkHttpUtils.post("http://service.example//ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS", initBuild("01").build(), this);
            }
        }else {
            // Same cleanup as onError, so the spinner stops and the next load-more asks for the
            // same page again.
            ZToastUtils.showShort(getActivity(),R.string.net_error);
            dismissDialog();
            if(page>1)page--;
            resetAfterFailure();
        }
    }

    private void initrecycleView() {
        villageOfficerListAdapter = new VillageOfficerListAdapter(getActivity(), villageGoodsList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources()
                .getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,R.drawable.recycle_divide_item));

        refreshRecyclerView.setAdapter(villageOfficerListAdapter);

        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the FilterUrl instance when this fragment is destroyed.
        FilterUrl.instance().clear();
    }

    private FormBody.Builder initBuild(String typekey) {

        LogUtils.i("vvv", "area code------------->" + areacode);
        FormBody.Builder builder;
        // Cleared first, so repeated calls do not pile up conditions; the list ends with one
        // areacode "Like" condition.
        list.clear();

        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("areacode");
        searchParam1.setParamValue(areacode);
        searchParam1.setLogic("AND");
        searchParam1.setOperation("Like");
        list.add(searchParam1);


        builder=new FormBody.Builder();
        builder.add("key","YOUR_API_KEY");
        builder.add("UserId",ZPreferenceUtils.getPrefString("user_id",""));
        // page and rows select the slice, e.g. page 3 with rows 10 asks for items 21 to 30.
        builder.add("page", String.valueOf(page));
        builder.add("rows",String.valueOf(rows));
        // Newest modified entries come first.
        builder.add("sidx","ModifyDate");
        builder.add("sord","desc");
        builder.add("TypeKey",typekey);
        builder.add("areacode",areacode);
        // Gson serializes the one-element SearchParam list into the ParameterJson field.
        builder.add("ParameterJson",new Gson().toJson(list));

        return builder;
    }


    @Override
    public void loadmore() {

        // Raised before the request; onError lowers it again, so a failed page is retried.
        page++;
        getVillageOfficerGoodsData();


    }

    @Override
    public void refresh() {

        // Emptying the adapter makes the new page 1 replace the list instead of being appended to
        // it.
        villageOfficerListAdapter.clear();
        page = 1;
        getVillageOfficerGoodsData();

    }

    /**
     * Called by the parent page with a newly chosen area; unlike refresh() it also shows the
     * progress dialog.
     */
    public void refresh(String areacode) {
        showDialog();
        this.areacode=areacode;
        villageOfficerListAdapter.clear();
        page = 1;
        getVillageOfficerGoodsData();
    }



    @Override
    public void onResult(String result) {

        Log.e(TAG, "onResult: result--------->"+result );
        super.onResult(result);
        dismissDialog();
        // Stops a pull-to-refresh spinner whether or not rows arrived.
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
            refreshRecyclerView.dismissSwipeRefresh();

        Gson gson;
        VillageOfGoodsBean villageGoodsBean;
        // An empty body changes nothing in the list.
        if(!TextUtils.isEmpty(result))
        {
            gson=new Gson();
            villageGoodsBean=gson.fromJson(result,new TypeToken<VillageOfGoodsBean>(){}.getType());
            villageGoodsList=villageGoodsBean.getRows();

            // Rows are appended; an empty page shows "no content" only on page 1 and marks the end
            // of the list only during a load-more.
            if (villageGoodsList.size()>0) {
                villageOfficerListAdapter.addAll(villageGoodsList);

            }else
            {
                if(page==1)
                    ZToastUtils.showShort(getActivity(),R.string.no_content);
                if (villageOfficerListAdapter.isLoadingMore)
                    villageOfficerListAdapter.showNoMore();

            }
        }

    }

    @Override
    public void onError(String error) {

        LogUtils.i("sss","erroe---------->"+error);
        dismissDialog();
        // E.g. a load-more to page 3 that fails sets page back to 2, so the next load-more
        // requests page 3 again.
        if(page>1)page--;
        resetAfterFailure();

        super.onError(error);
    }

    private void resetAfterFailure() {
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
            refreshRecyclerView.dismissSwipeRefresh();
        // Clearing the flag lets the adapter start another load-more.
        villageOfficerListAdapter.isLoadingMore=false;
    }

    private  void showLoginDialog()
    {
        // The positive button opens LoginActivity; the negative one only closes the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("登录提示");
        builder.setMessage("您还没有登录，需要登录后才可以进行该操作。确定现在登录么？");
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                JumpUtil.jump(getActivity(), LoginActivity.class);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });
        builder.create().show();

    }


    /**
     * type chooses the request variant used in getVillageOfficerGoodsData; areacode is the initial
     * filter.
     */
    public static VillageOfficerListFragment getInstance(int type,String areacode) {
        VillageOfficerListFragment villageOfficerListFragment = new VillageOfficerListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putString(AREA_CODE,areacode);
        villageOfficerListFragment.setArguments(bundle);
        return villageOfficerListFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {

        // Reloads from page 1 with the current area code.
        page=1;
        villageOfficerListAdapter.clear();
        showDialog();

        getVillageOfficerGoodsData();
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 177 is the request code used when opening PublishVillageOfficerGoodsActivity from the
        // plus button.
        if (resultCode== Activity.RESULT_OK&&requestCode == 177) {
            refresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
