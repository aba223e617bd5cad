/*
 * Shows one news article from the category named by the intent's title: title, source and publish
 * date go into three TextViews and the HTML body into a WebView. For three categories the item
 * passed as intent data already holds everything and is shown at once. For the hot-news category
 * only an id arrives, so a progress dialog opens, a form POST carries that id, and the JSON reply
 * that reaches onResult is passed to setHotYnNews. getNewContent cleans article HTML and makes its
 * images fit the screen width.
 */
package com.gallavik.yn.app.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;
import com.gallavik.yn.app.model.bean.HotNewsInfor;
import com.gallavik.yn.app.model.bean.NewsInfor;
import com.gallavik.yn.app.model.bean.PriceBriefInfor;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * description：新闻详情页
 */

public class NewsitemDetaiActivity extends BaseTitleActivity {

    @BindView(R.id.tv_brief_title)
    TextView brieftitletv;

    @BindView(R.id.tv_brief_source)
    TextView briefsourcetv;

    @BindView(R.id.tv_brief_date)
    TextView briefdatetv;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * This is set only on the hot-news path in initView, before getdata runs, because initbuild
     * reads its id.
     */
    private HotNewsInfor hotNewsInfor;

    @Override
    protected void initView() {
        String newstype = getIntent().getStringExtra("intent_title");
        setSwipeBackEnable(false);
        // Titles are compared with string resources, so the intent must carry exactly one of these
        // texts; any other title leaves the views unfilled.
        if (newstype.equals(getString(R.string.agriculture_news))) {
            setYnNews();

        } else if (newstype.equals(getString(R.string.agricultural_technology))) {
            setAgTechnology();
        } else if (newstype.equals(getString(R.string.price_briefing))) {
            setPriceBrief();
        } else if (newstype.equals(getString(R.string.hot_news))) {
            hotNewsInfor = (HotNewsInfor) getIntent().getSerializableExtra("intent_data");
            // The dialog opened here is closed in getdata when there is no network, or in
            // onResult.
            showDialog();
            getdata();
        }


    }

    private void getdata() {
        if (CommonUtils.isNetWorkConnected(NewsitemDetaiActivity.this)) {
            // The form body comes from initbuild: the hot-news id plus user and key fields.
            OkHttpUtils.post("http://news-admin.example/ExpertTec/YN_HotNews/SetForm", initbuild().build(), this);
        } else {
            ZToastUtils.showShort(NewsitemDetaiActivity.this, R.string.net_error);
            dismissDialog();
        }
    }

