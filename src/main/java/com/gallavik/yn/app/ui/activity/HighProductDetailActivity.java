/*
 * Shows one product passed in through the launching Intent: its name, listing date, price, output,
 * company, image, quality images and HTML detail, with buttons to open a buy link or dial a phone
 * number. initView reads the ProductInfor, sets up a horizontal image row and calls initdata,
 * which fills each view only from fields that are not empty. The detail HTML passes through
 * getNewContent before the WebView loads it. onClick reads the same productInfor, so it relies on
 * initView having stored it first.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.ProductInfor;
import com.gallavik.yn.app.ui.adapter.CommonImgAdapter;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class HighProductDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_product_name)
    TextView productNametv;
    @BindView(R.id.tv_product_date)
    TextView productDatetv;
    @BindView(R.id.tv_product_output)
    TextView productOutputtv;
    @BindView(R.id.tv_product_price)
    TextView pricetv;
    @BindView(R.id.tv_product_price_unit)
    TextView priceUnittv;
    @BindView(R.id.layout_quality)
    LinearLayout qualtyLayout;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_product_tel)
    TextView teltv;
    @BindView(R.id.img_product_detail)
    ImageView productDetailImg;
    @BindView(R.id.img_high_product_tel)
    ImageView telDetailImg;
    @BindView(R.id.tv_company_name)
    TextView comppanynametv;
    /**
     * Set once from the "intent_data" extra in initView; initdata and onClick both read it.
     */
    private ProductInfor productInfor;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recyclerview;
    /**
     * Quality image URLs, the OkImage entries first and then the SafeImages entries; the same list
     * backs the horizontal adapter.
     */
    private List<String> imgurllist = new ArrayList<>();

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this,getString(R.string.high_product_detail));
        // The launcher must put a Serializable ProductInfor under "intent_data"; every later step
        // reads it directly.
        productInfor = (ProductInfor) getIntent().getSerializableExtra("intent_data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the quality images side by side in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        initdata();
    }

    private void initdata() {
        // OkImage is split on ";", so "a.jpg;b.jpg" yields two entries and "a.jpg" yields one.
        if(!TextUtils.isEmpty(productInfor.getOkImage())){
            imgurllist.addAll(Arrays.asList(productInfor.getOkImage().split(";")));
        }
        if(!TextUtils.isEmpty(productInfor.getSafeImages())){
            imgurllist.addAll(Arrays.asList(productInfor.getSafeImages().split(";")));
        }

        // The adapter is attached only when at least one URL exists; otherwise the whole quality
        // section is hidden instead of showing an empty row.
        if(imgurllist.size()>0){
            CommonImgAdapter adapter = new CommonImgAdapter(this, imgurllist);
            recyclerview.setAdapter(adapter);
        }else{
            qualtyLayout.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(productInfor.getName()))comppanynametv.setText(getString(R.string.company_name)+productInfor.getName());
        if(!TextUtils.isEmpty(productInfor.getpName()))productNametv.setText(productInfor.getpName());
        // Keeps at most the first 11 characters of reg_time, so a 19-character timestamp shows
        // only its first 11, while a value of 11 or fewer characters shows unchanged.
        if(!TextUtils.isEmpty(productInfor.getReg_time()))
            productDatetv.setText(getString(R.string.putaway_date)+(productInfor.getReg_time().length()>11?productInfor.getReg_time().substring(0,11):productInfor.getReg_time()));
        // Appending "" turns the price into text, and that text is never empty, so the price view
        // is always written.
        if(!TextUtils.isEmpty(productInfor.getPrice()+""))pricetv.setText(productInfor.getPrice() + "");
        // Output and unit are joined with no space, so output "500" with unit "kg" shows the label
        // followed by "500kg"; an empty unit adds nothing.
        if(!TextUtils.isEmpty(productInfor.getOutput()))
        productOutputtv.setText(getString(R.string.output)+productInfor.getOutput()+(TextUtils.isEmpty(productInfor.getUnitname())?"":productInfor.getUnitname()));
        // Falls back to the yuan string resource when no unit price text is given.
        priceUnittv.setText(TextUtils.isEmpty(productInfor.getUnitprice()) ? getString(R.string.yuan) : productInfor.getUnitprice());
        if(!TextUtils.isEmpty(productInfor.getDetail())){
            LogUtils.i("sss","productInfor.getDetail------------->"+productInfor.getDetail());
            WebSettings wSet = webView.getSettings();
            wSet.setDefaultTextEncodingName("UTF-8");
            wSet.setJavaScriptEnabled(true);
            wSet.setBlockNetworkImage(false);
            wSet.setDomStorageEnabled(true);
            // Text zoom 300 draws text at three times its normal size; wide viewport together with
            // overview mode fits the page width to the screen.
            wSet.setTextZoom(300);
            wSet.setSupportZoom(true);
            wSet.setUseWideViewPort(true);
            wSet.setLoadWithOverviewMode(true);
            // The detail HTML is cleaned and its images resized first. The given text
            // encoding makes the WebView read it as UTF-8.
            String newcontent=getNewContent(productInfor.getDetail());
            // With a null base URL the page loads as about:blank, so relative paths inside the
            // detail have no host to resolve against.
            webView.loadDataWithBaseURL(null, newcontent, "text/html", "UTF-8", null);
        }
        if(!TextUtils.isEmpty(productInfor.getImg())){
            // Any value containing "http" is loaded as a full URL. Other values without ";", or
            // whose first entry lacks "|", fall back to the empty icon.
            if(productInfor.getImg().contains("http")){
                new ImageUtil(this).loadUrlImage(productInfor.getImg(),productDetailImg);
            }else if(productInfor.getImg().contains(";")&&productInfor.getImg().split(";")[0].contains("|")){
                // entries look like "name|path;..." - use the path of the first one
                new ImageUtil(this).loadUrlImage("http://manage.example/"+productInfor.getImg().split(";")[0].split("\\|")[1],productDetailImg);
            }else{
                productDetailImg.setImageResource(R.mipmap.icon_empty);
            }

        }
        // This runs after the adapter was set, and hides the quality section only when neither
        // OkImage nor SafeImages supplied images.
        if(imgurllist.isEmpty()){
            qualtyLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvent() {
        // Both buttons share the activity as their listener; onClick tells them apart by view id.
        ButterKnife.findById(this,R.id.btn_buy_now).setOnClickListener(this);
        ButterKnife.findById(this,R.id.btn_tel).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_buy_now:
                // A link that is exactly "&nbsp;" counts as missing, the same as an empty one.
                if(TextUtils.isEmpty(productInfor.getBuy_link())||productInfor.getBuy_link().equals("&nbsp;")){
                    ZToastUtils.showShort(this,R.string.no_buy_url);
                }else{
                    // ACTION_VIEW hands the link to an installed app that handles its scheme.
                    Uri uri=Uri.parse(productInfor.getBuy_link());
                    Intent it=new Intent("android.intent.action.VIEW",uri);
                    startActivity(it);
                }
                break;
            case R.id.btn_tel:
                if(!TextUtils.isEmpty(productInfor.getMobile())){
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + productInfor.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }else{
                    ZToastUtils.showShort(this,R.string.no_contact);
                }
                break;
        }
    }

    // stretch all images in the detail html to the page width
    private String getNewContent(String htmltext){
        // The relaxed whitelist keeps common formatting tags, plus the style attribute on every
        // element; tags and attributes outside it, such as script, are dropped.
        String bodyhtml=Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all","style"));
        // clean returns a body fragment, so parsing it again gives a full document whose img
        // elements can be edited.
        Document doc= Jsoup.parse(bodyhtml);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {
            // Width 100% with height auto scales each image to the page width while keeping its
            // aspect ratio.
            element.attr("width","100%").attr("height","auto");
        }
        Log.d("VACK", doc.toString());

        // Returns the whole document, including the html, head and body wrapper that Jsoup adds
        // around the fragment.
        return doc.toString();
    }
}
