/*
 * Shows a paged three-column grid of products or companies for a chosen area, topped by a header
 * view that holds two ad slots and a row of filter tabs. initView restores the saved area, builds
 * the three filter panels, the grid and the header, then posts the ad request. onResult fills the
 * header from that reply and chains straight into the first data page. Panel picks are written
 * into FilterUrl.instance() and then applied by onFilterDone, which updates one of areacode,
 * childtype, sorttype or searchstr, resets to page 1 and refetches. onResult branches on
 * currentopreat, which getad and getdata set just before posting.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
 * Implements LoadMoreAction and RefreshAction so the RefreshRecyclerView can call loadmore and
 * refresh once it is registered through setRefreshAction and setLoadMoreAction.
 */
public class AgcapitalActivity extends BaseTitleActivity implements LoadMoreAction, RefreshAction {
    private static final String TAG = "HighProductActivity3";
    private static final String AREA_CODE = "area_code";
    /**
     * Request code for the area picker; onActivityResult acts only on replies that carry this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * The tab row inside the inflated header view, found in initrecycleView. It is a different
     * view from headerfixedTabIndicator, which is bound from the activity layout. Its clicks open
     * the filter panels, and onFilterDone rewrites its tab text.
     */
    FixedTabIndicator fixedTabIndicator;

    @BindView(R.id.high_product_fixedtabindicator_header)
    FixedTabIndicator headerfixedTabIndicator;

    @BindView(R.id.tv_location)
    TextView locationtv;

    @BindView(R.id.view_content)
    LinearLayout contentview;

    @BindView(R.id.et_search)
    EditText searchet;

    @BindView(R.id.recycler_hight_product)
    RefreshRecyclerView refreshRecyclerView;

    private Context mContext;

    /**
     * Holds the open filter panel. The tab listener shows or hides it, and it is pushed down by
     * the header's height once the header has been laid out.
     */
    @BindView(R.id.frame_continer)
    FrameLayout continerLayout;

    private List<String> citylist = new ArrayList<>();
    private List<String> addresslist = new ArrayList<>();
    /**
     * Backing lists handed to the product and company adapters when they are constructed, both in
     * initrecycleView and in onFilterDone.
     */
    private List<CompanyInfor> companylist = new ArrayList<>();
    private List<ProductInfor> productlist = new ArrayList<>();

    /**
     * Replaced wholesale by the parsed ad reply in onResult. The two ad click handlers read its
     * first and second entries.
     */
    private List<ProductInfor> adProductList = new ArrayList<>();
    /**
     * One SearchParam list shared by all three form builders. Each builder serializes it with Gson
     * into ParameterJson.
     */
    private List<SearchParam> list = new ArrayList<>();

    private RecyclerAdapter adapter;

    /**
     * One-based page number sent with each data request. loadmore increments it, while refresh, an
     * area pick and every filter change reset it to 1.
     */
    private int page = 1;
    private int sorttype = 0;//0不限,1时间,2距离排序
    /**
     * Starting area code. initView overwrites it with the saved code, and onActivityResult and
     * onFilterDone replace it with the user's pick.
     */
    private String areacode = "53";
    private String producttype = "";
    GridLayoutManager gl;


    /**
     * Keyword for the Like condition. When empty, no keyword condition is added to either data
     * request.
     */
    private String searchstr = "";

    /**
     * 0/1 tell onResult whether a reply is the ad list or a data page. The tab listener stores
     * the last tab index in currentOpreate.
     */
    private int currentopreat = 0;

    private int currentOpreate = 0;

    private HighProductAdapter topadAdapter;

    private List<View> viewList = new ArrayList<>();

    /**
     * sidxstr and sortstr carry the sort column and direction from one request to the next. The
     * builders overwrite them only for some sort types, so in the other cases the last values are
     * sent again.
     */
    private String sidxstr = "CreateDate";

    private String sortstr = "desc";

    private Map<String, String> cityMap = new HashMap<>();

