/*
 * Shows a paged list of entries for one category, fetched from a server as JSON. initView reads
 * the title from the intent, builds the list and maps the title to a type code, then requests page
 * 1. initBuild puts the current page, a row count of 15 and that code into the form that getData
 * posts. Replies come back through onResult, which parses the rows field with Gson and adds the
 * entries to the adapter. refresh resets page to 1 and loadmore advances it.
 */
package com.gallavik.yn.app.ui.activity;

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
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.adapter.LeisureAgListAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 休闲农庄、民俗农家乐、农村美食列表
 */

public class LeisureAgListActivity extends BaseTitleActivity  implements RefreshAction, LoadMoreAction {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;

    private LeisureAgListAdapter leisureAgAdapter;
    private List<LeisureInfor> leisureInforList= new ArrayList<>();
    private Handler handler=new Handler();
    private String ntype;
    /**
     * This 1-based page number goes into every request; refresh sets it back to 1 and each
     * loadmore adds one.
     */
    private int page = 1;

    private String childtype, childstr, url;

    @Override
    protected void initView() {
        // The extra must be present because it is the top bar title, the adapter's category and
        // the switch key, and switching on a null String throws NullPointerException.
        childtype = getIntent().getStringExtra("intent_title");

        initTopbar(this, childtype);
        initrecycleView();

        // The dialog opened here is closed by getData when offline, or later by onResult or
        // onError.
        showDialog();
        // A title matching none of the three cases leaves ntype null, and that null is then passed
        // as the NType form value.
        switch (childtype) {
            case "民俗农家乐":
                ntype = "njl";
                break;
            case "农村美食":
                ntype = "xcms";
                break;
            case "休闲农庄":
                ntype = "nz";
                break;
        }

        getData();
    }


    /**
     * The request is sent only when a network is available; otherwise the dialog closes and a
     * toast reports the network error, and page keeps whatever value the caller set.
     */
    private void getData() {
        if (CommonUtils.isNetWorkConnected(this)) {
            String url = "http://guanli.example//ExpertTec/YN_AgriShop/GridPageJsonS";
            FormBody.Builder formBuilder = initBuild();
            RequestBody build = formBuilder.build();
            // This activity is passed along with the form, and the reply later arrives in onResult
            // or onError.
            OkHttpUtils.post(url, build,this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    private FormBody.Builder initBuild() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each request asks for 15 rows sorted by CreateDate in descending order, so the newest
        // entries come first and each higher page continues the same ordering.
        formBuilder.add("rows", "15");
        formBuilder.add("page", String.valueOf(page));
        formBuilder.add("sord", "desc");
        formBuilder.add("Key", "YOUR_API_KEY");
        // NType carries the code chosen in initView and selects which category the server returns.
        formBuilder.add("NType", ntype);
        formBuilder.add("sidx", "CreateDate");
        return formBuilder;
    }
    @Override
    protected void initEvent() {

    }

    /**
     * This must run before getData so that the adapter exists when the first reply is added to it.
     */
    private void initrecycleView() {
        leisureAgAdapter=new LeisureAgListAdapter(this,leisureInforList,childtype);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.recycle_divide_item));//添加Item间的分割线
        refreshRecyclerView.setAdapter(leisureAgAdapter);
        // Registering this activity makes swipe-down call refresh and reaching the list end call
        // loadmore.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void loadmore() {
        leisureAgAdapter.showNoMore();
        // The page advances before fetching, so the new rows are added after those already shown.
        page++;
        getData();
    }

    @Override
    public void refresh() {
        // The spinner hides at once and the list is emptied before page 1 is fetched again, so the
        // reload does not duplicate rows.
        refreshRecyclerView.dismissSwipeRefresh();
        leisureAgAdapter.clear();
        page = 1;
        getData();
    }

