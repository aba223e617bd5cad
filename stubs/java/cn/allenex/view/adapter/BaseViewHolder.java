/*
 * Stand-in for the cn.allenex.view list library, written from this app's calls (not the library's
 * source): a row holder that inflates its layout, lets the subclass find its views once, takes the
 * row's data and reports a tap on the row with that data.
 */
package cn.allenex.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /** The row's data; RecyclerAdapter sets it before setData, so a tap finds it. */
    T data;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(data);
            }
        });
        onInitializeView();
    }

    /** Called once from the constructor; subclasses look up their views here. */
    public void onInitializeView() {
    }

    public void setData(T data) {
        this.data = data;
    }

    public void onItemViewClick(T data) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
