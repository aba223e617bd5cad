/*
 * Shows one partner-seeking profile passed in through the launching Intent. initView reads the
 * serialized record, splits its image field into urlList, fills the text views and computes the
 * distance from the saved own location to the profile's coordinate. initEvent hands that same
 * urlList to the banner, whose LocalImageHolderView pages load each image and open
 * PictureDetailActivity on tap. The contact button dials the profile's mobile number, or shows a
 * toast when there is none. objectInfor is read by all of these but set only in initView.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function:择偶详情
 */

public class ObjectDetailActivity extends BaseTitleActivity {


    private static final String TAG = "ObjectDetailActivity";

    @BindView(R.id.convenientbanner)
    ConvenientBanner convenientBanner;//图片循环轮播
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.iv_man_tag)
    ImageView ivManTag;//性别标签
    @BindView(R.id.tv_diatance)
    TextView tvDiatance;//距离
    @BindView(R.id.tv_age)
    TextView tvAge;//年龄
    @BindView(R.id.tv_height)
    TextView tvHeight;//身高
    @BindView(R.id.tv_weight)
    TextView tvWeight;//体重
    @BindView(R.id.tv_jiguan)
    TextView tvJiguan;//籍贯
    @BindView(R.id.tv_degree)
    TextView tvDegree;//学历
    @BindView(R.id.tv_work)
    TextView tvWork;//工作
    @BindView(R.id.tv_love)
    TextView tvLove;//爱好
    @BindView(R.id.tv_self_dec)
    TextView tvSelfDec;//自我描述
    @BindView(R.id.tv_wanted_object)
    TextView tvWantedObject;//理想择偶
    @BindView(R.id.tv_love_say)
    TextView tvLoveSay;//爱情宣言
    @BindView(R.id.btn_contract)
    Button btnContractSeller;//联系方式
    /**
     * Set from the Intent extra "intent_data" in initView; the click handler and the banner pages
     * read it afterwards.
     */
    private ObjectListBean.RowsBean objectInfor;//择偶信息
    //轮播图的集合
    private List<String> urlList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_object_detail;

    }

    @Override
    protected void initView() {

        initTopbar(this, getString(R.string.detail));
        //屏蔽右滑返回
        setSwipeBackEnable(false);
        // The caller must put a serialized RowsBean under "intent_data", because the extra is cast
        // to that type.
        objectInfor = (ObjectListBean.RowsBean) getIntent().getSerializableExtra("intent_data");
        // Images are collected only when the field is non-empty and does not start with "System";
        // otherwise urlList stays empty and the banner gets no pages.
        if (!TextUtils.isEmpty(objectInfor.getMImage()) && !objectInfor.getMImage().startsWith("System")) {
            urlList.clear();
            // Each semicolon-separated entry becomes one banner page, e.g. "a|b.jpg;c|d.jpg" gives
            // two entries.
            String[] imageList = objectInfor.getMImage().split(";");
            urlList.addAll(Arrays.asList(imageList));

        }
        tvName.setText(objectInfor.getMName());
        // Only the exact string "男" picks the male icon; any other value shows the female one.
        if (objectInfor.getGender().equals("男")) {
            //男
            ivManTag.setImageResource(R.mipmap.icon_man);
        } else {
            //女
            ivManTag.setImageResource(R.mipmap.icon_woman);
        }
        // Units are appended as plain text to the raw values, e.g. an age of 28 shows as "28岁".
        tvAge.setText(objectInfor.getMAge() + "岁");
        tvHeight.setText(objectInfor.getMHeight() + "cm");
        tvWeight.setText(objectInfor.getMWeight() + "Kg");
        //计算两人之间的距离
        if (!TextUtils.isEmpty(objectInfor.getCoordinate()) && !objectInfor.getCoordinate().equals("&nbsp;")) {
            // Reached only when the coordinate is non-empty and not the literal "&nbsp;";
            // otherwise tvDiatance keeps its layout text.
            LogUtils.i("sss", objectInfor.getCoordinate() + "------------" + objectInfor.getCoordinate().split(",")[0]);
            // The own position comes from saved preferences, with fixed fallback strings used when
            // nothing was saved.
            double myLongitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double myLatitude = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));
            // The profile coordinate is read as "longitude,latitude", and each part is trimmed
            // before parsing.
            double mateLongitude =
                    Double.valueOf(objectInfor.getCoordinate().split(",")[0].trim());
            double mateLatitude =
                    Double.valueOf(objectInfor.getCoordinate().split(",")[1].trim());

            double distance = CommonUtils.getDistance(myLongitude, myLatitude, mateLongitude, mateLatitude);
            // Values under 1000 are printed as the raw double with R.string.meter1, e.g. 523.7
            // shows as "523.7". From 1000 on, the value is divided by 1000 and formatted with two
            // decimals, e.g. 2345.678 gives "2.35" plus R.string.kilometer1.
            if (distance < 1000) {

                tvDiatance.setText(distance + getString(R.string.meter1));

            } else {

                //保留两位小数
                DecimalFormat df = new DecimalFormat("#.00");
                tvDiatance.setText(df.format(distance / 1000) + getString(R.string.kilometer1));
            }


        }
        tvDegree.setText(objectInfor.getEducation());
        tvJiguan.setText(objectInfor.getMnativPlace());
        tvLove.setText(objectInfor.getMlike());
        tvWork.setText(objectInfor.getMemploee());

        tvSelfDec.setText(objectInfor.getMMark());
        tvWantedObject.setText(objectInfor.getMIdealObj());
        tvLoveSay.setText(objectInfor.getMateSay());


    }

    /**
     * The banner gets the same urlList instance that initView fills.
     */
    @Override
    protected void initEvent() {

        //设置轮播图
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    // Each page gets its own holder, so each holder's imageView belongs to a
                    // single page view.
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, urlList)
                //设置轮播的图片指示器
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }


    /**
     * Also reached through the debounced listener that the view binder attaches to btn_contract.
     */
    @OnClick({R.id.btn_contract})
    public void onViewClicked() {
        if (!TextUtils.isEmpty(objectInfor.getMobile())) {

            //拨打发布者的电话号码
            Log.e(TAG, "onViewClicked: tel-------------->" + objectInfor.getMobile());
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + objectInfor.getMobile());
            intent.setData(data);
            startActivity(intent);
        } else {

            // Shown when the profile has no mobile number.
            ZToastUtils.showShort(this, "对方并没有公开联系方式");
        }


    }


    /**
     * 自定义holder,实现Holder<T>接口
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * Set in createView and used by UpdateUI, so UpdateUI relies on createView having run
         * first for this holder.
         */
        private ImageView imageView;
        private LinearLayout linearLayout;

        /**
         * 创建图片展示的View
         *
         * @param context 上下文
         * @return View
         */

        @Override
        public View createView(Context context) {
            //加载布局资源

            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            // Only the image view is kept; the rest of the inflated layout serves as the page as
            // it is.
            imageView = (ImageView) view.findViewById(R.id.img_header);
            return view;
        }

        /**
         * 更新界面
         *
         * @param context  上下文
         * @param position 位置
         * @param data     description
         */
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            //更新UI
            LogUtils.i("sss", "data------------->" + data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picture screen receives the whole unsplit image string, this page's
                    // index and a title string.
                    startActivity(new Intent(ObjectDetailActivity.this, PictureDetailActivity.class).putExtra("intent_picture", objectInfor.getMImage()).putExtra("intent_position", position).putExtra("intent_title", getString(R.string.look_for_object)));
                }
            });
            // The URL is built from urlList at this position, not from the data argument. Each
            // entry is reduced to its second segment: "|" is turned into "@" and the part after
            // the first "@" is taken. For example, "x|y.jpg" yields "y.jpg", which is appended to
            // the fixed base URL.
            new ImageUtil(ObjectDetailActivity.this).loadUrlImage("http://images.example/" + urlList.get(position).replace("|", "@").split("@")[1], imageView);


        }
    }


}
