/*
 * A list screen on top of BaseListActivity that shows fifteen placeholder strings, "item0" to
 * "item14". Refresh and load-more are simulated with one-second delays through the activity's
 * Handler. refresh replaces the whole list with a single item, while loadmore appends one item and
 * then marks the end of the list. CommonAdapter creates a CommonHolder for each row, which finds
 * its TextView when initialized and shows the row's string.
 */
package com.gallavik.yn.app.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseListActivity;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends BaseListActivity {
    private CommonAdapter commonAdapter=null;
    private Handler handler=new Handler();
    List<String> testlist;
    List<String> addlist;
    @Override
    protected void initView() {
        testlist=new ArrayList<>();
        addlist=new ArrayList<>();
        for (int i=0;i<15;i++){
            testlist.add("item"+i);
        }
        // addlist now refers to the same list object as testlist, so the log in refresh prints the
        // same size for both.
        addlist=testlist;

        commonAdapter=new CommonAdapter(this,testlist);
        refreshRecyclerView.setAdapter(commonAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void refresh() {
        super.refresh();
        // After one second the adapter is cleared and given one item, and only then is the swipe
        // indicator dismissed, so the spinner stays visible until the data has changed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commonAdapter.clear();
                LogUtils.i("sss",addlist.size()+"----"+testlist.size());
                commonAdapter.add("item0000");
                refreshRecyclerView.dismissSwipeRefresh();

            }
        },1000);


    }

    @Override
    public void loadmore() {
        super.loadmore();
        // Each load-more adds exactly one "additem" row after one second, then calls showNoMore so
        // the list shows its end state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commonAdapter.add("additem");
                refreshRecyclerView.showNoMore();
            }
        },1000);
    }




    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    /**
     * Each row inflates activity_common. commonview stays null until onInitializeView runs, so
     * setData relies on the base holder calling that first.
     */
    class CommonHolder extends BaseViewHolder<String>{
         TextView commonview;
        public CommonHolder(ViewGroup parent) {
            super(parent, R.layout.activity_common);
        }

        @Override
        public void setData(String object){
            Log.i("sss","ob-------------->"+object);
            super.setData(object);
            commonview.setText(object);
        }
        @Override
        public void onInitializeView(){
            super.onInitializeView();
            commonview=(TextView)findViewById(R.id.tv_common);
        }

        @Override
        public void onItemViewClick(String object) {
            // Clicking a row shows a toast with the row text followed by "000000", so "item3"
            // shows "item3000000".
            ZToastUtils.showShort(CommonListActivity.this,object+"000000");
            super.onItemViewClick(object);
        }
    }

    class CommonAdapter extends RecyclerAdapter<String> {

        public CommonAdapter(Context context, List<String> data) {
            super(context, data);
        }
        @Override
        public BaseViewHolder<String> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new CommonHolder(parent);
        }
    }


}
