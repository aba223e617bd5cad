/*
 * Stand-in for the com.baiiu.filter drop-down filter library, written from this app's calls (not
 * the library's source): told when a filter choice is complete.
 */
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
