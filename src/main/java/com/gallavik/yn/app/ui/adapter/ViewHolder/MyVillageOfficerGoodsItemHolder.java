/*
 * Binds one of the user's own village-official product rows into a list item and lets the user act
 * on it. setData fills in the photo, title, distance from the saved location, price, yield, intro,
 * area and date. It also attaches a long-press listener that opens a three-option dialog. Edit
 * opens the publishing screen for a result, while update and delete post a form to the server. The
 * callbacks hand the body or error text through the handler to onResult or onError. controlTag,
 * set just before each request, tells those two methods which action they report on, and a success
 * refreshes the hosting activity.
 */
package com.gallavik.yn.app.ui.adapter.ViewHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.model.bean.VillageOfGoodsBean;
import com.gallavik.yn.app.ui.activity.MyVillageOfficerPublishActivity;
import com.gallavik.yn.app.ui.activity.PublishVillageOfficerGoodsActivity;
import com.gallavik.yn.app.ui.activity.VillageOfficerPublishGoodDetailActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 我的村官发布item布局
 */
public class MyVillageOfficerGoodsItemHolder extends BaseViewHolder<VillageOfGoodsBean.RowsBean> {
    SimpleDraweeView simpleDraweeView;
    private TextView tvTitle;
    private TextView tvDiatance;
    private TextView tvType;
    private TextView tvGoodDec;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvProduct;
    private TextView tvAddress;
    private TextView tvDate;
    private Context mcontext;
    private static final String TAG = "MyVillageOfficerGoodsItemHolder";
    //更新或删除
    private String controlTag;
    /**
     * Form body for the current request. Each update or delete click replaces it with a new
     * builder, so fields from an earlier request are never sent again.
     */
    private FormBody.Builder builder = new FormBody.Builder();
    /**
     * Passes network results back to the looper of the thread that built the holder. A message
     * with what 0 carries a response body for onResult, and what 1 carries an error text or status
     * code for onError; other codes are ignored. Both paths read controlTag, which holds only the
     * latest action, so two requests in flight are both reported under the later one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String res = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    onResult(res);
                    break;
                case 1:
                    onError(res);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public MyVillageOfficerGoodsItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Used for starting activities, showing toasts and building the dialog. The edit and
        // refresh paths cast it to an activity, so the list must be hosted by one.
        mcontext = parent.getContext();
    }

    @Override
    public void onInitializeView() {
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.spdv_photo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDiatance = (TextView) findViewById(R.id.tv_diatance);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvGoodDec = (TextView) findViewById(R.id.tv_goods_dec);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_finish_prich);
        tvProduct = (TextView) findViewById(R.id.tv_product);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDate = (TextView) findViewById(R.id.tv_date);

        super.onInitializeView();
    }

    @Override
    public void setData(final VillageOfGoodsBean.RowsBean object) {
        Log.e(TAG, "setData:imgeUrl--------------->" + object.getImgUrl());
        if (!TextUtils.isEmpty(object.getImgUrl())) {
            // Absolute URLs load as they are. Otherwise the value is a list of ';'-separated
            // entries shaped 'x|path', and the path of the first entry is appended to the server
            // base. For example, 'a|img/p1.jpg;b|img/p2.jpg' yields 'img/p1.jpg', nine characters,
            // which passes the length check and loads. A path of five characters or fewer shows
            // the empty icon instead.
            if (object.getImgUrl().contains("http://") || object.getImgUrl().contains("https://")) {
                simpleDraweeView.setImageURI(object.getImgUrl());
            } else {
                if (object.getImgUrl().contains(";")) {
                    String imgUrl = object.getImgUrl().split(";")[0].split("\\|")[1];
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 5)
                        simpleDraweeView.setImageURI("http://api.example/" + imgUrl);
                    else simpleDraweeView.setImageResource(R.mipmap.icon_empty);
                } else {
                    Log.e(TAG, "setData: imgUrl11---------->" + object.getImgUrl());
                    // Single-entry form: the same 'x|path' split without the ';' step, with the
                    // same length check.
                    String imgUrl = object.getImgUrl().split("\\|")[1];
                    Log.e(TAG, "setData: imgUrl---------->" + imgUrl);

                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.length() > 5)
                        simpleDraweeView.setImageURI("http://api.example/" + imgUrl);
                    else simpleDraweeView.setImageResource(R.mipmap.icon_empty);
                }
            }
        } else {
            simpleDraweeView.setImageResource(R.mipmap.icon_empty);
        }
        //2.goodsName
        if (!TextUtils.isEmpty(object.getGoodsName())) {
            tvTitle.setText(object.getGoodsName());
        }
        //3计算距离
        //字符串格式经纬度转化为double经纬度比较
        if (!TextUtils.isEmpty(object.getCoordinate()) && !(object.getCoordinate().equals("&nbsp;"))) {
            LogUtils.i("sss", object.getCoordinate() + "------------" + object.getCoordinate().split(",")[0]);
            // The user's saved position comes from preferences, falling back to fixed default
            // coordinates when none has been stored.
            double lo1 = Double.valueOf(ZPreferenceUtils.getPrefString("location_longitude", "102.73333"));
            double la1 = Double.valueOf(ZPreferenceUtils.getPrefString("location_latitude", "25.05000"));


            //商品中存放的经纬度
            try {
                // A value with no comma or with non-numeric parts throws a RuntimeException (index
                // or number format), which the catch turns into a blank distance.
                double lo2 = Double.valueOf(object.getCoordinate().split(",")[0].trim());
                double la2 = Double.valueOf(object.getCoordinate().split(",")[1].trim());
                double distance = CommonUtils.getDistance(lo1, la1, lo2, la2);
                //高于1KM则按公里计算
                if (distance < 1000) {
                    tvDiatance.setText(distance + mcontext.getString(R.string.meter));
                } else {
                    DecimalFormat df = new DecimalFormat("#.00");
                    tvDiatance.setText(df.format(distance / 1000) + mcontext.getString(R.string.kilometer));
                }
            } catch (RuntimeException e) {
                tvDiatance.setText("");
            }
        } else {
            tvDiatance.setText("");
        }

        //type
        if (!TextUtils.isEmpty(String.valueOf(object.getType()))) {
            tvType.setText(String.valueOf(object.getType()));
        }
        //variaties
        if (!TextUtils.isEmpty(object.getVarieties())) {
            // Falls back to the goods name when no variety is given.
            tvName.setText(object.getVarieties());
        } else tvName.setText(object.getGoodsName());

        //price
        String unitPrice;
        // Missing units become an empty suffix so the price and yield still show. For example,
        // price 12 with unit '/kg' shows '12/kg', and without a unit it shows just '12'.
        if (!TextUtils.isEmpty(object.getUnitprice())) {
            unitPrice = object.getUnitprice();
        } else {
            unitPrice = "";
        }
        if (!TextUtils.isEmpty(String.valueOf(object.getPrice()))) {
            tvPrice.setText(String.valueOf(object.getPrice()) + unitPrice);
        }

        //yieldPrediction  预计产量
        String unitProduct;
        if (!TextUtils.isEmpty(object.getYieldPredictionUnit())) {
            unitProduct = object.getYieldPredictionUnit();
        } else {
            unitProduct = "";
        }
        if (!TextUtils.isEmpty(object.getYieldPrediction())) {
            tvProduct.setText(object.getYieldPrediction() + unitProduct);
        }

        //description
        if (!TextUtils.isEmpty(object.getGoodsintro()))
            tvGoodDec.setText(object.getGoodsintro());
        //areaname 地址
        if (!TextUtils.isEmpty(object.getAreaname())) {
            tvAddress.setText(object.getAreaname());
        }
        //modeifyDte
        if (!TextUtils.isEmpty(object.getModifyDate())) {
            // Keeps only the part of the modification time before the first space, i.e. the date
            // without the clock time.
            tvDate.setText(object.getModifyDate().split(" ")[0]);
        }
        // Installed on every bind so the listener captures the row currently shown. Returning true
        // consumes the long press, so releasing the finger does not also fire the item click.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkDialog(R.attr.position, object);
                return true;
            }
        });
        super.setData(object);
    }

    @Override
    public void onItemViewClick(VillageOfGoodsBean.RowsBean object) {
        // Opens the detail screen with the whole row under 'intent_data', so the row bean must be
        // serializable or parcelable to travel in the intent.
        mcontext.startActivity(new Intent(mcontext, VillageOfficerPublishGoodDetailActivity.class).putExtra("intent_data", object));
        super.onItemViewClick(object);
    }

    /**
     * 长按弹出编辑、更新或删除
     */
    private void checkDialog(int position, final VillageOfGoodsBean.RowsBean object) {
        // The dialog is shown first so that the custom layout set on its window replaces the
        // default content. The three options are then looked up in that layout, and each one
        // closes the dialog after starting its work.
        final AlertDialog dlg = new AlertDialog.Builder(mcontext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_of_main);

        TextView tv_edt = (TextView) window.findViewById(R.id.tv_content1);
        tv_edt.setText("编辑");
        // Edit launches the publishing screen with the row and controlTag '0' under request code
        // 19. The result arrives in the hosting activity's onActivityResult, not in this holder.
        tv_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mcontext).startActivityForResult(
                        new Intent(mcontext, PublishVillageOfficerGoodsActivity.class)
                                .putExtra("object", object)
                                .putExtra("controlTag", "0"), 19);
                dlg.cancel();
            }
        });
        TextView tv_update = (TextView) window.findViewById(R.id.tv_content2);
        tv_update.setText("更新");
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update asks the server to refresh the row's modification time. The form names
                // the table, the time column and the primary-key column, with the row id as the
                // key value.
                controlTag = "更新";
                builder = new FormBody.Builder();
                builder.add("Key", "YOUR_API_KEY");
                builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
                builder.add("KeyValue", object.getAgrPrdtsId());
                builder.add("UpdateTableName", "YN_VillageOfficial_AgrProducts");
                builder.add("UpdateTimeName", "ModifyDate");
                builder.add("PrimaryKeyName", "AgrPrdtsId");

                // A non-2xx response reports its status code through the error path and closes the
                // body. A successful body is read in full and passed on as a string.
                OkHttpUtils.post("http://api.example//Utility/UpdateDate", builder.build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendMessage(handler.obtainMessage(1, e.toString()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            try {
                                handler.sendMessage(handler.obtainMessage(0, response.body().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.sendMessage(handler.obtainMessage(1, e.toString()));
                            }
                        } else {
                            handler.sendMessage(handler.obtainMessage(1, response.code() + ""));
                            response.body().close();
                        }
                    }
                });
                dlg.cancel();
            }
        });
        LinearLayout ll_delete = (LinearLayout) window.findViewById(R.id.ll_content3);
        final TextView tv_delete = (TextView) window.findViewById(R.id.tv_content3);
        ll_delete.setVisibility(View.VISIBLE);
        tv_delete.setText("删除");
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends only the key, the user id and the row id; the route itself names
                // the table.
                controlTag = "删除";
                builder = new FormBody.Builder();
                builder.add("Key", "YOUR_API_KEY");
                builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
                builder.add("KeyValue", object.getAgrPrdtsId());
                OkHttpUtils.post("http://api.example//ExpertTec/YN_VillageOfficial_AgrProducts/DeleteMark", builder.build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendMessage(handler.obtainMessage(1, e.toString()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            try {
                                handler.sendMessage(handler.obtainMessage(0, response.body().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.sendMessage(handler.obtainMessage(1, e.toString()));
                            }
                        } else {
                            handler.sendMessage(handler.obtainMessage(1, response.code() + ""));
                            response.body().close();
                        }
                    }
                });
                dlg.cancel();
            }
        });
    }

    /**
     * Parses the reply with Gson and checks whether its message contains the success phrase for
     * the action held in controlTag. On success it toasts and calls refresh on the hosting
     * activity, which must be a MyVillageOfficerPublishActivity for the cast to hold. Otherwise a
     * failure toast is shown.
     */
    public void onResult(String string) {
        LoginResultInfor loginResultInfor = new Gson().fromJson(string, new TypeToken<LoginResultInfor>() {
        }.getType());
        if (controlTag.equals("更新")) {
            if (loginResultInfor.getMessage().contains("更新成功")) {
                ZToastUtils.showShort(mcontext, "更新成功");
                //更新自己
                ((MyVillageOfficerPublishActivity) mcontext).refresh();
            } else {
                ZToastUtils.showShort(mcontext, "更新失败");
            }
        } else if (controlTag.equals("删除")) {
            if (loginResultInfor.getMessage().contains("删除成功")) {
                ZToastUtils.showShort(mcontext, "删除成功");
                //更新自己
                ((MyVillageOfficerPublishActivity) mcontext).refresh();
            } else {
                ZToastUtils.showShort(mcontext, "删除失败");
            }
        }
    }

    /**
     * Shows the action label from controlTag followed by the failure suffix, e.g. the update label
     * plus it after a failed update. The error text itself is not displayed.
     */
    public void onError(String error) {
        ZToastUtils.showShort(mcontext, controlTag + "失败");
    }
}
