/*
 * Decides per gesture whether a drag belongs to the refresh layout or to its children. The down
 * event records the start point and clears the sideways flag. A move that is wider than the touch
 * slop and wider than it is tall latches the flag. From then on the layout declines to intercept
 * until the next down event. Every other event falls through to the normal refresh handling.
 */
package com.gallavik.yn.app.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull to refresh that leaves sideways drags (a banner's pages) to the views inside it.
 */
public class ZSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public ZSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // The down event still reaches super below; the base class starts its own tracking
                // from it.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Example: with a slop of 16, a move of dx 20 and dy 5 turns sideways, while dx 20
                // and dy 30 stays with the refresh.
                if (sideways || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Only reached while the gesture is not sideways; once latched, later moves return false
        // above without calling super.
        return super.onInterceptTouchEvent(ev);
    }
}
