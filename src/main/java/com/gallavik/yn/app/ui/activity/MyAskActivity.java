/*
 * Shows the signed-in user's own questions as a paged, pull-to-refresh list and lets the user edit
 * or delete an entry through a long-press dialog. Both the list query and the delete are posted
 * through OkHttpUtils with this activity as the callback. The shared currentopreate flag tells
 * onResult whether the reply is a page of rows or the outcome of a delete. page holds the page to
 * request: loadmore raises it before fetching, and it is stepped back when a list request cannot
 * be sent, fails or returns unparsable JSON. A successful delete, or a successful return from the
 * edit screen, clears the list and reloads it from page one.
 */
package com.gallavik.yn.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AskInfor;
import com.gallavik.yn.app.model.bean.SearchParam;
import com.gallavik.yn.app.ui.adapter.AskAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.EditDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAskActivity extends BaseTitleActivity implements RefreshAction, LoadMoreAction, EditDialog.OnEditItemClickListener {
    /**
     * Request code for the edit screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_ASK = 21;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.tab_company)
    TabLayout productab;
    /**
     * List passed to AskAdapter; OnEditItemClick reads the chosen item from it by the long-pressed
     * position.
     */
    private List<AskInfor> productInforList = new ArrayList<>();
    /**
     * 1-based page number sent with each list request.
     */
    private int page = 1;
    private AskAdapter askAdapter;
    private Handler handler = new Handler();
    private String processstr = "";
    private String productstr = "";
    private String cid = "";
    /**
     * onResult and onError read this flag to decide how to handle a reply, so it must be set
     * before each post.
     */
    private int currentopreate = 0;// 0 查询列表 1 删除
    /**
     * Holds the single CreateUserId filter, which is serialized to JSON into every list request.
     */
    private List<SearchParam> searchParamList = new ArrayList<>();
    private SearchParam searchParam;
    private String url;
    private String childstr;
    private String childtype;
    private EditDialog editDialog;
    /**
     * Row index of the last long-press, kept because the dialog later reports only its own item
     * index.
     */
    private int position;
    /**
     * Entry chosen for deletion; initDeleteBuild reads its question id, so it must be set before
     * delete runs.
     */
    private AskInfor askInfor;

    @Override
    protected void initView() {
        initTopbar(this, getString(R.string.me_my_ask));
        editDialog = new EditDialog(this);
        childstr = getIntent().getStringExtra("intent_data");
        childtype = getIntent().getStringExtra("intent_child_type");
        // The filter is built once here; initFarmerBuild serializes the list again on each
        // request.
        searchParam = new SearchParam();
        searchParam.setLogic("AND");
        searchParam.setOperation("Equal");
        searchParam.setParamName("CreateUserId");
        searchParam.setParamValue(ZPreferenceUtils.getPrefString("user_id", ""));
        searchParamList.add(searchParam);
        // The adapter must exist before getData, because onResult adds rows to it.
        initrecycleView();
        showDialog();
        getData();
    }

    private void getData() {
        // Marks the pending request as a list query, so onResult parses the reply as rows.
        currentopreate = 0;
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://api.example/ExpertTec/YN_Question/GridPageJsonS", initFarmerBuild().build(), this);
        } else {
            // When offline, this undoes the increment made by loadmore so the same page is asked
            // for next time; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    protected void initEvent() {
        // Selecting a tab restarts the list from page one. getData then sets currentopreate back
        // to 0, so the reply is handled as a list page.
        productab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                askAdapter.clear();
                page=1;
                currentopreate=tab.getPosition();
                showDialog();
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initrecycleView() {
        productab.addTab(productab.newTab().setText(getString(R.string.on_update_date)));
        productab.addTab(productab.newTab().setText(getString(R.string.on_distance_to_me)));
        productab.setVisibility(View.GONE);
        askAdapter = new AskAdapter(this, productInforList);
        refreshRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.title_color),
                getResources().getColor(R.color.title_color), getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(askAdapter);
        // This activity receives both pull-to-refresh and scroll-to-end callbacks, as refresh and
        // loadmore.
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    /**
     * Builds the list query form: 15 rows per page in descending order, the current page, the
     * stored user id both as a plain field and inside parameterJson, and the API key.
     */
    private FormBody.Builder initFarmerBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("sort","desc");
        builder.add("page", String.valueOf(page));
        builder.add("CreateUserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("key","YOUR_API_KEY");
        builder.add("parameterJson", new Gson().toJson(searchParamList));
        return builder;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_list;
    }


    @Override
    public void loadmore() {
        // Advances the page and fetches it; if that fetch fails, getData, onError or the JSON
        // handler in onResult lowers page again.
        askAdapter.showNoMore();
        page++;
        getData();
    }

    @Override
    public void refresh() {
        // Hides the swipe spinner at once, empties the adapter and requests page one again.
        refreshRecyclerView.dismissSwipeRefresh();
        askAdapter.clear();
        page = 1;
        getData();
    }

    @Override
    public void onError(final String error) {
        // The UI changes go through runOnUiThread so they run on the main thread whatever thread
        // calls back. page is lowered only for a failed list load, never for a failed delete.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentopreate == 0 && page > 1) {
                    page--;
                }
                dismissDialog();
                ZToastUtils.showShort(MyAskActivity.this, getString(R.string.request_error) + error);
            }
        });

        LogUtils.i("sss", "error--------------->" + error);
        super.onError(error);
    }

    @Override
    public void onResult(String string) {
        LogUtils.i("sss", "product  string----------->" + string);
        dismissDialog();
        // Hides the spinner if this reply ends a pull-to-refresh.
        if (refreshRecyclerView != null && refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            // A delete counts as done when the body contains the localized success text; any other
            // delete reply causes no further action here.
            if (currentopreate == 1) {
                if (string.contains(getString(R.string.success))) {
                    ZToastUtils.showShort(MyAskActivity.this, R.string.delete_success);
                    // After a delete, the list is rebuilt from page one so that row positions
                    // match the server data again.
                    showDialog();
                    currentopreate = 0;
                    page = 1;
                    askAdapter.clear();
                    this.getData();
                }
            } else if (currentopreate == 0) {
                try {
                    JSONObject jobject = new JSONObject(string);
                    // Only the rows array is parsed into AskInfor entries; if rows is missing,
                    // org.json throws JSONException, which is handled below.
                    List<AskInfor> resultList=new Gson().fromJson(jobject.getString("rows"), new TypeToken<List<AskInfor>>() {
                    }.getType());
                    // An empty page during load-more switches the footer to its no-more state; an
                    // empty first page just leaves the list empty.
                    if (resultList.size() > 0) {
                        askAdapter.addAll(resultList);
                    } else {
                        if (askAdapter.isLoadingMore) {
                            askAdapter.showNoMore();
                        }
                    }
                } catch (JSONException e) {
                    // An unparsable page is not counted, so the next load-more asks for the same
                    // page again.
                    if (page > 1) {
                        page--;
                    }
                    e.printStackTrace();
                }

            }
        }
        super.onResult(string);
    }


    /**
     * Delete form: the stored user id, the API key and the question id of askInfor, which
     * OnEditItemClick must have set.
     */
    private FormBody.Builder initDeleteBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("Key", "YOUR_API_KEY");
        builder.add("KeyValue", askInfor.getQuestionId());
        return builder;
    }

    private void delete() {
        // Marks the request as a delete before posting, so onResult looks for the success text.
        // When offline, page is left alone because no list page was asked for.
        currentopreate = 1;
        if (CommonUtils.isNetWorkConnected(this)) {
            OkHttpUtils.post("http://api.example/ExpertTec/YN_Question/Delete", initDeleteBuild().build(), this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(this, R.string.net_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the edit screen reloads the list from page one; any other
        // result only goes to the superclass.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ASK) {
            showDialog();
            askAdapter.clear();
            page = 1;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Remembers the long-pressed row and opens the edit dialog with this activity as its listener.
     * The position must be a valid index into productInforList.
     */
    public void onLongClick(int position) {
        this.position=position;
        editDialog.setOnEditItemClickListener(this);
        editDialog.show();
    }

    @Override
    public void OnEditItemClick(int position) {
        editDialog.dismiss();
        // Dialog item 0 opens AgAskActivity with the chosen AskInfor for editing and waits for
        // REQUEST_ASK. Item 1 stores the entry and asks for delete confirmation. Any other index
        // only closes the dialog.
        switch (position) {
            case 0:
                startActivityForResult(new Intent(this, AgAskActivity.class).putExtra("intent_data", productInforList.get(this.position)),REQUEST_ASK);
                break;
            case 1:
                askInfor = productInforList.get(this.position);
                showDeleDialog();
                break;
        }
    }
    private void showDeleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notice));
        builder.setMessage(R.string.delete_message);
        // Only the confirm button shows the progress dialog and sends the delete; cancel just
        // closes the alert.
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showDialog();
                delete();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
