/*
 * Single-method callback contract; implementers decide what loading more means.
 */
package cn.allenex.view.adapter;

public interface LoadMoreAction {
    /**
     * 加载更多
     */
    void loadmore();
}
