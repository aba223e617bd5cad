/*
 * Shows one village official's produce listing: images in a swipeable banner, sale type, distance
 * from the user, price, yield, place, contact and description, plus a button that opens the
 * dialer. initView picks the data source. When the intent's child type is the push marker,
 * intent_data is an id that getdata posts to the server, and onResult parses the reply into a
 * RowsBean; otherwise intent_data is already a serialized RowsBean. Either way initdata fills the
 * views and urlList, and initEvent hands urlList to the banner, whose LocalImageHolderView pages
 * turn each entry into a loadable url. supplyInfor stays null until one of these paths sets it,
 * and the contact button checks for that.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class VillageOfficerPublishGoodDetailActivity extends BaseTitleActivity {
    private static final String TAG = "VillageOfficerPublishGo";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_diatance)
    TextView tvDiatance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sell_data_dec)
    TextView tvSellDataDec;
    @BindView(R.id.tv_sell_data)
    TextView tvSellData;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_product_dec)
    TextView tvProductDec;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_person_tel)
    TextView tvPersonTel;
    @BindView(R.id.tv_goods_dec)
    TextView tvGoodsDec;
    @BindView(R.id.convenientbanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.btn_contract_seller)
    Button btnContractSeller;
    @BindView(R.id.tv_plant_area)
    TextView plantAreatv;
    @BindView(R.id.tv_plant_time)
    TextView plantTimetv;
    /**
     * Image entries for the banner, filled by initdata and read by position in
     * LocalImageHolderView.UpdateUI; initEvent passes this same list object to the banner.
     */
    private List<String> urlList = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    /**
     * The listing on screen; null until it is read from the intent or parsed in onResult.
     */
    private VillageOfGoodsBean.RowsBean supplyInfor;
    private String title;
    /**
     * Listing id taken from a push intent and sent as KeyValue in the request body.
     */
    private String hotnewsid;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this, getString(R.string.message_detail));
        // A missing child type is handled like any non-push type: the listing itself is expected
        // in intent_data.
        if (getIntent().getStringExtra("intent_child_type") != null) {
            if (getIntent().getStringExtra("intent_child_type").equals(getString(R.string.village_official_push))) {//如果是推送过来的数据就进行网络请求；
                hotnewsid = getIntent().getStringExtra("intent_data");
                // The progress dialog is closed either in getdata when offline or in onResult once
                // the reply arrives.
                showDialog();
                getdata();
            } else {
                // initdata dereferences its argument at once, so intent_data must hold a RowsBean
                // on this path.
                supplyInfor = (VillageOfGoodsBean.RowsBean) getIntent().getSerializableExtra("intent_data");
                initdata(supplyInfor);
            }
        } else {
            supplyInfor = (VillageOfGoodsBean.RowsBean) getIntent().getSerializableExtra("intent_data");
            initdata(supplyInfor);
        }
    }


    /**
     * The reply is handled in onResult, which parses it and fills the screen; when offline no
     * request is made, a toast is shown and the dialog closed.
     */
    private void getdata() {//推送数据请求；
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://admin.example/ExpertTec/YN_VillageOfficial_AgrProducts/SetForm", initbuild().build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
            dismissDialog();
        }

    }

    /**
     * 推送请求参数设置；
     */
    private FormBody.Builder initbuild() {
        // KeyValue selects the listing by hotnewsid; UserId and Key are added unchanged to every
        // request built here.
        FormBody.Builder recomndbuilder = new FormBody.Builder();
        recomndbuilder.add("KeyValue", hotnewsid);
        recomndbuilder.add("UserId", "YOUR_USER_ID");
        recomndbuilder.add("Key", "YOUR_API_KEY");
        return recomndbuilder;
    }


    /**
     * Each field is shown only when non-empty; unit, place and person fall back to a single space
     * instead of keeping the layout's text.
     */
    private void initdata(VillageOfGoodsBean.RowsBean supplyInfor) {
        // Any non-empty type other than the open_to_booking string is labelled direct selling;
        // only booking reveals the sale date row and relabels the yield caption.
        if (!TextUtils.isEmpty(supplyInfor.getType())) {//产品销售类型
            tvType.setText(supplyInfor.getType().equals(getString(R.string.open_to_booking)) ? getString(R.string.open_to_booking) : getString(R.string.direct_selling));
            if (supplyInfor.getType().equals(getString(R.string.open_to_booking))) {
                tvType.setTextColor(getResources().getColor(R.color.title_color));
                tvSellDataDec.setVisibility(View.VISIBLE);
                tvSellData.setVisibility(View.VISIBLE);
                tvSellData.setText(supplyInfor.getSaleDate());
                tvProductDec.setText("产量:");
            }else{
                tvType.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }
        if (!TextUtils.isEmpty(supplyInfor.getImgUrl())) {//banner地址
            Log.e(TAG, "initdata: imgUrl---------->" + supplyInfor.getImgUrl());
            // Multiple images arrive as one ";"-separated string, e.g. "a;b;c" becomes urlList [a,
            // b, c]; the list is cleared first so these entries replace earlier ones.
            if (supplyInfor.getImgUrl().contains(";")) {
                urlList.clear();
                for (int i = 0; i < supplyInfor.getImgUrl().split(";").length; i++) {
                    String imgUrl = supplyInfor.getImgUrl().split(";")[i];//产品图片多张图片地址解析，获取指定位置图片地址；
                    urlList.add(imgUrl);
                    Log.e(TAG, "initView: urlImg--------->" + supplyInfor.getImgUrl());
                    Log.e(TAG, "initView: urlList--------->" + urlList.get(0));
                }
            } else {
                // A single entry is appended without clearing urlList.
                String imgUrl = supplyInfor.getImgUrl();
                urlList.add(imgUrl);
                {
                    Log.e(TAG, "initView: urlImg2--------->" + supplyInfor.getImgUrl());
                    Log.e(TAG, "initView: urlList2--------->" + urlList.get(0));
                }
            }
        }

        // Coordinate is "longitude,latitude", and "&nbsp;" counts as no coordinate. Stored user
        // location falls back to the given defaults.
        if (!TextUtils.isEmpty(supplyInfor.getCoordinate()) && !supplyInfor.getCoordinate().equals("&nbsp;")) {//产品距离信息坐标
            // Preferences hold the user's position as text, and these two parses sit outside the
            // try below.
            double userLongitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));//用户当前位置的经度
            double userLatitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));//用户当前位置的纬度
            // A coordinate with no comma or with non-numeric parts throws an index or
            // number-format exception, both RuntimeExceptions, and either one hides the distance
            // view.
            try {
                double targetLongitude = Double.valueOf(supplyInfor.getCoordinate().split(",")[0].trim());
                double targetLatitude = Double.valueOf(supplyInfor.getCoordinate().split(",")[1].trim());
                double distance = CommonUtils.getDistance(userLongitude, userLatitude, targetLongitude, targetLatitude);
                // getDistance's result is treated as meters: 850.0 shows as "850.0" plus the meter
                // string, while 2345.6 becomes 2.3456 and "#.00" formats it as "2.35" plus the
                // kilometer string.
                if (distance < 1000) {
                    tvDiatance.setText(distance + getString(R.string.meter));
                } else {
                    DecimalFormat df = new DecimalFormat("#.00");
                    tvDiatance.setText(df.format(distance / 1000) + getString(R.string.kilometer));
                }
            } catch (RuntimeException e) {
                tvDiatance.setVisibility(View.GONE);
            }

        } else {
            tvDiatance.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(supplyInfor.getGoodsName())) {//供应产品标题
            tvTitle.setText(supplyInfor.getGoodsName());
        }
        if (!TextUtils.isEmpty(supplyInfor.getVarieties())) {//产品品种名字
            tvName.setText(supplyInfor.getVarieties());
        }
        if (!TextUtils.isEmpty(String.valueOf(supplyInfor.getPrice()))) {//产品价格
            tvPrice.setText(String.valueOf(supplyInfor.getPrice()));
        }
        if (!TextUtils.isEmpty(supplyInfor.getPlantArea())) {//播种面积
            plantAreatv.setText(supplyInfor.getPlantArea() + getString(R.string.mu));//播种面积
        }
        if (!TextUtils.isEmpty(supplyInfor.getPlantTime())) {//播种时间
            plantTimetv.setText(supplyInfor.getPlantTime());//播种时间
        }
        if (!TextUtils.isEmpty(supplyInfor.getUnitprice())) {//价格单位
            tvPriceUnit.setText(supplyInfor.getUnitprice());
        } else {
            tvPriceUnit.setText(" ");
        }
        if (!TextUtils.isEmpty(supplyInfor.getYieldPrediction())) {//产品产量
            tvProduct.setText(supplyInfor.getYieldPrediction());
        }
        if (!TextUtils.isEmpty(supplyInfor.getYieldPredictionUnit())) {//产量单位；
            tvProductUnit.setText(supplyInfor.getYieldPredictionUnit());
        } else {
            tvProductUnit.setText(" ");
        }
        if (!TextUtils.isEmpty(supplyInfor.getAreaname())) {//发布地区；
            tvPlace.setText(supplyInfor.getAreaname());
        } else {
            tvPlace.setText(" ");
        }
        if (!TextUtils.isEmpty(supplyInfor.getUsername())) {//发布人姓名；
            tvPerson.setText(supplyInfor.getUsername());
        } else {
            tvPerson.setText(" ");
        }

        if (!TextUtils.isEmpty(supplyInfor.getContactTel())) {//发布人联系电话；
            tvPersonTel.setText(supplyInfor.getContactTel());
        }
        if (!TextUtils.isEmpty(supplyInfor.getGoodsintro())) {//产品介绍;
            // goodsintro may carry HTML markup; fromHtml followed by toString keeps only its plain
            // text.
            tvGoodsDec.setText(Html.fromHtml(supplyInfor.getGoodsintro()).toString());
        }

    }

    /**
     * Hands urlList to the banner along with a holder factory and two indicator images; onResult
     * calls this again after a pushed listing loads so the banner is set over the filled list.
     */
    @Override
    protected void initEvent() {

        //设置图片轮播
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();

            }
        }, urlList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_village_officer_goods_detail;
    }

    /**
     * Dials only when a listing with a non-empty phone number is loaded; ACTION_DIAL opens the
     * dialer prefilled and leaves placing the call to the user, otherwise a toast says no contact
     * was shared.
     */
    @OnClick(R.id.btn_contract_seller)
    public void onViewClicked() {//联系卖家；
        if (supplyInfor != null && !TextUtils.isEmpty(supplyInfor.getContactTel())) {
            Log.e(TAG, "onViewClicked: tel-------------->" + supplyInfor.getContactTel());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + supplyInfor.getContactTel());
            intent.setData(data);
            startActivity(intent);
        } else {
            ZToastUtils.showShort(this, "对方并没有公开联系方式");
        }
    }

    /**
     * An empty reply leaves supplyInfor unchanged and only closes the dialog; otherwise the JSON
     * is read straight into a RowsBean, the views are filled and the banner is set again, all
     * before super.onResult runs.
     */
    @Override
    public void onResult(String result) {
        dismissDialog();
        if (!TextUtils.isEmpty(result)) {
            supplyInfor = new Gson().fromJson(result, new TypeToken<VillageOfGoodsBean.RowsBean>() {
            }.getType());
            initdata(supplyInfor);
            initEvent();
        }
        super.onResult(result);
    }

    //自定义的图片轮播的布局
    public class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * Set in createView and reused by UpdateUI, so createView must run on a holder before its
         * UpdateUI.
         */
        private ImageView imageView;
        private LinearLayout linearLayout;

        /**
         * Inflates the page layout with no parent and stretches its image to fill the view.
         */
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            imageView = (ImageView) view.findViewById(R.id.img_header);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            LogUtils.i("sss", "data------------->" + data + "----------position" + position);
            /**
             * 包含着图片放大查看的逻辑；
             */
            //点击图片查看大图
            imageView.setOnClickListener(new View.OnClickListener() {
                // The picture viewer receives the whole original image string and this page's
                // position, not the resolved url.
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(VillageOfficerPublishGoodDetailActivity.this, PictureDetailActivity.class)
                            .putExtra("intent_picture", supplyInfor.getImgUrl())
                            .putExtra("intent_position", position)
                            .putExtra("intent_title", getString(R.string.village_official_push)));
                }
            });
            try {
                String urlImg = "";
                if (urlList.get(position).contains("http://") || urlList.get(position).contains("https://")) {//如果图片地址直接是url格式就直接使用；
                    urlImg = urlList.get(position);
                } else {

                    // data is the entry at this position; after initdata's split it holds no ";",
                    // but if one is present only the first segment is used.
                    if (data.contains(";")) {
                        Log.e(TAG, "UpdateUI: url1--------->" + urlList.get(position).split(";")[0]);
                        urlImg = "http://admin.example/" + urlList.get(position).split(";")[0].split("\\|")[1];//取图片地址中"|"后的文件路径；
                    } else {
                        urlImg = "http://admin.example/" + urlList.get(position).split("\\|")[1];
                    }
                }

                LogUtils.i("sss", "url img---------------->" + urlImg);//加载图片的url信息
                //图片加载
                new ImageUtil(VillageOfficerPublishGoodDetailActivity.this).loadUrlImage(urlImg, imageView);
            } catch (Exception e) {

            }

        }
    }
}
