/*
 * Stand-in for the com.zyl.widget banner library, written from this app's calls (not the
 * library's source): makes one page holder for each page of a ConvenientBanner.
 */
package com.zyl.widget.banner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
