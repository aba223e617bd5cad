/*
 * Builds the single-choice panels of a job filter menu: position 0 is job direction, 1 salary, and
 * any other position the job source, each list fixed in code.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.gallavik.yn.app.R;

import java.util.Arrays;

/**
 * The rural jobs' drop-down menu: job direction, salary and source, each led by "no limit", with
 * the same choices as RuralEmploymentActivity's filter lists.
 */
public class RualEmploymentDropMenuAdapter extends DropMenuAdapter {

    public RualEmploymentDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Every list starts with this string, so the real choices start at index 1 in each panel.
        String noLimit = mContext.getString(R.string.no_limit);
        switch (position) {
            case 0:
                return createSingleListView(position, Arrays.asList(noLimit, "电子电器", "建筑施工", "餐饮娱乐", "家政物业",
                        "化工生产", "药品保健", "物流运输", "纺织缝纫", "农林牧渔", "其他职业"));
            case 1:
                // Salary choices are plain text ranges such as "0-1000"; nothing here parses them
                // into numbers.
                return createSingleListView(position, Arrays.asList(noLimit, "面议", "0-1000", "1000-2000", "2000-3000",
                        "3000-5000", "5000-8000", "8000-12000"));
            default:
                return createSingleListView(position, Arrays.asList(noLimit, "58同城", "赶集网", "中华人才网", "云南人才网"));
        }
    }
}
