/*
 * Shows a list whose first row is a header, under a panel that slides toward its laid-out position
 * as the list scrolls. It also has a tab strip that opens one of four search panels. initView
 * fills the data and views, and initEvent wires the scroll and tab listeners. Those listeners rely
 * on stickyView, maxDist, totalChange and currentopreat. Each panel's confirm button writes the
 * typed keyword, or a default prompt, together with the panel's index into the shared FilterUrl
 * instance.
 */
package com.gallavik.yn.app.app;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baiiu.filter.view.FixedTabIndicator;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.FilterUrl;
import com.gallavik.yn.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StrickTestActivity extends BaseTitleActivity {
    @BindView(R.id.recycler_view)
    RecyclerView refreshRecyclerView;
    /**
     * Holds twenty-eight labels, list1 to list7 repeated four times; adapter row n shows entry n -
     * 1.
     */
    private List<String> testList = new ArrayList<>();

    /**
     * Pixel distance over which the sticky panel slides, and also its starting offset.
     */
    private int maxDist;
    /**
     * Running sum of scroll dy values; it grows while scrolling down and shrinks when scrolling
     * back up.
     */
    private int totalChange;
    private LinearLayout stickyView;
    private int barHeight;
    @BindView(R.id.high_product_fixedtabindicator)
    FixedTabIndicator fixedTabIndicator;
    @BindView(R.id.view_content)
    LinearLayout contentview;
    @BindView(R.id.frame_continer)
    FrameLayout continerLayout;

    private List<View> viewList = new ArrayList<>();
    /**
     * Tab position from the last indicator click. It starts at 0 and decides whether clicking an
     * open tab closes the container.
     */
    private int currentopreat;

    @Override
    protected void initView() {
        testList.add("list1");
        testList.add("list2");
        testList.add("list3");
        testList.add("list4");
        testList.add("list5");
        testList.add("list6");
        testList.add("list7");
        testList.add("list1");
        testList.add("list2");
        testList.add("list3");
        testList.add("list4");
        testList.add("list5");
        testList.add("list6");
        testList.add("list7");
        testList.add("list1");
        testList.add("list2");
        testList.add("list3");
        testList.add("list4");
        testList.add("list5");
        testList.add("list6");
        testList.add("list7");
        testList.add("list1");
        testList.add("list2");
        testList.add("list3");
        testList.add("list4");
        testList.add("list5");
        testList.add("list6");
        testList.add("list7");
        maxDist = DensityUtil.dip2px(this, 100);
        // Holds one search panel per tab index 0 to 3. The tab listener indexes this list, so the
        // indicator's positions must stay within these four.
        viewList.add(creatEditView(0));
        viewList.add(creatEditView(1));
        viewList.add(creatEditView(2));
        viewList.add(creatEditView(3));
        stickyView = (LinearLayout) findViewById(R.id.layout_strick_header);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setAdapter(new Radapter());
        fixedTabIndicator.setTitles(getResources().getStringArray(R.array.high_product_title_list));
        // Starts the panel maxDist below its laid-out place, which matches the offset the scroll
        // listener gives while totalChange is 0.
        stickyView.setTranslationY(maxDist);
    }

    private View creatEditView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_highproduct_search, null);
        final EditText serchet = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stores the localized prompt in both fields instead of a keyword;
                // the panel index is stored either way.
                if (!TextUtils.isEmpty(serchet.getText())) {
                    FilterUrl.instance().singleListPosition = serchet.getText().toString();
                    FilterUrl.instance().positionTitle = serchet.getText().toString();
                } else {
                    FilterUrl.instance().singleListPosition = getString(R.string.please_write_key_words);
                    FilterUrl.instance().positionTitle = getString(R.string.please_write_key_words);
                }
                FilterUrl.instance().position = position;
            }
        });
        return view;
    }

    @Override
    protected void initEvent() {
        refreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalChange = totalChange + dy;
                // For example, if maxDist is 200 px, then after 150 px of downward scroll tranY is
                // 50. After 250 px it is clamped to 0 and the panel stops moving. barHeight keeps
                // its default 0 in this class.
                int tranY = Math.max(0, maxDist - totalChange);
                stickyView.setTranslationY(barHeight+tranY);


                super.onScrolled(recyclerView, dx, dy);
            }
        });
        fixedTabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(View indicatorView, int position, boolean isCurrentOpen) {
                // When isCurrentOpen is false the clicked tab was closed, so show the container
                // with that tab's panel, replacing any panel already there.
                if (!isCurrentOpen) {
                    //打开
                    continerLayout.setVisibility(View.VISIBLE);
                    contentview.removeAllViews();
                    contentview.addView(viewList.get(position));
                } else {
                    //关闭
                    if (position == currentopreat) {
                        //如果点击关闭按钮就关闭了
                        continerLayout.setVisibility(View.GONE);
                    } else {
                        // A different tab was open, so keep the container visible and swap in the
                        // clicked tab's panel.
                        continerLayout.setVisibility(View.VISIBLE);
                        contentview.removeAllViews();
                        contentview.addView(viewList.get(position));
                    }
                }
                // This is recorded after every click, including the one that hides the container.
                currentopreat = position;

            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_strick_test;
    }

    class ZholderHeader extends RecyclerView.ViewHolder {

        public ZholderHeader(View itemView) {
            super(itemView);
        }
    }

    class Zholder extends RecyclerView.ViewHolder {

        public Zholder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row 0 is the header inflated from its own layout, and each later row is a centered blue
     * TextView showing testList.get(position - 1). So the count is one more than the list size.
     */
    class Radapter extends RecyclerView.Adapter {
        private int ITEM_HEADER = 0x11;
        private int ITEM_COMM = 0x12;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Zholder zholder;
            // Both branches wrap the view in Zholder; the header is told apart only by its view
            // type.
            if (viewType == ITEM_HEADER) {
                View view = LayoutInflater.from(StrickTestActivity.this).inflate(R.layout.layout_strick_test_header, null);
                zholder = new Zholder(view);
            } else {
                TextView textView = new TextView(StrickTestActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DensityUtil.dip2px(StrickTestActivity.this,16),DensityUtil.dip2px(StrickTestActivity.this,16),DensityUtil.dip2px(StrickTestActivity.this,16),DensityUtil.dip2px(StrickTestActivity.this,16));
                textView.setTextColor(Color.BLUE);

                zholder = new Zholder(textView);
            }
            return zholder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header has nothing to bind. Every other holder's itemView is a TextView, because
            // non-header types always build one.
            if (position != 0) {
                ((TextView) holder.itemView).setText(testList.get(position - 1));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position==0?ITEM_HEADER:ITEM_COMM;
        }

        @Override
        public int getItemCount() {
            return testList.size() + 1;
        }
    }
}
