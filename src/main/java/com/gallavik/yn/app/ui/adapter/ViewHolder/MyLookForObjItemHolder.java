/*
 * Binds one ObjectListBean.RowsBean row from the current user's own list and adds edit and delete
 * actions behind a long press. setData fills the views and installs a listener that opens
 * checkDialog. From that dialog, edit starts PublishObjectActivity for a result, and delete posts
 * a form to the server. The network callbacks pass their text through handler as what 0 (the
 * response body) or what 1 (the error text), so onResult and onError run on the handler's thread.
 * A success message there makes the hosting MyLookForObjectActivity refresh.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.bean.LoginResultInfor;
import com.gallavik.yn.app.model.bean.ObjectListBean;
import com.gallavik.yn.app.ui.activity.MyLookForObjectActivity;
import com.gallavik.yn.app.ui.activity.ObjectDetailActivity;
import com.gallavik.yn.app.ui.activity.PublishObjectActivity;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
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

public class MyLookForObjItemHolder extends BaseViewHolder<ObjectListBean.RowsBean> {

    private static final String TAG = "LookForObjItemHolder";
    /**
     * Parent list context; the dialog, edit and refresh paths cast it to Activity and
     * MyLookForObjectActivity, so the list must live in that activity.
     */
    private Context mcontext;
    private ImageView imgPhoto, ivManTag;
    private TextView tvName, tvAge, tvHeightWeight, tvDiatance, tvDegree, tvWork, tvLove, tvSelfDec, tvAddress, tvDate;
    private ImageUtil imageUtil;

    public MyLookForObjItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mcontext = parent.getContext();
    }

    @Override
    public void onInitializeView() {
        // Caches every child view once; setData uses these fields without null checks.
        imgPhoto = (ImageView) findViewById(R.id.img_photo);
        ivManTag = (ImageView) findViewById(R.id.iv_man_tag);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvAge = (TextView) findViewById(R.id.tv_age);

        tvHeightWeight = (TextView) findViewById(R.id.tv_height_weight);
        tvDiatance = (TextView) findViewById(R.id.tv_diatance);
        tvDegree = (TextView) findViewById(R.id.tv_degree);
        tvWork = (TextView) findViewById(R.id.tv_work);
        tvLove = (TextView) findViewById(R.id.tv_love);
        tvSelfDec = (TextView) findViewById(R.id.tv_self_dec);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDate = (TextView) findViewById(R.id.tv_date);
        super.onInitializeView();
    }

    @Override
    public void setData(ObjectListBean.RowsBean object) {
        imageUtil = new ImageUtil(mcontext);
        Log.e(TAG, "setData:imgeUrl--------------->" + object.getMImage());
        // An image value must contain "|"; the URL path is the text after the first "|" up to the
        // next ";", e.g. "a|img/1.jpg;b|img/2.jpg" gives "img/1.jpg".
        if (!TextUtils.isEmpty(object.getMImage()) && object.getMImage().contains("|")) {
            String imgUrl = "http://admin.example/" + object.getMImage().split("\\|")[1].split(";")[0];
            imageUtil.loadUrlImage(imgUrl, imgPhoto);
        } else {
            imgPhoto.setImageResource(R.mipmap.icon_empty);
        }
        if (!TextUtils.isEmpty(object.getGender())) {
            if (object.getGender().equals("男")) {
                ivManTag.setImageResource(R.mipmap.icon_man);
            } else {
                ivManTag.setImageResource(R.mipmap.icon_woman);
            }
        }
        // All texts are cleared first because the holder is reused; fields absent from this row
        // would otherwise keep the previous row's text.
        tvName.setText("");
        tvDiatance.setText("");
        tvAge.setText("");
        tvHeightWeight.setText("");
        tvDegree.setText("");
        tvWork.setText("");
        tvLove.setText("");
        tvSelfDec.setText("");
        tvAddress.setText("");
        tvDate.setText("");
        if (!TextUtils.isEmpty(object.getMName())) {
            tvName.setText(object.getMName());
        }
        // "&nbsp;" counts as no coordinate, the user position comes from preferences with default
        // strings, and the row value is split on the comma, e.g. "1.5, 2.5" gives 1.5 and 2.5.
        if(!TextUtils.isEmpty(object.getCoordinate()) && !object.getCoordinate().equals("&nbsp;")){
            LogUtils.i("sss",object.getCoordinate()+"------------"+object.getCoordinate().split(",")[0]);
            double lat1 = Double.valueOf(ZPreferenceUtils.getPrefString(
                    "location_longitude", "102.73333"));// 用户
            double lon1 = Double.valueOf(ZPreferenceUtils.getPrefString(
                    "location_latitude", "25.05000"));
            double lat2 = Double.valueOf(object.getCoordinate().split(",")[0].trim());
            double lon2 = Double.valueOf(object.getCoordinate().split(",")[1].trim());
            double distance = CommonUtils.getDistance(lat1, lon1, lat2, lon2);
            // Below 1000 the value is shown raw as meters; larger values are divided by 1000 with
            // two decimals, so 2345.6 becomes "2.35" kilometers.
            if (distance < 1000) {
                tvDiatance.setText("距离我" + distance + mcontext.getString(R.string.meter));
            } else {
                DecimalFormat df = new DecimalFormat("#.00");
                tvDiatance.setText("距离我" + df.format(distance / 1000)
                        + mcontext.getString(R.string.kilometer));
            }
        }
        if (!TextUtils.isEmpty(String.valueOf(object.getMAge()))) {
            tvAge.setText(String.valueOf(object.getMAge()) + "岁");
        }
        if (!TextUtils.isEmpty(String.valueOf(object.getMHeight())) && !TextUtils.isEmpty(String.valueOf(object.getMWeight()))) {
            tvHeightWeight.setText(object.getMHeight() + "cm-" + object.getMWeight() + "kg");

        }
        if (!TextUtils.isEmpty(object.getEducation())) {
            tvDegree.setText(object.getEducation());
        }
        if (!TextUtils.isEmpty(object.getMemploee())) {
            tvWork.setText(object.getMemploee());
        }
        if (!TextUtils.isEmpty(object.getMlike())) {
            tvLove.setText(object.getMlike());
        }
        if (!TextUtils.isEmpty(object.getMMark())) {
            // The self-description is set as raw text, so any markup in it is displayed literally.
            tvSelfDec.setText(object.getMMark());
        }
        if (!TextUtils.isEmpty(object.getAddress())) {
            tvAddress.setText(object.getAddress());
        }
        if (!TextUtils.isEmpty(object.getCreateDate())) {
            tvDate.setText(object.getCreateDate().split(" ")[0]);
        }
        // The listener is replaced on every bind and captures the bound row, so the dialog always
        // acts on the current row; returning true consumes the long press.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkDialog(R.attr.position,object);
                return true;
            }
        });
        super.setData(object);
    }

    @Override
    public void onItemViewClick(ObjectListBean.RowsBean object) {
        // The row is passed to the detail screen as the "intent_data" extra.
        mcontext.startActivity(new Intent(mcontext,
                ObjectDetailActivity.class).putExtra(
                "intent_data",object));
        super.onItemViewClick(object);
    }
    /**
     * Offers edit and delete for the given row through a custom layout inside an AlertDialog; each
     * choice starts its action and then closes the dialog.
     */
    private void checkDialog(int position, ObjectListBean.RowsBean object) {
        final AlertDialog dlg = new AlertDialog.Builder(mcontext).create();
        // show() comes before setContentView on the window because AlertDialog installs its own
        // layout when first shown and would replace one set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_of_main);

        TextView tv_bianji = (TextView) window.findViewById(R.id.tv_content1);
        tv_bianji.setText("编辑");
        // 为按钮绑定事件
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            // Edit opens PublishObjectActivity for result with request code 18, carrying the row
            // as "object" and "0" as "controlTag"; the context must be an Activity.
            public void onClick(View v) {
                ((Activity)mcontext).startActivityForResult(
                        new Intent(mcontext,PublishObjectActivity.class).putExtra("object",object).putExtra("controlTag","0"),18);
                dlg.cancel();
            }
        });

        TextView tv_delete = (TextView) window.findViewById(R.id.tv_content2);
        tv_delete.setText("删除");
        // 为按钮绑定事件
        tv_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh builder per delete keeps fields from an earlier request out; the form
                // sends the app key, the stored user id (empty if none) and the row's mate id as
                // KeyValue.
                builder = new FormBody.Builder();
                builder.add("Key", "YOUR_APP_KEY");
                builder.add("UserId", ZPreferenceUtils.getPrefString("user_id",""));
                builder.add("KeyValue", object.getMateId());
                // The callbacks may run off the main thread, so each outcome is posted to handler
                // instead of touching views here.
                OkHttpUtils.post("http://admin.example//ExpertTec/YN_SforMate/Delete", builder.build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendMessage(handler.obtainMessage(1, "" + e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A successful status posts the body as what 0; an unsuccessful one posts
                        // the status code as what 1, e.g. "500"; a body read failure posts the
                        // exception message as what 1.
                        if (response.isSuccessful()) {
                            try {
                                handler.sendMessage(handler.obtainMessage(0,
                                        response.body().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.sendMessage(handler.obtainMessage(1, "" + e.getMessage()));
                            }
                        } else {
                            handler.sendMessage(handler.obtainMessage(1, ""
                                    + response.code()));
                        }
                    }
                });
                // The dialog closes as soon as the request is started, without waiting for its
                // outcome.
                dlg.cancel();
            }
        });
    }
    private FormBody.Builder builder = new FormBody.Builder();
    /**
     * Built with no Looper argument, so it delivers messages on the Looper of the thread that
     * created the holder.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String res = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    onResult(res);
                    break;
                case 1:
                    onError(res);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Parses the body into LoginResultInfor with Gson; a message containing "删除成功" shows that
     * toast and refreshes the hosting MyLookForObjectActivity, and anything else shows the failure
     * toast.
     */
    public void onResult(String string) {
        Log.e(TAG, "onResult: result----------->" + string);
        LoginResultInfor loginResultInfor = new Gson().fromJson(string, new TypeToken<LoginResultInfor>() {
        }.getType());
        if(loginResultInfor.getMessage().contains("删除成功")){
            ZToastUtils.showShort(mcontext,"删除成功");
            ((MyLookForObjectActivity)mcontext).refresh();
        }else{
            ZToastUtils.showShort(mcontext,"删除失败");
        }
    }

    /**
     * Every transport or status error gives the same failure toast; the error text itself is not
     * shown.
     */
    public void onError(String error) {
        ZToastUtils.showShort(mcontext, "删除失败");
    }
}
