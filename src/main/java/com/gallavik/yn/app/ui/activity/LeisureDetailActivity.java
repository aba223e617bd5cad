/*
 * Shows one leisure venue passed in the intent as a LeisureInfor. initView fills the header, text
 * fields and two image banners from that object, then posts a request for the venue's products.
 * onResult parses the rows of the reply into a horizontal list, or hides the product section when
 * there are none. The contact button opens the dialer with the shown phone number, and each banner
 * page opens PictureDetailActivity at its own position. All of these steps read the bound views
 * and leisureInfor, so binding and initView must run before any of them.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LeisureGoodsInfor;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.adapter.LeisureGoodsImageAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LeisureDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_nz_name)
    TextView nzNametv;
    @BindView(R.id.tv_nz_address)
    TextView nzAddresstv;
    @BindView(R.id.tv_nz_price)
    TextView nzPricetv;
    @BindView(R.id.tv_nz_tel)
    TextView nzTeltv;
    @BindView(R.id.tv_nz_detail)
    TextView nzDetailtv;
    @BindView(R.id.img_nz_header)
    ImageView headerimg;
    @BindView(R.id.img_tel)
    ImageView telimg;
    @BindView(R.id.layout_scenery)
    LinearLayout sceneryLayout;
    @BindView(R.id.layout_cate)
    LinearLayout cateLayout;
    @BindView(R.id.layout_eat_environment)
    LinearLayout environmentLayout;
    @BindView(R.id.recycle_view_cate)
    RecyclerView caterecycleview;
    @BindView(R.id.layout_scenery_content)
    LinearLayout sceneryContentLayout;
    @BindView(R.id.layout_environment_content)
    LinearLayout environmentContentLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_leisure_detail;
    }

    /**
     * Set once in initView and then read by initdata, initBuild, onClick and every banner holder;
     * none of them check it for null.
     */
    private LeisureInfor leisureInfor;
    /**
     * Entries handed to the scenery banner, split from the raw scenery field by ';' or ','.
     */
    private String[] sceneryList;
    /**
     * The environment counterpart of sceneryList, filled by the same splitting rules.
     */
    private String[] envirmentList;
    private Integer[] defImgids = new Integer[]{R.mipmap.icon_empty, R.mipmap.icon_empty, R.mipmap.icon_empty};
    private int[] cateImgids = new int[]{R.mipmap.icon_nz_cate_test1, R.mipmap.icon_nz_cate_test2, R.mipmap.icon_nz_cate_test1};
    @BindView(R.id.scenery_convenientbanner)
    ConvenientBanner sceneryconvenientbanner;
    @BindView(R.id.environment_convenientbanner)
    ConvenientBanner environmentconvenientbanner;


    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.nz_detail));
        // The extra must be a LeisureInfor stored under "intent_data", because initdata
        // dereferences it straight away.
        leisureInfor = (LeisureInfor) getIntent().getSerializableExtra("intent_data");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list scrolls sideways, and the product adapter is attached later in onResult.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        caterecycleview.setLayoutManager(layoutManager);
        // Local fields are shown first; the product request runs afterwards and its reply comes
        // back separately.
        initdata();
        getLeisureProduct();
    }

    private void getLeisureProduct() {
        // When offline no request is sent, and this method leaves the product section as laid out.
        if (CommonUtils.isNetWorkConnected(this)) {
            // The activity itself is passed along, and onResult below expects a JSON reply with a
            // "rows" array.
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_AgriShopProduct/GridPageJsonS", initBuild().build(), this);
        }
    }

    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        // Only page 1, with at most 15 rows sorted descending, is ever requested, so further
        // products are not loaded.
        builder.add("rows", 15 + "");//每页的个数
        builder.add("page", String.valueOf(1));//加载第一页
        builder.add("sord", "desc");
        // The shop id ties the product query to this venue.
        builder.add("AgriShopid", leisureInfor.getAgriShopid());
        builder.add("Key", "YOUR_API_KEY");
        return builder;
    }

    private List<String> cateList = new ArrayList<>();

    /**
     * Each text view is set only when its source field is non-empty; otherwise the text from the
     * layout stays.
     */
    private void initdata() {
        LogUtils.i("sss", "leisureInfor.getShopIntroduce()----------->" + leisureInfor.getShopIntroduce());
        if (!TextUtils.isEmpty(leisureInfor.getTravelname())) {
            nzNametv.setText(leisureInfor.getTravelname());
        }
        // "&nbsp;" counts as no phone; only the icon is hidden, and the number text is left as
        // laid out.
        if (TextUtils.isEmpty(leisureInfor.getShopTel()) || leisureInfor.getShopTel().equals("&nbsp;")) {
            telimg.setVisibility(View.GONE);
        } else {
            nzTeltv.setText(leisureInfor.getShopTel());
        }
        if (!TextUtils.isEmpty(leisureInfor.getAvageExpense())) {
            nzPricetv.setText(leisureInfor.getAvageExpense());
        }
        if (!TextUtils.isEmpty(leisureInfor.getShopIntroduce())) {
            // Html.fromHtml parses the markup and toString keeps only the text, so tags and
            // styling are dropped.
            nzDetailtv.setText(Html.fromHtml(leisureInfor.getShopIntroduce()).toString());
        }
        if (!TextUtils.isEmpty(leisureInfor.getShopAddress())) {
            // The address is shown behind a fixed label from resources.
            nzAddresstv.setText(getString(R.string.company_address) + leisureInfor.getShopAddress());
        }
        if (!TextUtils.isEmpty(leisureInfor.getTravelimg())) {
            LogUtils.i("sss", "leisure img----------->" + leisureInfor.getTravelimg());
            // Three forms are accepted. An absolute URL is loaded as is. For "a|b.jpg;c|d.jpg",
            // the first ';' entry's second '|' field gives host + "b.jpg". For a single "a|b.jpg",
            // it gives host + "b.jpg".
            if (leisureInfor.getTravelimg().startsWith("http")) {
                new ImageUtil(this).loadUrlImage(leisureInfor.getTravelimg(), headerimg);
            } else if (leisureInfor.getTravelimg().contains(";")) {
                new ImageUtil(this).loadUrlImage("http://admin.example/" + leisureInfor.getTravelimg().split(";")[0].split("\\|")[1], headerimg);
            } else {
                new ImageUtil(this).loadUrlImage("http://admin.example/" + leisureInfor.getTravelimg().split("\\|")[1], headerimg);
            }
        } else {
            // Without an image value the header shows the empty placeholder.
            headerimg.setImageResource(R.mipmap.icon_empty);
        }

        // Empty, "&nbsp;" or 10 characters or fewer hides both the title and the banner. The same
        // threshold is applied to each entry in ImageHolderView.UpdateUI.
        if (TextUtils.isEmpty(leisureInfor.getScenery()) || leisureInfor.getScenery().equals("&nbsp;") || leisureInfor.getScenery().length() <= 10) {
            sceneryLayout.setVisibility(View.GONE);
            sceneryContentLayout.setVisibility(View.GONE);
        } else {
            // With ';' the raw entries go to the banner unchanged, and ImageHolderView.UpdateUI
            // resolves each one to a URL.
            if (leisureInfor.getScenery().contains(";")) {
                sceneryList = leisureInfor.getScenery().split(";");
                sceneryconvenientbanner.setPages(
                        new CBViewHolderCreator<ImageHolderView>() {
                            @Override
                            public ImageHolderView createHolder() {
                                // Type 0 marks scenery, so tapping a page sends the scenery field
                                // to the picture screen.
                                return new ImageHolderView(0);
                            }
                        }, Arrays.asList(sceneryList))
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(3000);
            } else if (leisureInfor.getScenery().startsWith("http")) {
                if (leisureInfor.getScenery().contains(",")) {
                    sceneryList = leisureInfor.getScenery().split(",");
                } else {
                    sceneryList = new String[1];
                    sceneryList[0] = leisureInfor.getScenery();
                }
                sceneryconvenientbanner.setPages(
                        new CBViewHolderCreator<ImageHolderView>() {

                            @Override
                            public ImageHolderView createHolder() {
                                return new ImageHolderView(0);
                            }
                        }, Arrays.asList(sceneryList))
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(3000);
            }
        }

        // Environment follows the same hiding and splitting rules as scenery, with holder type 1.
        if (TextUtils.isEmpty(leisureInfor.getEnvironment()) || leisureInfor.getEnvironment().equals("&nbsp;") || leisureInfor.getEnvironment().length() <= 10) {
            environmentLayout.setVisibility(View.GONE);
            environmentContentLayout.setVisibility(View.GONE);
        } else {
            if (leisureInfor.getEnvironment().contains(";")) {
                envirmentList = leisureInfor.getEnvironment().split(";");
                environmentconvenientbanner.setPages(
                        new CBViewHolderCreator<ImageHolderView>() {
                            @Override
                            public ImageHolderView createHolder() {
                                return new ImageHolderView(1);
                            }
                        }, Arrays.asList(envirmentList))
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(3000);
            } else if (leisureInfor.getEnvironment().startsWith("http")) {
                if (leisureInfor.getEnvironment().contains(",")) {
                    envirmentList = leisureInfor.getEnvironment().split(",");
                } else {
                    envirmentList = new String[1];
                    envirmentList[0] = leisureInfor.getEnvironment();
                }
                environmentconvenientbanner.setPages(
                        new CBViewHolderCreator<ImageHolderView>() {
                            @Override
                            public ImageHolderView createHolder() {
                                return new ImageHolderView(1);
                            }
                        }, Arrays.asList(envirmentList))
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(3000);
            }

        }
        cateList.add("野生菌菇");
        cateList.add("野生菌菇");
        cateList.add("野生菌菇");

    }

    @Override
    protected void initEvent() {
        // Only the contact button is wired here, and onClick handles it.
        ButterKnife.findById(this, R.id.btn_contract_seller).setOnClickListener(this);
    }


    /**
     * The grid is sized to show all items in one row. The width is size × (100 + 4) dp in pixels,
     * so 3 items at density 2.0 give 624 px with 200 px columns, 15 px spacing and no stretching.
     */
    private void setGridView(GridView gridview, int size) {
        //获取屏幕对象
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int gridviewWidth = (int) (size * (100 + 4) * density);
        int itemWidth = (int) (100 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridview.setLayoutParams(params); // 重点
        gridview.setColumnWidth(itemWidth); // 重点
        gridview.setHorizontalSpacing(15); // 间距
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(size); // 重点
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contract_seller:
                // An empty or "&nbsp;" number does nothing. Otherwise ACTION_DIAL opens the dialer
                // prefilled with the text shown in nzTeltv, which initdata set from the same
                // field, without placing the call.
                if (TextUtils.isEmpty(leisureInfor.getShopTel()) || leisureInfor.getShopTel().equals("&nbsp;")) {
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + nzTeltv.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                }
        }
        // Every click also reaches the base class, including the contact button.
        super.onClick(v);
    }


    /**
     * 处理html富文本中图片格式问题
     * 格式<img src="" width,height>
     *
     * @return
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/body document. Each img gets width 100% and auto
        // height, and that whole document is returned as a string.
        Document doc = Jsoup.parse(htmltext);
        Elements imgelements = doc.getElementsByTag("img");
        for (Element element : imgelements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("lll", "string------------>" + string);
        // An empty reply is treated as having no products.
        if (TextUtils.isEmpty(string)) {
            cateGone();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(string);
                // getString returns the rows array as JSON text, and Gson then maps it to
                // LeisureGoodsInfor objects.
                String result = jsonObject.getString("rows");
                Gson gson = new Gson();
                List<LeisureGoodsInfor> cateLeisureGood = gson.fromJson(result, new TypeToken<List<LeisureGoodsInfor>>() {
                }.getType());
                // The list appears only when there is at least one product; an empty array hides
                // the section.
                if (cateLeisureGood.size() > 0) {
                    caterecycleview.setAdapter(new LeisureGoodsImageAdapter(this, cateLeisureGood));
                } else {
                    cateGone();
                }
            } catch (JSONException e) {
                // A reply without "rows" or with bad JSON is only logged, and the section is left
                // as it is.
                e.printStackTrace();
            }
        }
        // The base class receives the reply in every case, after this handling.
        super.onResult(string);
    }

    private void cateGone() {
        // The null checks keep this from failing if the reply arrives after the views have been
        // unbound.
        if (caterecycleview != null) {
            caterecycleview.setVisibility(View.GONE);
        }
        if (cateLayout != null) {
            cateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 风景图片
     */
    public class ImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * Set by createView, which the banner calls before UpdateUI, and then filled by UpdateUI.
         */
        private ImageView imageView;
        private int type;

        /**
         * 0 stands for scenery and 1 for environment; any other value makes taps do nothing.
         */
        public ImageHolderView(int i) {
            this.type = i;
        }

        @Override
        public View createView(Context context) {

            // One inflated page per holder; the ImageView is kept for UpdateUI.
            View v = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            imageView = (ImageView) v.findViewById(R.id.img_header);
            return v;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            LogUtils.i("sss", "data----------->" + data);
            // Entries of 10 characters or fewer keep the inflated image. An entry containing
            // "http" loads directly; otherwise "x|img/a.jpg" loads host + "img/a.jpg".
            if (data.length() > 10) {
                if (data.contains("http")) {
                    new ImageUtil(context).loadUrlImage(data, imageView);
                } else {
                    new ImageUtil(context).loadUrlImage("http://admin.example/" + data.split("\\|")[1], imageView);
                }
            }
            // The tap passes the whole unsplit field plus this page's position, not the single
            // entry.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        startActivity(new Intent(LeisureDetailActivity.this, PictureDetailActivity.class)
                                .putExtra("intent_picture", leisureInfor.getScenery())
                                .putExtra("intent_position", position)
                                .putExtra("intent_title", getString(R.string.leisure_agriculture)));
                    } else if (type == 1) {
                        startActivity(new Intent(LeisureDetailActivity.this, PictureDetailActivity.class)
                                .putExtra("intent_picture", leisureInfor.getEnvironment())
                                .putExtra("intent_position", position)
                                .putExtra("intent_title", getString(R.string.leisure_agriculture)));
                    }
                }
            });
        }
    }

    public class DefHolderView implements CBPageAdapter.Holder<Integer> {
        private ImageView imageView;
        private int type;

        public DefHolderView(int i) {
            this.type = i;
        }

        @Override
        public View createView(Context context) {
            // Creates the ImageView that UpdateUI fills, so createView must run first; FIT_XY
            // stretches the drawable to the page.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // data is a drawable resource id, shown as is.
            imageView.setImageResource(data);
        }
    }

}
