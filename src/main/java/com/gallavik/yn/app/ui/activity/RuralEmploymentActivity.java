/*
 * Shows a paged list of employment records fetched with a form POST, with a location picker, a
 * search box that opens another screen, and a header strip of tabs that opens dropdown filter
 * panels. initView builds the list, the header and the panels, then asks for page 1. The page
 * number, the three filter strings and the area code are shared fields that initBuild reads on
 * every request, so refresh, loadmore, a filter choice or a new area each change those fields and
 * then call getdata. onResult appends the parsed rows to the adapter, and onError undoes a
 * load-more page step. While a filter panel is showing, vertical scrolling of the list is switched
 * off by swapping in a different layout manager.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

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
import com.gallavik.yn.app.model.bean.EmployInfor;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.ui.adapter.RuralEmploymentAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.Datautil;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class implements both interfaces, the RefreshRecyclerView calls refresh on pull-down
 * and loadmore at the end of the list.
 */
public class RuralEmploymentActivity extends BaseTitleActivity implements LoadMoreAction, RefreshAction {

    private List<String> list = new ArrayList<String>();
    private List<String> datalist = new ArrayList<String>();
    /**
     * setgl replaces this every time a filter panel opens or closes.
     */
    private LinearLayoutManager gl;
    private List<EmployInfor> employInforList = new ArrayList<EmployInfor>();
    private RuralEmploymentAdapter ruralEmployAdapter;
    private Context mContext;
    private final static int REQUEST_CODE = 17;
    private Handler handler = new Handler();
    /**
     * The page number is sent as "page" and starts at 1. It goes back to 1 whenever the list is
     * cleared, goes up in loadmore and goes down in onError after a failed load-more.
     */
    private int page = 1;

    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.frame_continer)
    FrameLayout continerLayout;
    @BindView(R.id.et_search)
    EditText searchet;
    @BindView(R.id.view_content)
    LinearLayout contentview;
    /**
     * This field is not bound by the view binder because it lives in the header layout; it stays
     * null until initrecycleView looks it up, so initEvent depends on that having run.
     */
    FixedTabIndicator fixedTabIndicator;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private View headerview;
    /**
     * These three filter values are sent with every request; an empty string stands for the
     * no-limit choice.
     */
    private String employSerDir = "";
    private String salarystr = "";
    private String sourcestr = "";
    /**
     * Sent as AreaCode. It is read from preferences in initdata and replaced in onActivityResult.
     */
    private String areacode;
    private Map<String, String> cityMap = new HashMap<>();
    /**
     * The four filter panels from getView(0) to getView(3), indexed by tab position; the tab
     * listener swaps them into contentview.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Stores the last tab clicked, so the listener can tell a second click on the open tab, which
     * closes the panel, from a move to another tab.
     */
    private int currentopreat = 0;


    @Override
    protected void initView() {
        // mContext has to be set before initdata, because the panels built by getView use it.
        mContext = this;
        initdata();
        initrecycleView();
        initFilterDropDownView();
        // The dialog opened here is closed in onResult, or right away in getdata when there is no
        // network.
        showDialog();
        getdata();
    }

    /**
     * @function 初始化数据
     */
    private void initdata() {
        // The saved area name is shown; it is empty when none has been saved.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        // The order of these adds decides which panel each tab index opens.
        viewList.add(getView(0));
        viewList.add(getView(1));
        viewList.add(getView(2));
        viewList.add(getView(3));
        areacode = ZPreferenceUtils.getPrefString("now_area_code", "");
    }

    /**
     * @function 初始化post请求参数
     */
    private FormBody.Builder initBuild() {
        // A new builder is made for each request so it carries the current page and filter values.
        // Each request asks for 15 rows, sorted by CreateDate in descending order.
        FormBody.Builder mbuilder = new FormBody.Builder();
        mbuilder.add("rows", "15");
        mbuilder.add("page", String.valueOf(page));
        mbuilder.add("sord", "desc");
        mbuilder.add("UserId", "YOUR_USER_ID");
        mbuilder.add("Key", "YOUR_API_KEY");
        mbuilder.add("EmploySerDir", employSerDir);
        mbuilder.add("salary", salarystr);
        mbuilder.add("dtSource", sourcestr);
        mbuilder.add("AreaCode", areacode);
        mbuilder.add("sidx", "CreateDate");
        return mbuilder;
    }

    /**
     * @function 网络请求
     */
    private void getdata() {
        // When there is no network no request is sent, so the dialog and the swipe spinner are
        // closed here and a short error toast is shown.
        if (CommonUtils.isNetWorkConnected(this)) {
            //doPost
            OkHttpUtils.post("http://employ.example//ExpertTec/YN_EmployServer/GridPageJsonS", initBuild().build(), this);
        } else {
            dismissDialog();
            refreshRecyclerView.dismissSwipeRefresh();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * @function 提供下拉刷新
     */
    public void autorefresh() {
        // refresh does not show the spinner itself, so it is shown first.
        refreshRecyclerView.showSwipeRefresh();
        refresh();

    }

    /**
     * @function 初始化recycleview
     */
    private void initrecycleView() {
        //软键盘不让获取焦点
        searchet.setInputType(InputType.TYPE_NULL);
        // The adapter wraps employInforList; addAll and clear in the other methods change the list
        // through it.
        ruralEmployAdapter = new RuralEmploymentAdapter(this, employInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(ruralEmployAdapter);
        // Registering the activity ties pull-down to refresh() and reaching the end of the list to
        // loadmore().
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);

        //头部布局
        headerview = LayoutInflater.from(this).inflate(R.layout.layout_rual_employment_header, null);
        //设置tablayout
        fixedTabIndicator = (FixedTabIndicator) headerview.findViewById(R.id.high_product_fixedtabindicator);
        // The tab titles come from the same string array that initFilterDropDownView reads.
        fixedTabIndicator.setTitles(getResources().getStringArray(R.array.rual_employment_title_list));

        final View headview = headerview.findViewById(R.id.view_head);
        // The header gets wrap-content size and full span. The full-span flag matters only under a
        // staggered grid manager, and this list uses a linear one.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        headerview.setLayoutParams(layoutParams);
        ruralEmployAdapter.setHeader(headerview);

        //获取头部布局的高度
        ViewTreeObserver vto = headview.getViewTreeObserver();
        // The header's height is known only after layout, so the margin is set from a global
        // layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the margin is set only once, from the
                // first layout pass.
                headview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                FrameLayout.LayoutParams fll = (FrameLayout.LayoutParams) continerLayout.getLayoutParams();
                // Moves the filter panel container down by the header's height so it opens below
                // the tab strip. For example, a 120 px header gives a 120 px top margin.
                fll.setMargins(0, headview.getHeight(), 0, 0);
                continerLayout.setLayoutParams(fll);
            }
        });


    }

    /**
     * @function 是否让列表滑动
     */
    private void setgl(final boolean b) {
        // A new anonymous manager is needed for each call because canScrollVertically returns the
        // flag captured here.
        gl = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return b;
            }
        };
        gl.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecyclerView.setLayoutManager(gl);

    }

    @Override
    protected void initEvent() {
        // These clicks are handled in onClick below.
        searchet.setOnClickListener(this);
        ButterKnife.findById(this, R.id.layout_location).setOnClickListener(this);
        //返回键
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);

        fixedTabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean open) {
                // When open is false, this tab's panel is shown. When open is true, clicking the
                // tab whose panel was last shown hides the container, and clicking a different tab
                // swaps its panel in.
                if (!open) {
                    continerLayout.setVisibility(View.VISIBLE);
                    contentview.removeAllViews();
                    contentview.addView(viewList.get(position));
                } else {
                    if (position == currentopreat) {
                        continerLayout.setVisibility(View.GONE);
                    } else {
                        continerLayout.setVisibility(View.VISIBLE);
                        contentview.removeAllViews();
                        contentview.addView(viewList.get(position));
                    }
                }
                // Scrolling stays locked while a panel is visible, so the list cannot move
                // underneath it.
                if (continerLayout.getVisibility() == View.VISIBLE) {
                    setgl(false);
                } else {
                    setgl(true);
                }

                // This is updated after the checks above, so the next click is compared with this
                // tab.
                currentopreat = position;
            }

        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rural_employment;

    }

    private Area area;

    @Override
    public void onClick(View view) {
        // Each case runs its own action, and the base class onClick still receives every click
        // afterwards.
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.rural_employment));
                break;
            case R.id.layout_location:
                // The current location text is passed as "area", and the chosen area comes back to
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data is read only for RESULT_OK on this request code; the picker must put a
        // Serializable Area under the key "area".
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            area = (Area) data.getSerializableExtra("area");
            // The province name maps to the fixed code "53". A six-character code whose fifth and
            // sixth characters are "00" is cut to its first four, e.g. "123400" becomes "1234". Any
            // other code is kept whole.
            if (area.getName().equals(getString(R.string.def_province)))
                areacode = "53";
            else if (area.getAreacode().length() == 6 && area.getAreacode().substring(4, 6).equals("00"))
                areacode = area.getAreacode().substring(0, 4);
            else
                areacode = area.getAreacode();
            //当前地点
            locationtv.setText(area.getName());
            // This flag is reset before the list for the new area loads.
            ruralEmployAdapter.isShowNoMore = false;
            //保存位置
            ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
            ZPreferenceUtils.setPrefString("now_area_code", areacode);
            // The page is reset and the list cleared, so the new area starts from page 1 and no
            // old rows remain.
            page = 1;
            ruralEmployAdapter.clear();
            showDialog();
            getdata();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void loadmore() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // The page goes up only when online; offline, getdata sends no request, so the page
            // stays where it was. For example, offline on page 2, page stays 2.
            page++;
        }
        getdata();
    }

    @Override
    public void refresh() {
        // The list is cleared before the request so that page 1 rows are not added after the old
        // rows.
        ruralEmployAdapter.clear();
        page = 1;
        getdata();
    }

    /**
     * @function 筛选回馈
     */
    public void onFilterDone() {
        // Reads the position and title set by a panel's click listener. Tabs 0 to 2 each clear the
        // list, reset the page and turn the no-limit label into an empty parameter.
        ruralEmployAdapter.isShowNoMore = false;
        setgl(true);
        continerLayout.setVisibility(View.GONE);
        // The tab shows the chosen label even when it is the no-limit label. For example, picking
        // no-limit on tab 1 sets the tab text to that label but sets salarystr to "".
        TextView textView = fixedTabIndicator.getChildAtCurPos(FilterUrl.instance().position);
        switch (FilterUrl.instance().position) {
            case 0:
                ruralEmployAdapter.clear();
                page = 1;
                employSerDir = FilterUrl.instance().positionTitle.equals(getString(R.string.no_limit)) ? "" : FilterUrl.instance().positionTitle;
                textView.setText(FilterUrl.instance().positionTitle);
                break;
            case 1:
                ruralEmployAdapter.clear();
                page = 1;
                salarystr = FilterUrl.instance().positionTitle;
                textView.setText(FilterUrl.instance().positionTitle);
                if (salarystr.equals(getString(R.string.no_limit)))
                    salarystr = "";
                break;
            case 2:
                ruralEmployAdapter.clear();
                page = 1;
                textView.setText(FilterUrl.instance().positionTitle);
                sourcestr = FilterUrl.instance().positionTitle;
                if (sourcestr.equals(getString(R.string.no_limit)))
                    sourcestr = "";
                break;

        }

        // A new request is sent after every filter choice, whatever the position.
        showDialog();
        getdata();
    }

    private void initFilterDropDownView() {
        getResources().getStringArray(R.array.rual_employment_title_list);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("rual", "ag string----------->" + string);
        dismissDialog();
        // The pull-down spinner is stopped only if a refresh is showing it.
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        List<EmployInfor> nltlist;

        // A null or empty response adds nothing, so only the dialog and the spinner are closed.
        if (!TextUtils.isEmpty(string)) {
            try {
                // The response must be a JSON object whose "rows" field is an array of
                // EmployInfor. If the field is missing, a JSONException is thrown here, caught and
                // printed, and no rows are added.
                String obj = new JSONObject(string).getString("rows");
                nltlist = new Gson().fromJson(obj, new TypeToken<List<EmployInfor>>() {
                }.getType());
                // An empty page during a load-more shows the no-more marker; an empty page in any
                // other case leaves the list as it is.
                if (nltlist.size() > 0) {
                    //通知适配添加数据
                    ruralEmployAdapter.addAll(nltlist);
                } else {
                    if (ruralEmployAdapter.isLoadingMore) {
                        ruralEmployAdapter.showNoMore();
                    }
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }

        // The base class onResult runs after the rows have been handled.
        super.onResult(string);
    }

    @Override
    public void onError(String error) {
        // Undoes the page++ from loadmore, so the next load-more asks for the same page again. For
        // example, if page 3 fails, page goes back to 2 and the next load-more requests 3.
        if (ruralEmployAdapter.isLoadingMore) {
            page--;
        }
        super.onError(error);
    }


    /**
     * --------------------------------------------------------------------------------
     * @function 内容文本数据
     */
    public View getView(int position) {
        // Any position outside 0 to 3 returns null.
        View view = null;
        switch (position) {
            case 0:
                view = createSingleListView(0);
                break;

            case 1:
                view = createSingleListView(1);
                break;

            case 2:
                view = createSingleListView(2);
                break;

            case 3:
                // Tab 3 gets an empty view, so viewList still has four entries.
                view = new View(mContext);
                break;
        }
        return view;
    }

    /**
     * position is final so the click listener can tell onFilterDone which tab the choice came
     * from. It is written to FilterUrl.instance() along with the chosen label before onFilterDone
     * reads them back.
     */
    private View createSingleListView(final int position) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Adds 15 dp of padding on the left, top and bottom of each row, and none
                        // on the right.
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
        // position selects the set of options, and for positions 0, 1 and 2 the first entry is
        // always the no-limit label. Any other position gets an empty list.
        List<String> list = new ArrayList<String>();
        list.clear();
        if (position == 1) {
            list.add(mContext.getString(R.string.no_limit));
            list.add("面议");
            list.add("0-1000");
            list.add("1000-2000");
            list.add("2000-3000");
            list.add("3000-5000");
            list.add("5000-8000");
            list.add("8000-12000");
        } else if (position == 0) {
            list.add(mContext.getString(R.string.no_limit));
            list.add("电子电器");
            list.add("建筑施工");
            list.add("餐饮娱乐");
            list.add("家政物业");
            list.add("化工生产");
            list.add("药品保健");
            list.add("物流运输");
            list.add("纺织缝纫");
            list.add("农林牧渔");
            list.add("其他职业");
        } else if (position == 2) {
            list.add(mContext.getString(R.string.no_limit));
            list.add("58同城");
            list.add("赶集网");
            list.add("中华人才网");
            list.add("云南人才网");
        }

        singleListView.setList(list, -1);
        return singleListView;
    }

    /**
     * @function 上下两级的列表
     */
    private View createDoubleListView(final int position) {

        // Builds a two-level list. The left side holds parent entries parsed from
        // Datautil.getParentKind as a name-to-code map, and the right side holds the keys of that
        // parent's object in Datautil.getChildKind.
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
                        // A parent with no children completes the choice at the left level, using
                        // the parent's name as both title and left value, with an empty right
                        // value.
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
                        // A right-side choice records both levels, and the child label becomes the
                        // tab title.
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = string;
                        FilterUrl.instance().position = position;
                        FilterUrl.instance().positionTitle = string;
                        onFilterDone();
                    }
                });

        List<FilterType> list = new ArrayList<>();
        list.clear();
        Map<String, String> parentMap = new HashMap<>();
        try {
            // The parent entries are read in map order, so the sort below is what sets their final
            // order.
            parentMap = new Gson().fromJson(Datautil.getParentKind(), parentMap.getClass());
            JSONObject allchildmap = new JSONObject(Datautil.getChildKind());
            for (Map.Entry<String, String> parententry : parentMap.entrySet()) {
                FilterType filterType = new FilterType();
                filterType.desc = parententry.getKey();
                filterType.desccode = parententry.getValue();
                Map<String, String> childmap = new HashMap<String, String>();
                // The children are looked up by the parent's code, and only their key names are
                // used as labels on the right.
                childmap = new Gson().fromJson(allchildmap.get(parententry.getValue()).toString(), childmap.getClass());
                List<String> childlist = new ArrayList<>();
                for (Map.Entry<String, String> childentry : childmap.entrySet()) {
                    childlist.add(childentry.getKey());
                }
                filterType.child = childlist;

                list.add(filterType);
            }
            // Sorts by numeric code in ascending order, so codes "3" and "10" give 3 before 10,
            // not the string order.
            Collections.sort(list, new ParentComparator());
            FilterType filterType0 = new FilterType();
            filterType0.desc = mContext.getResources().getString(R.string.all);
            List<String> alllist = new ArrayList<>();
            alllist.add(mContext.getResources().getString(R.string.all));
            filterType0.child = alllist;
            // The "all" entry is added at index 0 after the sort so it stays first; its only child
            // is the "all" label.
            list.add(0, filterType0);


        } catch (JSONException e) {
            e.printStackTrace();

        }

        // The list opens on entry 0, the "all" entry, with its children shown on the right.
        comTypeDoubleListView.setLeftList(list, 0);
        comTypeDoubleListView.setRightList(list.get(0).child, 0);
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }

    /**
     * Orders parents by the whole-number value of desccode; a code that is not a number makes
     * Integer.valueOf throw NumberFormatException.
     */
    class ParentComparator implements Comparator<FilterType> {
        @Override
        public int compare(FilterType o, FilterType t) {
            return Integer.valueOf(o.desccode) - Integer.valueOf(t.desccode);
        }

    }


}
