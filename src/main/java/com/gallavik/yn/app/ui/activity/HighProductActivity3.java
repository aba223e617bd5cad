/*
 * Lists highland products or companies in a 3-column, pull-to-refresh grid. The grid has a header
 * with two top-ad slots and a tab bar that opens filter panels. initView reads the stored area and
 * builds the panels, then getad posts the ad request. When that reply reaches onResult with
 * currentopreat 0, it fills the header and calls getdata, which fetches a page of products or
 * companies by childtype. Each panel writes its choice into the FilterUrl singleton and calls
 * onFilterDone, which updates area, type, sort or keyword, resets paging and refetches. While a
 * panel is open, the grid is swapped for one that cannot scroll.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.SpaceItemDecoration;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RecyclerAdapter;
import cn.allenex.view.adapter.RefreshAction;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.baiiu.filter.view.FixedTabIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.CompanyAdapter;
import com.gallavik.yn.app.ui.adapter.HighProductAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高原名产 首页
 */

public class HighProductActivity3 extends BaseTitleActivity implements LoadMoreAction,RefreshAction {



    /**
     * The generated ViewBinder assigns these six fields directly, so they must stay non-private.
     */
    @BindView(R.id.high_product_fixedtabindicator_header)
    FixedTabIndicator headerfixedTabIndicator;

    @BindView(R.id.tv_location)
    TextView locationtv;

    @BindView(R.id.frame_continer)
    FrameLayout continerLayout;

    @BindView(R.id.et_search)
    EditText searchet;

    @BindView(R.id.view_content)
    LinearLayout contentview;

    @BindView(R.id.recycler_hight_product)
    RefreshRecyclerView refreshRecyclerView;



    /**
     * Typed as the base RecyclerAdapter because onFilterDone replaces it with a HighProductAdapter
     * or a CompanyAdapter, depending on the chosen type.
     */
    private RecyclerAdapter adapter;
    private HighProductAdapter topadAdapter;

    private Context mContext;
    /**
     * Header inflated once in initrecycleView and passed to whichever adapter is current. It holds
     * the two ad slots and the tab bar that opens the filter panels.
     */
    private View adview;
    /**
     * Tab bar inside the list header, separate from the bound headerfixedTabIndicator. Its clicks
     * open the filter panels, and onFilterDone writes the chosen label back onto its tab.
     */
    FixedTabIndicator fixedTabIndicator;
    private TextView adnameview1,adnameview2,adpriceview1,adpriceview2;
    private ImageView adimgview1,adimgview2;
    private List<String> citylist = new ArrayList<>();
    private List<String> addresslist = new ArrayList<>();
    private List<CompanyInfor> companylist = new ArrayList<>();
    private List<ProductInfor> productlist = new ArrayList<>();
    /**
     * onResult replaces this object with a new Gson-built list. The ad click handlers read the
     * field when tapped, so they always see the latest ads.
     */
    private List<ProductInfor> adProductList = new ArrayList<>();
    /**
     * Filter entries serialized into ParameterJson. initHighProductBuild and initcompanyBuild
     * clear and refill it before building each list request.
     */
    private List<SearchParam> list = new ArrayList<>();


    /**
     * 1-based page number sent with every list request. loadmore raises it, refresh and filter or
     * area changes reset it to 1, and getdata lowers it again when a load-more attempt finds no
     * network.
     */
    private int page = 1;
    //前端的排序规则
    private int sorttype = 0;
    /**
     * Sent as the areacode form field. initView replaces this initial value with the stored
     * now_area_code. Picking a whole city shortens it to the city code's first four digits.
     */
    private String areacode = "53";
    private String producttype = "";
    private String searchstr = "";
    /**
     * Says which request the next onResult belongs to: getad sets 0 for the ad reply and getdata
     * sets 1 for list replies. Because it is a single field, it assumes only one request is in
     * flight at a time.
     */
    private int currentopreat = 0;
    /**
     * Index of the last tapped filter tab. The tab handler compares against it to tell a second
     * tap on the same tab from a switch to another tab.
     */
    private int currentOpreate = 0;
    private Map<String,String> cityMap = new HashMap<>();
    /**
     * Current grid manager. setgl replaces it, and both span lookups and getScollYDistance read
     * this field at call time.
     */
    GridLayoutManager gl;

