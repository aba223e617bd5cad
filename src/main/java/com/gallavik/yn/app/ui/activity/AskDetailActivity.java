/*
 * Shows one question passed in the intent_data extra, with its images in a page banner and its
 * type, description and date, then loads and lists its replies. initView fills the views and
 * urlList, shows a progress dialog and calls getreply, which posts a filter form built by
 * initBuild. onResult parses the response rows and inflates one reply row per entry into
 * replyLayout through setitemdata; onResult and onError both dismiss the dialog. initEvent feeds
 * urlList to the banner, whose pages are built by LocalImageHolderView.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AskInfor;
import com.gallavik.yn.app.model.bean.ReplyInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.ImageUtil;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.zyl.widget.banner.CBPageAdapter;
import com.zyl.widget.banner.CBViewHolderCreator;
import com.zyl.widget.banner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  提问详情及回复列表
 *
 */
public class AskDetailActivity extends BaseTitleActivity {

    @BindView(R.id.convenientbanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.layout_reply)
    LinearLayout replyLayout;
    @BindView(R.id.tv_plant_type)//作物类型
    TextView producttypetv;
    @BindView(R.id.tv_product_detail)
    TextView productDetailtv;
    @BindView(R.id.tv_product_date)//日期
    TextView datetv;

    private List<String> urlList=new ArrayList<>();
    private List<Integer> ids = new ArrayList<Integer>();

    private AskInfor supplyInfor;
    private LayoutInflater inflater;


    @Override
    protected void initView() {
        setSwipeBackEnable(false);

        inflater=LayoutInflater.from(this);
        // The extra must hold an AskInfor; without it the next line throws NullPointerException.
        supplyInfor= (AskInfor) getIntent().getSerializableExtra("intent_data");
        String askTitle=supplyInfor.getQuestionTitle();
        if(TextUtils.isEmpty(askTitle)){
            askTitle=getString(R.string.detail);
        }
        initTopbar(this,askTitle);


        if(!TextUtils.isEmpty(supplyInfor.getQImage())){
            urlList.clear();
            // Splits the image string on semicolons, e.g. "a|x.jpg;b|y.jpg" gives two entries and
            // so two banner pages; an empty string leaves urlList empty.
            urlList.addAll(Arrays.asList(supplyInfor.getQImage().split(";")));
        }

        if(!TextUtils.isEmpty(supplyInfor.getCreateDate())){
            // Strings longer than 11 characters keep only their first 10, e.g. a 19-character
            // timestamp shows its first 10; strings of 11 or fewer show whole.
            datetv.setText(supplyInfor.getCreateDate().length()>11?supplyInfor.getCreateDate().substring(0,10):supplyInfor.getCreateDate());
        }

        if(!TextUtils.isEmpty(supplyInfor.getQmiaoshu())){
            productDetailtv.setText(supplyInfor.getQmiaoshu());
        }
        if(!TextUtils.isEmpty(supplyInfor.getQuestionType())){
            producttypetv.setText(supplyInfor.getQuestionType());
        }

        // The dialog is dismissed on every path: directly when offline, otherwise by onResult or
        // onError.
        showDialog();

        getreply();


    }

