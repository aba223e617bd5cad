/*
 * Delivers request answers for fragments as BaseActivity does for screens, with two differences.
 * Callbacks posted to the main thread are dropped once isAdded() is false. The root view and the
 * loading dialog are built only on the first onCreateView, and because rootView outlives
 * onDestroyView, bound fields and whatever init() set up stay valid when the view is asked for
 * again. showDialog reuses that dialog, so it must not be called before the first onCreateView.
 */
package com.gallavik.yn.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.util.CommonUtils;
import com.gallavik.yn.app.util.LogUtils;
import com.gallavik.yn.app.widget.LoadingDialog;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The base of every fragment: its view (getLayoutResource()) is made and bound once, then init()
 * runs; a fragment whose view is asked for again (a pager page coming back) gets the same view.
 * Like BaseActivity it is the callback of its requests, delivering onResult / onError on the UI
 * thread while it is attached.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, Callback {
    /**
     * Kept after onDestroyView; non-null means the view and its bindings already exist.
     */
    protected View rootView;
    protected boolean isnetconnected;
    protected LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            isnetconnected = CommonUtils.isNetWorkConnected(getActivity());
            // One dialog per fragment with the default loading text; showDialog only shows it.
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.is_loading));
            init();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // A reused view was detached above from its old container, since a view that still has a
        // parent cannot be added to another.
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    public void onResult(String result) {
        LogUtils.i(getClass().getSimpleName(), "result: " + result);
    }

    public void onError(String error) {
        LogUtils.i(getClass().getSimpleName(), "error: " + error);
        dismissDialog();
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A request can finish after the fragment is detached; skipping then keeps onError
                // from running without an activity.
                if (isAdded()) {
                    onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final boolean ok = response.isSuccessful();
        final String text;
        try {
            text = ok ? response.body().string() : String.valueOf(response.code());
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            // Runs on both paths; when reading fails it runs after onFailure has posted the error.
            response.close();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (ok) {
                    onResult(text);
                } else {
                    onError(text);
                }
            }
        });
    }

    public void showDialog() {
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The bean as JSON, with its field names as keys. */
    public String beanToJSONString(Object bean) {
        // Gson writes a field under its @SerializedName value when there is one (CarGoInfor's
        // carType as "carType") and leaves null fields out by default.
        return new Gson().toJson(bean);
    }
}
