/*
 * Shows three categories of leisure-farm listings in three 3-column grids, loaded one after
 * another from a web service for the stored area code. initView sizes the grids and sends the
 * first request. Each onResult fills the grid chosen by currentoprate, advances it and sends the
 * next request, so the three requests run in order 0, 1, 2. Tapping a grid item opens a detail
 * screen for the item at that position. Choosing a new area in the picker saves it and restarts
 * the chain from the first grid.
 */
package com.gallavik.yn.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.Area;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.adapter.LeisureAgAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.JumpUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LeisureAgricultureActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "LeisureAgricultureActiv";

    /**
     * Marks the area picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x11;

    @BindView(R.id.grid_town)
    GridView towngridView;

    @BindView(R.id.grid_happy_farmer)
    GridView happygridView;

    @BindView(R.id.grid_cate)
    GridView categridView;

    @BindView(R.id.tv_location)
    TextView locationtv;

    @BindView(R.id.et_search)
    EditText searchet;

    /**
     * Last area returned by the picker; null until one is chosen.
     */
    private Area area;

    private String[] testtitles = {"农家乐", "农家乐", "农家乐"};

    int[] njlids = {R.mipmap.njl01, R.mipmap.njl2, R.mipmap.njl03};

    int[] nzlids = {R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3};

    int[] msids = {R.mipmap.ms02, R.mipmap.ms03, R.mipmap.ms02};

    /**
     * Tells onResult which chained request a response answers: 0 fills the town grid, 1 the
     * happy-farmer grid, 2 the food grid; any other value fills no grid.
     */
    private int currentoprate = 0;

    /**
     * Backing lists for the three grid adapters; onItemClick reads them by the tapped position, so
     * each must match what its grid shows.
     */
    List<LeisureInfor> nzlist = new ArrayList<>();

    List<LeisureInfor> njllist = new ArrayList<>();

    List<LeisureInfor> mslist = new ArrayList<>();

    /**
     * Sent as the areacode form field; initView replaces this starting value with the stored code,
     * which is empty if none was ever saved.
     */
    private String areacode = "53";//所在地区

    private Map<String, String> cityMap = new HashMap<>();

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // Restores the area name and code that onActivityResult saved on an earlier visit.
        locationtv.setText(ZPreferenceUtils.getPrefString("now_area", ""));
        areacode = ZPreferenceUtils.getPrefString("now_area_code", "");
        setGridView(towngridView, 3);
        setGridView(happygridView, 3);
        setGridView(categridView, 3);
        // Shown before the first request; the first onResult or onError, or a missing network,
        // dismisses it.
        showDialog();
        // With TYPE_NULL the box takes no typed input; its taps are handled in onClick, which
        // opens the search screen.
        searchet.setInputType(InputType.TYPE_NULL);
        // "nz" pairs with currentoprate 0, so this response fills the town grid.
        getdata("nz");
    }

    private void getdata(String type) {
        // Without a network no request is sent and the chain never starts, so all three grids stay
        // empty.
        if (CommonUtils.isNetWorkConnected(this))
            OkHttpUtils.post("http://api.example//ExpertTec/YN_AgriShop/GridPageJsonS", initBuild(type).build(), this);
        else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    /**
     * size 个数  宽度+间距
     */
    private void setGridView(GridView gridview, int size) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // Fits size columns of 100dp plus 4dp spacing each, converted to pixels; at density 2.0
        // and size 3 this is 3 * 104 * 2 = 624 px wide, with 200 px columns and 8 px spacing.
        int gridviewWidth = (int) (size * (100 + 4) * (density)); // item宽度 +间距
        int itemWidth = (int) (100 * density); // item宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(itemWidth); // 设置GridView列宽度
        // Spacing is scaled by density to match the 4dp allowed in the width.
        gridview.setHorizontalSpacing((int) (4 * density));//设置间距
        // NO_STRETCH keeps each column at exactly itemWidth, so the columns fill the fixed total
        // width as computed.
        gridview.setStretchMode(GridView.NO_STRETCH); // 设置拉伸模式为无
        gridview.setNumColumns(size); //设置列数量
    }

    @Override
    protected void initEvent() {
        // One listener serves all three grids; onItemClick tells them apart by the grid's ID.
        towngridView.setOnItemClickListener(this);
        happygridView.setOnItemClickListener(this);
        categridView.setOnItemClickListener(this);
        // These clicks all go to this activity's onClick.
        searchet.setOnClickListener(this);
        ButterKnife.findById(this, R.id.layout_location).setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_town_more).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_happy_farmer_more).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_cate_more).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_leisure_agriculture;
    }

    /**
     * Returns nine '@'-separated entries, the three distinct ones at indices 0 to 2 repeated three
     * times in the same order.
     */
    public String[] getNjlTest() {
        String[] dataList = new String[9];
        dataList[0] = "绿里飘雪农家乐@120@云南 -- 玉溪@张明@13800000001@云南省示例县示例镇示例村@绿里飘香农家乐位于新平县哀牢山风景区，距离陇西氏族1公里，石门峡6公里，红河谷观景台200米，燕子迎客松320米，各类景区环绕，在这里是观赏哀牢云海日出，观光拍照，休闲度假的最佳圣地。本店环境优美，干净整洁，停车便利，可体验农家采摘，自助烧烤，更有当地时鲜水果，生态土鸡，哀牢山火腿，三线腊肉及各种山茅野菜等你来品尝。本店设有标间10余间，可同时容纳 100 人以内进餐，绿里飘香农家乐会以整洁，安全，文明，卫生的宗旨，秉承最优质的服务为广大游客提供温馨，家庭同乐的休闲圣地";
        dataList[1] = "红河哈尼梯田农家乐@150@\n云南 -- 红河@小周@13800000002 13800000003@红河哈尼梯田农家乐位于示例县示例镇示例村内@\n\n红河哈尼梯田农家乐是在作夫村，是作夫唯一的农家乐。风土人情，民风淳朴，。红河哈尼梯田风景秀丽，是世界上连片最大的哈尼梯田，农家乐也保存着当地传统的蘑菇房！热情好客是哈尼族最大的特点。哈尼期待你的到来。";
        dataList[2] = "哀牢山绿里飘香农家乐@180@云南 -- 玉溪@陈丽@13800000004@示例市示例县示例镇示例村@\n绿里飘香农家乐位于新平县哀牢山风景区，距离陇西氏族1公里，石门峡6公里，红河谷观景台200米，燕子迎客松320米，各类景区环绕，在这里是观赏哀牢云海日出，观光拍照，休闲度假的最佳神地。本店环境优美，干净整洁，停车便利，无线覆盖，可体验农家采摘，自助烧烤，更有当地时鲜水果，生态土鸡，哀牢山火腿，三线腊肉及各种山茅野菜等你来品尝。本店设有标间10间余间，可同时容纳 100 人进餐，绿里飘香农家乐会以整洁，安全，文明，卫生的宗旨，秉承最优质的服务为广大游客提供温馨，家庭同乐的休闲圣地。";
        dataList[3] = dataList[0];
        dataList[4] = dataList[1];
        dataList[5] = dataList[2];
        dataList[6] = dataList[0];
        dataList[7] = dataList[1];
        dataList[8] = dataList[2];
        return dataList;
    }

    /**
     * Same layout as getNjlTest: three distinct entries, each repeated at offsets of 3 and 6.
     */
    public String[] getNzTest() {
        String[] dataList = new String[9];
        dataList[0] = "大理喜洲悠悠谷休闲山庄@180@\n云南 -- 大理@小林@13800000005 13800000006手 机：13800000005 13800000006地 址：@示例市示例镇示例村@休闲娱乐、垂钓、棋牌、清真农家菜";
        dataList[1] = "石头河垂钓休闲园@175@\n云南 -- 楚雄@赵强@13800000007 13800000008@云南省示例市示例村@无";
        dataList[2] = "小七十郎生态度假山庄@200\n@云南 -- 昆明@刘师@13800000009@云南 -- 昆明@\n山庄座落于滇池西海岸，高海高速公路中段座落在群山环抱中,交通便利、海拔1988米占地300余亩，年平均天气温度摄氏23度，绿化率达80%以上，依山面海而建、登高远眺、烟波袅袅、帆星点点;风光秀美、景色怡人，是集餐饮、住宿、会务、娱乐、运动休闲为一体的森林度假山庄，庄内覆盖着茂密的灌木丛林，原始藤萝交错纵横，清幽的芭蕉谷、竹林箐、幽谷吊桥、林涧小道旁潺潺的溪水，鸟鸣蝶绕、不经意间、梅花鹿、麂子等野生动物与你擦肩而过。\n　　山庄远离尘嚣，多种都有什么好玩的齐备，别墅套房、会议厅、生态餐厅、棋牌室、野外训练基地、驼峰展览长廊、索道、梅花鹿饲养基、垂钓等等一应俱全。除了山庄自我种植的绿色生态果蔬以外，更有外焦里嫩.各具特色的烤乳猪、烤全羊、烤土鸡、烤野兔、蒸菜全席 ......\n　　在“小七十郎度假村山庄”的美味主要以农家菜、渔家菜为主，即便是普一般通的青菜，没多加所有调料，烧法也无非常与众不同处，可吃起来却带着蔬菜原味的甘甜。好吃的秘诀就在于，蔬菜都是从菜园里现摘的。其中最值得一提的就是这里的洋芋焖饭，此菜用手工和木柴浇制出来，烧出来的洋芋焖饭既有米饭香软糯自然，煮出来的菜也原色原汁原味。当满天星辰时，还能够围着篝火在傣家锣鼓声中纵情歌舞，品尝地道的烤全羊、火烧猪、烤鸡等风味美食。这里，不但配有星级独立的别墅住宿、歌舞厅、KTV包房、青少年乐园，还有一系列的运动休闲设施和场地。\n　　朋友，在小七十郎山庄，每一个早上起来，人的心常常让鸟儿的鸣唱牵出甜梦，而小七十郎每一个夜晚，都会让海上明月伴着潮声，把你轻轻推入梦乡。\n　　青山在身后偎着你，滇池在脚下托着你，绿树红花用色彩和香气缠绕着你，鸟语虫鸣用低吟浅唱包围着你——这就是你梦中的小七十郎山庄";
        dataList[3] = dataList[0];
        dataList[4] = dataList[1];
        dataList[5] = dataList[2];
        dataList[6] = dataList[0];
        dataList[7] = dataList[1];
        dataList[8] = dataList[2];
        return dataList;
    }

    /**
     * Same layout as the other two: nine slots filled from the first three.
     */
    public String[] getMsTest() {
        String[] dataList = new String[9];
        dataList[0] = "大理农家冻鱼@\n@云南 -- 昆明@小吴@13800000010@示例市示例村示例景区@\n\n涠洲岛万家灯火客栈位于石螺口景区内，距码头乘车约20分钟;距离海边200米，漫步15分钟便可到达火山口国家地质公园，风景优美，环境舒适。客栈拥有标准双人房10间，设有独立卫浴、宽带、空调、彩电、太阳能热水器等，是岛上综合设施较为完善的渔家乐客栈。客栈还可帮助联系出海捕鱼、潜水观光、退潮赶海等娱乐项目，是宾客居家旅游，休闲娱乐的理想选择";
        dataList[1] = "雪山红鳟鱼@100@\n云南 -- 普洱@无@13800000011@无@无";
        dataList[2] = "示例农家@100@云南 -- 普洱@无@13800000012@无@\n无";
        dataList[3] = dataList[0];
        dataList[4] = dataList[1];
        dataList[5] = dataList[2];
        dataList[6] = dataList[0];
        dataList[7] = dataList[1];
        dataList[8] = dataList[2];
        return dataList;
    }

    /**
     * Builds the form for one request: page 1 with 3 rows, the NType category and the current
     * areacode, using CreateDate as the sort column in descending order. Three rows fills the
     * three columns that setGridView gives each grid.
     */
    private FormBody.Builder initBuild(String type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "3");
        builder.add("page", String.valueOf(1));
        builder.add("sord", "desc");
        builder.add("NType", type);
        builder.add("areacode", areacode);
        builder.add("sidx", "CreateDate");
        builder.add("sort", "desc");
        builder.add("Key", "YOUR_API_KEY");
        return builder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list given to that grid's adapter, so it stays in range as long as
        // the list has not changed since setAdapter.
        switch (parent.getId()) {
            case R.id.grid_town:
                startActivity(new Intent(this, LeisureDetailActivity.class).putExtra("intent_data", nzlist.get(position)));
                break;
            case R.id.grid_happy_farmer:
                startActivity(new Intent(this, LeisureDetailActivity.class).putExtra("intent_data", njllist.get(position)));
                break;
            case R.id.grid_cate:
                // Food items open a different detail screen from the other two grids.
                startActivity(new Intent(this, CateDetailActivity.class).putExtra("intent_data", mslist.get(position)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.et_search:
                JumpUtil.jump(this, CommonSearchActivity.class, getString(R.string.nz));
                break;
            case R.id.layout_location:
                // Passes the shown area name under the extra "area"; the choice comes back in
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(this, AreaChooseActivity.class).putExtra("area", locationtv.getText()), REQUEST_CODE);
                break;
            case R.id.tv_town_more:
                startActivity(new Intent(this, LeisureAgListActivity.class).putExtra("intent_title", getString(R.string.leisure_town)));
                break;
            case R.id.tv_happy_farmer_more:
                startActivity(new Intent(this, LeisureAgListActivity.class).putExtra("intent_title", getString(R.string.happy_farmer)));
                break;
            case R.id.tv_cate_more:
                startActivity(new Intent(this, LeisureAgListActivity.class).putExtra("intent_title", getString(R.string.town_cate)));
                break;
        }
        // Every click, whether matched above or not, also reaches the base class after the switch.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the area, code and grids as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                area = (Area) data.getSerializableExtra("area");
                areacode = area.getAreacode();
                // Picking the default province forces code "53". Otherwise a six-digit code ending
                // in "00" is cut to its first four digits, e.g. "530100" becomes "5301", while
                // "530102" or a code of any other length is kept.
                if (area.getName().equals(getString(R.string.def_province))) {
                    areacode = "53";
                } else {
                    if (areacode.length() == 6) {
                        if (areacode.substring(4, 6).equals("00"))
                            areacode = areacode.substring(0, 4);
                    }
                }
                locationtv.setText(area.getName());
                // Saved so that initView restores the same area next time.
                ZPreferenceUtils.setPrefString("now_area", locationtv.getText().toString());
                ZPreferenceUtils.setPrefString("now_area_code", areacode);
                /**
                 * 请求服务区数据
                 */
                showDialog();
                // Reset before the request so its response fills the first grid and the chain
                // reloads all three.
                currentoprate = 0;
                getdata("nz");
            }
        }
    }

    @Override
    public void onResult(String result) {
        LogUtils.i("sss", "product  string----------->" + result);
        dismissDialog();
        // An empty response, or a JSON error below, ends the chain: currentoprate is not advanced
        // and no further request is sent, so later grids keep their old contents.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only the "rows" array is read; a missing key throws JSONException, which is
                // caught below.
                String string = jsonObject.getString("rows");
                List<LeisureInfor> list = new Gson().fromJson(string, new TypeToken<List<LeisureInfor>>() {
                }.getType());
                switch (currentoprate) {
                    case 0:
                        // The list is cleared and refilled in place, so onItemClick reads the same
                        // objects the new adapter shows.
                        nzlist.clear();
                        nzlist.addAll(list);
                        towngridView.setAdapter(new LeisureAgAdapter(this, nzlist));
                        // Advanced before the next request is sent, so that request's response
                        // lands in the next case.
                        currentoprate = 1;
                        getdata("njl");
                        break;
                    case 1:
                        njllist.clear();
                        njllist.addAll(list);
                        happygridView.setAdapter(new LeisureAgAdapter(this, njllist));
                        currentoprate = 2;
                        getdata("xcms");
                        break;
                    // Last step of the chain; no further request follows.
                    case 2:
                        mslist.clear();
                        mslist.addAll(list);
                        dismissDialog();
                        categridView.setAdapter(new LeisureAgAdapter(this, mslist));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else dismissDialog();
        // Runs for every response, after any grid update.
        super.onResult(result);
    }

    @Override
    public void onError(String error) {
        // A failed request leaves currentoprate unchanged and sends nothing further, so the grids
        // not yet loaded stay as they were.
        dismissDialog();
        super.onError(error);
    }
}
