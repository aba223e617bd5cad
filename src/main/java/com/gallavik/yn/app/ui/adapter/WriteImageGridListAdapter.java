/*
 * Grid adapter for picking images to attach. It shows each Bitmap from dataList with a remove
 * button, plus one trailing cell that acts as the add-image button. Removing a picture deletes the
 * same index from Bimp.bmp, Bimp.drr and, when it is non-empty, the file list, then redraws the
 * grid. The file list is set only by the three-argument constructor.
 */
package com.gallavik.yn.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.ZBaseAdapter;
import com.gallavik.yn.app.util.Bimp;

import java.io.File;
import java.util.List;

public class WriteImageGridListAdapter extends ZBaseAdapter<Bitmap> {
    private List<File> mfileList;
    public WriteImageGridListAdapter(Context context, List<Bitmap> dataList) {
        super(context, dataList);
    }
     public WriteImageGridListAdapter(Context context, List<Bitmap> dataList,List<File> fileList) {
        super(context, dataList,fileList);
         this.mfileList=fileList;
    }

    // one extra cell for the "add image" button
    @Override
    public int getCount() {
        return dataList.size() + 1;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mLayoutInflater.inflate(R.layout.layout_write_friend_img, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_friend);
            holder.removeview = (ImageView) convertView.findViewById(R.id.img_remove);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // This is the trailing cell. With 3 bitmaps, getCount is 4 and position 3 shows add_image
        // with no remove button. With 9 bitmaps the trailing position is 9, so the cell is hidden
        // and the add button disappears once nine images are held.
        if (position == getCount() - 1) {
            holder.removeview.setVisibility(View.GONE);
            if (position == 9) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.mipmap.add_image);
            }
        } else {
            holder.removeview.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(dataList.get(position));
            // A new listener is set on every bind, so the captured position matches the cell now
            // shown. Removal relies on the bitmap, Bimp and file lists sharing the same order.
            holder.removeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bimp.bmp.remove(position);
                    Bimp.drr.remove(position);
                    if(mfileList!=null&&mfileList.size()>0) {
                        mfileList.remove(position);
                    }
                    Log.e("GifHeaderParser", "onClick: fileList---------->"+fileList);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    class Holder {
        ImageView imageView;
        ImageView removeview;
    }

}
