/*
 * Gives every screen the same start-up order and one way to receive HTTP answers. OkHttp calls
 * onFailure and onResponse on its own threads; they only read or package the result there, then
 * post the delivery through handler to the main looper. The loading dialog is state shared by
 * these paths: showDialog replaces it, and onError and onDestroy close it. Touches reach
 * dispatchTouchEvent before any view, so an edge swipe can become onBackPressed before the lifted
 * finger is delivered.
 */
package com.gallavik.yn.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.app.MyApplication;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.widget.LoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The base of every screen: shows getLayout(), binds its views, then runs initView() and
 * initEvent(). It is the callback of the screen's requests (OkHttpUtils): a successful answer's
 * body reaches onResult, a failure or an HTTP error (its code as text) reaches onError, both on
 * the UI thread. A swipe from the left edge goes back, unless setSwipeBackEnable(false).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Callback {
    protected MyApplication application;
    /**
     * Read once in onCreate and never refreshed here, so it shows the connection at creation time
     * only.
     */
    protected boolean isnetconnected;
    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean swipeBackEnable = true;
    /**
     * X where the current drag began inside the left edge zone, or -1 when no such drag is in
     * progress.
     */
    private float swipeStartX = -1;

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MyApplication.getInstance();
        isnetconnected = CommonUtils.isNetWorkConnected(this);
        setContentView(getLayout());
        // Binding needs the views of the layout set just above, and initView runs after it so it
        // can use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void onClick(View v) {
    }

    public void onResult(String result) {
        LogUtils.i(getClass().getSimpleName(), "result: " + result);
    }

    public void onError(String error) {
        LogUtils.i(getClass().getSimpleName(), "error: " + error);
        // Subclasses that override onError should call super, or the dialog stays up after a
        // failed request.
        dismissDialog();
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError(String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final boolean ok = response.isSuccessful();
        final String text;
        try {
            // For a non-2xx answer the body is skipped and the status code becomes the text, e.g.
            // a 404 gives "404" to onError.
            text = ok ? response.body().string() : String.valueOf(response.code());
        } catch (IOException e) {
            response.close();
            // A failed body read takes the same failure path, so onError still runs on the main
            // thread.
            onFailure(call, e);
            return;
        }
        response.close();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    onResult(text);
                } else {
                    onError(text);
                }
            }
        });
    }

    public void showDialog() {
        showDialog(getString(R.string.is_loading));
    }

    public void showDialog(String message) {
        dismissDialog();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** A drag that starts at the left edge and ends past a third of the width goes back. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The edge zone is a twentieth of the window width: with width 1080 a drag counts
                // only if it starts at x < 54.
                swipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                // Only the start and end X are compared; with width 1080 the finger must end more
                // than 360 px to the right. Returning true swallows the UP, so the touched view
                // never receives it.
                boolean back = ev.getX() - swipeStartX > width / 3f;
                swipeStartX = -1;
                if (back) {
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        dismissDialog();
        super.onDestroy();
    }
}
