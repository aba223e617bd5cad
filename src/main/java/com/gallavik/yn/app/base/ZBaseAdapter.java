/*
 * Base for list adapters that holds the context, the item list and an inflater, and answers count,
 * item and id straight from dataList; subclasses supply getView.
 */
package com.gallavik.yn.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.List;

/**
 * A list adapter over dataList; fileList, when given, holds the files behind the items.
 */
public abstract class ZBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> dataList;
    protected List<File> fileList;
    protected LayoutInflater mLayoutInflater;

    public ZBaseAdapter(Context context, List<T> dataList) {
        // fileList is null when this constructor is used.
        this(context, dataList, null);
    }

    public ZBaseAdapter(Context context, List<T> dataList, List<File> fileList) {
        this.mContext = context;
        this.dataList = dataList;
        this.fileList = fileList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // dataList is held as passed and must be non-null; changes to it appear after
        // notifyDataSetChanged.
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