    private void setPriceBrief() {
        PriceBriefInfor briefInfor = (PriceBriefInfor) getIntent().getSerializableExtra("intent_data");
        if (!TextUtils.isEmpty(briefInfor.getTitle())) {
            brieftitletv.setText(briefInfor.getTitle());
        }
        if (!TextUtils.isEmpty(briefInfor.getCreateDate())) {
            // Only the first ten characters of the date are shown: a 19-character value keeps
            // characters 0 to 9, and a value of 10 or fewer is shown whole.
            briefdatetv.setText(getString(R.string.publish_date) + "\t" + (briefInfor.getCreateDate().length() > 10 ?
                    briefInfor.getCreateDate().substring(0, 10) : briefInfor.getCreateDate()));
        }
        if (!TextUtils.isEmpty(briefInfor.getTcontent())) {
            // This path loads the stored HTML unchanged, unlike the two news paths, which pass it
            // through getNewContent first.
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.loadDataWithBaseURL(null, briefInfor.getTcontent(),
                    "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_brefing_detail;
    }

    private void setAgTechnology() {
        AgTechnologInfor agTechnologInfor = (AgTechnologInfor) getIntent().getSerializableExtra("intent_data");
        if (!TextUtils.isEmpty(agTechnologInfor.getTitle())) {
            brieftitletv.setText(agTechnologInfor.getTitle());
        }
        if (!TextUtils.isEmpty(agTechnologInfor.getSource())) {
            briefsourcetv.setText(getString(R.string.source) + "\t" + agTechnologInfor.getSource());
        }
        if (!TextUtils.isEmpty(agTechnologInfor.getIntime())) {
            briefdatetv.setText(getString(R.string.publish_date) + "\t" + (agTechnologInfor.getIntime().length() > 10 ? agTechnologInfor.getIntime().substring(0, 10) : agTechnologInfor.getIntime()));
        }
        if (!TextUtils.isEmpty(agTechnologInfor.getContent())) {
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.loadDataWithBaseURL(null, agTechnologInfor.getContent(),
                    "text/html", "UTF-8", null);
        }
    }

    private void setYnNews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript and network images are enabled only on the two news paths, whose HTML goes
        // through getNewContent before loading.
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setBlockNetworkImage(false);
        // SINGLE_COLUMN together with overview mode lays the text out to the screen width, so the
        // article needs no sideways scrolling.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        NewsInfor briefInfor = (NewsInfor) getIntent().getSerializableExtra("intent_data");
        if (!TextUtils.isEmpty(briefInfor.getTitle())) {
            brieftitletv.setText(briefInfor.getTitle());
        }
        if (!TextUtils.isEmpty(briefInfor.getAddTime())) {
            briefdatetv.setText(getString(R.string.publish_date) + "\t" + (briefInfor.getAddTime().length() > 10 ?
                    briefInfor.getAddTime().substring(0, 10) : briefInfor.getAddTime()));
        }
        if (!TextUtils.isEmpty(briefInfor.getSource())) {
            briefsourcetv.setText(getString(R.string.source) + "\t" + briefInfor.getSource());
        }
        if (!TextUtils.isEmpty(briefInfor.gettContent())) {
            LogUtils.i("sss", "content------------>" + briefInfor.gettContent());
            webView.loadDataWithBaseURL(null, getNewContent(briefInfor.gettContent()),
                    "text/html", "UTF-8", null);
        }


    }

    /**
     * Each field is read in its own try, so a reply that lacks Title still shows its date and
     * content.
     */
    private void setHotYnNews(JSONObject js) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        HotNewsInfor briefInfor = (HotNewsInfor) getIntent().getSerializableExtra("intent_data");
        try {
            if (!TextUtils.isEmpty(js.getString("Title"))) {
                brieftitletv.setText(js.getString("Title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(js.getString("CreateDate"))) {
                briefdatetv.setText(getString(R.string.publish_date) + "\t" + (js.getString("CreateDate")
                        .length() > 10 ?
                        js.getString("CreateDate").substring(0, 10) : js.getString("CreateDate")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The literal "null" check skips a Content that the server sent as JSON null, which
            // getString returns as that text.
            if (!TextUtils.isEmpty(js.getString("Content")) && !js.getString("Content").equals("null")) {
                webView.loadDataWithBaseURL(null, getNewContent(js.getString("Content")),
                        "text/html", "UTF-8", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * @param htmltext webview加载的html文本
     * @return 图片宽度铺满、高度自适应后的html文本
     */
    private String getNewContent(String htmltext) {
        // Jsoup.clean keeps the tags of the relaxed whitelist plus a style attribute on every
        // element and drops the rest. The result is parsed again so its img elements can be
        // edited. Each image gets width 100% and height auto, so it spans the WebView and keeps
        // its aspect ratio.
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();

    }

    @Override
    public void onResult(String string) {
        // The dialog is dismissed before parsing, so it closes even for an empty or invalid reply;
        // text that is not a JSON object is only logged.
        super.onResult(string);
        dismissDialog();
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject js = new JSONObject(string);
                setHotYnNews(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This reads hotNewsInfor, so it is valid only on the hot-news path, after initView has set
     * that field.
     */
    private FormBody.Builder initbuild() {
        FormBody.Builder recomndbuilder = new FormBody.Builder();
        recomndbuilder.add("KeyValue", hotNewsInfor.getHotnewsid());
        recomndbuilder.add("UserId", "YOUR_USER_ID");
        recomndbuilder.add("Key", "YOUR_API_KEY");
        return recomndbuilder;
    }
}
