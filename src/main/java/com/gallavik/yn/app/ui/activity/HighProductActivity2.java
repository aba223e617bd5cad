/*
 * Shows a searchable, filterable grid of highland products or companies, headed by a two-item
 * promotion banner. initView builds the list and calls getad, which posts a request for two
 * top-ranked products. Its response arrives in onResult, fills the banner, and then calls getdata,
 * which posts the first list page. The currentopreat field tells onResult which request is
 * answering: 0 for the banner, 1 for the list. The drop-down menu, the area picker,
 * pull-to-refresh and load-more each change shared query state (page, areacode, sorttype,
 * searchstr, childtype) and then call getdata.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.SpaceItemDecoration;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RecyclerAdapter;
import cn.allenex.view.adapter.RefreshAction;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.CompanyInfor;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.CompanyAdapter;
import com.gallavik.yn.app.ui.adapter.HighProductAdapter;
import com.gallavik.yn.app.ui.adapter.HightProductMenuAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.DensityUtil;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own filter listener, load-more and refresh callback, and click handler, so all list
 * reloads funnel through the same getdata and onResult pair.
 */
public class HighProductActivity2 extends BaseTitleActivity implements OnFilterDoneListener, LoadMoreAction, RefreshAction {

    @BindView(R.id.dropmenu_high_product)
    DropDownMenu highproductDropMenu;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.et_search)
    EditText searchet;
    @BindView(R.id.recycler_hight_product)
    RefreshRecyclerView refreshRecyclerView;
    private RecyclerAdapter adapter;
    private HighProductAdapter highProductAdapter;
    private HighProductAdapter topadAdapter;

    private List<String> citylist = new ArrayList<>();
    private List<String> addresslist = new ArrayList<>();
    /**
     * Backing lists handed to the company and product adapters; only the adapter matching
     * childtype is attached at a time.
     */
    private List<CompanyInfor> companylist = new ArrayList<>();
    private List<ProductInfor> productlist = new ArrayList<>();
    /**
     * Holds the promotion products from the banner request; the banner header is shown only when
     * this list has exactly two entries.
     */
    private List<ProductInfor> adProductList = new ArrayList<>();
    /**
     * Shared search-parameter list reused by every request builder and serialised to JSON as
     * ParameterJson.
     */
    private List<SearchParam> list = new ArrayList<>();
    /**
     * One-based page index sent with each list request; 1 means the list starts over.
     */
    private int page = 1;
    /**
     * 0 = no sort, 1 = newest first, 2 = nearest first; mapped to sidx and sord in the request
     * builders.
     */
    private int sorttype = 0;
    private String areacode = "53";
    private Area area;
    private String childtype;
    private JSONObject areajson;
    private String producttype = "";
    private String searchstr = "";
    /**
     * Set just before each request so onResult knows whether the reply is for the banner (0) or
     * the list (1).
     */
    private int currentopreat = 0;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        locationtv.setText(ZPreferenceUtils.getPrefString("location_city", getString(R.string.area)));
        // The starting query area is fixed here no matter which city name the label shows.
        areacode = "5301";
        // With no input type the field does not open a keyboard; a tap instead opens the separate
        // search screen through onClick.
        searchet.setInputType(InputType.TYPE_NULL);
        // Order matters: initdata sets childtype, which getdata switches on, and initrecycleView
        // creates the banner views that onResult fills after getad.
        initdata();
        initFilterDropDownView();
        initrecycleView();
        showDialog();
        getad();
    }

    private void getad() {
        // Marks the pending reply as the banner response, so onResult fills the banner and then
        // starts the first list load.
        currentopreat = 0;
        if (CommonUtils.isNetWorkConnected(this)) {
            // Without a network the dialog opened in initView is closed here and no list load
            // happens, since getdata is only reached from the banner reply.
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS", initHighAdProductBuild()
                    .build(), this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    private void initdata() {
        try {
            // Child-area table keyed by parent area name; onFilterDone reads it to turn a chosen
            // child name into its code.
            areajson = new JSONObject(Datautil.childArea());
            // Default list type is products, which selects the product endpoint in getdata.
            childtype = getString(R.string.product);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initrecycleView() {
        adapter = new HighProductAdapter(this, productlist);
        topadAdapter = new HighProductAdapter(this, adProductList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        // Three columns per row; the lookup below decides how many each item spans.
        final GridLayoutManager gl = new GridLayoutManager(this, 3);
        refreshRecyclerView.setLayoutManager(gl);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setRefreshAction(this);
        // Adds an 8dp gap above each item, converted to pixels for this screen.
        refreshRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(this, 8), 0, 0));

        // header, footer and load-more items (view types 111, 222, 333) take the full row
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtils.i("sss", "item type--------->" + adapter.getItemViewType(position) + "position------->" + position);
                // For example, with a span count of 3 a product at a normal position takes 1
                // column, while the header (type 111) takes all 3.
                return adapter.getItemViewType(position) == 111
                        || adapter.getItemViewType(position) == 222 || adapter.getItemViewType(position) == 333 ? gl.getSpanCount(
                ) : 1;
            }
        });

        // Inflating with no parent leaves the view without layout params, so full-span params are
        // set on it explicitly below.
        adview = LayoutInflater.from(this).inflate(R.layout.layout_high_product_header2, null);
        LogUtils.i("sss", "params------------->" + adview.getLayoutParams());
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT, StaggeredGridLayoutManager.LayoutParams
                .WRAP_CONTENT);
        params.setFullSpan(true);
        adview.setLayoutParams(params);
        adnameview1 = (TextView) adview.findViewById(R.id.tv_ad_product_name1);
        adnameview2 = (TextView) adview.findViewById(R.id.tv_ad_product_name2);
        adpriceview1 = (TextView) adview.findViewById(R.id.tv_ad_product_price1);
        adpriceview2 = (TextView) adview.findViewById(R.id.tv_ad_product_price2);
        adimgview1 = (ImageView) adview.findViewById(R.id.img_ad1);
        adimgview2 = (ImageView) adview.findViewById(R.id.img_ad2);
        adview.findViewById(R.id.layout_ad1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner click opens the detail screen only if that ad slot was actually
                // loaded; before the ad reply the list is empty and the click does nothing.
                if (adProductList.size() > 0 && adProductList.get(0) != null) {
                    startActivity(new Intent(HighProductActivity2.this, HighProductDetailActivity.class).putExtra("intent_data", (Serializable) adProductList.get(0)));
                }
            }
        });
        adview.findViewById(R.id.layout_ad2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adProductList.size() > 1 && adProductList.get(1) != null) {
                    startActivity(new Intent(HighProductActivity2.this, HighProductDetailActivity.class).putExtra("intent_data", (Serializable) adProductList.get(1)));
                }
            }
        });
        // The header is attached up front; onResult removes it when the ad reply does not contain
        // exactly two products.
        adapter.setHeader(adview);
    }

    /**
     * Banner views filled by setadData once the two promotion products arrive.
     */
    private TextView adnameview1, adnameview2, adpriceview1, adpriceview2;
    private ImageView adimgview1, adimgview2;
    private View adview;

    @Override
    protected void initEvent() {
        // All three clickable areas route to onClick below.
        searchet.setOnClickListener(this);
        ButterKnife.findById(this, R.id.layout_location).setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_high_product2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(HighProductActivity2.this, CommonSearchActivity.class, getString(R.string.highland_product));
                break;
            case R.id.layout_location:
                // The current label text is passed so the picker can show the present choice; the
                // chosen Area comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
        }
        // The base class still gets each click after the local cases are handled.
        super.onClick(v);
    }

    private static final int REQUEST_CODE = 17;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Assumes a result intent carrying an Area under "area".
                area = (Area) data.getSerializableExtra("area");
                areacode = area.getAreacode();
                // Choosing the default province resets the query to the province code "53".
                // Otherwise a six-digit city code ending in "00" is cut to its first four digits,
                // e.g. "530100" becomes "5301"; any other code is sent unchanged.
                if (area.getName().equals(getString(R.string.def_province))) {
                    areacode = "53";
                } else if ((areacode.length() == 6) && areacode.substring(4, 6).equals("00")) {
                    areacode = areacode.substring(0, 4);
                }
                locationtv.setText(area.getName());
                // Clearing the list, resetting the no-more flag and returning to page 1 makes the
                // new area load from scratch.
                adapter.clear();
                adapter.isShowNoMore = false;
                page = 1;
                showDialog();
                LogUtils.i("aaaa", "onActivityResult-------------->get data");
                getdata();
            }
        }
    }


    private void initFilterDropDownView() {
        String[] titleList = getResources().getStringArray(R.array.high_product_title_list);
        // Passing this as listener sends every menu choice to onFilterDone.
        highproductDropMenu.setMenuAdapter(new HightProductMenuAdapter(this, titleList, this));
    }


    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The chosen tab, titles and codes are read from the shared FilterUrl singleton rather
        // than from the method arguments.
        highproductDropMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        highproductDropMenu.close();
        // Every filter change restarts at page 1 with an empty list before the branch updates one
        // query value.
        page = 1;
        adapter.clear();
        switch (FilterUrl.instance().position) {
            case 0:
                //获取地区
                if (FilterUrl.instance().doubleListLeft.equals(getString(R.string.def_province))) {
                    areacode = "53";
                } else {
                    if (FilterUrl.instance().doubleListRight.equals(getString(R.string.all))) {
                        areacode = FilterUrl.instance().doubleLeftCode.substring(0, 4);
                    } else {
                        Map<String, String> childmap = new HashMap<>();
                        try {
                            // The child map is parsed with Gson from the JSON object stored under
                            // the parent name, mapping child names to codes.
                            childmap = new Gson().fromJson(areajson.getString(FilterUrl.instance().doubleListLeft), childmap.getClass());
                            areacode = childmap.get(FilterUrl.instance().doubleListRight);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                LogUtils.i("sss", "area code------------>" + areacode);
                break;
            case 1:
                //列表
                childtype = FilterUrl.instance().positionTitle;
                // The header is detached from the old adapter first so the shared banner view is
                // never held by two adapters; the new one gets it only if two ads were loaded.
                adapter.removeHeader();
                switch (childtype) {
                    case "产品"://产品
                        adapter = new HighProductAdapter(this, productlist);
                        if (adProductList.size() == 2) {
                            adapter.setHeader(adview);
                        }
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                    case "公司"://公司
                        adapter = new CompanyAdapter(this, companylist);
                        if (adProductList.size() == 2) {
                            adapter.setHeader(adview);
                        }
                        refreshRecyclerView.setAdapter(adapter);
                        break;
                }
                break;
            case 2:
                //排序方式
                switch (FilterUrl.instance().positionTitle) {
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
                // Tab 3 sets the keyword; the placeholder title means no keyword, which drops the
                // Like filter in the request builders.
                if (FilterUrl.instance().positionTitle.equals(getString(R.string.please_write_key_words))) {
                    searchstr = "";
                } else {
                    searchstr = FilterUrl.instance().positionTitle;
                }
                break;

        }
        // Every tab ends by reloading page 1 with the updated query.
        showDialog();
        adapter.isShowNoMore = false;
        LogUtils.i("aaaa", "get data---------------->");
        getdata();
    }

    /**
     * Builds the banner request: two rows from page 1, filtered by IsTop = 1 and companyCategory =
     * 01, with the filters appended to the shared list.
     */
    private FormBody.Builder initHighAdProductBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("companyCategory");
        searchParam1.setParamValue("01");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("Equal");
        SearchParam searchParam2 = new SearchParam();
        searchParam2.setParamName("IsTop");
        searchParam2.setParamValue("1");
        searchParam2.setLogic("AND");
        searchParam2.setOperation("Equal");
        list.add(searchParam2);
        list.add(searchParam1);
        builder.add("rows", "2");
        builder.add("page", "1");
        builder.add("ParameterJson", new Gson().toJson(list));
        return builder;
    }

    /**
     * Builds a product page request: the list is reset to the companyCategory = 01 filter plus,
     * when searchstr is set, a Like match on pName. sorttype 1 adds sidx=reg_time and sord=desc,
     * sorttype 2 adds sidx=Coordinate and sord=asc, and 0 adds neither. For example, page 2 with
     * sorttype 1 and area "5301" sends rows=15, page=2, sidx=reg_time, sord=desc and
     * areacode=5301.
     */
    private FormBody.Builder initHighProductBuild() {
        list.clear();
        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("companyCategory");
        searchParam1.setParamValue("01");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("Equal");
        list.add(searchParam1);
        if (!TextUtils.isEmpty(searchstr)) {
            SearchParam searchstrparam = new SearchParam();
            searchstrparam.setParamValue(searchstr);
            searchstrparam.setLogic("AND");
            searchstrparam.setOperation("Like");
            searchstrparam.setParamName("pName");
            list.add(searchstrparam);
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        if (sorttype == 1) {
            builder.add("sidx", "reg_time");
            builder.add("sord", "desc");
        } else if (sorttype == 2) {
            builder.add("sidx", "Coordinate");
            builder.add("sord", "asc");
        }
        builder.add("areacode", areacode);
        builder.add("cid", "");
        builder.add("ProcessType", "");
        builder.add("ProductType", "");
        builder.add("ParameterJson", new Gson().toJson(list));
        return builder;
    }

    /**
     * Company version of the product builder: the keyword matches name instead of pName and is
     * placed before the category filter, and the product-only empty fields are omitted.
     */
    private FormBody.Builder initcompanyBuild() {
        list.clear();
        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("companyCategory");
        searchParam1.setParamValue("01");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("Equal");
        if (!TextUtils.isEmpty(searchstr)) {
            SearchParam searchstrparam = new SearchParam();
            searchstrparam.setParamValue(searchstr);
            searchstrparam.setLogic("AND");
            searchstrparam.setOperation("Like");
            searchstrparam.setParamName("name");
            list.add(searchstrparam);
        }
        list.add(searchParam1);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("areacode", areacode);
        builder.add("ParameterJson", new Gson().toJson(list));
        if (sorttype == 1) {
            builder.add("sidx", "reg_time");
            builder.add("sord", "desc");
        } else if (sorttype == 2) {
            builder.add("sidx", "Coordinate");
            builder.add("sord", "asc");
        }
        return builder;
    }

    @Override
    public void loadmore() {
        LogUtils.i("aaaa", "page--------->" + page);
        page++;
        getdata();
    }

    @Override
    public void refresh() {
        page = 1;
        adapter.clear();
        getdata();
    }

    private void getdata() {
        // Marks the pending reply as a list page for onResult.
        currentopreat = 1;
        LogUtils.i("sss", "ctype------------>" + childtype
                + "page-----------------" + page);
        if (CommonUtils.isNetWorkConnected(this)) {
            // Only the product and company titles send a request; any other childtype sends
            // nothing and leaves the dialog open.
            switch (childtype) {
                case "产品":
                    OkHttpUtils.post("http://admin.example/ExpertTec/YN_Agriproducts/GridPageJsonS", initHighProductBuild().build(), this);
                    break;
                case "公司":
                    OkHttpUtils.post("http://admin.example/ExpertTec/YN_Companys/GridPageJsonS", initcompanyBuild().build(), this);
                    break;


            }
        } else {
            // Without a network a load-more is undone, e.g. page 3 goes back to 2, so the next
            // attempt asks for the same page again; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("aaaa", "current--------------->" + string);
        switch (currentopreat) {
            case 0:
                if (!TextUtils.isEmpty(string)) {
                    try {
                        adProductList.clear();
                        // The server reply is a JSON object whose "rows" field holds the list of
                        // records.
                        adProductList = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<ProductInfor>>() {
                        }.getType());
                        // Exactly two products fill both banner slots; any other count removes the
                        // header from the current adapter.
                        if (adProductList.size() == 2) {
                            ProductInfor productinfor1 = adProductList.get(0);
                            ProductInfor productinfor2 = adProductList.get(1);
                            setadData(productinfor1, adnameview1, adpriceview1, adimgview1);
                            setadData(productinfor2, adnameview2, adpriceview2, adimgview2);
                        } else {
                            adapter.removeHeader();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The list load follows the banner reply whether it was empty, short or failed to
                // parse.
                getdata();
                break;
            case 1:
                if (!TextUtils.isEmpty(string)) {
                    // The loading dialog and swipe spinner are closed only for a non-empty reply;
                    // an empty one only affects the load-more footer.
                    dismissDialog();
                    if (refreshRecyclerView != null) {
                        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                            refreshRecyclerView.dismissSwipeRefresh();
                        }
                    }
                    switch (childtype) {
                        case "产品":
                            try {
                                LogUtils.i("aaaa", "parse data-------->");
                                List<ProductInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<ProductInfor>>() {
                                }.getType());
                                LogUtils.i("aaaa", "parse data-------->0000000000000000");
                                LogUtils.i("aaaa", "list size----->" + list.size());
                                // A non-empty page is appended and enables load-more from then on;
                                // an empty page shows the no-more footer only if it answered a
                                // load-more.
                                if (list.size() > 0) {
                                    adapter.addAll(list);
                                    refreshRecyclerView.setLoadMoreAction(this);
                                    LogUtils.i("aaaa", "parse data-------->1111110000000000");
                                } else {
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
                                // Same handling as products, parsing the rows as company records
                                // for the company adapter.
                                List<CompanyInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"), new TypeToken<List<CompanyInfor>>() {
                                }.getType());
                                if (list.size() > 0) {
                                    refreshRecyclerView.setLoadMoreAction(this);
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
                } else {
                    // An empty reply during load-more is treated as the end of the list.
                    if (adapter.isLoadingMore) {
                        adapter.showNoMore();
                    }
                }
                break;
        }
        super.onResult(string);
    }

    /**
     * Fills one banner slot from a product: name only if present, price followed by its unit or
     * the default currency word, and an image chosen by the format of the img value.
     */
    private void setadData(ProductInfor object, TextView textnameview, TextView priceview, ImageView imgview) {
        if (!TextUtils.isEmpty(object.getpName())) {
            textnameview.setText(object.getpName());
        }
        // The price is shown after a "¥" prefix.
        if (!TextUtils.isEmpty(object.getPrice() + ""))
            priceview.setText("¥" + object.getPrice() + (TextUtils.isEmpty(object.getUnitprice()) ? getString(R.string.yuan) : object.getUnitprice()));
        if (!TextUtils.isEmpty(object.getImg())) {
            // A value containing "http" is used as a full URL. Otherwise the value is a
            // ";"-separated list whose first entry holds a "|". The part after the "|" is
            // appended to the host. For example, "a|img/x.jpg;b|img/y.jpg" loads "img/x.jpg".
            if (object.getImg().contains("http")) {
                new ImageUtil(this).loadUrlImage(object.getImg(), imgview);
            } else {
                if (object.getImg().contains(";") && object.getImg().split(";")[0].contains("|"))
                    new ImageUtil(this).loadUrlImage(("http://admin.example/" + object.getImg().split(";")[0].split("\\|")[1]), imgview);
                else {
                    // A non-URL value without ";", or without "|" in its first entry, falls back to
                    // the empty-image icon. An empty value leaves the image untouched.
                    imgview.setImageResource(R.mipmap.icon_empty);
                }
            }
        }
    }
}
