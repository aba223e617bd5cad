/*
 * Pages through plant disease records for one product, fetched by form-encoded POST, and shows
 * them two per row in a pull-to-refresh grid. pageNum is shared state across calls. refresh clears
 * the adapter and sets it back to 1; loadmore moves it forward only when online. A failed
 * load-more reply steps it back, so the same page is asked for again. Replies arrive in onResult
 * or onError, which always dismiss the dialog and the refresh spinner; onResult then appends the
 * parsed rows.
 */
package com.gallavik.yn.app.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.PlantDisase;
import com.gallavik.yn.app.ui.adapter.PlantDiseaseAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病虫害列表
 */
public class PlantDiseaseListActivity extends BaseTitleActivity implements RefreshAction, LoadMoreAction {


    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private PlantDiseaseAdapter plantDiseaseAdapter;
    /**
     * One-based page number sent as the "page" form field.
     */
    private int pageNum = 1;
    private int productId;
    private List<PlantDisase> plantDiseaseList = new ArrayList<>();


    @Override
    protected void initView() {

        initTopbar(this, getString(R.string.plant_diseases_bk));
        // Falls back to product id 1 when the intent carries none.
        productId = getIntent().getIntExtra("intent_product_id", 1);
        // The recycler and adapter must exist before the first request, since the reply handlers
        // use them.
        initrecycleView();
        showDialog();
        getdata();
    }

    /**
     * Posts a request for the current pageNum, with this activity as the callback. Offline, a
     * toast is shown, the dialog and the refresh spinner are dismissed and no request is made, so
     * neither onResult nor onError runs.
     */
    private void getdata() {

        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://manage.service.example//ExpertTec/YN_PestDis/GridPageJsonS", initcommonBuild().build(), this);
        } else {
            ZToastUtils.showShort(this, R.string.net_error);
            dismissDialog();
            if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
        }
    }

    private FormBody.Builder initcommonBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");// 每页加载的行数
        builder.add("page", String.valueOf(pageNum));// 加载的页数
        builder.add("sord", "desc");// 排序
        builder.add("agriProductId", productId + "");// 产品id
        // Sends an empty string when no user id is stored.
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));// 用户id
        builder.add("Key", "YOUR_API_KEY");
        return builder;
    }


    @Override
    protected void initEvent() {

    }

    private void initrecycleView() {

        plantDiseaseAdapter = new PlantDiseaseAdapter(this, plantDiseaseList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        // Two columns; the span lookup below widens footer, error and empty rows to both columns.
        final GridLayoutManager gl = new GridLayoutManager(this, 2);
        refreshRecyclerView.setLayoutManager(gl);
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // footer, error and empty views span the whole row
                return (plantDiseaseAdapter.getItemViewType(position) == 111 ||
                        plantDiseaseAdapter.getItemViewType(position) == 222 ||
                        plantDiseaseAdapter.getItemViewType(position) == 333) ? gl.getSpanCount() : 1;
            }
        });
        refreshRecyclerView.setAdapter(plantDiseaseAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void refresh() {

        // The adapter is cleared before page 1 is fetched again, so the first page isn't appended
        // twice.
        plantDiseaseAdapter.clear();
        pageNum = 1;
        getdata();
    }

    @Override
    public void loadmore() {
        // Offline, getdata shows a toast and sends nothing, so the page is not advanced and the
        // same page is requested next time.
        if (CommonUtils.isNetWorkConnected(this)) {
            pageNum++;
        }
        getdata();
    }


    @Override
    public void onResult(String string) {
        LogUtils.i("PlantDiseaseListActivity", "plant string---->" + string);

        dismissDialog();
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        // An empty reply adds nothing, but the dialog and spinner are already dismissed above.
        if (!TextUtils.isEmpty(string)) {

            try {
                JSONObject jsonData = new JSONObject(string);
                Gson gson = new Gson();
                // Expects a JSON object whose "rows" field holds the record array, e.g.
                // {"rows":[...]}; a missing "rows" raises JSONException.
                List<PlantDisase> plantDiseases = gson.fromJson(jsonData.getString("rows"), new TypeToken<List<PlantDisase>>() {
                }.getType());
                plantDiseaseAdapter.addAll(plantDiseases);
                // An empty page during load-more shows the no-more footer; on refresh it just
                // leaves the list empty.
                if (plantDiseases.size() <= 0) {
                    if (plantDiseaseAdapter.isLoadingMore) {
                        plantDiseaseAdapter.showNoMore();
                    }
                }

            } catch (JSONException e) {
                // Undoes the page advance made by loadmore, so the next load-more asks for the
                // same page.
                if (plantDiseaseAdapter.isLoadingMore) {
                    pageNum--;
                }
                e.printStackTrace();
            }
        }


        // The base handler runs after the list is updated.
        super.onResult(string);
    }

    /**
     * On error the dialog and the refresh spinner are dismissed and a load-more page advance is
     * undone; the adapter stays as it is.
     */
    @Override
    public void onError(String string) {
        LogUtils.i("PlantDiseaseListActivity", "plant error---->" + string);
        dismissDialog();
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (plantDiseaseAdapter.isLoadingMore) {
            pageNum--;
        }
    }
}
