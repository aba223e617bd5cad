/*
 * Single-method callback contract; implementers decide what a refresh does.
 */
package cn.allenex.view.adapter;

public interface RefreshAction {
    /**
     * 刷新
     */
    void refresh();
}
