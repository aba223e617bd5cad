/*
 * Shows a paged news list whose source is chosen by the position passed to getInstance. Positions
 * 0 and 1 query one endpoint with InfoType ynkx or zstt, and any other value queries a second
 * endpoint that sends no InfoType. init prepares the list, shows the dialog and posts the first
 * request; refresh, autorefresh and loadmore go back through getData, which builds a form body
 * from the current page. onResult appends the parsed rows to the adapter. Offline requests,
 * errors, and empty or unparseable replies during load-more move page back by one.
 */
package com.gallavik.yn.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.PriceBriefingAdapter;
import com.gallavik.yn.app.ui.adapter.YnNewsItemAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemFragment extends BaseFragment implements LoadMoreAction, RefreshAction {

    private static final String NEWS_TYPE = "news_type";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private PriceBriefingAdapter priceBriefingAdapter;
    private List<String> pricelist = new ArrayList<>();
    private List<String> datalist = new ArrayList<>();
    private Handler handler = new Handler();
    private String url;
    private YnNewsItemAdapter ynNewsItemAdapter;
    /**
     * Starts at 1, as refresh() does, and each loadmore() adds 1; a load-more that fails takes it
     * back.
     */
    private int page = 1;
    private List<NewsInfor> newsInforList = new ArrayList<>();
    /**
     * Shared filter list; both builders clear it before adding their one areacode condition, so it
     * never grows across requests.
     */
    private List<SearchParam> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_briefing;
    }

    @Override
    protected void init() {
        initrecycleView();
        showDialog();
        getData();
    }

    private FormBody.Builder initBuild(String type) {
        FormBody.Builder builder = new FormBody.Builder();
        // Pages hold 15 rows, sorted by AddTime, newest first.
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("sidx", "AddTime");
        builder.add("sord", "desc");
        builder.add("InfoType", type);
        // Clearing first means repeated calls still send a one-element array such as
        // [{"ParamName":"areacode",...}].
        list.clear();
        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("areacode");
        searchParam1.setParamValue("53");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("RightLike");
        list.add(searchParam1);
        builder.add("ParameterJson", new Gson().toJson(list));

        LogUtils.i("aaa", "list------------>" + new Gson().toJson(list));

        return builder;
    }

    /**
     * Builds the same form as initBuild but without InfoType; it is used for the second endpoint.
     */
    private FormBody.Builder initPBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        list.clear();
        SearchParam searchParam1 = new SearchParam();
        searchParam1.setParamName("areacode");
        searchParam1.setParamValue("53");
        searchParam1.setLogic("AND");
        searchParam1.setOperation("RightLike");
        list.add(searchParam1);
        builder.add("ParameterJson", new Gson().toJson(list));
        builder.add("rows", "15");
        builder.add("page", String.valueOf(page));
        builder.add("key", "YOUR_API_KEY");
        builder.add("UserId", "YOUR_USER_ID");
        builder.add("sidx", "AddTime");
        builder.add("sord", "desc");
        return builder;
    }

    private void getData() {
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            // getInt returns 0 when NEWS_TYPE is absent, which selects ynkx.
            if (getArguments().getInt(NEWS_TYPE) == 0) {
                OkHttpUtils.post("http://api.example/ExpertTec/YN_Ynkx/GridPageJsonS", initBuild("ynkx").build(), this);
            } else if (getArguments().getInt(NEWS_TYPE) == 1) {
                OkHttpUtils.post("http://api.example/ExpertTec/YN_Ynkx/GridPageJsonS", initBuild("zstt").build(), this);
            } else {
                OkHttpUtils.post("http://api.example/ExpertTec/YN_Ynzc/GridPageJsonS", initPBuild().build(), this);
            }
        } else {
            // No callback will arrive, so the dialog and spinner are closed here and a load-more's
            // page advance is undone.
            ZToastUtils.showShort(getActivity(), R.string.net_error);
            dismissDialog();
            refreshRecyclerView.dismissSwipeRefresh();
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Turns the spinner on before refreshing, because onResult hides it only when it is
     * refreshing.
     */
    public void autorefresh() {
        refreshRecyclerView.showSwipeRefresh();
        refresh();
    }

    private void initrecycleView() {
        ynNewsItemAdapter = new YnNewsItemAdapter(getActivity(), newsInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(ynNewsItemAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }


    @Override
    public void loadmore() {
        // Raised before getData, which takes it back if the device is offline.
        page++;
        getData();
    }

    @Override
    public void refresh() {
        // Clears the adapter before resetting page, so page 1 replaces the old rows instead of
        // following them.
        ynNewsItemAdapter.clear();
        page = 1;
        getData();
    }

    /**
     * Replaces datalist with a fixed list of ten headlines; initTtdata does the same with eight.
     */
    private void initYnkxdata() {
        datalist.clear();
        datalist.add("云南咖啡出口同比增长50% 出口数量位居全国之首 ");
        datalist.add("耿马县打好高原特色农业牌 ");
        datalist.add("马龙交出农产品质量安全答卷 ");
        datalist.add("巍山县：产业精准扶贫让农户过上好日子 ");
        datalist.add("外交部云南全球推介活动持续“发酵” 网聚大美云南赢得四海喝彩 ");
        datalist.add("凤庆县新华乡“产业富乡”战略利民惠民");
        datalist.add("朱有勇院士到宾川县检查指导葡萄间种冬早马铃薯工作");
        datalist.add("楚雄州动物疫病预防控制中心开展春季动物防疫暨H7N9督查工作");
        datalist.add("玉溪市红塔区被列为省重点花卉种业核心发展区");
        datalist.add("玉溪现代特色农业发展快 农业增加值可比增长6.1% ");
    }

    private void initTtdata() {
        datalist.clear();
        datalist.add("[保山] 粳稻带蘖壮秧栽培技术");
        datalist.add("[昆明] 倪淦副局长一行到玉溪市学习考察渔业产业发展情");
        datalist.add("[临沧] 临沧市渔政支队到澜沧江糯扎渡库区临翔段开展渔");
        datalist.add("[昭通] 威信县农机管理站开展畜牧机械调查　助力扶贫产");
        datalist.add("[西双版纳] 勐腊县农业广播电视学校开展2017年新型职业");
        datalist.add("[文山] 富宁县农科局在归朝举办甘蔗间套种农作物栽培技");
        datalist.add("[玉溪] 易门县植保站党支部深入基层开展冬马铃薯中耕管");
        datalist.add("[红河] 红河州组织收听收看全国农村承包地确权登记颁证");
    }

    /**
     * position chooses the source in getData: 0, 1, or any other value.
     */
    public static NewsItemFragment getInstance(int position) {

        NewsItemFragment newsItemFragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NEWS_TYPE, position);
        newsItemFragment.setArguments(bundle);
        return newsItemFragment;
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("zzzz", "ag string----------->" + string);
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            try {
                // The reply must be an object whose rows field holds a JSON array of NewsInfor; a
                // missing rows key throws JSONException.
                JSONObject jsonObject = new JSONObject(string);
                String objectList = jsonObject.getString("rows");
                List<NewsInfor> newsInforList = new Gson().fromJson(objectList, new TypeToken<List<NewsInfor>>() {
                }.getType());
                // A non-empty page is appended; an empty one during load-more tells the adapter
                // there is no more.
                if (newsInforList.size() > 0) {
                    ynNewsItemAdapter.addAll(newsInforList);
                } else if (ynNewsItemAdapter.isLoadingMore) {
                    ynNewsItemAdapter.showNoMore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (ynNewsItemAdapter.isLoadingMore) {
                    // Undoes loadmore's advance so the same page is requested again.
                    page--;
                }
            }
        } else if (ynNewsItemAdapter.isLoadingMore) {
            page--;
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // The spinner is hidden without checking here, while onResult checks isRefreshing first.
        refreshRecyclerView.dismissSwipeRefresh();
        if (ynNewsItemAdapter.isLoadingMore) {
            page--;
        }
    }
}
