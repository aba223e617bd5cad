/*
 * Screen for editing one text value, such as a name or QQ number, chosen by the intent's title. It
 * fills a hint line from the title, and on confirm hands the trimmed-free entered text back to the
 * caller as the "data" extra with RESULT_OK, refusing empty input with a toast.
 */
package com.gallavik.yn.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.ZToastUtils;

public class CommonUpdateActivity extends BaseTitleActivity {

    @BindView(R.id.et_update_content)
    EditText updateContentet;
    @BindView(R.id.tv_update_notice)
    TextView noticetv;
    @Override
    protected void initView() {
        // The intent must carry intent_title; if it is absent, title is null and the equals calls
        // below throw.
        String title = getIntent().getStringExtra("intent_title");
        initTopbar(this,title);
        // Any title other than the two known strings leaves the notice text as the layout defines
        // it.
        if(title.equals(getString(R.string.update_name)))
        {
            noticetv.setText(getString(R.string.update_name_notice_des));
        }
        else if(title.equals(getString(R.string.update_qq)))
        {
            noticetv.setText(getString(R.string.update_qq_notice_des));
        }
    }

    @Override
    protected void initEvent() {
        ButterKnife.findById(this,R.id.btn_confirm_update).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_update;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_confirm_update:
                // isEmpty is true for both null and zero-length text, so a blank field never
                // returns a result.
                if(TextUtils.isEmpty(updateContentet.getText()))
                {
                    ZToastUtils.showShort(CommonUpdateActivity.this,R.string.update_content_isnot_null);
                }
                else
                {
                    // The result is the launching intent itself with "data" added, so any extras
                    // the caller sent come back too.
                    setResult(RESULT_OK,getIntent().putExtra("data",updateContentet.getText().toString()));
                    finish();
                    // the base click handling still runs after a confirmed update
                    super.onClick(view);
                }
              break;
            default:
                super.onClick(view);
                break;
        }
    }
}
