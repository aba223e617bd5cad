/*
 * Shows one plant disease record, read from the intent under "intent_data". Its title fills the
 * top bar and a name view, and its HTML content goes into a WebView. Its image string is split on
 * ';' into urlImgList, which feeds the image grid, the page banner and each banner page's tap
 * handler. A horizontal list shows fixed product cards, and both quiz views open the ask screen.
 * The banner reads urlImgList in initEvent, so it shows images only if initView has filled the
 * list first.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.PlantDisase;
import com.gallavik.yn.app.ui.adapter.PlantDiseaseImgAdapter;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;
import com.zyl.widget.scrowview.CustomGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlantDiseaseDetailActivity extends BaseTitleActivity {

    /**
     * Set only from the intent extra; initView dereferences it right away, so the extra must be
     * present or the next calls fail with a null pointer.
     */
    private PlantDisase plantDisase;
    @BindView(R.id.gridview_plant_disease)
    CustomGridView pdImgGridView;
    /**
     * One list shared by the grid adapter, the banner and LocalImageHolderView; a banner position
     * indexes straight into it.
     */
    private List<String> urlImgList=new ArrayList<>();
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.bch_detail_tv_quiz)
    TextView bchDetailEtQuiz;
    @BindView(R.id.convenientbanner)
    ConvenientBanner convenientbanner;

    @BindView(R.id.bch_detail_rv_agrip)
    RecyclerView bchDetailRvAgrip;
    @BindView(R.id.bch_detail_quiz)
    TextView bchDetailQuiz;
    @BindView(R.id.bch_detail_name)
    TextView bchDetailName;
    @Override
    protected void initView() {

        setSwipeBackEnable(false);
        plantDisase= (PlantDisase) getIntent().getSerializableExtra("intent_data");

        initTopbar(this,plantDisase.getTitle());
        if(!TextUtils.isEmpty(plantDisase.getTitle()))
        {
            bchDetailName.setText(plantDisase.getTitle());
        }
        if(!TextUtils.isEmpty(plantDisase.getImg()))
        {
            // Example: "a.jpg;b.jpg" becomes two entries, and "a.jpg;b.jpg;" also gives two, since
            // String.split drops trailing empty strings.
            if(plantDisase.getImg().contains(";"))
            {
                urlImgList.addAll(Arrays.asList(plantDisase.getImg().split(";")));
            }else
            {
                urlImgList.add(plantDisase.getImg());
            }
        }
        pdImgGridView.setAdapter(new PlantDiseaseImgAdapter(this,urlImgList));

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bchDetailRvAgrip.setLayoutManager(linearLayoutManager);
        List<Agrip> agrips=new ArrayList<>();
        // Runs twice and adds four cards per pass, so the list holds eight cards: the same four
        // shown in order, then repeated.
        for(int i=0;i<2;i++)
        {
            Agrip agrip=new Agrip();
            agrip.setName("预混料");
            agrip.setPrice("￥140 元");
            agrip.setImg(R.mipmap.img_agrip_140);
            agrips.add(agrip);

            Agrip agrip1=new Agrip();
            agrip1.setName("配合饲料");
            agrip1.setPrice("￥129 元");
            agrip1.setImg(R.mipmap.img_agrip_129);
            agrips.add(agrip1);

            Agrip agrip2=new Agrip();
            agrip2.setName("氮肥");
            agrip2.setPrice("￥117 元");
            agrip2.setImg(R.mipmap.img_agrip_117);
            agrips.add(agrip2);

            Agrip agrip3=new Agrip();
            agrip3.setName("浓缩饲料");
            agrip3.setPrice("￥150 元");
            agrip3.setImg(R.mipmap.img_agrip_150);
            agrips.add(agrip3);
        }
        bchDetailRvAgrip.setAdapter(new CommonAdapter<Agrip>(this,R.layout.layout_item_agrip,agrips) {
            @Override
            protected void convert(ViewHolder holder, Agrip agrip, int position) {
                holder.setText(R.id.agrip_item_tv_name,agrip.getName());
                holder.setText(R.id.agrip_item_tv_price,agrip.getPrice());
                holder.setImageResource(R.id.agrip_item_iv_prompt,agrip.getImg());
                holder.setOnClickListener(R.id.agrip_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        });
        // loadDataWithBaseURL takes the content as plain text, so characters such as '%', '#' and
        // '?' are kept as written. The encoding argument decides how the text is read.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content goes to loadDataWithBaseURL as a whole HTML document with a null base URL.
        String data  = plantDisase.getContent();
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);




    }

    @Override
    protected void initEvent() {
        // setPages returns the banner, so the indicator images chain on: the first is the normal
        // dot, the second the dot for the current page.
        convenientbanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, urlImgList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator,
                R.mipmap.ic_page_indicator_focused});

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plant_disease_detail;
    }

    /**
     * Renders one banner page. createView must run before UpdateUI, because UpdateUI uses the
     * imageView cached there.
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<String>{
        private ImageView imageView;
        private LinearLayout linearLayout;
        @Override
        public View createView(Context context) {

            // Inflated without a parent; the banner attaches the returned view itself.
            View view=LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header,null);
            imageView=(ImageView)view.findViewById(R.id.img_header);

            return view;

        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {

            LogUtils.i("sss","data------------->"+data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole ';'-joined image string plus the tapped position, so the
                    // picture screen can open at the same image.
                    startActivity(new Intent(PlantDiseaseDetailActivity.this, PictureDetailActivity.class)
                            .putExtra("intent_picture", plantDisase.getImg())
                            .putExtra("intent_position", position)
                            .putExtra("intent_title", getString(R.string.plant_diseases_bk)));
                }
            });
            // A new ImageUtil is made per update and loads the URL at this page's position in
            // urlImgList.
            new ImageUtil(PlantDiseaseDetailActivity.this).loadUrlImage(urlImgList.get(position),imageView);
        }

    }

    /**
     * Both quiz views go to the same screen; any other id is ignored.
     */
    @OnClick({R.id.bch_detail_tv_quiz, R.id.bch_detail_quiz})
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.bch_detail_tv_quiz:
                startActivity(new Intent(PlantDiseaseDetailActivity.this,AgAskActivity.class));
                break;
            case R.id.bch_detail_quiz:
                startActivity(new Intent(PlantDiseaseDetailActivity.this,AgAskActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Data for one product card; img holds a drawable resource id, not a URL.
     */
    class Agrip{
        private String name;
        private String price;
        private int img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }
}