    private static final String TAG = "HighProductActivity3";


    /**
     * Order matters here. The stored area must be in place before any request, and the panels and
     * header must exist before getad. The ad reply is what triggers the first getdata.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        mContext = this;
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area",""));
        // With nothing stored, areacode becomes the empty default and is sent as is.
        areacode = ZPreferenceUtils.getPrefString("now_area_code","");
        LogUtils.i(TAG,"oncreate  arecode----------------------->"+areacode);

        // With TYPE_NULL no soft keyboard opens. The field works as a button: onClick sends it to
        // the shared search screen.
        searchet.setInputType(InputType.TYPE_NULL);

        initdata();
        initrecycleView();
        initFilterDropDownView();
        // The dialog is dismissed by a non-empty list reply or by an offline branch, not by the ad
        // reply.
        showDialog();
        getad();

    }

    /**
     * Posts the top-ad request (two rows, page 1), which comes back through onResult as case 0.
     * When offline it only shows the network error, so the first list page is not requested
     * either.
     */
    private void getad(){
        currentopreat = 0;
        if (CommonUtils.isNetWorkConnected(this)){
            OkHttpUtils.post("http://backend.example/ExpertTec/YN_Agriproducts/GridPageJsonS",initHighAdProductBuild().build(),HighProductActivity3.this);
        }else{
            dismissDialog();
            ZToastUtils.showShort(HighProductActivity3.this,R.string.net_error);
        }
    }


    /**
     * Filter panels indexed by tab position: 0 is the area double list, 1 the type list, 2 the
     * sort list. The tab handler shows viewList.get(position).
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Parsed once from Datautil.childArea(). onFilterDone looks up county codes in it, using the
     * selected city's code as the key.
     */
    private JSONObject areajson;

    /**
     * Sort column and direction sent as sidx and sord. They start as CreateDate desc and keep
     * whatever a request builder last wrote into them.
     */
    private String sidxstr = "CreateDate";
    private String sortstr = "desc";

