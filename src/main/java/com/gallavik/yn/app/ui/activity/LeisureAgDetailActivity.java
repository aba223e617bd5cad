/*
 * Shows one entry's detail screen from an intent string split on "@". Part 0 becomes the top bar
 * title and parts 3 to 6 fill the text block. The picture comes from one of three id tables,
 * chosen by the "ptype" extra and indexed by "ctype".
 */
package com.gallavik.yn.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.util.LogUtils;

public class LeisureAgDetailActivity extends BaseTitleActivity {

    @BindView(R.id.img_leisure_ag)
    ImageView leisureImg;
    @BindView(R.id.tv_leisure_ag_content)
    TextView leisurecontent;
    private String[] dataList;
    /**
     * Each table holds nine ids, so ctype must be 0 to 8 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] njlids = new int[]{R.mipmap.njl01, R.mipmap.njl2, R.mipmap.njl03, R.mipmap.njl01, R.mipmap.njl2, R.mipmap.njl03, R.mipmap.njl01, R.mipmap.njl2, R.mipmap.njl03};
    int[] nzlids = new int[]{R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3, R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3, R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3};
    int[] msids = new int[]{R.mipmap.ms1, R.mipmap.ms2, R.mipmap.ms3, R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3, R.mipmap.nz1, R.mipmap.nz2, R.mipmap.nz3};

    @Override
    protected void initView() {
        // The string needs at least seven "@"-separated parts because index 6 is read below; a
        // missing extra gives null and split throws.
        dataList = getIntent().getStringExtra("intent_data").split("@");
        initTopbar(this, dataList[0]);
        // Absent extras default to 0, which picks njlids[0]; any ptype besides 0, 1 or 2 leaves
        // the image unset here.
        switch (getIntent().getIntExtra("ptype", 0)) {
            case 0:
                leisureImg.setImageResource(njlids[Integer.parseInt(String.valueOf(getIntent().getIntExtra("ctype", 0)))]);
                break;
            case 1:
                leisureImg.setImageResource(nzlids[Integer.parseInt(String.valueOf(getIntent().getIntExtra("ctype", 0)))]);
                break;
            case 2:
                leisureImg.setImageResource(msids[Integer.parseInt(String.valueOf(getIntent().getIntExtra("ctype", 0)))]);
                break;
            default:
                break;
        }
        LogUtils.i("sss", dataList.length + "----" + dataList.toString());
        leisurecontent.setText("联系人:" + dataList[3] + "\n" + "联系电话:" + dataList[4] + "\n" + "地址:" + dataList[5] + "\n" + "农庄详情:" + dataList[6]);//农庄详情
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_leisure_ag_detail;
    }

    @Override
    protected void initEvent() {
    }
}
