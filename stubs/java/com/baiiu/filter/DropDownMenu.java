/*
 * Stand-in for the com.baiiu.filter drop-down filter library, written from this app's calls (not
 * the library's source): a tab row over the screen's content. The views placed inside the menu in
 * a layout are its content. Each tab of the MenuAdapter drops its panel down over the content,
 * with a dim mask below it; tapping the open tab or the mask, or close(), folds it up again.
 */
package com.baiiu.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.view.FixedTabIndicator;

public class DropDownMenu extends LinearLayout {
    private final FixedTabIndicator tabIndicator;
    private final FrameLayout body;
    private final View mask;
    private final FrameLayout panelContainer;
    private View[] panels = new View[0];

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabIndicator = new FixedTabIndicator(context);
        addView(tabIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        body.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panelContainer = new FrameLayout(context);
        panelContainer.setVisibility(GONE);
        body.addView(panelContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabIndicator.setOnItemClickListener(new FixedTabIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean open) {
                if (open) {
                    close();
                } else {
                    show(position);
                }
            }
        });
    }

    /** The layout's own children become the content under the panels. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View content = getChildAt(2);
            removeViewAt(2);
            body.addView(content, body.getChildCount() - 2);
        }
    }

    public void setMenuAdapter(MenuAdapter menuAdapter) {
        close();
        panelContainer.removeAllViews();
        int count = menuAdapter.getMenuCount();
        String[] titles = new String[count];
        panels = new View[count];
        for (int i = 0; i < count; i++) {
            titles[i] = menuAdapter.getMenuTitle(i);
            panels[i] = menuAdapter.getView(i, panelContainer);
            if (panels[i] != null) {
                panels[i].setVisibility(GONE);
                if (panels[i].getParent() == null) {
                    panelContainer.addView(panels[i]);
                }
            }
        }
        tabIndicator.setTitles(titles);
    }

    public void setPositionIndicatorText(int position, String text) {
        tabIndicator.getChildAtCurPos(position).setText(text);
    }

    public void close() {
        panelContainer.setVisibility(GONE);
        mask.setVisibility(GONE);
        for (int i = 0; i < tabIndicator.getChildCount(); i++) {
            tabIndicator.getChildAt(i).setSelected(false);
        }
    }

    private void show(int position) {
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] != null) {
                panels[i].setVisibility(i == position ? VISIBLE : GONE);
            }
        }
        panelContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }
}
