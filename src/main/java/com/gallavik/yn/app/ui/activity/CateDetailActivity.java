/*
 * Shows the details of one shop, passed in through the intent as a LeisureInfor under the key
 * "intent_data": name, address, average price, phone, HTML introduction and a header image, with
 * an image list below. initView sets up the title bar, reads the extra and then fills the views in
 * initdata, so the extra must be present when the screen opens. The contact button opens the
 * dialer with the shop number, but only when a real number exists.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.SpaceItemDecoration;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.LeisureInfor;
import com.gallavik.yn.app.ui.adapter.CateImageAdapter;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 农庄详情
 */

public class CateDetailActivity extends BaseTitleActivity {
    @BindView(R.id.tv_nz_name)
    TextView nzNametv;
    private CateImageAdapter cateImageAdapter;
    @BindView(R.id.tv_nz_address)
    TextView nzAddresstv;
    @BindView(R.id.tv_nz_price)
    TextView nzPricetv;
    @BindView(R.id.tv_nz_tel)
    TextView nzTeltv;
    @BindView(R.id.tv_nz_detail)
    TextView nzDetailtv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_nz_header)
    ImageView headerimg;
    @BindView(R.id.img_tel)
    ImageView telimg;
    @BindView(R.id.scrollView_cate_detail)
    ScrollView scrollView;
    private List<String> cateList=new ArrayList<>();
    private List<String> dataList=new ArrayList<>();
    /**
     * Set from the intent in initView. initdata and onClick read it without a null check, so it
     * must be non-null before they run.
     */
    private LeisureInfor leisureInfor;
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initTopbar(this,getString(R.string.cate_detail));
        // The cast requires the extra to be a LeisureInfor; any other Serializable type throws
        // ClassCastException here.
        leisureInfor= (LeisureInfor) getIntent().getSerializableExtra("intent_data");
        initdata();
    }

    private void initdata() {

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,16,0,0));
        // The adapter starts on the empty dataList and is bound before any text is set, so the
        // list exists even if later steps bail out.
        cateImageAdapter=new CateImageAdapter(this,dataList);
        recyclerView.setAdapter(cateImageAdapter);

        // Each text view is set only when its value is non-empty, so a missing value keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(leisureInfor.getAgriShopName())){
            nzNametv.setText(leisureInfor.getAgriShopName());
        }
        // An empty phone or the literal "&nbsp;" counts as no phone. The icon is hidden and the
        // number text is left unset.
        if (TextUtils.isEmpty(leisureInfor.getShopTel())||leisureInfor.getShopTel().equals("&nbsp;")){
            telimg.setVisibility(View.GONE);
        }else {
            nzTeltv.setText(leisureInfor.getShopTel());
        }
        if (!TextUtils.isEmpty(leisureInfor.getAvageExpense())){
            nzPricetv.setText(leisureInfor.getAvageExpense());
        }
        if (!TextUtils.isEmpty(leisureInfor.getShopIntroduce())){
            // Html.fromHtml turns the markup into text, and toString drops the styling spans, so
            // the view shows plain text; for example, "<b>Fresh</b> fruit" becomes "Fresh fruit".
            nzDetailtv.setText(Html.fromHtml(leisureInfor.getShopIntroduce()).toString());
        }
        if (!TextUtils.isEmpty(leisureInfor.getShopAddress())){
            // The address is shown after the prefix from the company_address string resource.
            nzAddresstv.setText(getString(R.string.company_address)+leisureInfor.getShopAddress());
        }

        if (!TextUtils.isEmpty(leisureInfor.getTravelimg())&&leisureInfor.getTravelimg().contains("http")){
            new ImageUtil(this).loadUrlImage(leisureInfor.getTravelimg(),headerimg);
        }

        // The catch covers malformed image strings. A relative value without '|' makes
        // split(...)[1] throw ArrayIndexOutOfBoundsException, and the placeholder icon is shown
        // instead.
        try {
            if (!TextUtils.isEmpty(leisureInfor.getTravelimg())) {
                LogUtils.i("sss","leisure img----------->"+leisureInfor.getTravelimg());

                // Values starting with "http:" are loaded as full URLs, and anything else is
                // treated as a relative entry list.
                if (leisureInfor.getTravelimg().startsWith("http:")){
                    new ImageUtil(this).loadUrlImage(leisureInfor.getTravelimg(),headerimg);
                }else {
                    // relative paths look like "name|path", several separated by ';'
                    if (leisureInfor.getTravelimg().contains(";")) {
                        // For "a|x/1.jpg;b|x/2.jpg", split(";")[0] gives "a|x/1.jpg", and the part
                        // after '|', "x/1.jpg", is appended to the base URL.
                        new ImageUtil(this).loadUrlImage("http://images.example/" + leisureInfor.getTravelimg().split(";")[0].split("\\|")[1], headerimg);
                    } else {
                        new ImageUtil(this).loadUrlImage("http://images.example/" + leisureInfor.getTravelimg().split("\\|")[1], headerimg);
                    }
                }
            }else {
                headerimg.setImageResource(R.mipmap.icon_empty);
            }
        } catch (Exception e) {
            headerimg.setImageResource(R.mipmap.icon_empty);
        }

        if (cateList.size()>0){
            cateImageAdapter.addAll(cateList);

        }
        // The scroll is posted to the view's queue so it runs after the pending layout pass, once
        // the filled texts and the list have their sizes, leaving the screen at the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        });
    }


    @Override
    protected void initEvent() {
        // Only the contact button is registered here. onClick handles it and passes every click on
        // to the base class.
        ButterKnife.findById(this, R.id.btn_contract_seller).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cate_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_contract_seller:
                // This repeats the empty-or-"&nbsp;" test from initdata, so dialing happens only
                // when nzTeltv was filled, and the number is read back from that view.
                if (!TextUtils.isEmpty(leisureInfor.getShopTel())&&!leisureInfor.getShopTel().equals("&nbsp;")){
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call, so no call permission is needed.
                    final Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + nzTeltv.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
        // It runs for every click after the switch, so base-class click handling still applies.
        super.onClick(v);
    }

}
