/*
 * Shows one supply or purchase listing passed in through the starting intent. It fills text fields
 * from the listing, turns the listing's semicolon-separated image string into banner pages, and
 * offers dial and SMS actions for the listed phone number. initView reads the listing and fills
 * urlList, and initEvent wires the click listeners and gives urlList to the image banner. Each
 * banner page's holder loads its image and opens a full picture view when tapped. The listing
 * field is shared by all of these and is used without null checks once initView has set it.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishDetailActivity extends BaseTitleActivity {
    @BindView(R.id.convenientbanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_product_name)
    TextView productNametv;
    @BindView(R.id.tv_product_type)
    TextView productTypetv;
    @BindView(R.id.tv_product_detail)
    TextView productDetailtv;
    @BindView(R.id.tv_product_area)
    TextView productArealtv;
    @BindView(R.id.tv_product_number)
    TextView productNumbertv;
    @BindView(R.id.tv_contract_person)
    TextView contractPersontv;
    @BindView(R.id.tv_o2o)
    TextView o2otv;
    @BindView(R.id.tv_product_date)
    TextView datetv;
    @BindView(R.id.tv_contract_tel)
    TextView contractTeltv;

    /**
     * Set from the intent in initView; onClick and the banner holders read it without checking for
     * null.
     */
    private SupplyInfor supplyInfor;
    /**
     * Image entries split from the listing; the banner builds one page per entry, and the holder
     * indexes this list by page position.
     */
    private List<String> urlList = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The starting intent must carry a serialized listing under "intent_data", since every
        // line below dereferences it.
        supplyInfor = (SupplyInfor) getIntent().getSerializableExtra("intent_data");
        initTopbar(this, getString(R.string.detail));
        if (!TextUtils.isEmpty(supplyInfor.getsType())) {
            // A type equal to the purchase string shows the need-to-buy label on green; any other
            // non-empty type shows the supply label on red.
            o2otv.setText(supplyInfor.getsType().equals(getString(R.string.purchase)) ? getString(R.string.need_buy) : getString(R.string.supply));
            if (supplyInfor.getsType().equals(getString(R.string.purchase))) {
                o2otv.setBackgroundColor(getResources().getColor(R.color.green_color));
            } else {
                o2otv.setBackgroundColor(getResources().getColor(R.color.ag_goods_red_color));
            }
        }
        if (!TextUtils.isEmpty(supplyInfor.getPImages())) {
            urlList.clear();
            // Splitting on ";" gives one entry per image, so "a|x.jpg;b|y.jpg" becomes two entries
            // and two banner pages.
            urlList.addAll(Arrays.asList(supplyInfor.getPImages().split(";")));
        }


        if (!TextUtils.isEmpty(supplyInfor.getPname())) {
            productNametv.setText(supplyInfor.getPname());
        }
        if (!TextUtils.isEmpty(supplyInfor.getPNumber())) {
            // The unit, when present, is appended with no space, so a number "5" with unit "kg"
            // shows "5kg".
            productNumbertv.setText(supplyInfor.getPNumber() + (TextUtils.isEmpty(supplyInfor.getpUnit()) ? "" : supplyInfor.getpUnit()));
        }
        if (!TextUtils.isEmpty(supplyInfor.getCatogery())) {
            productTypetv.setText(supplyInfor.getCatogery());
        }

        // A body that is only "&nbsp;" counts as empty. Otherwise the markup is removed and plain
        // text is shown.
        if (!TextUtils.isEmpty(supplyInfor.getPContent()) && !supplyInfor.getPContent().equals("&nbsp;")) {
            productDetailtv.setText(Html.fromHtml(supplyInfor.getPContent()).toString());
        }
        if (!TextUtils.isEmpty(supplyInfor.getPAddress())) {
            productArealtv.setText(supplyInfor.getPAddress());
        }
        if (!TextUtils.isEmpty(supplyInfor.getCreateDate())) {
            // Values longer than 11 characters keep only their first 10, so a 19-character value
            // shows 10 characters; a value of 11 or fewer characters is shown whole.
            datetv.setText(supplyInfor.getCreateDate().length() > 11 ? supplyInfor.getCreateDate().substring(0, 10) : supplyInfor.getCreateDate());
        }
        if (!TextUtils.isEmpty(supplyInfor.getCreateUserName())) {
            // The label and the value are joined by a tab character; the phone line below uses the
            // same layout.
            contractPersontv.setText(getString(R.string.user)+"\t"+supplyInfor.getCreateUserName());
        }
        if (!TextUtils.isEmpty(supplyInfor.getPRelateTel())) {
            contractTeltv.setText(getString(R.string.tel)+"\t"+supplyInfor.getPRelateTel());
        }
    }

    @Override
    protected void initEvent() {
        ButterKnife.findById(this, R.id.img_message).setOnClickListener(this);
        ButterKnife.findById(this, R.id.img_tel).setOnClickListener(this);
        // Each page view comes from a new LocalImageHolderView, and the two indicator images are
        // the unselected and the selected dot.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, urlList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_publish_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_tel:
                if (!TextUtils.isEmpty(supplyInfor.getPRelateTel())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + supplyInfor.getPRelateTel());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.img_message:
                if (!TextUtils.isEmpty(supplyInfor.getPRelateTel())) {
                    Intent messageintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + supplyInfor.getPRelateTel()));
                    startActivity(messageintent);
                }
                break;
        }
        // Every click, including the two handled above, is still passed on to the base class.
        super.onClick(v);
    }

    public class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        private ImageView imageView;
        private LinearLayout linearLayout;

        @Override
        public View createView(Context context) {
            // Only the image view is kept, because UpdateUI sets its click handler and its picture
            // on every page update.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            imageView = (ImageView) view.findViewById(R.id.img_header);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            LogUtils.i("sss","data------------->"+data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer receives the whole raw image string rather than urlList, together
                    // with the tapped page position and the market title.
                    startActivity(new Intent(PublishDetailActivity.this, PictureDetailActivity.class)
                            .putExtra("intent_picture", supplyInfor.getPImages())
                            .putExtra("intent_position", position)
                            .putExtra("intent_title",getString(R.string.market)));
                }
            });
            // "|" is treated the same as "@", and the second segment of the entry is appended to
            // the base URL, so the entry "a|x.jpg" loads the base URL followed by "x.jpg".
            new ImageUtil(PublishDetailActivity.this).loadUrlImage("http://manage.example/"+urlList.get(position).replace("|", "@").split("@")[1],imageView);
        }
    }
}