    /**
     * Decides which endpoint getdata posts to and how onResult parses the reply. It must equal one
     * of the two escaped labels in getdata, or no request is sent.
     */
    private String childtype;

    /**
     * Maps a city code to its [county name, area code] pairs. onFilterDone reads it when a county
     * is picked.
     */
    private JSONObject areajson;

    private Area area;

    /**
     * Row holding the two ad slots. It is made visible only when the ad reply has exactly two
     * rows.
     */
    private LinearLayout adlayout;

    private TextView adnameview1, adnameview2, adpriceview1, adpriceview2;

    private ImageView adimgview1, adimgview2;

    /**
     * Header view inflated once in initrecycleView. setHeader reattaches it to whichever adapter
     * is current.
     */
    private View adview;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        mContext = this;
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        // The default here is empty, so with nothing saved the area code starts empty rather than
        // keeping the field's initial value.
        areacode = ZPreferenceUtils.getPrefString("now_area_code", "");
        // With no input type, no keyboard opens on this field. A tap reaches onClick instead,
        // which opens the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        // initdata runs first because it fills viewList and childtype, which the tab listener and
        // getdata rely on. initrecycleView then builds the header and the fixedTabIndicator that
        // initEvent uses.
        initdata();
        initrecycleView();
        initFilterDropDownView();
        showDialog();
        // The ad request goes out first, and its reply in onResult triggers the first data page,
        // so getdata is not called directly here.
        getad();
    }

    private void getad() {
        // Marks the pending reply as the ad list before posting, so onResult takes its ad branch.
        currentopreat = 0;
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS", initHighAdProductBuild().build(), this);
        } else {
            // Offline, the dialog shown in initView is closed. No data request follows, because
            // only the ad reply chains into getdata.
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }


    private void initdata() {
        try {
            // Panels for tabs 0 to 2 are stored at the same index as their tab, because the tab
            // listener fetches them with viewList.get(position).
            viewList.add(getView(0));
            viewList.add(getView(1));
            viewList.add(getView(2));
            // Parses the county table that onFilterDone uses to turn a county name into an area
            // code. A JSONException here also skips the childtype assignment below.
            areajson = new JSONObject(Datautil.childArea());
            // Starts in product mode, so getdata first posts to the product endpoint.
            childtype = getString(R.string.product);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initrecycleView() {
        adapter = new HighProductAdapter(this, productlist);
        topadAdapter = new HighProductAdapter(this, adProductList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        // Three columns. The lookup below gives full-row item types a span of 3 and every other
        // item a span of 1.
        gl = new GridLayoutManager(this, 3);
        refreshRecyclerView.setLayoutManager(gl);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(this, 0), 0, 0));
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtils.i("sss", "item type--------->" + adapter.getItemViewType(position) + "position------->" + position);
                // header, footer and load-more items take the full row
                return adapter.getItemViewType(position) == 111 ||
                        adapter.getItemViewType(position) == 222 ||
                        adapter.getItemViewType(position) == 333 ? gl.getSpanCount() : 1;
            }
        });

        adview = LayoutInflater.from(this).inflate(R.layout.layout_ag_captail_header, null);

        adlayout = ButterKnife.findById(adview, R.id.layout_ad);

        final View headview = adview.findViewById(R.id.view_head);
        LogUtils.i("sss", "params------------->" + adview.getLayoutParams());
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        adview.setLayoutParams(params);
        // The header's own tab row, titled from high_product_title_list. initEvent attaches the
        // listener that opens the panels.
        fixedTabIndicator = (FixedTabIndicator) adview.findViewById(R.id.high_product_fixedtabindicator);
        fixedTabIndicator.setTitles(getResources().getStringArray(R.array.high_product_title_list));

        adnameview1 = (TextView) adview.findViewById(R.id.tv_ad_product_name1);
        adnameview2 = (TextView) adview.findViewById(R.id.tv_ad_product_name2);
        adpriceview1 = (TextView) adview.findViewById(R.id.tv_ad_product_price1);
        adpriceview2 = (TextView) adview.findViewById(R.id.tv_ad_product_price2);

        adimgview1 = (ImageView) adview.findViewById(R.id.img_ad1);
        adimgview2 = (ImageView) adview.findViewById(R.id.img_ad2);

        // Opens the detail screen for the first ad entry, which is passed under "intent_data".
        adview.findViewById(R.id.layout_ad1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adProductList.get(0) != null) {
                    startActivity(new Intent(AgcapitalActivity.this, HighProductDetailActivity.class).putExtra("intent_data", adProductList.get(0)));
                }
            }
        });
        // Same as the first slot, using the second ad entry.
        adview.findViewById(R.id.layout_ad2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adProductList.get(1) != null) {
                    startActivity(new Intent(AgcapitalActivity.this, HighProductDetailActivity.class).putExtra("intent_data", adProductList.get(1)));
                }
            }
        });

        // The header's height is only known after layout, so a global-layout listener reads it.
        ViewTreeObserver vto = headview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the margin is set only on the first
                // layout pass.
                headview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) continerLayout.getLayoutParams();
                // A top margin equal to the header height places the filter panel directly below
                // the header; for example, a 400px header gives a 400px top margin.
                layoutParams.setMargins(0, headview.getHeight(), 0, 0);
                LogUtils.i("iii", "header view height--------->" + headview.getHeight());
                continerLayout.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Replaces the layout manager with one whose vertical scrolling is fixed by canscroll, keeping
     * the same three-column span rule as initrecycleView. It also reassigns gl, which
     * getScollYDistance and the span lookup read. The tab listener passes false while a panel
     * shows, and onFilterDone passes true.
     */
    private void setgl(final boolean canscroll) {

        gl = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return canscroll;
            }
        };
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                LogUtils.i("sss", "item type--------->" + adapter.getItemViewType(position) + "position------->" + position);
                return adapter.getItemViewType(position) == 111 ||
                        adapter.getItemViewType(position) == 222 ||
                        adapter.getItemViewType(position) == 333 ? gl.getSpanCount() : 1;
            }
        });
        refreshRecyclerView.setLayoutManager(gl);
    }

    @Override
    protected void initEvent() {
        searchet.setOnClickListener(this);
        locationtv.setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        // Shows the tapped tab's panel, except when open is true and the same tab is tapped again,
        // which hides the container. For example, with tab 1 last tapped, tapping tab 1 with open
        // true hides the panel, while tapping tab 2 swaps panel 2 in.
        fixedTabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean open) {
                if (!open) {
                    continerLayout.setVisibility(View.VISIBLE);
                    contentview.removeAllViews();
                    contentview.addView(viewList.get(position));
                } else {
                    if (position == currentOpreate) {
                        continerLayout.setVisibility(View.GONE);
                    } else {
                        continerLayout.setVisibility(View.VISIBLE);
                        contentview.removeAllViews();
                        contentview.addView(viewList.get(position));
                    }
                }
                // The grid cannot scroll while a panel is visible, and it scrolls again once the
                // panel is hidden.
                if (continerLayout.getVisibility() == View.VISIBLE) {
                    setgl(false);
                } else {
                    setgl(true);
                }
                // The tab index is kept apart from the request kind that onResult checks.
                currentOpreate = position;
            }
        });


        // This listener only logs the scroll state and the estimated distance; nothing else reacts
        // to scrolling.
        refreshRecyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtils.i("hhh", "header view newState--------->" + newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int y = getScollYDistance();
                LogUtils.i("hhh", "height-------------->" + y);
            }


        });
    }


    /**
     * 根据位置和高度，获取已滚动的距离
     * 一个view可能有多种类型，暂不支持
     *
     * @return 滚动距离
     */
    public int getScollYDistance() {
        // Estimates the scroll offset as the number of items above times the first visible item's
        // height, minus that item's top. For example, position 3, height 200 and top -50 give
        // 3*200+50 = 650. It assumes every item shares that height, and it returns 0 when no view
        // is found.
        int position = gl.findFirstVisibleItemPosition();
        View firstVisiableChildView = gl.findViewByPosition(position);
        int distance;
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            distance = position * itemHeight - firstVisiableChildView.getTop();
        } else {
            distance = 0;
        }
        return distance;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_high_product3;
    }


    @Override
    public void onClick(View v) {
        // Handles the back area, the location label and the search field, then always passes the
        // click on to the base class.
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_location:
                // Opens the area picker with the current label. Its result returns to
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class)
                        .putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
            case R.id.et_search:
                JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.ag_capital_enter_product));
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE:
                    area = (Area) data.getSerializableExtra("area");
                    areacode = area.getAreacode();
                    // The default-province name maps to "53". Otherwise, a six-character code
                    // ending in "00" is cut to its first four characters, so "123400" becomes
                    // "1234". Any other code is kept whole.
                    if (area.getName().equals(getString(R.string.def_province))) {
                        areacode = "53";
                    } else {
                        if (areacode.length() == 6 && areacode.substring(4, 6).equals("00")) {
                            areacode = areacode.substring(0, 4);
                        }
                    }
                    locationtv.setText(area.getName());
                    // Saved so that initView restores this label and code on the next start.
                    ZPreferenceUtils.setPrefString("now_area", area.getName());
                    ZPreferenceUtils.setPrefString("now_area_code", areacode);
                    // The list and its no-more state are reset before page 1 is refetched, so
                    // results for the new area do not append to the old ones.
                    adapter.clear();
                    adapter.isShowNoMore = false;
                    page = 1;
                    showDialog();
                    getdata();
                    break;
                default:
                    break;
            }
        }
    }

    private void initFilterDropDownView() {

    }

    //筛选数据处理
    @SuppressWarnings("unchecked")
    public void onFilterDone() {
        // Every panel pick ends here. The grid is unlocked, the panel is closed and paging is
        // reset, then the branch for FilterUrl.instance().position updates one filter before
        // getdata refetches.
        setgl(true);
        continerLayout.setVisibility(View.GONE);
        adapter.isShowNoMore = false;
        page = 1;
        adapter.clear();
        // In each branch below, the tab at the picked position gets its text replaced with the
        // chosen label.
        TextView textView = fixedTabIndicator.getChildAtCurPos(FilterUrl.instance().position);
        switch (FilterUrl.instance().position) {
            case 0:
                textView.setText(FilterUrl.instance().doubleListRight);
                // For the default-province entry, areacode becomes "53" whatever the right-hand
                // pick was, and the tab keeps the right-hand label.
                if (FilterUrl.instance().doubleListLeft.equals(getString(R.string.def_province))) {
                    areacode = "53";
                } else {
                    // "All" under a city uses the first four characters of the city's code. A
                    // county is looked up by name in areajson under the city's code.
                    if (FilterUrl.instance().doubleListRight.equals(getString(R.string.all))) {
                        textView.setText(FilterUrl.instance().doubleListLeft);
                        areacode = FilterUrl.instance().doubleLeftCode.substring(0, 4);
                    } else {
                        Map<String, String> childmap = new HashMap<>();
                        try {
                            JSONArray counties = areajson.getJSONArray(FilterUrl.instance().doubleLeftCode);
                            for (int i = 0; i < counties.length(); i++) {
                                // Each entry is a [name, code] array. The loop does not stop at a
                                // match, so when a name repeats, the last match's code wins. With
                                // no match, areacode keeps its previous value.
                                if (counties.getJSONArray(i).getString(0).equals(FilterUrl.instance().doubleListRight)) areacode = counties.getJSONArray(i).getString(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 1:
                // The chosen title becomes childtype, which getdata uses to pick the endpoint.
                childtype = FilterUrl.instance().positionTitle;
                textView.setText(childtype);
                // The header is detached from the old adapter and attached to the new one, so the
                // ads and tab row stay at the top after the swap. A title matching neither label
                // keeps the old adapter, now without its header.
                adapter.removeHeader();
                switch (childtype) {
                    case "\u4ea7\u54c1":
                        adapter = new HighProductAdapter(this, productlist);
                        adapter.setHeader(adview);
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                    case "\u516c\u53f8":
                        adapter = new CompanyAdapter(this, companylist);
                        adapter.setHeader(adview);
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                }
                break;
            case 2:
                textView.setText(FilterUrl.instance().positionTitle);
                switch (FilterUrl.instance().positionTitle) {
                    // Sort titles map to sorttype 0, 1 or 2. A title that matches none of them
                    // keeps the previous sorttype.
                    case "\u4e0d\u9650":
                        sorttype = 0;
                        break;
                    case "\u6309\u65f6\u95f4\u6392\u5e8f":
                        sorttype = 1;
                        break;
                    case "\u6309\u8ddd\u79bb\u8fdc\u8fd1\u6392\u5e8f":
                        sorttype = 2;
                        break;
                }
                break;
            case 3:
                // The placeholder text that the search panel stores for empty input stands for no
                // keyword, so searchstr becomes empty.
                if (FilterUrl.instance().positionTitle.equals(getString(R.string.please_write_key_words))) {
                    searchstr = "";
                } else {
                    searchstr = FilterUrl.instance().positionTitle;
                }
                textView.setText(FilterUrl.instance().positionTitle);
                break;
            default:
                break;
        }

        // 请求网络
        showDialog();
        LogUtils.i("aaaa", "get data---------------->");
        getdata();
    }

    /**
     * Adds the IsTop "1" and companyCategory "02" conditions, joined with AND, to the shared list
     * without clearing it first. It sends the list as ParameterJson and asks for two rows of page
     * 1.
     */
    private FormBody.Builder initHighAdProductBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        SearchParam searchParam = new SearchParam();
        searchParam.setParamName("companyCategory");
        searchParam.setParamValue("02");
        searchParam.setLogic("AND");
        searchParam.setOperation("Equal");

        SearchParam searchParam2 = new SearchParam();
        searchParam2.setParamName("IsTop");
        searchParam2.setParamValue("1");
        searchParam2.setLogic("AND");
        searchParam2.setOperation("Equal");

        list.add(searchParam2);
        list.add(searchParam);

        builder.add("rows", "2");
        builder.add("page", "1");
        builder.add("ParameterJson", new Gson().toJson(list));

        return builder;
    }


    /**
     * Clears the shared list and always adds the companyCategory "02" condition, plus a Like on
     * pName only when searchstr is non-empty. Sort type 1 sends CreateDate desc and type 2 sends
     * Coordinate asc. Type 0 resends the last sidx and sord, which start as CreateDate desc. The
     * cid, ProcessType and ProductType fields are sent empty.
     */
    private FormBody.Builder initHighProductBuild() {
        list.clear();
        SearchParam param1 = new SearchParam();
        param1.setParamName("companyCategory");
        param1.setParamValue("02");
        param1.setLogic("AND");
        param1.setOperation("Equal");
        list.add(param1);
        if (!TextUtils.isEmpty(searchstr)) {
            SearchParam param = new SearchParam();
            param.setParamValue(searchstr);
            param.setLogic("AND");
            param.setOperation("Like");
            param.setParamName("pName");
            list.add(param);
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        if (sorttype == 1) {
            sidxstr = "CreateDate";
            sortstr = "desc";
        } else if (sorttype == 2) {
            sidxstr = "Coordinate";
            sortstr = "asc";
        }
        builder.add("areacode", areacode)
                .add("cid", "")
                .add("ProcessType", "")
                .add("ProductType", "")
                .add("ParameterJson", new Gson().toJson(list))
                .add("sidx", sidxstr)
                .add("sord", sortstr);
        return builder;
    }


    /**
     * Pages the same way as the product builder, but matches the keyword against name and adds it
     * before the category condition. Sort types 0 and 1 both send CreateDate desc. None of the
     * cid, ProcessType or ProductType fields are sent.
     */
    private FormBody.Builder initcompanyBuild() {
        list.clear();
        SearchParam param1 = new SearchParam();
        param1.setParamName("companyCategory");
        param1.setParamValue("02");
        param1.setLogic("AND");
        param1.setOperation("Equal");
        if (!TextUtils.isEmpty(searchstr)) {
            SearchParam param = new SearchParam();
            param.setParamValue(searchstr);
            param.setLogic("AND");
            param.setOperation("Like");
            param.setParamName("name");
            list.add(param);
        }
        list.add(param1);

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("areacode", areacode);
        builder.add("ParameterJson", new Gson().toJson(list));
        if (sorttype == 0 || sorttype == 1) {
            sidxstr = "CreateDate";
            sortstr = "desc";
        } else if (sorttype == 2) {
            sidxstr = "Coordinate";
            sortstr = "asc";
        }
        builder.add("sidx", sidxstr);
        builder.add("sord", sortstr);
        return builder;
    }


    @Override
    public void loadmore() {
        LogUtils.i("aaaa", "page--------->" + page);
        // The page is raised before the request, and getdata lowers it again when offline, so the
        // same page is retried on the next load-more.
        page++;
        getdata();
    }

    @Override
    public void refresh() {
        // Swipe refresh clears the adapter and reloads page 1. onResult stops the swipe spinner
        // when a non-empty reply arrives.
        page = 1;
        adapter.clear();
        getdata();
    }

    private void getdata() {
        // Marks the pending reply as a data page, then posts to the product or company endpoint
        // chosen by childtype. A childtype matching neither label sends nothing.
        currentopreat = 1;
        LogUtils.i("sss", "ctype------------>" + childtype + "page-----------------" + page);
        if (CommonUtils.isNetWorkConnected(this)) {
            switch (childtype) {
                case "\u4ea7\u54c1":
                    OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS", initHighProductBuild().build(), this);
                    break;
                case "\u516c\u53f8":
                    OkHttpUtils.post("http://admin.example/ExpertTec/YN_Companys/GridPageJsonS", initcompanyBuild().build(), this);
                    break;
                default:

                    break;
            }
        } else {
            // Offline, a page increment from loadmore is undone, so page 3 goes back to 2, while
            // page 1 stays 1.
            if (page > 1) page--;
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String string) {
        // The ad reply and data pages both arrive here, told apart by currentopreat. After either
        // branch, the base class also receives the raw string.
        List<ProductInfor> storyList;
        LogUtils.i("aaaa", "current--------------->" + currentopreat + "----------------------" + string);
        switch (currentopreat) {
            case 0:
                // The header is attached on every ad reply, even an empty one, before the rows are
                // parsed.
                adapter.setHeader(adview);
                if (!TextUtils.isEmpty(string)) {
                    try {
                        adProductList.clear();
                        // The reply's "rows" string is parsed by Gson into a new list, which
                        // replaces adProductList.
                        adProductList = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<ProductInfor>>() {
                        }.getType());
                        // Exactly two rows fill the two slots; any other count hides the ad row.
                        if (adProductList.size() == 2) {
                            adlayout.setVisibility(View.VISIBLE);
                            ProductInfor productinfor1 = adProductList.get(0);
                            ProductInfor productinfor2 = adProductList.get(1);
                            setadData(productinfor1, adnameview1, adpriceview1, adimgview1);
                            setadData(productinfor2, adnameview2, adpriceview2, adimgview2);

                        } else {
                            adlayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The data request follows the ad reply whether or not parsing succeeded. This is
                // how the first page gets loaded.
                getdata();
                break;
            case 1:
                if (!TextUtils.isEmpty(string)) {
                    // The loading dialog and the swipe spinner are closed only when the reply is
                    // non-empty.
                    dismissDialog();
                    if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing())
                        refreshRecyclerView.dismissSwipeRefresh();
                    switch (childtype) {
                        // These are the same labels as in getdata: hex digits in Java unicode
                        // escapes ignore case, so they match the lowercase escapes there.
                        case "\u4EA7\u54C1":
                            try {
                                storyList = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<ProductInfor>>() {
                                }.getType());
                                // A non-empty page enables load-more and is appended. An empty
                                // page shows the no-more footer, but only during a load-more.
                                if (storyList.size() > 0) {
                                    if (refreshRecyclerView != null)
                                        refreshRecyclerView.setLoadMoreAction(this);
                                    adapter.addAll(storyList);
                                } else {
                                    if (adapter.isLoadingMore) {
                                        adapter.showNoMore();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "\u516C\u53F8":
                            try {
                                // This local list shadows the companylist field, so parsed rows go
                                // to the adapter and not into that field.
                                List<CompanyInfor> companylist = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<CompanyInfor>>() {
                                }.getType());
                                if (companylist.size() > 0) {
                                    if (refreshRecyclerView != null)
                                        refreshRecyclerView.setLoadMoreAction(this);
                                    adapter.addAll(companylist);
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
                } else {
                    // An empty reply string also ends a load-more with the no-more footer.
                    if (adapter.isLoadingMore) {
                        adapter.showNoMore();
                    }
                }
                break;
        }

        super.onResult(string);
    }

    //------单双列表-------
    public View getView(int position) {
        // Maps a tab index to its panel: 0 is the area double list, 1 and 2 are single lists, and
        // 3 is the search box. Any other index returns null.
        View result = null;
        switch (position) {
            case 0:
                result = createDoubleListView(0);
                break;
            case 1:
            case 2:
                result = createSingleListView(position);
                break;
            case 3:
                result = creatEditView(3);
                break;
        }
        return result;
    }

    private View creatEditView(final int position) {
        // The confirm button stores the typed text in FilterUrl, or the placeholder text when the
        // field is empty, then applies it through onFilterDone with this panel's position.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_highproduct_search, null);
        final EditText serchet = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(serchet.getText())) {
                    FilterUrl.instance().singleListPosition = serchet.getText().toString();
                    FilterUrl.instance().positionTitle = serchet.getText().toString();
                } else {
                    FilterUrl.instance().singleListPosition = mContext.getString(R.string.please_write_key_words);
                    FilterUrl.instance().positionTitle = mContext.getString(R.string.please_write_key_words);
                }
                FilterUrl.instance().position = position;
                onFilterDone();
            }
        });
        return view;
    }

    /**
     * 创建单列表
     */
    private View createSingleListView(final int position) {
        // Tapping an item records it as both singleListPosition and positionTitle, together with
        // the panel's position, and applies it at once.
        SingleListView<String> singleListView = new SingleListView<String>(mContext)

                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });
        List<String> list = new ArrayList<>();
        // Panel 2 offers the three sort options and panel 1 the product and company modes. Any
        // other position gets an empty list.
        if (position == 2) {
            list.clear();
            list.add(mContext.getString(R.string.no_limit));
            list.add(mContext.getString(R.string.sort_by_time));
            list.add(mContext.getString(R.string.sort_by_distance));
        } else if (position == 1) {
            list.clear();
            list.add(mContext.getString(R.string.product));
            list.add(mContext.getString(R.string.company));
        }
        singleListView.setList(list, -1);
        return singleListView;
    }

    /**
     * 创建双列表
     */
    private View createDoubleListView(final int position) {

        final DoubleListView<FilterType, String> comTypeDoubleListView = new DoubleListView<FilterType, String>(mContext)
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
                        // Here position is the clicked row's index and shadows the panel's
                        // position. A left entry without children is applied at once with an empty
                        // right label. Otherwise its children fill the right list.
                        List<String> child = item.child;
                        if (CommonUtil.isEmpty(child)) {
                            FilterUrl.instance().doubleListLeft = item.desc;
                            FilterUrl.instance().doubleListRight = "";
                            FilterUrl.instance().position = position;
                            FilterUrl.instance().positionTitle = item.desc;
                            onFilterDone();
                        }
                        return child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String string) {
                        // Stores both labels and the city code, which onFilterDone uses for the
                        // All prefix and the county lookup.
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = string;
                        FilterUrl.instance().doubleLeftCode = item.desccode;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = string;
                        onFilterDone();
                    }
                });

        List<FilterType> list = new ArrayList<>();
        list.clear();
        if (position == 0) {
            ArrayList<Province> data = new ArrayList<>();
            try {

                // Reads the bundled area asset and parses it with fastjson into provinces. Only
                // the first province's cities become left entries.
                String json = ConvertUtils.toString(mContext.getAssets().open("yunnan.json"));
                data.addAll(JSON.parseArray(json, Province.class));

                for (City city : data.get(0).getCities()) {
                    List<String> childlist = new ArrayList<>();
                    FilterType filterType = new FilterType();
                    filterType.desc = city.getAreaName();
                    filterType.desccode = city.getAreaId();
                    for (County county : city.getCounties()) {
                        childlist.add(county.getAreaName());
                    }
                    // All is inserted at index 0 of each city's county list, so it is always the
                    // first right-hand choice.
                    childlist.add(0, mContext.getString(R.string.all));
                    filterType.child = childlist;
                    list.add(filterType);
                }

                // A province-wide entry with code "530000" and All as its only child goes to the
                // top of the left list. onFilterDone recognises it by its name.
                FilterType filterType0 = new FilterType();
                filterType0.desc = mContext.getResources().getString(R.string.def_province);
                filterType0.desccode = "530000";
                List<String> alllist = new ArrayList<>();
                alllist.add(0, mContext.getResources().getString(R.string.all));
                filterType0.child = alllist;
                list.add(0, filterType0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (position == 1) {
            list.clear();
            // A product entry with All followed by product_type_list, and a company entry whose
            // only child is All.
            FilterType filterType = new FilterType();
            filterType.desc = mContext.getResources().getString(R.string.product);
            List<String> alllist = new ArrayList<>();
            alllist.add(0, mContext.getResources().getString(R.string.all));
            alllist.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.product_type_list)));
            filterType.child = alllist;
            FilterType filterType2 = new FilterType();
            filterType2.desc = mContext.getResources().getString(R.string.company);
            List<String> alllist2 = new ArrayList<>();
            alllist2.add(0, mContext.getResources().getString(R.string.all));
            filterType2.child = alllist2;

            list.add(filterType);
            list.add(filterType2);
        }

        // The first left entry is checked, and its children are shown on the right.
        comTypeDoubleListView.setLeftList(list, 0);

        comTypeDoubleListView.setRightList(list.get(0).child, 0);

        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }

    //设置广告数据
    private void setadData(ProductInfor object, TextView textnameview, TextView priceview, ImageView imgview) {
        // Fills one ad slot. The name and image are set only when present, otherwise the view
        // keeps its previous content.
        if (!TextUtils.isEmpty(object.getpName())) {
            textnameview.setText(object.getpName());
        }
        if (!TextUtils.isEmpty(object.getPrice() + "")) {
            // The price text is the escaped sign, then the price, then the unit price, or the yuan
            // string when the unit price is empty.
            priceview.setText("\u00A5" + object.getPrice() + (TextUtils.isEmpty(object.getUnitprice()) ? getString(R.string.yuan) : object.getUnitprice()));
        }
        LogUtils.i("sss", "img---------------->" + object.getImg());
        if (!TextUtils.isEmpty(object.getImg())) {
            // A value containing "http" is loaded as a full URL.
            if (object.getImg().contains("http")) {
                new ImageUtil(this).loadUrlImage(object.getImg(), imgview);
            } else {
                // For a non-URL value, the first ';'-separated entry is taken and the part after
                // '|' is added to the host. Example: "a|p/x.jpg;b|q.jpg" → "p/x.jpg". A value
                // without ';', or whose first entry lacks '|', shows the empty icon.
                if (object.getImg().contains(";") && object.getImg().split(";")[0].contains("|")) {
                    new ImageUtil(this).loadUrlImage("http://admin.example/" + object.getImg().split(";")[0].split("\\|")[1], imgview);
                } else {
                    imgview.setImageResource(R.mipmap.icon_empty);
                }
            }
        }
    }
}
