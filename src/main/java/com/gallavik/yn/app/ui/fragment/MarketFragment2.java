/*
 * Shows a paged, pull-to-refresh list of supply and purchase posts fetched by form POST, with a
 * bottom bar that chooses the category and long-press edit and delete actions. init reads the
 * arguments into the request fields, builds the list and starts the first load; each later full
 * reload clears the adapter, resets page to 1 and calls getMarketList. Each request passes this
 * fragment as its callback, and onResult uses currenopreate to tell a list reply (0) from a delete
 * reply (1). For that reason delete sets it before posting, and getMarketList resets it.
 */
package com.gallavik.yn.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.LoadMoreAction;
import cn.allenex.view.adapter.RefreshAction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseFragment;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.model.bean.SupplyInfor;
import com.gallavik.yn.app.ui.activity.EditMarketActivity;
import com.gallavik.yn.app.ui.adapter.DropMenuAdapter;
import com.gallavik.yn.app.ui.adapter.MarketAdapter;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.OkHttpUtils;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.gallavik.yn.app.util.ZToastUtils;
import com.gallavik.yn.app.widget.DividerItemDecoration;
import com.gallavik.yn.app.widget.EditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

//农业供需
public class MarketFragment2 extends BaseFragment implements OnFilterDoneListener,
        LoadMoreAction, RefreshAction,
        AHBottomNavigation.OnTabSelectedListener, EditDialog.OnEditItemClickListener {


    /**
     * Both views are assigned by the generated binder, so they are null before binding and after
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation ahBottomNavigation;
    /**
     * Read in onFilterDone as trees in which each parent code keys a JSON object that maps child
     * names to child codes.
     */
    JSONObject areajson, kindjson;
    private DropMenuAdapter dropMenuAdapter;
    /**
     * Index of the long-pressed row, kept so the edit dialog callback can find the row again.
     */
    private int position;
    private static final String ISMINE = "item_type";
    private static final String SHOW_LEFT = "show_left";
    /**
     * Matched in onActivityResult so that only a result from the editor triggers a reload.
     */
    private static final int REQUEST_EDIT = 0x11;
    private static final String POSITION = "position";
    /**
     * Accent colours indexed by tab, like headerList; the resource must hold at least one colour
     * per bottom bar item.
     */
    private int[] headerColors;
    private MarketAdapter marketAdapter;
    /**
     * Category names sent as catogery, in the same order as the four bottom bar items, so a tab
     * index selects its name.
     */
    private String[] headerList;
    private EditDialog editDialog;
    private String url;
    private int currentopreate = 0;
    /**
     * Area filter sent with each list request. It starts from the now_area_code preference and is
     * replaced by autofresh.
     */
    private String areacode = "";
    private Map<String, String> cityMap = new HashMap<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market2;
    }

    /**
     * Order matters: initSearchData sets the type, user and ismine fields before initrecycleView
     * builds the adapter with ismine, and both run before the first request reads them.
     */
    @Override
    protected void init() {
        initSearchData();
        initrecycleView();
        // Runs after initrecycleView has loaded the saved area code, so the user's own list is
        // sent with an empty area code.
        if (getArguments().getInt(ITEM_TYPE) == 1) {
            areacode = "";
        }
        showDialog();
        getMarketList();
    }


    /**
     * Loads one page for the current page, type, category, user and area. Resetting currenopreate
     * routes the reply to the list branch of onResult. When offline, no callback will arrive, so
     * this method closes the progress dialog and any refresh spinner itself.
     */
    private void getMarketList() {
        currenopreate = 0;
        if (isnetconnected) {
            OkHttpUtils.post("http://market.example//ExpertTec/YN_SellGoods/GridPageJsonS", initBuild().build(), this);
        } else {
            dismissDialog();
            if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
                refreshRecyclerView.dismissSwipeRefresh();
            }
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    /**
     * Posts the list request with the current form fields; when offline it only shows a toast.
     */
    private void getSelectedMarketList(boolean isfresh, boolean isload) {
        if (isnetconnected) {
            OkHttpUtils.post("http://market.example//ExpertTec/YN_SellGoods/GridPageJsonS", initBuild().build(), this);
        } else {
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }

    /**
     * Passes supplyInforList to the adapter; OnEditItemClick indexes that same list by the
     * long-pressed position. Also registers this fragment for pull-to-refresh and load-more.
     */
    private void initrecycleView() {
        // Read here, before init may clear it for the own-list mode.
        areacode = ZPreferenceUtils.getPrefString("now_area_code", "");
        marketAdapter = new MarketAdapter(getActivity(), supplyInforList, ismine);
        refreshRecyclerView.setSwipeRefreshColors(this.getResources().getColor(R.color.title_color),
                this.getResources().getColor(R.color.title_color),
                this.getResources().getColor(R.color.title_color));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.recycle_divide_item));
        refreshRecyclerView.setAdapter(marketAdapter);
        refreshRecyclerView.setRefreshAction(this);
        refreshRecyclerView.setLoadMoreAction(this);
    }

    /**
     * POSITION 0 asks for sell posts and any other value asks for purchase posts. ITEM_TYPE 1
     * switches to the current user's posts of any category, hides the bottom bar and alarm layout,
     * and sets ismine for the adapter.
     */
    private void initSearchData() {
        catogerystr = getString(R.string.ag_product);
        editDialog = new EditDialog(getActivity());
        if (getArguments().getInt(POSITION) == 0) {
            stypestr = getString(R.string.sell);
        } else {
            stypestr = getString(R.string.purchase);
        }
        if (getArguments().getInt(ITEM_TYPE) == 1) {
            ahBottomNavigation.setVisibility(View.GONE);
            ButterKnife.findById(rootView, R.id.layout_alarm).setVisibility(View.GONE);
            userid = ZPreferenceUtils.getPrefString("user_id", "");
            catogerystr = "";
            ismine = true;
        } else {
            userid = "";
        }

        headerList = new String[]{getString(R.string.ag_product), getString(R.string.labor_force), getString(R.string.second_product), getString(R.string.ag_goods)};
        headerColors = getResources().getIntArray(R.array.market_header_colors);
        // Existing items are cleared before the four are added; their order must match headerList
        // and headerColors.
        ahBottomNavigation.removeAllItems();
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.ag_product), ContextCompat.getDrawable(getActivity(), R.mipmap.market_ag_product)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.labor_force), ContextCompat.getDrawable(getActivity(), R.mipmap.market_labor_force)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.second_product), ContextCompat.getDrawable(getActivity(), R.mipmap.market_second_product)));
        ahBottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.ag_goods), ContextCompat.getDrawable(getActivity(), R.mipmap.market_ag_goods)));
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        ahBottomNavigation.setAccentColor(getResources().getColor(R.color.title_color));
        ahBottomNavigation.setOnTabSelectedListener(this);
        ahBottomNavigation.setTitleTextSize(26, 24);
    }


    /**
     * Builds the drop-down filter adapter from the title array, passing this fragment as its
     * listener.
     */
    private void initFilterDropDownView() {
        String[] titleList = getActivity().getResources().getStringArray(R.array.market_title_list);
        dropMenuAdapter = new DropMenuAdapter(getActivity(), titleList, this);
    }


    /**
     * Last selection and derived code for each of the four filter columns. Codes start empty, the
     * same value the first title case gives in columns 0 and 3.
     */
    private String firststr, secondleftstr, secondrightstr, thirdleftstr, thirdrightstr, fourthstr;
    private String firstcodestr = "", secondleftcodestr = "", secondrightcodestr = "", thirdleftcodestr
            = "", thirdrightcodestr = "", fourthcodestr = "";
    /**
     * Map a parent's display name to its code, which is the key into areajson or kindjson.
     * childMap holds the children of the last parent looked up.
     */
    Map<String, String> parentAreaMap = new HashMap<>();
    Map<String, String> parentKindMap = new HashMap<>();
    Map<String, String> childMap = new HashMap<>();

    /**
     * Reads the choice from FilterUrl rather than from its parameters, updates the names and code
     * for that column, then clears the list and requests again. Columns 0 and 3 map known titles
     * to codes and keep the old code for any other title. Columns 1 and 2 resolve the parent name
     * to its code, load that parent's child map from the JSON tree, and look up the child code.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        LogUtils.i("aaa", "position----------->" + position);
        switch (FilterUrl.instance().position) {
            case 0:
                firststr = FilterUrl.instance().positionTitle;
                switch (firststr) {
                    case "全部":
                        firstcodestr = "";
                        break;
                    case "供需":
                        firstcodestr = "供";
                        break;
                    case "求购":
                        firstcodestr = "求";
                        break;
                }
                break;
            case 1:
                secondleftstr = FilterUrl.instance().doubleListLeft;
                secondrightstr = FilterUrl.instance().doubleListRight;
                secondleftcodestr = parentAreaMap.get(secondleftstr);
                try {
                    // Gson fills a plain map from the child object. A JSON error leaves childMap
                    // holding the previous parent's children.
                    childMap = new Gson().fromJson(areajson.get(secondleftcodestr).toString(), childMap.getClass());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: with childMap {B=5301}, a right choice of B gives 5301, and any other
                // choice gives null, which the next line turns into an empty string.
                secondrightcodestr = childMap.get(secondrightstr);
                secondrightcodestr = null == secondrightcodestr ? "" : secondrightcodestr;
                break;
            case 2:
                thirdleftstr = FilterUrl.instance().doubleListLeft;
                thirdrightstr = FilterUrl.instance().doubleListRight;
                thirdleftcodestr = parentKindMap.get(thirdleftstr);
                try {
                    childMap = new Gson().fromJson(kindjson.get(thirdleftcodestr).toString(), childMap.getClass());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                thirdrightcodestr = childMap.get(thirdrightstr);
                thirdrightcodestr = null == thirdrightcodestr ? "" : thirdrightcodestr;
                break;
            case 3:
                fourthstr = FilterUrl.instance().positionTitle;
                switch (fourthstr) {
                    case "全部":
                        fourthcodestr = "";
                        break;
                    case "我的":
                        // This title uses the stored user phone as the code, or an empty string if
                        // none is saved.
                        fourthcodestr = ZPreferenceUtils.getPrefString("user_phone", "");
                        break;
                }
                break;

        }
        // Restarting from an empty list keeps results for the new filter from being appended to
        // the old rows.
        marketAdapter.clear();
        selectpage = 1;
        getSelectedMarketList(false, false);
    }

    /**
     * Clears the FilterUrl state read by onFilterDone so its choices are not picked up after this
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FilterUrl.instance().clear();
    }

    /**
     * Form for one list page: 15 rows sorted by creation date, newest first, for the current page.
     * UserId is always the logged-in user. CreateUserId carries that same id only in own-list mode
     * and is empty otherwise.
     */
    private FormBody.Builder initBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rows", "15");
        builder.add("sidx", "CreateDate");
        builder.add("page", String.valueOf(page));
        builder.add("sord", "desc");
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("Key", "YOUR_API_KEY");
        builder.add("sType", stypestr);
        builder.add("catogery", catogerystr);
        builder.add("CreateUserId", userid);
        builder.add("areacode", areacode);
        return builder;
    }

    /**
     * Form that deletes supployInfor by its id. OnEditItemClick sets that field before the confirm
     * dialog, so it is set by the time this runs.
     */
    private FormBody.Builder initDeleteBuild() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("UserId", ZPreferenceUtils.getPrefString("user_id", ""));
        builder.add("Key", "YOUR_API_KEY");
        builder.add("KeyValue", supployInfor.getId());
        return builder;
    }

    /**
     * Indexed by OnEditItemClick with the long-pressed position.
     */
    private List<SupplyInfor> supplyInforList = new ArrayList<>();
    /**
     * 1-based page number for the next list request; every full reload sets it back to 1.
     */
    private int page = 1;
    private int currenopreate = 0;
    private int selectpage = 1;


    /**
     * Moves to the next page before posting. When offline no request goes out, so the page steps
     * back; for example, page 2 becomes 3 and then returns to 2.
     */
    @Override
    public void loadmore() {
        page++;
        getMarketList();
        if (!isnetconnected) {
            page--;
        }
    }

    /**
     * Drops the shown rows and reloads page one; onResult or the offline branch closes the
     * spinner.
     */
    @Override
    public void refresh() {
        marketAdapter.clear();
        page = 1;
        getMarketList();
    }

    /**
     * Stores the new area code, then reloads from page one with the progress dialog.
     */
    public void autofresh(String code) {
        marketAdapter.clear();
        areacode = code;
        page = 1;
        showDialog();
        getMarketList();
    }


    /**
     * Closes the progress dialog and spinner first, then ignores an empty reply. A list reply
     * appends its rows array; an empty page shows a no-content toast only on page one and ends
     * load-more. A delete reply reloads on success and shows a toast on failure.
     */
    @Override
    public void onResult(String string) {
        super.onResult(string);
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (!TextUtils.isEmpty(string)) {
            if (currenopreate == 0) {
                try {
                    List<SupplyInfor> list = new Gson().fromJson(new JSONObject(string).getString("rows"),
                            new TypeToken<List<SupplyInfor>>() {
                            }.getType());
                    // Example: if page 3 returns no rows, the shown rows stay and the no-more
                    // footer appears when a load-more is in progress.
                    if (list.size() > 0) {
                        marketAdapter.addAll(list);
                    } else {
                        if (page == 1) {
                            ZToastUtils.showShort(getActivity(), R.string.no_content);
                        }
                        if (marketAdapter.isLoadingMore) {
                            marketAdapter.showNoMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undoes the loadmore increment so a retry asks for the same page; page 1
                    // stays at 1.
                    if (page > 1) page--;
                    ZToastUtils.showShort(getActivity(), R.string.net_error);
                    if (marketAdapter.isLoadingMore) {
                        marketAdapter.showNoMore();
                    }
                }
            } else if (currenopreate == 1) {
                // The reply is matched as plain text against the localized success string, not
                // parsed as JSON.
                if (string.contains(getString(R.string.success))) {
                    ZToastUtils.showShort(getActivity(), R.string.delete_success);
                    // Set back before the reload so the next reply is handled as a list.
                    currenopreate = 0;
                    showDialog();
                    page = 1;
                    marketAdapter.clear();
                    getMarketList();
                } else {
                    ZToastUtils.showShort(getActivity(), R.string.delete_fail);
                }
            }
        }
    }

    /**
     * Closes the indicators. Only a failed load-more of a list page steps the page back; for
     * example, a failed request for page 4 returns page to 3, so the next load-more retries it.
     */
    @Override
    public void onError(String error) {
        LogUtils.i("sss", "erroe---------->" + error);
        dismissDialog();
        if (refreshRecyclerView.getSwipeRefreshLayout().isRefreshing()) {
            refreshRecyclerView.dismissSwipeRefresh();
        }
        if (currenopreate == 0 && marketAdapter.isLoadingMore && page > 1) {
            page--;
        }
        super.onError(error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * Without ITEM_TYPE, Bundle.getInt returns 0 in init, so this builds the list of all users'
     * posts.
     */
    public static MarketFragment2 getInstance(int position) {
        MarketFragment2 priceMoitorFragment = new MarketFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;
    }

    private static final String ITEM_TYPE = "item_type";

    /**
     * Type 1 builds the current user's own list; any other value behaves like the shared list.
     */
    public static MarketFragment2 getInstance(int position, int type) {
        MarketFragment2 priceMoitorFragment = new MarketFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putInt(ITEM_TYPE, type);
        priceMoitorFragment.setArguments(bundle);
        return priceMoitorFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String stypestr = "";
    private String catogerystr = "";
    private String userid = "";
    private boolean ismine = false;

    /**
     * The tab index picks both the accent colour and the category name. The list reloads from page
     * one even when the same tab is selected again, and true accepts the selection.
     */
    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        ahBottomNavigation.setAccentColor(headerColors[position]);
        catogerystr = headerList[position];
        page = 1;
        marketAdapter.clear();
        showDialog();
        getMarketList();
        return true;
    }

    /**
     * Remembers the row and opens the edit/delete dialog, which reports back through
     * OnEditItemClick.
     */
    public void onLongClick(int position) {
        this.position = position;
        editDialog.setOnEditItemClickListener(this);
        editDialog.show();
    }

    /**
     * Item 0 opens the editor with the stored row and waits for REQUEST_EDIT. Item 1 stores the
     * row for initDeleteBuild and asks for confirmation. The dialog is closed after either choice.
     */
    @Override
    public void OnEditItemClick(int position) {
        switch (position) {
            case 0:
                this.startActivityForResult(new Intent(getActivity(),
                        EditMarketActivity.class).putExtra("intent_data", supplyInforList.get(this.position)), REQUEST_EDIT);
                break;
            case 1:
                supployInfor = supplyInforList.get(this.position);
                showDeleDialog();
                break;
        }
        editDialog.dismiss();
    }

    /**
     * Only a successful edit reloads the list from page one; a cancelled edit or any other request
     * code leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                showDialog();
                marketAdapter.clear();
                page = 1;
                getMarketList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delete runs only after the user confirms; cancel just closes this dialog.
     */
    private void showDeleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.notice));
        builder.setMessage(R.string.delete_message);

        builder.setPositiveButton(getString(R.string.confirm), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showDialog();
                        delete();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private SupplyInfor supployInfor;

    /**
     * Sets currenopreate to 1 before posting so onResult treats the reply as a delete result.
     * Connectivity is checked directly here, not through the isnetconnected field.
     */
    private void delete() {
        currenopreate = 1;
        if (CommonUtils.isNetWorkConnected(getActivity())) {
            OkHttpUtils.post("http://market.example/ExpertTec/YN_SellGoods/Delete", initDeleteBuild().build(), this);
        } else {
            dismissDialog();
            ZToastUtils.showShort(getActivity(), R.string.net_error);
        }
    }
}
