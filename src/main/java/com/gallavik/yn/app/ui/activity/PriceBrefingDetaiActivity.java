/*
 * Shows one price briefing. The intent's "intent_data" string gives the title text and the HTML
 * body rendered in the web view. If that string has no "@", the whole string becomes the title and
 * a fixed HTML text fills the body.
 */
package com.gallavik.yn.app.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;

public class PriceBrefingDetaiActivity extends BaseTitleActivity {
    @BindView(R.id.tv_brief_title)
    TextView brieftitletv;
    @BindView(R.id.tv_brief_source)
    TextView briefsourcetv;
    @BindView(R.id.tv_brief_date)
    TextView briefdatetv;
    @BindView(R.id.webview)
    WebView webView;


    @Override
    protected void initView() {
        String data=getIntent().getStringExtra("intent_data");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // An "@" separates title from HTML. For example, "T@<p>x</p>" shows "T" as the title and
        // renders "<p>x</p>".
        if(data.contains("@")){
            brieftitletv.setText(data.split("@")[0]);
            // Only the piece after the first "@" is rendered, so a second "@" cuts off the rest of
            // the body. A null base URL means relative links in the HTML are not resolved against
            // any page.
            webView.loadDataWithBaseURL(null, data.split("@")[1], "text/html", "UTF-8", null);
        }else{
            brieftitletv.setText(data);
            // Here the charset is given inside the MIME type and the encoding argument is null,
            // unlike the branch above.
            webView.loadData("油大头5.4元/斤，批缅甸普通小白米4.4元/斤，批缅甸小红米4.6元/斤，库存量不大，销量清淡，花生价格稳定.&nbsp;<br>云南清水河口岸花生价格：云南清水河缅甸花生供应尚可，受质量影响，红米价格差距稍大，售价参考8200-8600；白米货量一般，售价参考8900-9000，实单拿货议价。预计年后上货量或逐渐增加.&nbsp;<br>云南昆明骏骐市场花生价格：云南昆明骏骐市场货量不大，缅甸米需求稍好，供应偏紧，价格上涨明显。河南白沙7个筛上精米售9200；缅甸红米售9300-9400，白米好货售9200-9300，实单议价。","text/html; charset=UTF-8", null);
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_brefing_detail;
    }


}
