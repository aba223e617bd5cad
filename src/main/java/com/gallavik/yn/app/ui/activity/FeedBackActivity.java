/*
 * Shows a feedback form with a content box and a contact box. Taps on the submit area and the back
 * area go to onClick. A submit with both boxes filled shows the base class dialog, then after 1.5
 * seconds shows a success toast and closes the screen. An empty box gets a toast instead.
 */
package com.gallavik.yn.app.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.ZToastUtils;

public class FeedBackActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title)
    TextView titletv;

    @BindView(R.id.et_feed_back_content)
    EditText contentet;
    @BindView(R.id.et_ffed_back_tel)
    EditText telet;

    @Override
    protected void initView() {
        titletv.setText(R.string.feed_back);
    }

    @Override
    protected void initEvent() {
        // The activity itself is the listener, so taps on both views arrive at onClick below.
        ButterKnife.findById(this, R.id.layout_commint).setOnClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI thread
     * where toasts and finish belong.
     */
    private Handler handler=new Handler();
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_commint:

                // Content is checked before contact, so with both boxes empty only the content
                // message appears. isEmpty is true for null or zero-length text, so whitespace
                // alone passes.
                if (TextUtils.isEmpty(contentet.getText())) {
                    ZToastUtils.showShort(this, R.string.feed_back_content_isnot_null);
                    return;
                }
                if(TextUtils.isEmpty(telet.getText())){
                    ZToastUtils.showShort(this,R.string.please_write_your_contact);
                    return;
                }
                showDialog();
                // The delayed runnable refers to the activity, so it runs even if the screen was
                // left within the 1500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZToastUtils.showShort(FeedBackActivity.this, R.string.commint_success_notice);
                        FeedBackActivity.this.finish();
                    }
                },1500);

                break;
        }
        // Reached for left_layout, a successful submit and any other id. The two validation
        // returns skip it.
        super.onClick(v);
    }
}
