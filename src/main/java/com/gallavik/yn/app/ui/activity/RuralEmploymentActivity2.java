/*
 * Shows a paged list of rural employment listings that can be narrowed by area and by three
 * drop-down filters, and refreshed or extended by swiping and scrolling. Every load goes through
 * getdata, which posts a form built by initBuild from the shared page, area code and filter
 * fields. The response comes back to onResult or onError on this activity. Area choice, filter
 * changes and refresh each reset page to 1 and clear the adapter before loading. loadmore advances
 * page, and the result handlers step it back when a load-more request fails or cannot be parsed.
 */
package com.gallavik.yn.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;
import cn.qqtheme.framework.util.ConvertUtils;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.EmployInfor;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.ui.adapter.RualEmploymentDropMenuAdapter;
import com.gallavik.yn.app.ui.adapter.RuralEmploymentAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RuralEmploymentActivity2 extends BaseTitleActivity implements LoadMoreAction
        , RefreshAction, OnFilterDoneListener {
    /**
     * Request code that marks the result coming back from the area chooser in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x11;
    @BindView(R.id.tv_location)
    TextView locationtv;
    @BindView(R.id.et_search)
    EditText searchet;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.recycler_rual_emplyment)
    RefreshRecyclerView refreshRecyclerView;

    private RuralEmploymentAdapter ruralEmployAdapter;
    private List<String> list = new ArrayList<>();
    private List<String> datalist = new ArrayList<>();
    private List<EmployInfor> employInforList = new ArrayList<>();
    private Area area;
    private Handler handler = new Handler();
    /**
     * One-based page number sent with each request; it is the only state that differs between a
     * first load and a load-more.
     */
    private int page = 1;

    /**
     * Filter values sent with every request; an empty string is what onFilterDone stores for the
     * no-limit choice.
     */
    private String employSerDir= "";
    private String salarystr= "";
    private String sourcestr= "";
    /**
     * Area code sent as AreaCode. It holds four digits from the city map at start-up and is
     * replaced by each area chosen later.
     */
    private String areacode;

    /**
     * City name to area code, read from the city2.json asset in initdata.
     */
    private Map<String, String> cityMap = new HashMap<>();

    @Override
    protected void initView() {
        // initdata must run before getdata because the request needs areacode, and the adapter
        // from initrecycleView must exist before a response can be added to it.
        initdata();
        initrecycleView();
        initFilterDropDownView();
        showDialog();
        getdata();

    }

    private void initdata() {
        // The same stored city, or the default area when none is stored, picks both the shown text
        // and the area code below.
        locationtv.setText(ZPreferenceUtils.getPrefString("location_city", getString(R.string.def_area)));
        try {
            String cityString = ConvertUtils.toString(getAssets().open("city2.json"));
            Gson gson = new Gson();
            cityMap = gson.fromJson(cityString, cityMap.getClass());
            // Only the first four characters of the city's code are kept for the query.
            areacode =cityMap.get(ZPreferenceUtils.getPrefString("location_city",getString(R.string.def_area))).substring(0,4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private FormBody.Builder  initBuild(){
        FormBody.Builder builder = new FormBody.Builder();
        // Pages hold 15 rows, newest first by CreateDate.
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("Key", "YOUR_API_KEY");
        builder.add("EmploySerDir", employSerDir);
        builder.add("salary",salarystr);
        builder.add("dtSource", sourcestr);
        builder.add("AreaCode", areacode);
        builder.add("sidx", "CreateDate");
        return builder;

    }

    private void getdata() {
        // Without a network no request is sent and no callback will arrive, so the loading dialog
        // and swipe spinner are closed here instead.
        if (CommonUtils.isNetWorkConnected(this)) {
            // This activity is passed as the callback, so the reply lands in onResult or onError.
            OkHttpUtils.post("http://api.example//ExpertTec/YN_EmployServer/GridPageJsonS", initBuild().build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
        }
    }

    public void autorefresh() {
        // Shows the spinner first so the user sees the reload that refresh starts.
        refreshRecyclerView.showSwipeRefresh();
        refresh();
    }

    private void initrecycleView() {
        // TYPE_NULL keeps the soft keyboard from opening; the search box works only as a button
        // that opens the search screen in onClick.
        searchet.setInputType(InputType.TYPE_NULL);
        ruralEmployAdapter = new RuralEmploymentAdapter(this, employInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color)
                , getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(ruralEmployAdapter);
        // This activity answers both pull-to-refresh and scroll-to-end, through refresh and
        // loadmore.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);

    }


    @Override
    protected void initEvent() {
        searchet.setOnClickListener(this);

        ButterKnife.findById(this, R.id.layout_location).setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rural_employment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.rural_employment));
                break;
            case R.id.layout_location:
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
        }
        // super.onClick still runs for every click, including the ids handled above.
        super.onClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled chooser, leave the current area and
        // list untouched.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE == requestCode) {
                area = (Area) data.getSerializableExtra("area");
                // Choosing the province itself queries with the fixed code 53. A code whose last
                // two of six digits are 00 is cut to four, e.g. 123400 becomes 1234, and any other
                // code is sent whole.
                if (area.getName().equals(getString(R.string.def_province))) {
                    areacode = "53";
                } else if (area.getAreacode().substring(4, 6).equals("00")) {
                    //地区码后两位为‘00’则用4位的地区码来查询
                    areacode = area.getAreacode().substring(0, 4);
                } else {
                    areacode = area.getAreacode();
                }
                locationtv.setText(area.getName());
                // A new area starts again from page 1 on an empty list.
                page = 1;
                ruralEmployAdapter.clear();
                showDialog();
                getdata();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void loadmore() {
        // Page is advanced only when online; offline, getdata just shows the error, so the page
        // number is not left ahead of what was loaded.
        if (CommonUtils.isNetWorkConnected(this)) {
            page++;
        }
        getdata();
    }

    @Override
    public void refresh() {
        // Clearing before reloading keeps the first page from being appended after the old rows.
        ruralEmployAdapter.clear();
        page = 1;
        getdata();
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The chosen column and title are read from the FilterUrl singleton rather than from the
        // method parameters.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);

        dropDownMenu.close();
        // Each of the three columns resets to page 1 on a cleared list and stores its title as the
        // filter, with the no-limit title stored as an empty string. Any other position keeps the
        // current filters, page and rows but still reloads.
        switch (FilterUrl.instance().position) {
            case 0:
                ruralEmployAdapter.clear();
                page = 1;
                employSerDir = FilterUrl.instance().positionTitle.equals(getString(R.string.no_limit))?"":FilterUrl.instance().positionTitle;
                break;
            case 1:
                ruralEmployAdapter.clear();
                page = 1;
                salarystr = FilterUrl.instance().positionTitle;
                if (salarystr.equals(getString(R.string.no_limit))){
                    salarystr = "";
                }
                break;
            case 2:
                ruralEmployAdapter.clear();
                page = 1;
                sourcestr = FilterUrl.instance().positionTitle;
                if (sourcestr.equals(getString(R.string.no_limit))){
                    sourcestr = "";
                }
                break;
        }

        showDialog();
        getdata();
    }


    private void initFilterDropDownView() {
        String[] titleList = getResources().getStringArray(R.array.rual_employment_title_list);
        // The adapter gets one title per column and reports choices back to onFilterDone on this
        // activity.
        dropDownMenu.setMenuAdapter(new RualEmploymentDropMenuAdapter(this, titleList, this));
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("rual", "ag string----------->" + string);
        // The dialog and spinner are closed first so they stop on every reply, empty or not.
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                // The rows field of the reply holds the JSON array of listings.
                List<EmployInfor> employInfors = new Gson().fromJson(jsonObject.getString("rows"),
                        new TypeToken<List<EmployInfor>>() {
                        }.getType());

                if (employInfors.size() > 0) {
                    ruralEmployAdapter.addAll(employInfors);
                } else if (ruralEmployAdapter.isLoadingMore) {
                    ruralEmployAdapter.showNoMore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A failed load-more steps page back so the next scroll asks for the same page
                // again; e.g. page 3 requested and unreadable leaves page at 2.
                if (ruralEmployAdapter.isLoadingMore) {
                    page--;
                }
            }
        } else if (ruralEmployAdapter.isLoadingMore) {
            page--;
        }

        super.onResult(string);
    }

    @Override
    public void onError(String error) {
        // This is the same step-back as in onResult, so a failed page-2 load retries page 2.
        if (ruralEmployAdapter.isLoadingMore) {
            page--;
        }
        super.onError(error);
    }
}
