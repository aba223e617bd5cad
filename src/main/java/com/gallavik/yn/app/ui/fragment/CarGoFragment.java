/*
 * Fragment that lists car-finding entries fetched page by page from a remote endpoint. It supports
 * start and end area filters, pull-to-refresh, load-more, and editing or deleting an entry after a
 * long press. Every request posts a form with this fragment as the callback, and the reply comes
 * back through onResult or onError. currentopreate records whether the pending request is a list
 * fetch or a delete, so onResult must see the value set by the latest getdata or delete call. page
 * and the adapter are shared by all reload paths, and each of them clears the adapter and sets
 * page to 1 before fetching.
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
import com.gallavik.yn.app.model.bean.CarGoInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.activity.EditCarGoActivity;
import com.gallavik.yn.app.ui.adapter.CarGoAdapter;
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

public class CarGoFragment extends BaseFragment implements LoadMoreAction, RefreshAction, EditDialog.OnEditItemClickListener{

    @BindView(R.id.recycler_view) RefreshRecyclerView refreshRecyclerView;//列表
    @BindView(R.id.tv_start_area)
    TextView startareatv;
    @BindView(R.id.tv_end_area)
    TextView endareatv;
    @BindView(R.id.layout_search)
    LinearLayout searchlayout;

    private CarGoAdapter  findCarAdapter;
    /**
     * Page number sent to the server, starting at 1. Failed fetches that raised it step it back
     * down.
     */
    private int page=1;
    private List<CarGoInfor> dataList = new ArrayList<>();
    /**
     * An empty string means no filter for that end of the route. The address picker fills these
     * values.
     */
    private String startAreastr="",endAreastr="";
    /**
     * Empty unless type is 0. In that case CreateUserId limits the list to the stored user's own
     * entries.
     */
    private String userid="";
    /**
     * Stays -1 when there are no arguments, which gives the all-entries mode.
     */
    private int type=-1;
    private static final String ITEM_TYPE="item_type";
    /**
     * Index of the long-pressed row, read later by OnEditItemClick.
     */
    private int position=0;
    private int currentopreate=0;//0：普通获取数据 1：删除
    private static final int START_OPREATER=1;
    private static final int END_OPREATER=2;
    private EditDialog editDialog;
    private boolean ismine=false;
    /**
     * Request code for the edit screen. A RESULT_OK with this code reloads the list.
     */
    private static final int REQUEST_CARGO=18;
    /**
     * Cleared and refilled on each form build, so it holds one parameter when it is serialized.
     */
    private List<SearchParam> list=new ArrayList<>();
    /**
     * Entry chosen for deletion. initDeleteBuild reads its car id.
     */
    private CarGoInfor carGoInfor;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_car;
    }

    @Override
    protected void init() {
        // initrecycleView must run before getdata, because it sets type, userid and the adapter
        // that the request and onResult depend on.
        initrecycleView();
        inevent();
        showDialog();
        getdata();
    }

    //获取列表数据
    private void getdata(){
        // Marks the pending request as a list fetch so that onResult parses rows.
        currentopreate=0;
        if(CommonUtils.isNetWorkConnected(getActivity())){
            OkHttpUtils.post("http://api.example/ExpertTec/YN_FindCar/GridPageJsonS", initBuild().build(), this);
        }else {
            // Offline, the load-more increment is undone so the next attempt asks for the same
            // page. For example, page 3 after loadmore goes back to 2.
            if(page>1) page--;
            dismissDialog();
            if(refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(),R.string.net_error);
        }
    }

    private FormBody.Builder initBuild(){
        FormBody.Builder builder=new FormBody.Builder();
        // Pages hold 15 rows, sorted by CreateDate in descending order.
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));
        builder.add("sord","desc");
        builder.add("StartAddr",startAreastr);
        builder.add("EndAddr",endAreastr);
        builder.add("UserId","YOUR_USER_ID");
        builder.add("Key","YOUR_API_KEY");
        SearchParam searchParam=new SearchParam();
        searchParam.setParamName("areacode");
        searchParam.setParamValue("53");
        searchParam.setLogic("AND");
        searchParam.setOperation("RightLike");
        list.clear();
        list.add(searchParam);
        // Sent as a JSON array that holds the one area search parameter.
        builder.add("ParameterJson",new Gson().toJson(list));
        builder.add("sidx","CreateDate");
        builder.add("CreateUserId",userid);
        return builder;
    }




    private void inevent() {
        startareatv.setOnClickListener(this);
        endareatv.setOnClickListener(this);
        ButterKnife.findById(rootView,R.id.btn_search).setOnClickListener(this);
    }


    private void initrecycleView() {
        editDialog=new EditDialog(getActivity());
        if(getArguments()!=null){
            // A bundle that lacks this key yields 0 from getInt, which selects the user's own
            // list.
            type=getArguments().getInt(ITEM_TYPE);
        }
        // Type 0 shows the user's own entries: the search bar is hidden, the adapter gets the mine
        // flag, and requests are filtered by the stored user id.
        if(type==0){
            ismine=true;
            searchlayout.setVisibility(View.GONE);
            userid= ZPreferenceUtils.getPrefString("user_id","");
        }else {
            userid="";
        }
        findCarAdapter=new CarGoAdapter(getActivity(),dataList,ismine);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),getResources().getColor(R.color.title_color),getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),1,R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(findCarAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    @Override
    public void loadmore() {
        // The page is raised before the fetch. The offline, parse-failure and error paths lower it
        // again.
        page++;
        getdata();
    }

    @Override
    public void refresh() {
        // Refresh clears the rows and restarts at page 1.
        findCarAdapter.clear();
        page=1;
        getdata();
    }


    public void onAddressPicker(final int type) {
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
               // How the filter is built: a no-limit city gives an empty filter, which is shown as
               // the no-limit text. A city with a no-limit county gives the city name alone. Any
               // other choice gives the city and county names joined together.
               if(type==START_OPREATER){
                   if(city.getAreaName().equals(getString(R.string.no_limit))){
                       startAreastr="";
                   }else {
                       if(county.getAreaName().equals(getString(R.string.no_limit))){
                           startAreastr=city.getAreaName();
                       }else {
                           startAreastr=city.getAreaName()+county.getAreaName();
                       }
                   }
                   startareatv.setText(startAreastr.equals("")?getString(R.string.no_limit):startAreastr);
               }else if(type==END_OPREATER){
                   endareatv.setText(city.getAreaName());
                   if(city.getAreaName().equals(getString(R.string.no_limit))){
                       endAreastr="";
                   }else {
                       if(county.getAreaName().equals(getString(R.string.no_limit))){
                           endAreastr=city.getAreaName();
                       }else {
                           endAreastr=city.getAreaName()+county.getAreaName();
                       }
                   }
                   endareatv.setText(endAreastr.equals("")?getString(R.string.no_limit):endAreastr);
               }


            }
        });
        // Initial selection passed to the picker task.
        task.execute("云南", "昆明", "盘龙区");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_start_area:
                onAddressPicker(START_OPREATER);
                break;
            case R.id.tv_end_area:
                onAddressPicker(END_OPREATER);
                break;
            case R.id.btn_search:
                // Search is refused while either label still shows its placeholder text, which
                // means no area has been picked yet.
                if(startareatv.getText().toString().equals(getString(R.string.start_area))){
                    ZToastUtils.showShort(getActivity(),R.string.please_choose_start_area);
                    return;
                }
                if(endareatv.getText().toString().equals(getString(R.string.end_area))){
                    ZToastUtils.showShort(getActivity(),R.string.please_choose_end_area);
                    return;
                }
                // A new search restarts from page 1 with an empty list.
                page=1;
                findCarAdapter.clear();
                showDialog();
                getdata();
                break;

        }
        super.onClick(view);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss","string-------------->"+string);
        super.onResult(string);
        // The progress dialog and the refresh spinner are closed for every reply before the
        // branches run.
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        // An empty reply is ignored, and page is not rolled back.
        if(!TextUtils.isEmpty(string)){
            if(currentopreate==1){//删除成功
                // A successful delete is detected when the reply contains the success string. Any
                // other delete reply is dropped without a message.
                if(string.contains(getString(R.string.success))){
                    ZToastUtils.showShort(getActivity(),R.string.delete_success);
                    showDialog();
                    currentopreate=0;
                    page=1;
                    findCarAdapter.clear();
                    getdata();
                }
            }else if(currentopreate==0){
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    // The rows field holds this page's entries as a JSON array.
                    List<CarGoInfor> list=new Gson().fromJson(jsonObject.getString("rows"),new TypeToken<List<CarGoInfor>>(){}.getType());
                    if (list.size() > 0) {
                        findCarAdapter.addAll(list);
                    } else {
                        // For an empty page, the toast appears only on page 1. During a load-more,
                        // the adapter shows its no-more footer.
                        if(page==1){
                            ZToastUtils.showShort(getActivity(),R.string.no_content);
                        }
                        if (findCarAdapter.isLoadingMore) {
                            findCarAdapter.showNoMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure rolls the page back in the same way as an offline fetch.
                    if(page>1) page--;
                    ZToastUtils.showShort(getActivity(),R.string.net_error);
                    if (findCarAdapter.isLoadingMore)
                        findCarAdapter.showNoMore();
                }
            }

        }
    }

    @Override
    public void onError(String error) {
        LogUtils.i("sss","erroe---------->"+error);
        // The page is rolled back only for fetches. A failed delete leaves page unchanged.
        if(currentopreate==0&&page>1) page--;
        dismissDialog();
        if(refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
            refreshRecyclerView.dismissSwipeRefresh();
        }
        super.onError(error);
    }

    public static CarGoFragment getInstance(int type){
        CarGoFragment findCarFragment = new CarGoFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(ITEM_TYPE,type);
        findCarFragment.setArguments(bundle);
        return findCarFragment;
    }

    /**
     * Stores the row index before showing the edit dialog, and registers this fragment as the
     * dialog listener each time.
     */
    public void onLongClick(int position) {
        this.position=position;
        editDialog.setOnEditItemClickListener(this);
        editDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 after the edit screen reports success.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CARGO){
            showDialog();
            findCarAdapter.clear();
            page=1;
            getdata();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnEditItemClick(int position) {
        editDialog.dismiss();
        // Item 0 opens the edit screen with the selected entry, and onActivityResult handles its
        // result. Item 1 asks for confirmation before deleting.
        switch (position){
            case 0:
                startActivityForResult(new Intent(getActivity(), EditCarGoActivity.class).putExtra("intent_data",dataList.get(this.position)),REQUEST_CARGO);
                break;
            case 1:
                carGoInfor=dataList.get(this.position);
                showDeleDialog();
                break;
        }
    }


    private void showDeleDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.notice));
        builder.setMessage(R.string.delete_message);
        // Confirm shows the progress dialog and sends the delete. Cancel only closes the dialog.
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showDialog();
                delete();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //删除
    private FormBody.Builder initDeleteBuild(){
        FormBody.Builder builder=new FormBody.Builder();
        // The user id is read from preferences directly because the userid field is empty outside
        // type 0.
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id",""));
        builder.add("Key","YOUR_API_KEY");
        builder.add("KeyValue",carGoInfor.getCarId());
        return builder;
    }
    private void delete(){//删除
        // Set before the network check, so onResult treats the next reply as a delete result. The
        // next getdata call resets it to 0.
        currentopreate=1;
        if(CommonUtils.isNetWorkConnected(getActivity())){
            OkHttpUtils.post("http://api.example/ExpertTec/YN_FindCar/DeleteMark", initDeleteBuild().build(), this);
        }else {
            dismissDialog();
            ZToastUtils.showShort(getActivity(),R.string.net_error);
        }
    }
}
