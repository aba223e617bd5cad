/*
 * Looks up one agricultural market by the name passed in intent_title and shows its details, with
 * a button that opens the dialer. initView shows a dialog and posts a one-row query filtered by
 * that name; onResult reads the "rows" array from the reply and fills the views through initdata
 * only when exactly one market comes back.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.MarketSourceStr;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:显示市场详情
 */
public class MarketDetailActivity extends BaseTitleActivity {

  @BindView(R.id.tv_market_name)
  TextView marketNametv;
  @BindView(R.id.tv_market_address)
  TextView marketAddresstv;
  @BindView(R.id.tv_market_introucde)
  TextView marketIntroucdetv;
  @BindView(R.id.tv_market_contact_person)
  TextView contactPersontv;
  @BindView(R.id.tv_market_contact_phone)
  TextView contactPhonetv;

  private String marketName;
  /**
   * Replaced, not refilled, by each parsed reply.
   */
  private List<MarketSourceStr> marketList = new ArrayList<>();

  @Override
  protected void initView() {
    initTopbar(this, getString(R.string.market_detail));
    marketName = getIntent().getStringExtra("intent_title");

    showDialog();
    getmarket();
  }

  @Override
  protected void initEvent() {

    ButterKnife.findById(this, R.id.btn_phone_contract).setOnClickListener(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_market_detail;
  }

  private void getmarket() {
    if (CommonUtils.isNetWorkConnected(this)) {
      OkHttpUtils.post("http://server.example/ExpertTec/YN_AgriMarket/GridPageJsonS", initSourceBuild().build(), this);
    } else {
      dismissDialog();
      ZToastUtils.showShort(this, R.string.net_error);
    }
  }

  private FormBody.Builder initSourceBuild() {
    FormBody.Builder builder = new FormBody.Builder();
    // Asks for page 1 with one row per page, sorted descending, so a single match is requested.
    builder.add("rows", "1");
    builder.add("page", "1");
    builder.add("sord", "desc");
    builder.add("AgriMarketName", marketName);

    return builder;
  }

  @Override
  public void onResult(String result) {
    LogUtils.i("sss", "string--------->" + result);
    dismissDialog();
    if (!TextUtils.isEmpty(result)) {
      try {
        marketList.clear();
        marketList = new Gson().fromJson(new JSONObject(result).getString("rows"),
            new TypeToken<List<MarketSourceStr>>() {
            }.getType());

        // Zero or several rows leave the views at their layout defaults.
        if (marketList.size() == 1) {
          initdata(marketList.get(0));
        }
      } catch (JSONException e) {
        // A reply that is not a JSON object or has no "rows" key ends here, leaving the views
        // unchanged.
        e.printStackTrace();
      }
    }
    super.onResult(result);
  }

  private void initdata(MarketSourceStr marketSourceStr) {

    // Each field is set only when non-empty, so a missing value keeps what the layout shows.
    if (!TextUtils.isEmpty(marketSourceStr.getAgriMarketName())) marketNametv.setText(
        marketSourceStr.getAgriMarketName());

    if (!TextUtils.isEmpty(marketSourceStr.getMarketAddress())) marketAddresstv.setText(
        marketSourceStr.getMarketAddress());

    // A phone of exactly "&nbsp;" is shown as empty, which also disables the dial button below.
    if (!TextUtils.isEmpty(marketSourceStr.getMarketTel())) contactPhonetv.setText(
        marketSourceStr.getMarketTel().equals("&nbsp;") ? "" : marketSourceStr.getMarketTel());

    if (!TextUtils.isEmpty(marketSourceStr.getMarketPerson())) contactPersontv.setText(
        marketSourceStr.getMarketPerson());
  }

  @Override
  public void onClick(View v) {

    // ACTION_DIAL opens the dialer with the number filled in and places no call; nothing happens
    // while the phone text is empty.
    if (v.getId() == R.id.btn_phone_contract && !TextUtils.isEmpty(contactPhonetv.getText())) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri date = Uri.parse("tel:" + contactPhonetv.getText().toString());
      intent.setData(date);
      startActivity(intent);
    }
    super.onClick(v);
  }
}
