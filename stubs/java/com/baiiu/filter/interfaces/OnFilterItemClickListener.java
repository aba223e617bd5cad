/*
 * Stand-in for the com.baiiu.filter drop-down filter library, written from this app's calls (not
 * the library's source): told which item of a SingleListView was tapped.
 */
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