    @Override
    public void onError(final String error) {
        // The dialog and toast are handled on the UI thread, and the error text is appended to the
        // generic request-error message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                ZToastUtils.showShort(LeisureAgListActivity.this, getString(R.string.request_error
                ) + error);
            }
        });
        LogUtils.i("sss","error--------------->"+error);
        // Logging and the base-class handling run right away, without waiting for the posted UI
        // work.
        super.onError(error);
    }

    public String[] getNjlTest(){
        String[] dataList = {
                "绿里飘雪农家乐@120@云南 -- 玉溪@陈明@13800000001@云南省示例县示例镇1号@绿里飘香农家乐位于新平县哀牢山风景区，距离陇西氏族1公里，石门峡6公里，红河谷观景台200米，燕子迎客松320米，各类景区环绕，在这里是观赏哀牢云海日出，观光拍照，休闲度假的最佳圣地。本店环境优美，干净整洁，停车便利，可体验农家采摘，自助烧烤，更有当地时鲜水果，生态土鸡，哀牢山火腿，三线腊肉及各种山茅野菜等你来品尝。本店设有标间10余间，可同时容纳 100 人以内进餐，绿里飘香农家乐会以整洁，安全，文明，卫生的宗旨，秉承最优质的服务为广大游客提供温馨，家庭同乐的休闲圣地",
                "红河哈尼梯田农家乐@150@\n" +
                        "云南 -- 红河@小赵@13800000002 13800000003@红河哈尼梯田农家乐位于示例县示例镇示例村内@\n" +
                        "\n" +
                        "红河哈尼梯田农家乐是在作夫村，是作夫唯一的农家乐。风土人情，民风淳朴，。红河哈尼梯田风景秀丽，是世界上连片最大的哈尼梯田，农家乐也保存着当地传统的蘑菇房！热情好客是哈尼族最大的特点。哈尼期待你的到来。",
                "哀牢山绿里飘香农家乐@180@" +
                        "云南 -- 玉溪@孙丽@13800000004@示例市示例县示例镇示例村委会示例寨@\n" +
                        "绿里飘香农家乐位于新平县哀牢山风景区，距离陇西氏族1公里，石门峡6公里，红河谷观景台200米，燕子迎客松320米，" +
                        "各类景区环绕，在这里是观赏哀牢云海日出，观光拍照，休闲度假的最佳神地。本店环境优美，干净整洁，停车便利，无线覆盖，可体验农家采摘，自助烧烤，更有当地时鲜水果，" +
                        "生态土鸡，哀牢山火腿，三线腊肉及各种山茅野菜等你来品尝。本店设有标间10间余间，可同时容纳 100 人进餐，绿里飘香农家乐会以整洁，安全，文明，卫生的宗旨，" +
                        "秉承最优质的服务为广大游客提供温馨，家庭同乐的休闲圣地。"};
        return dataList;
    }

    public String[] getNzTest(){
        String[] dataList = {
                "大理喜洲悠悠谷休闲山庄@180@\n" +
                        "云南 -- 大理@小周@13800000005 13800000006手 机：13800000005 13800000006地 址：@示例市示例镇示例村（示例路边）@休闲娱乐、垂钓、棋牌、清真农家菜",
                "石头河垂钓休闲园@175@\n" +
                        "云南 -- 楚雄@吴强@13800000007 13800000008@云南省示例市示例村委会示例村@无",
                "小七十郎生态度假山庄@200\n@" +
                        "云南 -- 昆明@郑师@13800000009@云南 -- 昆明@\n" +
                        "山庄座落于滇池西海岸，高海高速公路中段座落在群山环抱中,交通便利、海拔1988米占地300余亩，年平均天气温度摄氏23度，绿化率达80%以上，依山面海而建、登高远眺、烟波袅袅、帆星点点;风光秀美、景色怡人，是集餐饮、住宿、会务、娱乐、运动休闲为一体的森林度假山庄，庄内覆盖着茂密的灌木丛林，原始藤萝交错纵横，清幽的芭蕉谷、竹林箐、幽谷吊桥、林涧小道旁潺潺的溪水，鸟鸣蝶绕、不经意间、梅花鹿、麂子等野生动物与你擦肩而过。\n" +
                        "　　山庄远离尘嚣，多种都有什么好玩的齐备，别墅套房、会议厅、生态餐厅、棋牌室、野外训练基地、驼峰展览长廊、索道、梅花鹿饲养基、垂钓等等一应俱全。除了山庄自我种植的绿色生态果蔬以外，更有外焦里嫩.各具特色的烤乳猪、烤全羊、烤土鸡、烤野兔、蒸菜全席 ......\n" +
                        "　　在“小七十郎度假村山庄”的美味主要以农家菜、渔家菜为主，即便是普一般通的青菜，没多加所有调料，烧法也无非常与众不同处，可吃起来却带着蔬菜原味的甘甜。好吃的秘诀就在于，蔬菜都是从菜园里现摘的。其中最值得一提的就是这里的洋芋焖饭，此菜用手工和木柴浇制出来，烧出来的洋芋焖饭既有米饭香软糯自然，煮出来的菜也原色原汁原味。当满天星辰时，还能够围着篝火在傣家锣鼓声中纵情歌舞，品尝地道的烤全羊、火烧猪、烤鸡等风味美食。这里，不但配有星级独立的别墅住宿、歌舞厅、KTV包房、青少年乐园，还有一系列的运动休闲设施和场地。\n" +
                        "　　朋友，在小七十郎山庄，每一个早上起来，人的心常常让鸟儿的鸣唱牵出甜梦，而小七十郎每一个夜晚，都会让海上明月伴着潮声，把你轻轻推入梦乡。\n" +
                        "　　青山在身后偎着你，滇池在脚下托着你，绿树红花用色彩和香气缠绕着你，鸟语虫鸣用低吟浅唱包围着你——这就是你梦中的小七十郎山庄"};
        return dataList;
    }

    public String[] getMsTest(){
        String[] dataList = {
                "大理农家冻鱼@\n" +
                        "@" +
                        "云南 -- 昆明@小钱@13800000010@示例市示例岛示例村示例景区@\n" +
                        "\n" +
                        "涠洲岛万家灯火客栈位于石螺口景区内，距码头乘车约20分钟;距离海边200米，漫步15分钟便可到达火山口国家地质公园，风景优美，环境舒适。客栈拥有标准双人房10间，设有独立卫浴、宽带、空调、彩电、太阳能热水器等，是岛上综合设施较为完善的渔家乐客栈。客栈还可帮助联系出海捕鱼、潜水观光、退潮赶海等娱乐项目，是宾客居家旅游，休闲娱乐的理想选择",
                "雪山红鳟鱼@100@\n" +
                        "云南 -- 普洱@无@13800000011@无@无",
                "徐三农家@100@" +
                        "云南 -- 普洱@无@13800000012@无@\n" +
                        "无"};
        return dataList;
    }

    @Override
    public void onResult(final String string) {
        LogUtils.i("sss","product  string----------->"+string);
        dismissDialog();
        // The null check covers a reply that arrives after the bindings are cleared, since the
        // unbinder sets this field to null.
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout()
                .isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        // An empty or null reply skips parsing but still reaches super.onResult.
        if (!TextUtils.isEmpty(string)){
            try {
                JSONObject jsonObject = new JSONObject(string);
                Gson gson = new Gson();

                // The rows field must hold a JSON array that Gson turns into LeisureInfor objects;
                // if the key is missing, getString throws JSONException.
                List<LeisureInfor> leisureInfors= gson.fromJson(jsonObject.getString("rows"),
                    new TypeToken<List<LeisureInfor>>(){}.getType());
                // A non-empty page is added to the list; an empty page during load-more marks the
                // list as finished, for example page 4 returning [] after 45 rows have been shown.
                if (leisureInfors.size() > 0) {
                    leisureAgAdapter.addAll(leisureInfors);
                } else if (leisureAgAdapter.isLoadingMore) {
                    leisureAgAdapter.showNoMore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // onError's toast shows the parser's message to the user.
                onError(e.getMessage());
                return;
            }
        }
        // Called for every reply, including empty ones; an unparsable one goes to onError instead.
        super.onResult(string);
    }
}