    /**
     * 获取回复消息
     */
    private void getreply() {
        if (CommonUtils.isNetWorkConnected(this)) {
            // Passes this activity as the callback, so the response comes back through the
            // onResult and onError overrides below.
            OkHttpUtils.post("http://backend.example//ExpertTec/YN_QuestionAns/GridPageJsonDeleteMark", initBuild().build(), this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        SearchParam param = new SearchParam();
        param.setParamName("QuestionId");
        param.setParamValue(supplyInfor.getQuestionId());
        param.setOperation("Equal");
        param.setLogic("AND");
        List<SearchParam> list = new ArrayList<SearchParam>();
        list.add(param);
        // The filter is a JSON array holding one condition, QuestionId Equal the question's id,
        // joined with AND.
        builder.add("ParameterJson", new Gson().toJson(list));
        // Asks for page 1 with up to 3000 rows ordered by CreateDate descending, so all replies
        // are expected in one response.
        builder.add("rows", "3000");
        builder.add("page", "1");
        builder.add("sidx", "CreateDate");
        builder.add("sord", "desc");
        return builder;

    }


    private void setitemdata(View view, ReplyInfor inforre) {

        TextView persontv= (TextView) ButterKnife.findById(view,R.id.tv_reply_person);
        TextView datetv= (TextView) ButterKnife.findById(view,R.id.tv_reply_date);
        TextView contenttv= (TextView) ButterKnife.findById(view,R.id.tv_reply_content);
        // Empty fields leave the row layout's own text in place.
        if(!TextUtils.isEmpty(inforre.getCreateUserName())){
            persontv.setText(inforre.getCreateUserName());
        }
        if(!TextUtils.isEmpty(inforre.getCreateDate())){
            datetv.setText(inforre.getCreateDate());
        }
        if(!TextUtils.isEmpty(inforre.getResolution())){
            // The reply text is rendered as HTML, so tags in it show as formatting.
            contenttv.setText(Html.fromHtml(inforre.getResolution()));
        }

    }


    @Override
    protected void initEvent() {

        // The banner reads urlList, which initView has to fill first; the two indicator images are
        // for the unselected and the current page.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, urlList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ask_detail;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);


    }

    @Override
    public void onResult(String string) {
        dismissDialog();
        if(!TextUtils.isEmpty(string)){
            try {
                LogUtils.i("sss", "string-------------------->" + string);
                JSONObject jsonObject = new JSONObject(string);
                // getString returns the rows array as JSON text, which Gson then parses into
                // ReplyInfor objects.
                String rowsstr = jsonObject.getString("rows");
                // Old rows are removed first so a repeated response replaces the list instead of
                // stacking on it.
                if (replyLayout.getChildCount()>0) replyLayout.removeAllViews();

                // An empty string or "[]" adds nothing, leaving the container empty.
                if (!TextUtils.isEmpty(rowsstr) && !rowsstr.equals("[]")) {

                    List<ReplyInfor> replylist=new Gson().fromJson(rowsstr,new TypeToken<List<ReplyInfor>>(){}.getType());
                    for(int i=0;i<replylist.size();i++){
                        View view=inflater.inflate(R.layout.layout_ask_detail_item,null);
                        setitemdata(view,replylist.get(i));
                        replyLayout.addView(view);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The base handling runs after the rows are built, including when parsing failed or the
        // string was empty.
        super.onResult(string);
    }

    @Override
    public void onError(String e) {
        dismissDialog();
        super.onError(e);
    }


    /**
     * 自定义Holder内部类
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<String> {

        /**
         * Set in createView and used by UpdateUI, so each holder serves one page view.
         */
        private ImageView imageView;
        private LinearLayout linearLayout;

        @Override
        public View createView(Context context) {
            // 自定义Item布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_datail_header, null);
            imageView = (ImageView) view.findViewById(R.id.img_header);

            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            LogUtils.i("sss","data------------->"+data);
            // The listener is set on every update so it captures this page's position; the picture
            // screen gets the whole image string and that position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(AskDetailActivity.this, PictureDetailActivity.class)
                            .putExtra("intent_picture", supplyInfor.getQImage())
                            .putExtra("intent_position", position)
                            .putExtra("intent_title", getString(R.string.market)));

                }
            });

            // The part after the first '|' or '@' becomes the path, e.g. "x|img/a.jpg" loads
            // "img/a.jpg". An entry without a separator loads nothing.
            String[] imageParts = urlList.get(position).replace("|","@").split("@");
            if (imageParts.length > 1)
                new ImageUtil(AskDetailActivity.this).loadUrlImage("http://backend.example/"+imageParts[1],imageView );

        }
    }


}
