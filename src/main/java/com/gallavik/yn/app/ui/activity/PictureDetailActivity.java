/*
 * Shows a swipeable set of images from one intent string, one fragment per entry, with a 1-based
 * "current/total" counter. The intent's title type chooses how the string is split, and an intent
 * position picks the first page shown. The save button downloads the current page's image as a
 * bitmap and writes it as a .jpg into a folder on external storage, skipping the download when a
 * file of that name already exists. currenops follows the selected page so that geturl resolves
 * the right entry.
 */
package com.gallavik.yn.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.ui.fragment.PictureDetailFragment;
import com.gallavik.yn.app.util.Bimp;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.util.ZToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureDetailActivity extends BaseTitleActivity {
    @BindView(R.id.vp_picture)
    ViewPager pictureVp;
    @BindView(R.id.tv_picture_num)
    TextView picturenumtv;
    private MyFragmentAdapter myFragmentAdapter;
    private String[] urlList;
    private int currenops = 0;//当前查看的图片下标
    private String type;
    private File cachFile;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The save folder is created on open. Its result is not checked, so a failed mkdirs shows
        // up only when saving fails.
        cachFile = new File(Environment.getExternalStorageDirectory(), "/yn12316");
        if (!cachFile.exists()) {
            cachFile.mkdirs();
        }
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        String imgurl=getIntent().getStringExtra("intent_picture");
        type=getIntent().getStringExtra("intent_title");
        LogUtils.i("sss","img url------------>"+imgurl);
        if (type.equals(getString(R.string.market))){
            if (imgurl.contains(";")){
                urlList= imgurl.split(";");
            }else{
                urlList=new String[1];
                urlList[0]=imgurl;
            }
        }else if (type.equals(getString(R.string.plant_diseases_bk))){
            if (imgurl.contains(";")){
                urlList= imgurl.split(";");
            }else{
                urlList=new String[1];
                urlList[0]=imgurl;
            }
        }else{
            if (imgurl.contains(";")){
                urlList= imgurl.split(";");
            }else{
                if (imgurl.contains("http")){
                    LogUtils.i("sss","img uel---------------");
                    if (imgurl.contains(",")){
                        urlList= imgurl.split(",");
                    }else{
                        urlList=new String[1];
                        urlList[0]=imgurl;
                    }

                }else {
                    urlList=new String[1];
                    urlList[0]=imgurl;
                }
            }
        }

        for (int i = 0; i < urlList.length; i++) {
            // Each fragment receives the whole array plus its own index.
            myFragmentAdapter.addFragment(PictureDetailFragment.getInstance(urlList, i,type));
        }
        pictureVp.setAdapter(myFragmentAdapter);
        currenops = getIntent().getIntExtra("intent_position", 0);
        pictureVp.setCurrentItem(currenops);
        // The counter is 1-based. Opening at position 2 of 5 entries shows "3/5".
        picturenumtv.setText((currenops + 1) + "/" + urlList.length);
    }


    @Override
    protected void initEvent() {
        pictureVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                picturenumtv.setText((position + 1) + "/" + urlList.length);
                // Keeps the page index that geturl reads when saving.
                currenops = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ButterKnife.findById(this, R.id.btn_save_local).setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_list;
    }


    /**
     * Holds one fragment per URL entry. getCount uses urlList.length, which equals the list size
     * because initView adds exactly one fragment per entry.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList;

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragmentList = new ArrayList<>();
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Reads the outer urlList, so it depends on initView having filled that array before
            // the adapter is set on the pager.
            return urlList.length;
        }
    }

    @Override
    public void onClick(View view) {
        // Any exception here is swallowed and nothing is shown. For example, an empty url from
        // geturl makes the substring end -3 and throws, so the click does nothing.
        try {
            String url = geturl();
            // Takes at most the 36 characters ending three before the end, within the file name.
            final String filepath = url.substring(Math.max(url.lastIndexOf('/') + 1, url.length() - 39), url.length() - 3);
            // The cut drops the last three characters before ".jpg" is added. For example, a name
            // ending "photo.png" gives "photo..jpg".
            final File file = new File(cachFile.getAbsolutePath(), filepath + ".jpg");
            // An existing file of the same derived name counts as already saved, and no download
            // is made.
            if (file.exists()) {
                LogUtils.i("sss", "111111111111111111111");
                ZToastUtils.showShort(this, R.string.file_saveed);
            } else {
                showDialog();
                // Glide loads the image asynchronously. The dialog is closed in both callbacks so
                // that it never stays open.
                Glide.with(this).load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                dismissDialog();
                                try {
                                    Bimp.saveFile(resource, file);
                                    ZToastUtils.showShort(getApplicationContext(), R.string.save_success);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failed write deletes the partial file, so the existence
                                    // check above will not report it as saved next time.
                                    file.delete();
                                    ZToastUtils.showShort(getApplicationContext(), String.format(getString(R.string.error_get_data), getString(R.string.save_picture)));
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                dismissDialog();
                            }
                        });
            }
        } catch (Exception e) {
        }
        // Runs even when the block above threw.
        super.onClick(view);
    }

    private String geturl() {
        String url = "";
        if (type.equals(getString(R.string.market))){
            LogUtils.i("sss","333333333333333333333");
            url="http://admin.example/"+urlList[currenops].replace("|", "@").split("@")[1];
        }else {
            LogUtils.i("sss","44444444444444444");
            if(urlList[currenops].contains("|")){
                url="http://admin.example/"+urlList[currenops].replace("|", "@").split("@")[1];
            }else if (urlList[currenops].contains("http")){
                url=urlList[currenops];
            }
        }
        LogUtils.i("sss","url9999999999999999999"+url);
        return url;
    }

}
