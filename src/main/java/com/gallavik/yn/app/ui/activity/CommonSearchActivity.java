/*
 * A search screen where the user picks one category from a grid of names loaded from the
 * search_type_list array and then types a query. A category passed in as "intent_title" is
 * preselected, and tapping a cell replaces the choice. The search button requires both a category
 * and non-empty text, then opens CommonSearchResultActivity with them as "intent_title" and
 * "intent_data".
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseActivity;
import com.gallavik.yn.app.ui.adapter.ChooseTypeAdapter;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.gridview_choose_type)
    GridView chooseTypeGridView;
    @BindView(R.id.et_common_search)
    EditText searchet;

    private ChooseTypeAdapter chooseTypeAdapter;
    private List<String> chooseTypeList=new ArrayList<>();
    /**
     * Holds the chosen category's text rather than its index; null or empty means nothing is
     * chosen.
     */
    private String choosetype;
    @Override
    protected void initView() {
        choosetype=getIntent().getStringExtra("intent_title");
        initdata();
        setselected();
    }

    private void initdata() {
        // Arrays.asList returns a fixed-size list backed by the resource array, replacing the
        // empty ArrayList from the field.
        chooseTypeList= Arrays.asList(getResources().getStringArray(R.array.search_type_list));
        chooseTypeAdapter=new ChooseTypeAdapter(this,chooseTypeList);
        chooseTypeGridView.setAdapter(chooseTypeAdapter);
    }
    /**
     * Matching uses exact string equality. If names repeat, the last match is selected last. A
     * title that matches no entry leaves the grid unselected while choosetype stays set, so a
     * search can still proceed with it.
     */
    public void setselected(){
        if (!TextUtils.isEmpty(choosetype)){
            for (int i=0;i<chooseTypeList.size();i++){
                if (chooseTypeList.get(i).equals(choosetype)){
                    chooseTypeAdapter.setselected(i);
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        chooseTypeGridView.setOnItemClickListener(this);
        ButterKnife.findById(this, R.id.left_layout).setOnClickListener(this);
        ButterKnife.findById(this, R.id.layout_search).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_serch;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        chooseTypeAdapter.setselected(i);
        // The adapter selection and choosetype are updated together, so the highlighted cell and
        // the searched category stay the same.
        choosetype=chooseTypeList.get(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_search:
                // When a check fails, a toast names the missing input and the method returns
                // early, skipping super.onClick.
                if (TextUtils.isEmpty(choosetype)){
                    ZToastUtils.showShort(this,R.string.search_type_isnot_null);
                    return;
                }else {
                    // The emptiness check tests only the length, so a query of spaces passes, and
                    // the text is sent untrimmed.
                    if (TextUtils.isEmpty(searchet.getText())){
                        ZToastUtils.showShort(this,R.string.search_content_isnot_null);
                        return;
                    }else {
                        //跳转结果----针对请求结果显示界面--显示对应的类型列表
                        startActivity(new Intent(this,CommonSearchResultActivity.class).putExtra("intent_title",choosetype).putExtra
                        ("intent_data",searchet.getText().toString()));
                    }
                }

                break;
        }
        super.onClick(v);
    }
}