    /**
     * Builds the three filter panels and parses the area data. The panels are added before
     * parsing, but a JSONException from the area data also skips the childtype assignment, because
     * both sit in the same try.
     */
    private void initdata(){
        try {
            viewList.add(getView(0));
            viewList.add(getView(1));
            viewList.add(getView(2));
            //加载城市数据
            areajson = new JSONObject(Datautil.childArea());

            // The list starts as the product list, matching the product adapter that
            // initrecycleView installs.
            childtype = getString(R.string.product);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * List-type label. getdata and onResult match it against the literals "产品" and "公司" to choose
     * the endpoint, the request builder and the reply parser.
     */
    private String childtype;

    /**
     * Sets up the 3-column grid with the product adapter and pull-to-refresh, then inflates the ad
     * header and wires its ad slots and tab bar. The header is added to the adapter only when the
     * ad reply brings exactly two items.
     */
    private void initrecycleView(){
        adapter = new HighProductAdapter(this, productlist);
        topadAdapter = new HighProductAdapter(this,adProductList);


        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),getResources().getColor(R.color.title_color),getResources().getColor(R.color.title_color));
        gl = new GridLayoutManager(this,3);
        refreshRecyclerView.setLayoutManager(gl);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setRefreshAction(this);

        //设置item间距
        refreshRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(this, 0), 0, 0));

        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtils.i("sss","item type--------->"+adapter.getItemViewType(position)+"position------->"+position);
                // Rows whose view type is 111, 222 or 333 span all three columns; every other row
                // takes one column, so products sit three to a line.
                return (adapter.getItemViewType(position) == 111 || adapter.getItemViewType(position) == 222 || adapter.getItemViewType(position) == 333) ? gl.getSpanCount() : 1;
            }
        });


        //添加轮播适配器的头布局
        adview = LayoutInflater.from(this).inflate(R.layout.layout_high_product_header, null);

        final View headview = adview.findViewById(R.id.view_head);
        LogUtils.i("sss","params------------->"+adview.getLayoutParams());



        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //让头布局占满整行
        params.setFullSpan(true);
        adview.setLayoutParams(params);



        fixedTabIndicator = (FixedTabIndicator) adview.findViewById(R.id.high_product_fixedtabindicator);
        fixedTabIndicator.setTitles(getResources().getStringArray(R.array.high_product_title_list));

        adnameview1 = (TextView) adview.findViewById(R.id.tv_ad_product_name1);
        adnameview2 = (TextView) adview.findViewById(R.id.tv_ad_product_name2);
        adpriceview1 = (TextView) adview.findViewById(R.id.tv_ad_product_price1);
        adpriceview2 = (TextView) adview.findViewById(R.id.tv_ad_product_price2);
        adimgview1 = (ImageView) adview.findViewById(R.id.img_ad1);
        adimgview2 = (ImageView) adview.findViewById(R.id.img_ad2);

        // Opens the detail screen for the first ad. The size check ignores taps until at least one
        // ad has loaded.
        adview.findViewById(R.id.layout_ad1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adProductList.size() > 0 && adProductList.get(0) != null){
                    startActivity(new Intent(HighProductActivity3.this,HighProductDetailActivity.class).putExtra("intent_data",adProductList.get(0)));
                }
            }
        });

        // Same for the second slot, which needs at least two ads in the list.
        adview.findViewById(R.id.layout_ad2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adProductList.size() > 1 && adProductList.get(1) != null){
                    startActivity(new Intent(HighProductActivity3.this,HighProductDetailActivity.class).putExtra("intent_data",adProductList.get(1)));
                }
            }
        });


        // The first layout pass is the earliest point where the header's height is known.
        ViewTreeObserver vto = headview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once. It then pushes the panel
                // container down by the header's height, so an open panel starts just below the
                // header.
                headview.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) continerLayout.getLayoutParams();
                layoutParams.setMargins(0, headview.getHeight(), 0, 0);
                LogUtils.i("iii","header view height--------->"+headview.getHeight());
                continerLayout.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Installs a fresh 3-column manager whose vertical scrolling is fixed to canscroll. It is
     * called with false while a panel is open and with true when the panel closes. The span rule
     * is set again because a new manager starts without it.
     */
    private void setgl(final boolean canscroll){
        gl = new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                //筛选面板展开时禁止列表滚动
                return canscroll;
            }
        };

        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtils.i("sss","item type--------->"+adapter.getItemViewType(position)+"position------->"+position);
                return (adapter.getItemViewType(position) == 111 || adapter.getItemViewType(position) == 222 || adapter.getItemViewType(position) == 333) ? gl.getSpanCount() : 1;
            }
        });
        refreshRecyclerView.setLayoutManager(gl);
    }

    /**
     * Relies on fixedTabIndicator, which initrecycleView assigns, so the header must already be
     * inflated.
     */
    @Override
    protected void initEvent() {

        searchet.setOnClickListener(this);
        locationtv.setOnClickListener(this);
        ButterKnife.findById(this,R.id.left_layout).setOnClickListener(this);


        fixedTabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean open) {
                if(!open){
                    continerLayout.setVisibility(View.VISIBLE);
                    contentview.removeAllViews();
                    contentview.addView(viewList.get(position));
                }else{
                    if(position == currentOpreate){
                        continerLayout.setVisibility(View.GONE);
                    }else{
                        continerLayout.setVisibility(View.VISIBLE);
                        contentview.removeAllViews();
                        contentview.addView(viewList.get(position));
                    }
                }
                // Scrolling is locked whenever the container ends up visible, so the list cannot
                // move under an open panel.
                if(continerLayout.getVisibility() == View.VISIBLE){
                    setgl(false);
                }else{
                    setgl(true);
                }
                // Recorded after the comparison above, so the next tap is compared against this
                // one.
                currentOpreate = position;
            }
        });


        refreshRecyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtils.i("hhh","header view newState--------->"+newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int height =  getScollYDistance();
                LogUtils.i("hhh","height-------------->"+height);
            }
        });
    }


    //获取到RecyclerView滑动的距离, 主要是利用 position * itemHeight - firstVisiableChildView.getTop()这个公式
    public int getScollYDistance() {
        // Example: first visible position 4, row height 200 px and top -50 give 4*200+50 = 850 px.
        // The estimate takes every earlier row to have that same height. With an empty list there
        // is no view for the position, so the method returns 0.
        int position = gl.findFirstVisibleItemPosition();
        View firstVisiableChildView = gl.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_high_product3;
    }


    /**
     * Back finishes the activity, the location label opens the area picker under REQUEST_CODE, and
     * the search field opens the shared search screen. The base class then receives the same click
     * as well.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_location:
                startActivityForResult(new Intent(this,AreaChooseActivity.class).putExtra("area",locationtv.getText()),REQUEST_CODE);
                break;
            case R.id.et_search:
                //页面跳转
                JumpUtil.jump(HighProductActivity3.this,CommonSearchActivity.class,getString(R.string.highland_product));
                break;
        }
        super.onClick(view);
    }

    private Area area;
    private static final int REQUEST_CODE = 17;
    private static final String AREA_CODE = "area_code";

    /**
     * Applies an area chosen in the picker. It normalizes the code, stores the name and code for
     * the next launch, and reloads the list from page 1 without refetching the ads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the area, the stored preferences and the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE:
                    area = (Area) data.getSerializableExtra("area");
                    areacode = area.getAreacode();
                    //当区域为云南省时areacode固定
                    if(area.getName().equals(getString(R.string.def_province))){
                        areacode = "53";
                    }else{
                        // Example: a 6-digit code such as 123400, whose last two digits are 00,
                        // becomes 1234; a code such as 123456 is kept whole.
                        if(areacode.length() == 6){
                            if(areacode.substring(4,6).equals("00")){
                                areacode= areacode.substring(0,4);
                            }
                        }
                    }
                    LogUtils.i("highProductActivity","area code------------------>"+areacode);
                    ZPreferenceUtils.setPrefString("now_area",area.getName());
                    ZPreferenceUtils.setPrefString("now_area_code",areacode);
                    locationtv.setText(area.getName());

                    // The rows and the no-more flag are cleared and page is reset before getdata,
                    // so page 1 does not append to the old results.
                    adapter.clear();
                    adapter.isShowNoMore = false;
                    page = 1;
                    showDialog();
                    getdata();
                    break;
            }
        }
    }



    private void initFilterDropDownView() {


    }



    /**
     * Shared handler for every filter panel. It closes the panel and unlocks scrolling, resets
     * paging, applies the FilterUrl choice according to the tab position, then refetches. Callers
     * must set FilterUrl.position and the matching titles before calling.
     */
    public void onFilterDone(){
        setgl(true);
        continerLayout.setVisibility(View.GONE);
        adapter.isShowNoMore = false;
        page = 1;
        adapter.clear();
        // The tab shows the chosen label in place of its title, so the bar displays the active
        // filter.
        TextView checkedTextView = fixedTabIndicator.getChildAtCurPos(FilterUrl.instance().position);
        switch (FilterUrl.instance().position){
            case 0:
                checkedTextView.setText(FilterUrl.instance().doubleListRight);
                // The province entry always maps to the fixed code. Choosing the all entry under a
                // city keeps the first four digits of the city's code, for example 123400 becomes
                // 1234. A county name is resolved through areajson.
                if(FilterUrl.instance().doubleListLeft.equals(getString(R.string.def_province))){
                    areacode = "53";
                }else if(FilterUrl.instance().doubleListRight.equals(getString(R.string.all))){
                    checkedTextView.setText(FilterUrl.instance().doubleListLeft);
                    areacode = FilterUrl.instance().doubleLeftCode.substring(0,4);
                }else{
                    Map<String,String> childmap = new HashMap<>();
                    try {
                        Gson gson = new Gson();
                        // Looks up the county code in the city's [name, code] pairs, areajson[city code].
                        // On JSONException, areacode keeps its previous value.
                        JSONArray counties = areajson.getJSONArray(FilterUrl.instance().doubleLeftCode);
                        // When no county name matches, areacode keeps its previous value as well.
                        for (int i = 0; i < counties.length(); i++) {
                            if (counties.getJSONArray(i).getString(0).equals(FilterUrl.instance().doubleListRight)) areacode = counties.getJSONArray(i).getString(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                // removeHeader detaches adview from the old adapter, so the new adapter can take
                // the header. A title matching neither case leaves the old adapter in place, now
                // without its header.
                childtype = FilterUrl.instance().positionTitle;
                checkedTextView.setText(childtype);
                adapter.removeHeader();
                switch (childtype){
                    case "产品":
                        //添加轮播适配器的头布局
                        adapter = new HighProductAdapter(this,productlist);
                        adapter.setHeader(adview);
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                    case  "公司":
                        adapter = new CompanyAdapter(this,companylist);
                        adapter.setHeader(adview);
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                }
                break;
            case 2:
                checkedTextView.setText(FilterUrl.instance().positionTitle);
                // Maps the sort label to sorttype; a label matching no case keeps the previous
                // sorttype.
                switch (FilterUrl.instance().positionTitle){
                    case "不限":
                        sorttype = 0;
                        break;
                    case "按时间排序":
                        sorttype = 1;
                        break;
                    case "按距离远近排序":
                        sorttype = 2;
                        break;
                }
                break;
            case 3:
                //搜索
                if(FilterUrl.instance().positionTitle.equals(getString(R.string.please_write_key_words))){
                    searchstr = "";
                }else {
                    searchstr = FilterUrl.instance().positionTitle;
                }
                checkedTextView.setText(FilterUrl.instance().positionTitle);
                break;
        }
        // Runs for every tab, so every filter choice reloads the list from page 1.
        showDialog();
        LogUtils.i("aaaa","get data---------------->");
        getdata();
    }



    /**
     * Top-ad request: the IsTop entry, then the category entry, both added to the shared list,
     * with two rows from page 1 serialized into ParameterJson.
     */
    private FormBody.Builder initHighAdProductBuild() {
        FormBody.Builder builder = new FormBody.Builder();

        SearchParam searchParam = new SearchParam();
        searchParam.setParamName("companyCategory");
        searchParam.setParamValue("01");
        searchParam.setLogic("AND");
        searchParam.setOperation("Equal");

        SearchParam searchParam2 = new SearchParam();
        searchParam2.setParamName("IsTop");
        searchParam2.setParamValue("1");
        searchParam2.setLogic("AND");
        searchParam2.setOperation("Equal");

        list.add(searchParam2);
        list.add(searchParam);



        builder.add("rows","2");
        builder.add("page","1");
        builder.add("ParameterJson",new Gson().toJson(list));
        return builder;
    }


    /**
     * Builds one page of the product query: the category filter, an optional pName Like filter,
     * paging, area and sort. Example: page 3, searchstr "tea" and sorttype 2 send rows 15, page 3,
     * two ParameterJson entries, sidx Coordinate and sord asc.
     */
    private FormBody.Builder initHighProductBuild(){
        list.clear();

        SearchParam searchParam = new SearchParam();
        searchParam.setParamName("companyCategory");
        searchParam.setParamValue("01");
        searchParam.setLogic("AND");
        searchParam.setOperation("Equal");
        list.add(searchParam);

        if(!TextUtils.isEmpty(searchstr)){
            SearchParam searchParam2 = new SearchParam();
            searchParam2.setParamValue(searchstr);
            searchParam2.setLogic("AND");
            searchParam2.setOperation("Like");
            searchParam2.setParamName("pName");
            list.add(searchParam2);
        }



        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));


        // sorttype 0 sets neither field, so the sort last written by either builder is sent again.
        if(sorttype == 1){
            sidxstr = "CreateDate";
            sortstr = "desc";
        }else if(sorttype == 2){
            sidxstr = "Coordinate";
            sortstr = "asc";
        }

        builder.add("areacode",areacode);
        builder.add("cid","");
        builder.add("ProcessType","");
        builder.add("ProductType","");
        builder.add("ParameterJson",new Gson().toJson(list));

        builder.add("sidx",sidxstr);
        builder.add("sord",sortstr);
        return builder;
    }

    /**
     * Same shape for the company endpoint, with three differences: it matches the keyword on name,
     * puts that entry before the category entry, and sends no cid, ProcessType or ProductType
     * fields. Here sorttype 0 also means CreateDate desc.
     */
    private FormBody.Builder initcompanyBuild(){
        list.clear();

        SearchParam searchParam = new SearchParam();
        searchParam.setParamName("companyCategory");
        searchParam.setParamValue("01");
        searchParam.setLogic("AND");
        searchParam.setOperation("Equal");

        if(!TextUtils.isEmpty(searchstr)) {
            SearchParam searchParam1 = new SearchParam();
            searchParam1.setParamValue(searchstr);
            searchParam1.setLogic("AND");
            searchParam1.setOperation("Like");
            searchParam1.setParamName("name");
            list.add(searchParam1);
        }

        list.add(searchParam);

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows","15");
        builder.add("page",String.valueOf(page));

        builder.add("areacode",areacode);
        builder.add("ParameterJson",new Gson().toJson(list));

        if(sorttype == 0 || sorttype == 1){
            sidxstr = "CreateDate";
            sortstr = "desc";
        }else if(sorttype == 2){
            sidxstr = "Coordinate";
            sortstr = "asc";
        }

        builder.add("sidx",sidxstr);
        builder.add("sord",sortstr);
        return builder;
    }



    /**
     * LoadMoreAction callback. page is raised before the request, and getdata undoes the step if
     * there is no network.
     */
    @Override
    public void loadmore() {
        LogUtils.i("aaaa","page--------->"+page);
        page ++;
        getdata();
    }

    /**
     * RefreshAction callback registered in initrecycleView. It restarts at page 1 and empties the
     * adapter first; the ads are not refetched.
     */
    @Override
    public void refresh() {
        page = 1;
        adapter.clear();
        getdata();
    }

    /**
     * Marks the pending reply as a list reply, then posts to the product or company endpoint by
     * childtype. Any other childtype sends no request.
     */
    private void getdata(){
        currentopreat = 1;
        LogUtils.i("sss","ctype------------>"+childtype+"page-----------------"+page);
        if(CommonUtils.isNetWorkConnected(this)){
            switch (childtype){
                case "产品":
                    OkHttpUtils.post("http://backend.example/ExpertTec/YN_Agriproducts/GridPageJsonS",initHighProductBuild().build(),HighProductActivity3.this);
                    break;
                case "公司":
                    OkHttpUtils.post("http://backend.example/ExpertTec/YN_Companys/GridPageJsonS",initcompanyBuild().build(),HighProductActivity3.this);
                    break;
            }
        }else{
            // Undoing the step makes the next attempt ask for the same page again; page never
            // drops below 1 here.
            if(page > 1){
                page --;
            }
            dismissDialog();
            ZToastUtils.showShort(HighProductActivity3.this,R.string.net_error);
        }
    }

 //请求接口后的回调 0为广告数据请求 1为列表数据请求
    @Override
    public void onResult(String string) {

        // Routes by currentopreat rather than by the reply's content, so the ad and list requests
        // must run one after the other.
        LogUtils.i("aaaa","current--------------->"+string);
        switch (currentopreat){
            case 0:
                // An empty ad reply skips the header update but still falls through to getdata, so
                // the list loads either way.
                if(!TextUtils.isEmpty(string)){
                    try {
                        adProductList.clear();
                        //获取轮播图的数据
                        JSONObject object = new JSONObject(string);
                        Gson gson = new Gson();
                        // Gson returns a new list object; the clear() above only emptied the old
                        // one.
                        adProductList =  gson.fromJson(object.getString("rows"),new TypeToken<List<ProductInfor>>() {}.getType());
                        // Only exactly two ads fill the header. Any other count, including one,
                        // removes the header.
                        if(adProductList.size() == 2){
                            adapter.setHeader(adview);
                            ProductInfor productinfor1 = adProductList.get(0);
                            ProductInfor productInfor2 = adProductList.get(1);
                            setadData(productinfor1,adnameview1,adpriceview1,adimgview1);
                            setadData(productInfor2,adnameview2,adpriceview2,adimgview2);
                        }else{
                            if(adapter.getHeader() != null){
                                adapter.removeHeader();
                            }
                        }
                    }catch (JSONException e){
                        Log.i("aaaa","e--------------->"+e.toString());
                        e.printStackTrace();
                    }
                }
                // This chained call is how the first list page loads after initView.
                getdata();
                break;
            case 1:
                // An empty list reply leaves the dialog up. It only shows the no-more footer when
                // a load-more was in progress.
                if(!TextUtils.isEmpty(string)){
                    dismissDialog();
                    if (refreshRecyclerView != null) {
                        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                            refreshRecyclerView.dismissSwipeRefresh();
                        }
                    }
                    switch (childtype){
                        case "产品":
                            try {
                                JSONObject object = new JSONObject(string);


                                Gson gson = new Gson();
                                List<ProductInfor> list =  gson.fromJson(object.getString("rows"),new TypeToken<List<ProductInfor>>() {}.getType());

                                // Load-more is first enabled when a page brings rows, so an empty
                                // first page does not turn it on.
                                if (list.size() > 0) {
                                    if(refreshRecyclerView != null){
                                        refreshRecyclerView.setLoadMoreAction(this);
                                    }
                                    adapter.addAll(list);
                                } else {
                                    // An empty page during load-more shows the no-more footer; an
                                    // empty first page just leaves the list empty.
                                    if (adapter.isLoadingMore) {
                                        adapter.showNoMore();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "公司":
                            try {
                                JSONObject object = new JSONObject(string);
                                Gson gson = new Gson();
                                List<CompanyInfor> list =  gson.fromJson(object.getString("rows"),new TypeToken<List<CompanyInfor>>() {}.getType());

                                if (list.size() > 0) {

                                    if(refreshRecyclerView != null){
                                        refreshRecyclerView.setLoadMoreAction(this);
                                    }
                                    adapter.addAll(list);
                                } else {
                                    if (adapter.isLoadingMore) {
                                        adapter.showNoMore();
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                }else{
                    if (adapter.isLoadingMore) {
                        adapter.showNoMore();
                    }

                }
                break;
        }


        // The base class receives every reply after this handling.
        super.onResult(string);
    }

    /**
     * Maps a tab position to its panel: 0 is the area double list, 1 and 2 are single lists, 3 is
     * a keyword box. Any other position returns null.
     */
    public View getView(int position) {

        View view = null;
        switch (position){
            case 0:
                view = createDoubleListView(position);
                break;
            case 1:
                view = createSingleListView(position);
                break;
            case 2:
                view = createSingleListView(position);
                break;
            case 3:
                view = creatEditView(position);
                break;
        }
        return view;
    }

    /**
     * Keyword panel with its own EditText, separate from the bound searchet. Confirm records the
     * typed text, or the placeholder when the box is empty, as this position's FilterUrl title and
     * applies it.
     */
    private View creatEditView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_highproduct_search,null);
        final EditText serchet = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(serchet.getText())){
                    FilterUrl.instance().singleListPosition = serchet.getText().toString();
                    FilterUrl.instance().positionTitle = serchet.getText().toString();
                }else{
                    FilterUrl.instance().singleListPosition = mContext.getString(R.string.please_write_key_words);
                    FilterUrl.instance().positionTitle = mContext.getString(R.string.please_write_key_words);
                }

                FilterUrl.instance().position = position;
                onFilterDone();
            }
        });
        return view;
    }

    private View createSingleListView(final int position) {

        // A tap records the label and the panel position in FilterUrl, then applies the choice.
        SingleListView<String> singleListView = new SingleListView<String>(mContext).adapter(new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int dp = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }
        }).onItemClick(new OnFilterItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                FilterUrl.instance().singleListPosition = item;
                FilterUrl.instance().position = position;
                FilterUrl.instance().positionTitle = item;
                onFilterDone();
            }
        });


        List<String> list = new ArrayList<>();
        // Position 2 gives the three sort labels that onFilterDone matches, and position 1 gives
        // product and company. Any other position gets an empty list, and -1 leaves no item
        // checked.
        if (position == 2){
            list.clear();
            list.add(mContext.getString(R.string.no_limit));
            list.add(mContext.getString(R.string.sort_by_time));
            list.add(mContext.getString(R.string.sort_by_distance));
        }else if(position == 1){
            list.clear();
            list.add(mContext.getString(R.string.product));
            list.add(mContext.getString(R.string.company));
        }

        //初始化下拉列表
        singleListView.setList(list, -1);

        return singleListView;
    }

    /**
     * Two-level panel: the left list holds FilterType entries and the right list shows the chosen
     * entry's child labels. For position 0 it lists the cities of the asset's first province, then
     * the fixed province entry on top. For position 1 it lists a product group with the product
     * types and a company group.
     */
    private View createDoubleListView(final int position) {
        //第一个滚动列表的构建
        DoubleListView<FilterType, String> comTypeDoubleListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
                    @Override
                    public List<String> provideRightList(FilterType item, int position) {
                        List<String> child = item.child;
                        // A left item without children applies at once, with an empty right label,
                        // and shows an empty right list.
                        if (CommonUtil.isEmpty(child)) {
                            FilterUrl.instance().doubleListLeft = item.desc;
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = position;
                            FilterUrl.instance().positionTitle = item.desc;
                            onFilterDone();
                        }
                        return child;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String string) {
                        // A right pick records both labels and the left item's code; onFilterDone
                        // uses that code to find the county.
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = string;
                        FilterUrl.instance().doubleLeftCode = item.desccode;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = string;
                        onFilterDone();

                    }
                });


        //左侧列表的数据构建
        List<FilterType> list = new ArrayList<>();
        list.clear();
        if (position == 0) {
            try {
                //初始化城市数据
                ArrayList<Province> data = new ArrayList<>();
                String json = ConvertUtils.toString(mContext.getAssets().open("yunnan.json"));
                data.addAll(JSON.parseArray(json, Province.class));
                // Only data.get(0) is read, so the first province in the asset supplies every
                // city.
                List<City> cities = data.get(0).getCities();
                for (City city : cities) {

                    List<String> childlist = new ArrayList<>();
                    FilterType filterType = new FilterType();
                    filterType.desc = city.getAreaName();
                    filterType.desccode = city.getAreaId();

                    List<County> countylists = city.getCounties();
                    for(County county :countylists){
                        childlist.add(county.getAreaName());
                    }
                    // The all entry goes first, so the first right entry selects the whole city.
                    childlist.add(0,mContext.getString(R.string.all));
                    filterType.child = childlist;
                    list.add(filterType);
                }

                //增加默认的
                FilterType filterType3 = new FilterType();
                filterType3.desc = mContext.getResources().getString(R.string.def_province);
                filterType3.desccode = "530000";
                List<String> alllist = new ArrayList<>();
                alllist.add(mContext.getResources().getString(R.string.all));
                filterType3.child = alllist;
                // Added at index 0 after the loop, so the province entry heads the left list and
                // is the one preselected below.
                list.add(0, filterType3);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (position == 1) {
            list.clear();
            FilterType filterType1 = new FilterType();
            filterType1.desc = mContext.getResources().getString(R.string.product);

            List<String> alllist = new ArrayList<>();
            alllist.add(mContext.getResources().getString(R.string.all));
            alllist.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.product_type_list)));
            filterType1.child = alllist;

            FilterType filterType2 = new FilterType();
            filterType2.desc = mContext.getResources().getString(R.string.company);
            List<String> alllist2 = new ArrayList<>();
            alllist2.add(0, mContext.getResources().getString(R.string.all));
            filterType2.child = alllist2;

            list.add(filterType1);
            list.add(filterType2);
        }

        // Preselects the first left item and shows its children on the right.
        comTypeDoubleListView.setLeftList(list, 0);
        comTypeDoubleListView.setRightList(list.get(0).child, 0);

        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));

        return comTypeDoubleListView;

    }


    /**
     * Fills one ad slot with name, price and image. The price reads ¥, then the price, then the
     * unit, or the yuan string when the unit is empty.
     */
    private void setadData(ProductInfor object, TextView textnameview, TextView priceview, ImageView imgview){
        if(!TextUtils.isEmpty(object.getpName())){
            textnameview.setText(object.getpName());
        }

        if(!TextUtils.isEmpty(object.getPrice()+"")){
            priceview.setText("¥"+object.getPrice()+(TextUtils.isEmpty(object.getUnitprice())?getString(R.string.yuan):object.getUnitprice()));
        }

        LogUtils.i("sss","img---------------->"+object.getImg());
        // With an empty image field, the slot keeps whatever picture it showed before.
        if (!TextUtils.isEmpty(object.getImg())){
            // An image value containing http is loaded as it is. Otherwise the part after | in the
            // first ;-separated entry is joined to the server base; for "a|b.jpg;c|d.jpg" that is
            // b.jpg. Anything else shows the empty icon.
            if(object.getImg().contains("http")){
                //根据图片链接获取图片
                new ImageUtil(this).loadUrlImage(object.getImg(),imgview);

            }else if(object.getImg().contains(";")&&object.getImg().split(";")[0].contains("|")){
                String imgurl = object.getImg().split(";")[0];
                String url = "http://backend.example/"+imgurl.split("\\|")[1];
                new ImageUtil(this).loadUrlImage(url,imgview);
            }else{
                imgview.setImageResource(R.mipmap.icon_empty);
            }
        }

    }


}
