/*
 * Stand-in for the cn.allenex.view list library, written from this app's calls (not the library's
 * source): a RecyclerView adapter over the caller's own list, with an optional header row and a
 * footer row that either loads the next page (when it comes into view it calls the LoadMoreAction
 * once, until rows or the end arrive) or tells that there is no more. The special rows have the
 * view types 111 (header), 222 (load more) and 333 (no more), which the app's span lookups test.
 */
package cn.allenex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 111;
    private static final int TYPE_LOAD_MORE = 222;
    private static final int TYPE_NO_MORE = 333;

    /** The footer row is shown (and pages load) only while this is set. */
    public boolean loadMoreAble;
    /** Set when the footer asked for the next page; cleared when rows, the end or a clear come. */
    public boolean isLoadingMore;
    /** Set by showNoMore: the footer tells that there is no more and asks for nothing. */
    public boolean isShowNoMore;
    public View mNoMoreView;

    private final List<T> data;
    private final View loadMoreView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View header;
    private LoadMoreAction loadMoreAction;

    public RecyclerAdapter(Context context, List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        loadMoreView = footerText(context, "正在加载…");
        mNoMoreView = footerText(context, "没有更多了");
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public void setLoadMoreAction(LoadMoreAction loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
        notifyDataSetChanged();
    }

    public void add(T object) {
        data.add(object);
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    /** An empty page leaves the loading flag set, so that the caller can tell the end from it. */
    public void addAll(List<T> objects) {
        data.addAll(objects);
        isLoadingMore = isLoadingMore && objects.isEmpty();
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        isLoadingMore = false;
        isShowNoMore = false;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        isLoadingMore = false;
        isShowNoMore = true;
        notifyDataSetChanged();
    }

    public void setHeader(View header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public void removeHeader() {
        header = null;
        notifyDataSetChanged();
    }

    public View getHeader() {
        return header;
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return isShowNoMore || (loadMoreAble && !data.isEmpty());
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return isShowNoMore ? TYPE_NO_MORE : TYPE_LOAD_MORE;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_LOAD_MORE || viewType == TYPE_NO_MORE) {
            FrameLayout slot = new FrameLayout(parent.getContext());
            slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SlotHolder(slot);
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((SlotHolder) holder).show(header);
                break;
            case TYPE_NO_MORE:
                ((SlotHolder) holder).show(mNoMoreView);
                break;
            case TYPE_LOAD_MORE:
                ((SlotHolder) holder).show(loadMoreView);
                if (!isLoadingMore && loadMoreAction != null) {
                    isLoadingMore = true;
                    final LoadMoreAction action = loadMoreAction;
                    // not during the layout pass: the action may change the list at once
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            action.loadmore();
                        }
                    });
                }
                break;
            default:
                BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) holder;
                T object = data.get(position - headerCount());
                baseViewHolder.data = object;
                baseViewHolder.setData(object);
        }
    }

    private static TextView footerText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /** Holds the shared header or footer view, moving it in from a slot that held it before. */
    private static class SlotHolder extends RecyclerView.ViewHolder {
        SlotHolder(FrameLayout slot) {
            super(slot);
        }

        void show(View view) {
            FrameLayout slot = (FrameLayout) itemView;
            if (view.getParent() == slot) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            slot.removeAllViews();
            slot.addView(view);
        }
    }
}
