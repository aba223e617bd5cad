/*
 * Shows a paged search result list for one search type, which it reads with the search text from
 * the launching intent. initView lays out the list, then setdata uses the type to pick the
 * adapter, the endpoint url and the filter list, and getdata posts a form for the current page
 * with this activity as the callback. onResult turns the reply into the type's item class and
 * appends it to the adapter. refresh and loadmore reset or advance the shared page counter before
 * asking again, and onError steps it back. The type string selects the branch in every switch, so
 * setdata must run before any request.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RecyclerAdapter;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.CarGoInfor;
import com.gallavik.yn.app.model.bean.EmployInfor;
import com.gallavik.yn.app.model.bean.GoodInfor;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.model.bean.PlantDisase;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.adapter.CarGoAdapter;
import com.gallavik.yn.app.ui.adapter.FindCarAdapter;
import com.gallavik.yn.app.ui.adapter.HighProductAdapter;
import com.gallavik.yn.app.ui.adapter.LeisureAgListAdapter;
import com.gallavik.yn.app.ui.adapter.LookForObjectAdapter;
import com.gallavik.yn.app.ui.adapter.MarketAdapter;
import com.gallavik.yn.app.ui.adapter.PlantDiseaseAdapter;
import com.gallavik.yn.app.ui.adapter.RuralEmploymentAdapter;
import com.gallavik.yn.app.ui.adapter.VillageOfficerListAdapter;
import com.gallavik.yn.app.ui.adapter.YnNewsItemAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public class CommonSearchResultActivity extends BaseTitleActivity implements LoadMoreAction, RefreshAction {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    /**
     * Search type label from the intent; each switch below matches it against fixed labels, and
     * getdata sends no request for a label it does not list.
     */
    private String searchtype;
    /**
     * Search text, used as the value of the first filter condition in paramList.
     */
    private String searchdata;
    /**
     * Assigned only in setdata. It holds one of the lists below, and onResult and refresh work
     * through it rather than through the lists directly.
     */
    private RecyclerAdapter adapter;
    /**
     * Backing lists handed to the adapters. Only the one for the current type is used, and some
     * types share a list, such as the three leisure types on leisureInforList.
     */
    private List<ProductInfor> productInforList = new ArrayList<>();
    private List<LeisureInfor> leisureInforList = new ArrayList<>();
    private List<EmployInfor> employInforList = new ArrayList<>();
    private List<CarGoInfor> cargoList = new ArrayList<>();
    private List<GoodInfor> goodsinforlIst = new ArrayList<>();
    private List<ObjectListBean> findobjectList = new ArrayList<>();
    private List<VillageOfGoodsBean.RowsBean> villageList = new ArrayList<>();
    private List<PlantDisase> plantDiseaseList = new ArrayList<>();
    private List<SupplyInfor> supplyInforList = new ArrayList<>();
    private List<NewsInfor> newsInforList = new ArrayList<>();

    /**
     * One-based page number sent as page. refresh resets it to 1, loadmore raises it, and onError
     * lowers it again when it is above 1.
     */
    private int page = 1;
    private String url = "";
    /**
     * Filter conditions built by setdata and serialized by Gson into the ParameterJson field of
     * every request.
     */
    private List<SearchParam> paramList = new ArrayList<>();
    FormBody.Builder  builder = new FormBody.Builder();
    /**
     * Order matters here: setdata attaches the adapter and sets url and paramList, which getdata
     * needs. showDialog comes before the request so the dismissDialog in onResult or in the
     * offline path closes it.
     */
    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.search_result));
        searchtype = getIntent().getStringExtra("intent_title");
        searchdata = getIntent().getStringExtra("intent_data");
        initrecycleView();
        setdata();
        showDialog();
        getdata();

    }

    /**
     * Every request sends the current page and paramList as ParameterJson. With no network, a toast
     * is shown, the dialog and swipe spinner are closed, and nothing is sent.
     */
    private void getdata() {
        if (CommonUtils.isNetWorkConnected(this)){
            // Each type maps to one form builder, and the car and goods sources share a case.
            // Every branch passes the same url, with this activity as the callback.
            switch (searchtype){
                case "农庄":OkHttpUtils.post(url,initNzBuild().build(),this);break;
                case "农家乐":OkHttpUtils.post(url,initNzBuild().build(),this);   break;
                case "乡村美食":OkHttpUtils.post(url,initNzBuild().build(),this);   break;
                case "高原农产品":OkHttpUtils.post(url,initcommonBuild().build(),this);   break;
                case "乡村农资": OkHttpUtils.post(url,initcommonBuild().build(),this);  break;
                case "车源":case "货源":OkHttpUtils.post(url,initcommonBuild2().build(),this);break;
                case "供应":OkHttpUtils.post(url,initMarketBuild().build(),this);  break;
                case "政策法规":OkHttpUtils.post(url,initcommonBuild2().build(),this);   break;
                case "农业资讯":OkHttpUtils.post(url,initNewsBuild().build(),this);     break;
                case "农村就业":  OkHttpUtils.post(url,initcommonBuild2().build(),this);break;
                case "找对象":OkHttpUtils.post(url,initcommonBuild2().build(),this); break;
                case "求购":OkHttpUtils.post(url,initMarketBuild().build(),this);   break;
                case "病虫害":OkHttpUtils.post(url,initcommonBuild2().build(),this);   break;
                case "村官推送":OkHttpUtils.post(url,initcommonBuild2().build(),this);   break;
            }
        }else {
            ZToastUtils.showShort(CommonSearchResultActivity.this,R.string.net_error);
            dismissDialog();
            if(refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
                refreshRecyclerView.dismissSwipeRefresh();
        }

    }
    /**
     * Form for the two product types: 15 rows per page, sorted descending, with a lowercase key
     * field.
     */
    private FormBody.Builder initcommonBuild(){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("key", "YOUR_API_KEY");
        builder.add("page",String.valueOf(page));
        builder.add("sord","desc");
        builder.add("ParameterJson",new Gson().toJson(paramList));
        return  builder;

    }

    /**
     * Like initcommonBuild, but the key field is spelled Key and the stored user_id preference
     * goes in as UserId.
     */
    private FormBody.Builder initcommonBuild2(){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));
        builder.add("sord","desc");
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id",""));
        builder.add("Key", "YOUR_API_KEY");
        builder.add("ParameterJson",new Gson().toJson(paramList));
        return  builder;
    }
    /**
     * Leisure form with no key field. An NType code tells the shared endpoint which of the three
     * leisure types to return; any other type gets no NType.
     */
    private FormBody.Builder initNzBuild(){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));
        builder.add("sord","desc");
        builder.add("ParameterJson",new Gson().toJson(paramList));

        switch (searchtype){
            case "农庄": builder.add("NType","nz");
                break;
            case "农家乐": builder.add("NType","njl");
                break;
            case "乡村美食":builder.add("NType","xcms");
                break;
        }
        return builder;
    }
    /**
     * Supply and purchase post to the same endpoint, so sType, read from string resources, is what
     * separates the two result sets.
     */
    private FormBody.Builder initMarketBuild(){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));
        builder.add("sord","desc");
        builder.add("ParameterJson",new Gson().toJson(paramList));
        switch (searchtype){
            case "供应":        builder.add("sType",getString(R.string.sell));

                break;
            case "求购":    builder.add("sType",getString(R.string.purchase));

                break;
        }
        return builder;
    }
    /**
     * Clears paramList first, so a second call does not stack filters. Every type gets one Like
     * filter on its own field with the search text. The two product types add an Equal filter on
     * companyCategory with a fixed code so the shared endpoint returns different categories.
     * Example: a product search for X yields pName Like X AND companyCategory Equal 01.
     */
    private void setdata(){
        paramList.clear();
        SearchParam param = new SearchParam();
        param.setParamValue(searchdata);
        param.setLogic("AND");
        param.setOperation("Like");
        switch (searchtype){
            case "高原农产品":
                adapter = new HighProductAdapter(this,productInforList);
                url = "http://api.example/ExpertTec/YN_Agriproducts/GridPageJsonS";
                param.setParamName("pName");
                SearchParam param2 = new SearchParam();
                param2.setParamValue("01");
                param2.setLogic("AND");
                param2.setOperation("Equal");
                param2.setParamName("companyCategory");
                paramList.add(param);
                paramList.add(param2);
                LogUtils.i("sss","params----->"+new Gson().toJson(paramList));
                break;
            case "农庄":
                adapter = new LeisureAgListAdapter(this,leisureInforList);
                url = "http://api.example//ExpertTec/YN_AgriShop/GridPageJsonS";
                param.setParamName("travelname");
                paramList.add(param);
                break;
            case "农家乐":param.setParamName("travelname");
                adapter = new LeisureAgListAdapter(this,leisureInforList);
                url = "http://api.example//ExpertTec/YN_AgriShop/GridPageJsonS";
                paramList.add(param);
                break;
            case "乡村美食":
                param.setParamName("travelname");
                adapter = new LeisureAgListAdapter(this,leisureInforList);
                url = "http://api.example//ExpertTec/YN_AgriShop/GridPageJsonS";
                paramList.add(param);
                break;
            case "乡村农资":
                param.setParamName("Pname");
                SearchParam param3 = new SearchParam();
                adapter = new HighProductAdapter(this,productInforList);
                url = "http://api.example/ExpertTec/YN_Agriproducts/GridPageJsonS";
                param3.setParamValue("02");
                param3.setLogic("AND");
                param3.setOperation("Equal");
                param3.setParamName("companyCategory");
                paramList.add(param);

                paramList.add(param3);
                break;
            case "农村就业":
                param.setParamName("EmploySerDir");
                adapter = new RuralEmploymentAdapter(this,employInforList);
                url = "http://api.example//ExpertTec/YN_EmployServer/GridPageJsonS";
                paramList.add(param);
                break;
            case "车源": adapter = new CarGoAdapter(this,cargoList,false);
                url = "http://api.example/ExpertTec/YN_FindCar/GridPageJsonS";
                param.setParamName("carType");
                paramList.add(param);
                break;
            case "货源": adapter = new FindCarAdapter(this,goodsinforlIst,false);
                url = "http://api.example/ExpertTec/YN_FindGoods/GridPageJsonS";
                param.setParamName("goodsTitle");
                paramList.add(param);
                break;
            case "找对象":   param.setParamName("MName");
                adapter = new LookForObjectAdapter(this,findobjectList);
                paramList.add(param);
                url = "http://api.example//ExpertTec/YN_SforMate/GridPageJsonS";
                break;
            case "村官推送":
                param.setParamName("goodsName");
                adapter = new VillageOfficerListAdapter(this,villageList);
                paramList.add(param);
                url = "http://api.example//ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS";
                break;
            case "病虫害":
                param.setParamName("title");
                adapter = new PlantDiseaseAdapter(this,plantDiseaseList);
                paramList.add(param);
                url = "http://api.example//ExpertTec/YN_PestDis/GridPageJsonS";
                break;
            case "供应":
                param.setParamName("Pname");
                adapter = new MarketAdapter(this,supplyInforList,false);
                paramList.add(param);
                url = "http://api.example//ExpertTec/YN_SellGoods/GridPageJsonS";
                break;
            case "求购":
                param.setParamName("Pname");
                adapter = new MarketAdapter(this,supplyInforList,false);
                paramList.add(param);
                url = "http://api.example//ExpertTec/YN_SellGoods/GridPageJsonS";
                break;
            case "政策法规":
                param.setParamName("Title");
                adapter = new YnNewsItemAdapter(this,newsInforList);
                paramList.add(param);
                url = "http://api.example/ExpertTec/YN_Ynzc/GridPageJsonS";
                break;
            case "农业资讯":param.setParamName("Title");
                adapter = new YnNewsItemAdapter(this,newsInforList);
                paramList.add(param);
                url = "http://api.example/ExpertTec/YN_Ynkx/GridPageJsonS";
                break;

        }
        LogUtils.i("param","paream------------->"+new Gson().toJson(paramList));
        // Attaching the adapter here binds the list before the first request goes out.
        refreshRecyclerView.setAdapter(adapter);

    }

    /**
     * News form: sorts by AddTime descending through sidx and sord, and sends fixed key, UserId
     * and InfoType fields.
     */
    private FormBody.Builder initNewsBuild(){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));
        builder.add("key","YOUR_API_KEY");
        builder.add("UserId","YOUR_USER_ID");
        builder.add("sidx","AddTime");
        builder.add("sord","desc");
        builder.add("InfoType","");
        builder.add("ParameterJson",new Gson().toJson(paramList));
        return  builder;

    }

    /**
     * Three types, matched against string resources, get a two-column grid and all others get a
     * single-column list. Both layouts get the same divider.
     */
    private void initrecycleView(){
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        if (searchtype.equals(getString(R.string.plant_diseases))||searchtype.equals(getString(R.string.highland_product))
                ||searchtype.equals(getString(R.string.ag_capital_enter_product))){
            final GridLayoutManager gl = new GridLayoutManager(this,2);
            refreshRecyclerView.setLayoutManager(gl);
            // Example: a normal item takes span 1, so two fit in a row. An item of one of the
            // three listed view types takes gl.getSpanCount(), which is 2, and fills the row
            // alone.
            gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    LogUtils.i("sss","item type--------->"+adapter.getItemViewType(position)+"position------->"+position);
                    int spansize = 1;
                    // the adapter's special view types take the whole row
                    if (adapter.getItemViewType(position ) == 111 ||adapter.getItemViewType(position) == 222 ||adapter.getItemViewType(position)== 333){
                        spansize = gl.getSpanCount();
                    }
                    return spansize;
                }
            });
        }else {
            refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,R.drawable.recycle_divide_item));
    }
    @Override
    protected void initEvent() {
        // This activity handles both pull-to-refresh and load-more, and the two share page and
        // adapter.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void loadmore() {
        // The page only advances when online. Offline, getdata just shows the error and closes the
        // spinner, so page stays the same for the next try.
        if (CommonUtils.isNetWorkConnected(this)) page++;
        getdata();
    }

    @Override
    public void refresh() {
        // The page is reset before the adapter is emptied and the request sent, so the page 1
        // results replace the old list instead of being appended to it.
        page = 1;
        adapter.clear();
        getdata();
    }

    @Override
    public void onError(String error) {
        // Undoes the step taken by loadmore so the next load-more asks for the same page. For
        // example, a failed page 3 puts the counter back to 2, and loadmore makes it 3 again. Page
        // 1 is never lowered.
        if (page > 1) page--;
        if(refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
            refreshRecyclerView.dismissSwipeRefresh();
        super.onError(error);
    }

    @Override
    public void onResult(String data) {
        LogUtils.i("search","search result"+data);
        LogUtils.i("search","list-------serach----->");
        // Both loading indicators close before parsing, so they close even when the body is empty
        // or parsing throws.
        dismissDialog();
        if(refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
            refreshRecyclerView.dismissSwipeRefresh();
        if (!TextUtils.isEmpty(data)){
            try{
                JSONObject json = new JSONObject(data);
                // All but two types read their items from the JSON array under rows. It is taken
                // as a string and handed to Gson with the type's item class.
                String mdata = json.getString("rows");
                switch (searchtype){
                    case "高原农产品":List<ProductInfor> plist = new Gson().fromJson(mdata, new TypeToken<List<ProductInfor>>(){}.getType());
                        LogUtils.i("sss","search------------>"+plist.size());
                        // An empty page appends nothing. The footer switches to no-more only while
                        // loading more, so an empty refresh leaves the footer alone; every branch
                        // below follows this pattern.
                        if (plist.size()>0){adapter.addAll(plist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case "农庄":case"农家乐":case"乡村美食":
                        List<LeisureInfor> nlist = new Gson().fromJson(mdata, new TypeToken<List<LeisureInfor>>(){}.getType());
                        if (nlist.size()>0){adapter.addAll(nlist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"乡村农资":
                        List<ProductInfor> xlist = new Gson().fromJson(mdata, new TypeToken<List<ProductInfor>>(){}.getType());
                        if (xlist.size()>0){adapter.addAll(xlist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"农村就业":
                        List<EmployInfor> jlist = new Gson().fromJson(mdata, new TypeToken<List<EmployInfor>>(){}.getType());
                        if (jlist.size()>0){adapter.addAll(jlist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"找对象":
                        ObjectListBean objectListBean = new Gson().fromJson(data, new TypeToken<ObjectListBean>(){}.getType());
                        List<ObjectListBean.RowsBean> olist = objectListBean.getRows();
                        if (olist.size()>0){adapter.addAll(olist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"求购":case"供应":
                        List<SupplyInfor> sllist = new Gson().fromJson(mdata, new TypeToken<List<SupplyInfor>>(){}.getType());
                        if (sllist.size()>0){adapter.addAll(sllist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"村官推送":
                        VillageOfGoodsBean villageGoodsBean = new Gson().fromJson(data, new TypeToken<VillageOfGoodsBean>(){}.getType());
                        List<VillageOfGoodsBean.RowsBean> vlist = villageGoodsBean.getRows();
                        if (vlist.size()>0){adapter.addAll(vlist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"病虫害":
                        List<PlantDisase> pllist = new Gson().fromJson(mdata, new TypeToken<List<PlantDisase>>(){}.getType());
                        if (pllist.size()>0){adapter.addAll(pllist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"农业资讯":case"政策法规":
                        List<NewsInfor> nllist = new Gson().fromJson(mdata, new TypeToken<List<NewsInfor>>(){}.getType());
                        if (nllist.size()>0){adapter.addAll(nllist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"车源":
                        List<CarGoInfor> clist = new Gson().fromJson(mdata, new TypeToken<List<CarGoInfor>>(){}.getType());
                        if (clist.size()>0){adapter.addAll(clist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                    case"货源":
                        List<GoodInfor> glist = new Gson().fromJson(mdata, new TypeToken<List<GoodInfor>>(){}.getType());
                        if (glist.size()>0){adapter.addAll(glist);}
                        else {if (adapter.isLoadingMore)adapter.showNoMore();}
                        break;
                }
                // Checked after adding, so the no-content toast appears only for a first page that
                // left the adapter empty, not for an empty later page.
                if (page==1&&adapter.getItemCount()==0) ZToastUtils.showShort(this,R.string.no_content);


            }catch (Exception e){
                // Malformed JSON, a missing rows key or a Gson failure is only logged, and the
                // list keeps what it already had.
                e.printStackTrace();
            }

        }else ZToastUtils.showShort(this,R.string.no_content);

        // Reached on every path, including empty data and parse failures, so the base class always
        // receives the reply.
        super.onResult(data);
    }
}
