/*
 * Implements the filter library's menu adapter: the menu count and titles come from the given
 * array, and getView builds each panel by its position. A click in a panel writes the choice into
 * the shared FilterUrl singleton, then calls onFilterDone. onFilterDone records the panel position
 * and the chosen text there and passes both to the listener, with an empty third argument.
 * Subclasses reuse the two protected builders for their own panels.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.gallavik.yn.app.model.bean.FilterType;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.util.Datautil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The market's drop-down filter menu: one panel per title (kind of post, area, product kind, whose
 * posts). A choice is written into FilterUrl (position and positionTitle; for the two-level lists
 * also doubleListLeft, doubleListRight and doubleLeftCode) before the listener is told, because
 * the screens read FilterUrl. The other menus extend this one with their own panels.
 */
public class DropMenuAdapter implements MenuAdapter {
    /**
     * It is protected so subclasses can build their panels with the same context.
     */
    protected final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 to 2 have fixed panels; position 3 and any higher position get the
        // all-or-mine list.
        switch (position) {
            case 0:
                return createSingleListView(position, Arrays.asList("全部", "供需", "求购"));
            case 1:
                // The area and product-kind panels are two-level lists built from Datautil's JSON
                // strings.
                return createDoubleListView(position, twoLevels(Datautil.getParentArea(), Datautil.childArea()));
            case 2:
                return createDoubleListView(position, twoLevels(Datautil.getParentKind(), Datautil.getChildKind()));
            default:
                return createSingleListView(position, Arrays.asList("全部", "我的"));
        }
    }

    /** Left entries from a [[name, code], ...] table, each with the names its code lists in the children table. */
    private List<FilterType> twoLevels(String parents, String children) {
        List<FilterType> list = new ArrayList<>();
        try {
            JSONArray parentArray = new JSONArray(parents);
            JSONObject childObject = new JSONObject(children);
            for (int i = 0; i < parentArray.length(); i++) {
                FilterType filterType = new FilterType();
                filterType.desc = parentArray.getJSONArray(i).getString(0);
                filterType.desccode = parentArray.getJSONArray(i).getString(1);
                filterType.child = new ArrayList<>();
                // A code missing from the children table gives a left entry with an empty right
                // list instead of an error. For parents [["A","01"]] and children
                // {"01":[["A1","0101"]]}, the entry is A with code 01 and children [A1].
                JSONArray childArray = childObject.optJSONArray(filterType.desccode);
                for (int j = 0; childArray != null && j < childArray.length(); j++) {
                    filterType.child.add(childArray.getJSONArray(j).getString(0));
                }
                list.add(filterType);
            }
        } catch (JSONException e) {
            // A malformed table stops the build, and the entries made before it are returned.
            e.printStackTrace();
        }
        return list;
    }

    protected View createSingleListView(final int position, List<String> items) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Each row gets 15 dp of padding on the left, top and bottom; the right
                        // padding stays 0.
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // singleListPosition holds the chosen text itself, such as 我的.
                        FilterUrl.instance().singleListPosition = item;
                        onFilterDone(position, item);
                    }
                });
        // The -1 leaves every row unchecked when the panel opens.
        singleListView.setList(items, -1);
        return singleListView;
    }

    protected View createDoubleListView(final int position, List<FilterType> items) {
        DoubleListView<FilterType, String> doubleListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // On both levels, rows are indented 30 dp and padded 15 dp above and
                        // below.
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
                    @Override
                    public List<String> provideRightList(FilterType item, int leftPosition) {
                        // The right list is the set of child names that twoLevels built for the
                        // tapped left entry.
                        return item.child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String string) {
                        // The left entry's name and code are stored along with the right item, so
                        // readers of FilterUrl get the parent's code as well as both names.
                        FilterUrl.instance().doubleListLeft = item.desc;
                        FilterUrl.instance().doubleListRight = string;
                        FilterUrl.instance().doubleLeftCode = item.desccode;
                        onFilterDone(position, string);
                    }
                });
        // The first left entry starts selected, and its children show unchecked. items must hold
        // at least one entry, since get(0) reads the first one.
        doubleListView.setLeftList(items, 0);
        doubleListView.setRightList(items.get(0).child, -1);
        return doubleListView;
    }

    private void onFilterDone(int position, String title) {
        // The position tells a reader which panel the title came from. For the area panel the
        // position is 1, and the title is the chosen child name.
        FilterUrl.instance().position = position;
        FilterUrl.instance().positionTitle = title;
        onFilterDoneListener.onFilterDone(position, title, "");
    }
}
