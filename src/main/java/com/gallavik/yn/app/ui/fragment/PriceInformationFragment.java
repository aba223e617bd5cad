/*
 * Shows a paged list of market prices for one area, filtered by a category tab, a drop-down menu
 * and a search box, and loads each page through a form-post request. Start-up first fetches the
 * market list (operation 0), caches it and rebuilds the menu, then fetches the first price page
 * (operation 1). currentopreate tells the shared onResult callback which of the two a response
 * belongs to. Tabs, menu choices, search, pull-to-refresh and load-more each update shared fields
 * such as page, agriType, ptype, sort, sidx, marketName and searchParamList, then call getprice,
 * or getchmprice when agriType equals the herbal-medicine label. A price request that cannot be
 * sent or fails steps page back by one and closes the dialog and spinner.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.HerbalmedicineInfor;
import com.gallavik.yn.app.model.bean.MarketSourceStr;
import com.gallavik.yn.app.model.bean.PriceInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.PriceInformationAdapter;
import com.gallavik.yn.app.ui.adapter.PriceMoitorDropMenuAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceInformationFragment extends BaseFragment implements LoadMoreAction, RefreshAction,
        OnFilterDoneListener, AHBottomNavigation.OnTabSelectedListener {
    /**
     * Bundle key under which getInstance stores the area code and initdata reads it back.
     */
    private static final String AREACODE ="areacode" ;
    @BindView(R.id.recycler_information_view)
    RefreshRecyclerView refreshRecyclerView;

    @BindView(R.id.dropmenu_price_information)
    DropDownMenu dropDownMenu;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation ahBottomNavigation;

    @BindView(R.id.et_search)
    EditText searchet;
    /**
     * Tab titles in the same order as the tabs added in initrecycleView, so a tab position indexes
     * both this array and priceColors.
     */
    private String[] headerList;

    private PriceInformationAdapter priceInformationAdapter;
    /**
     * 1-based page number sent with each price request; refresh, tab changes, filters and search
     * reset it to 1, and loadmore advances it.
     */
    private int page = 1;

    private String marketId = "";
    private String marketName ="";
    private String locationcode ="";
    private String ptype ="";
    private String days ="";
    /**
     * sidx and sort start as newest first by CreateDate, and onFilterDone changes both.
     */
    private String sidx ="CreateDate";
    private String sort ="desc";
    /**
     * Comma-joined category labels sent as AgriType; when this equals the herbal-medicine label,
     * requests go to the herbal endpoint instead.
     */
    private String agriType ="";
    /**
     * List handed to PriceInformationAdapter; pages are added through the adapter's addAll and
     * removed through its clear.
     */
    private List<PriceInfor> pricelist = new ArrayList<>();
    private List<List<String>> datalist = new ArrayList<>();
    private Handler handler = new Handler();
    FormBody.Builder params = new FormBody.Builder();
    private List<MarketSourceStr> sourceList = new ArrayList<>();
    // 0: market source request, 1: price list request
    private int currentopreate=0;
    private List<HerbalmedicineInfor> herbalmedicineInforList = new ArrayList<>();
    private List<SearchParam> searchParamList = new ArrayList<>();
    private List<SearchParam> vfParamList = new ArrayList<>();
    private int[] priceColors;
    /**
     * Default area code, replaced in initdata by the value from the arguments.
     */
    private String  areacode = "53";
    private View rootview;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_information;
    }

    @Override
    protected void init() {
        initdata();
        initrecycleView();
        showDialog();
        agriType = getString(R.string.fruit)+","+getString(R.string.vegetable);
        initFilterDropDownView();
        // showDialog comes before the requests (the markets, then the prices) so the dismissDialog
        // in onResult or onError closes it.
        getmarketsource();
    }

    private void getmarketsource() {
        if (CommonUtils.isNetWorkConnected(getActivity())){
            // Operation 0 makes onResult cache this response and then go on to the price request.
            currentopreate = 0;
            OkHttpUtils.post("http://prices.example/ExpertTec/YN_AgriMarket/GridPageJsonS",initSourceBuild().build(),this);
        }else{
            dismissDialog();
            ZToastUtils.showShort(getActivity(),R.string.net_error);
        }
    }

    private void getchmprice() {
        if (CommonUtils.isNetWorkConnected(getActivity())){
            currentopreate = 1;
            OkHttpUtils.post("http://prices.example/ExpertTec/YN_TradMedicine/GridPageJsonS",initchmBuild().build(),this);
        }else{
            // Undoes loadmore's increment so the next load-more asks for the same page again; for
            // example, page 3 goes back to 2, while page 1 is never decremented.
            if (page > 1) page--;
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(),R.string.net_error);
        }
    }

    /**
     * Body for the general price endpoint: 15 rows per page plus every active filter;
     * ParameterJson carries searchParamList as JSON, which is an empty array when no search is
     * active.
     */
    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("key","YOUR_API_KEY");
        builder.add("page",page+"");
        builder.add("sord",sort);
        builder.add("AgriMarketId",marketId);
        builder.add("AgriMarketName",marketName);
        builder.add("Agricuture",ptype);
        builder.add("sidx",sidx);
        builder.add("days",days);
        builder.add("Areacode",areacode);
        builder.add("AgriType",agriType);
        builder.add("ParameterJson",new Gson().toJson(searchParamList));
        return builder;
    }
    /**
     * Uses the same paging and sorting as initBuild, but for the herbal endpoint, which takes the
     * area as lower-case areacode and the product filter ptype under name.
     */
    private FormBody.Builder initchmBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",page+"");
        builder.add("sord",sort);
        builder.add("areacode",areacode);
        builder.add("name",ptype);
        builder.add("sidx",sidx);
        builder.add("ParameterJson",new Gson().toJson(searchParamList));
        return builder;
    }
    /**
     * Fixed market-list request for the first page of up to 100 entries, descending, independent
     * of any filter state.
     */
    private FormBody.Builder initSourceBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","100");
        builder.add("page","1");
        builder.add("sord","desc");
        return builder;
    }
    /**
     * Same flow as getchmprice but against the general price endpoint with initBuild's body; both
     * set operation 1 so onResult parses the reply as a price list.
     */
    private void getprice() {
        if (CommonUtils.isNetWorkConnected(getActivity())){
            currentopreate = 1;
            OkHttpUtils.post("http://prices.example/ExpertTec/YN_AgriMarketPrice/GetListByMarketId",initBuild().build(),this);
        }else{
            if (page > 1) page--;
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(),R.string.net_error);
        }
    }



    private void initrecycleView() {
        // Tab order here must match headerList in initdata, because onTabSelected maps a position
        // through that array.
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.fruit_vg), ContextCompat.getDrawable(getActivity(),R.mipmap.monitor_fruit_vg)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.peack), ContextCompat.getDrawable(getActivity(),R.mipmap.montior_peack)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.middle_goods), ContextCompat.getDrawable(getActivity(),R.mipmap.monitor_middle_goods)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.oil), ContextCompat.getDrawable(getActivity(),R.mipmap.monitor_oil)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.water_production), ContextCompat.getDrawable(getActivity(),R.mipmap.monitor_water)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.others), ContextCompat.getDrawable(getActivity(),R.mipmap.monitor_other)));
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        ahBottomNavigation.setAccentColor(getResources().getColor(R.color.title_color));
        ahBottomNavigation.setOnTabSelectedListener(this);
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        ahBottomNavigation.setTitleTextSize(26f,24f);
        priceInformationAdapter = new PriceInformationAdapter(getActivity(), pricelist);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(priceInformationAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
        // Clicks on the search button go to onClick below, which builds the search condition.
        ButterKnife.findById(rootView,R.id.tv_search).setOnClickListener(this);
        searchet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the box is emptied while a search is active: it drops the search
                // and reloads page 1 unfiltered; an empty box with no active search does nothing.
                if (TextUtils.isEmpty(s) && searchParamList.size()>0){
                    page = 1;
                    searchParamList.clear();
                    priceInformationAdapter.clear();
                    showDialog();
                    if (agriType.equals(getString(R.string.chinese_herbal_medicine))) {
                        getchmprice();
                    }else{

                        getprice();
                    }
                }
            }
        });
    }

    @Override
    public void loadmore() {
        // page is advanced first so that the body built in the next call asks for the following
        // page.
        page+=1;
        params.add("page",page+"");
        if (agriType.equals(getString(R.string.chinese_herbal_medicine))) {
            getchmprice();
        }else {
            getprice();
        }

    }

    /**
     * Switches to another area and reloads from page 1; the swipe spinner is shown here and closed
     * when the reply or error is handled.
     */
    public void autorefresh(String code){
        areacode = code;
        refreshRecyclerView.showSwipeRefresh();
        refresh();
    }

    /**
     * Starts over at page 1 with an empty list; the search condition, sort and menu filters stay
     * as they are.
     */
    @Override
    public void refresh() {
        page = 1;
        priceInformationAdapter.clear();

        if (agriType.equals(getString(R.string.chinese_herbal_medicine))) {
            getchmprice();
        }else {
            getprice();
        }

    }

    /**
     * onResult calls this again after the market list is stored, so the menu is rebuilt once that
     * reply arrives; filter choices come back through onFilterDone.
     */
    private void initFilterDropDownView() {
        String types[] = getActivity().getResources().getStringArray(R.array.price_monitor_title_list);
        dropDownMenu.setMenuAdapter(new PriceMoitorDropMenuAdapter(getActivity(), types,this));
    }

    private void initdata() {
        // Any exception is swallowed and skips the remaining steps; for example, with no arguments
        // bundle, areacode keeps "53" and headerList and priceColors are never set.
        try {
            areacode = getArguments().getString(AREACODE);
            LogUtils.i("area",areacode);
            headerList = new String[]{getString(R.string.fruit_vg),getString(R.string.peack),getString(R.string.middle_goods),getString(R.string.oil),getString(R.string.water_production),getString(R.string.others)};
            priceColors = getResources().getIntArray(R.array.prices_header_colors);
        } catch (Exception e) {

        }


    }
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The method's own parameters are not used; the chosen column and titles are read from the
        // FilterUrl singleton instead.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        dropDownMenu.close();

        switch (FilterUrl.instance().position) {
            // Column 0 sets the product filter from the right-hand list; the "all" entry becomes
            // an empty string, so an empty value is sent.
            case 0:
                priceInformationAdapter.clear();
                page = 1;
                ptype = FilterUrl.instance().doubleListRight;
                if (ptype.equals(getString(R.string.all))){
                    ptype = "";
                }
                LogUtils.i("sss",ptype);
                break;
            case 1:
                priceInformationAdapter.clear();
                page = 1;
                // Three fixed titles pick the sort: the first restores newest-first by CreateDate,
                // and the other two sort by price ascending or descending; a title matching none
                // keeps the previous sort.
                switch (FilterUrl.instance().positionTitle){
                    case "随机":
                        sort="desc";
                        sidx = "CreateDate";
                        break;
                    case "由低到高":
                        sort="asc";
                        // The two endpoints name the price column differently: price for herbal
                        // rows, AgriPrice otherwise.
                        if (agriType.equals(getString(R.string.chinese_herbal_medicine))){
                            sidx = "price";
                        }else{

                            sidx = "AgriPrice";
                        }
                        break;
                    case "由高到低":
                        sort="desc";
                        if (agriType.equals(getString(R.string.chinese_herbal_medicine))){
                            sidx = "price";
                        }else{

                            sidx = "AgriPrice";
                        }
                        break;
                }
                LogUtils.i("sss","sort-------->"+sort+"------------"+sidx);
                break;
            // Column 3 filters by market name, mapping "all" to an empty string as column 0 does;
            // other columns change no state, but the request below still runs.
            case 3:
                priceInformationAdapter.clear();
                page = 1;
                marketName = FilterUrl.instance().positionTitle;
                if (marketName.equals(getString(R.string.all))){
                    marketName = "";
                }

                break;
        }
        showDialog();
        if (agriType.equals(getString(R.string.chinese_herbal_medicine))){
            getchmprice();
        }else{

            getprice();
        }
    }
    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // priceColors[position] needs one color per tab in prices_header_colors.
        ahBottomNavigation.setAccentColor(priceColors[position]);
        priceInformationAdapter.clear();
        // The fruit/vegetable, oil and others tabs stand for several categories and are sent as
        // comma-joined lists of labels; every other tab sends its title as it is.
        agriType = headerList[position];
        if (agriType.equals(getString(R.string.fruit_vg))){
            agriType = getString(R.string.fruit)+","+getString(R.string.vegetable);
        }else if (agriType.equals(getString(R.string.oil))){
            agriType = getString(R.string.oil)+","+getString(R.string.oil_plants)+","+getString(R.string.grain);
        }else if (agriType.equals(getString(R.string.others))){
            agriType = getString(R.string.others)+","+getString(R.string.sugar_tobacco_tea);
        }
        // Search text, sort and menu filters carry over to the new tab; wasSelected is ignored, so
        // tapping the current tab reloads it too.
        page = 1;
        showDialog();
        if (agriType.equals(getString(R.string.chinese_herbal_medicine))) {
            getchmprice();
        }else {
            getprice();
        }
        // Returning true reports the selection as handled.
        return true;
    }

    @Override
    public void onResult(final String string) {
        LogUtils.i("ppp","string------------------------>"+string);
        // Any exception from parsing or the UI calls below is caught and dropped, so a malformed
        // reply leaves the list as it was.
        try {
            // Operation 0 stores a non-empty body in preferences and rebuilds the drop-down menu.
            // It then switches to operation 1 and requests the first group's prices, so the next
            // response is parsed as a list.
            switch (currentopreate){
                case 0:
                    if (!TextUtils.isEmpty(string)){
                        ZPreferenceUtils.setPrefString("data_market_source",string);
                    }
                    currentopreate = 1;
                    initFilterDropDownView();
                    getprice();
                    break;
                case 1:
                    // The dialog closes on every operation-1 reply; an empty body changes nothing
                    // else.
                    dismissDialog();
                    if (!TextUtils.isEmpty(string)){
                        // Herbal rows have another shape, so each is copied into a PriceInfor to
                        // reuse the same adapter: district becomes the market name, the numeric
                        // price becomes text, and change becomes the up/down value.
                        if (agriType.equals(getString(R.string.chinese_herbal_medicine))){
                            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                                refreshRecyclerView.dismissSwipeRefresh();
                            }

                            try {
                                Type type = new TypeToken<List<HerbalmedicineInfor>>(){}.getType();
                                // The reply is a JSON object whose rows entry is taken as text and
                                // parsed by Gson into the list.
                                List<HerbalmedicineInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"),type);
                                if (list.size()>0){
                                    PriceInfor priceInfor;
                                    List<PriceInfor> plist = new ArrayList<>();
                                    for (HerbalmedicineInfor medicineInfor:list) {
                                        priceInfor = new PriceInfor();
                                        priceInfor.setAgriMarketName(medicineInfor.getDistrict());
                                        priceInfor.setAgriPrice(medicineInfor.getPrice()+"");
                                        priceInfor.setCreateDate(medicineInfor.getCreateDate());
                                        priceInfor.setUpDown(medicineInfor.getChange());
                                        priceInfor.setAgricuture(medicineInfor.getName());
                                        priceInfor.setSpecification(medicineInfor.getSpecification());
                                        priceInfor.setAgriType(getString(R.string.chinese_herbal_medicine));
                                        priceInfor.setCity(medicineInfor.getCity());
                                        priceInfor.setAgriPriceId(medicineInfor.getId());
                                        plist.add(priceInfor);
                                    }
                                    priceInformationAdapter.addAll(plist);
                                }else if (priceInformationAdapter.isLoadingMore){
                                    priceInformationAdapter.showNoMore();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else{

                            try {
                                Type type = new TypeToken<List<PriceInfor>>(){}.getType();
                                List<PriceInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"),type);
                                if (list.size()>0){
                                    priceInformationAdapter.addAll(list);
                                }else if (priceInformationAdapter.isLoadingMore){
                                    priceInformationAdapter.showNoMore();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        dismissDialog();
                        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                            refreshRecyclerView.dismissSwipeRefresh();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A failed market-list request also ends up here, and no price request follows it.
     */
    @Override
    public void onError(String error) {
        // The UI updates run through runOnUiThread; they undo a load-more step and stop the dialog
        // and spinner, as the offline branch of getprice does.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 1) page--;
                dismissDialog();
                if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()){
                    refreshRecyclerView.dismissSwipeRefresh();
                }
            }
        });

        super.onError(error);
    }

    @Override
    public void onClick(View v) {
        // An empty box only shows a toast: nothing is cleared or requested, and super.onClick is
        // not called.
        if (TextUtils.isEmpty(searchet.getText())){
            ZToastUtils.showShort(getActivity(),R.string.search_content_isnot_null);
        }else{
            showDialog();
            // A new search replaces the previous condition rather than adding to it, and starts
            // again from page 1.
            searchParamList.clear();
            priceInformationAdapter.clear();
            page =1;
            SearchParam searchParam = new SearchParam();
            searchParam.setParamValue(searchet.getText().toString());
            searchParam.setLogic("AND");
            searchParam.setOperation("Like");
            // The field searched follows the endpoint: name for herbal, Agricuture for the general
            // list, the same keys each body uses for ptype; for example, typing apple on a fruit
            // tab sends one Like condition on Agricuture with value apple inside ParameterJson.
            if (agriType.equals(getString(R.string.chinese_herbal_medicine))) {
                searchParam.setParamName("name");
                searchParamList.add(searchParam);
                getchmprice();
            }else {
                searchParam.setParamName("Agricuture");
                searchParamList.add(searchParam);
                getprice();
            }
            super.onClick(v);
        }
    }

    /**
     * Puts the area code in the arguments, where initdata reads it; a fragment created any other
     * way keeps the default area.
     */
    public  static PriceInformationFragment getInstance(String areacode){
        PriceInformationFragment priceInformationFragment = new PriceInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AREACODE,areacode);
        priceInformationFragment.setArguments(bundle);
        return priceInformationFragment;

    }
}
