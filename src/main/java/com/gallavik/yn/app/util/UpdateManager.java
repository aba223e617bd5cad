/*
 * Checks a server for a newer app version and, if the user accepts, downloads and installs the new
 * APK while showing a progress dialog. checkUpdate fetches a version file, and the OkHttp
 * callbacks post the result to handler, which routes it to onResult or onError. onResult compares
 * the server's versioncode with the installed one and shows the dialog from getDialog, whose
 * update button starts a ProgressDownloader that reports back through onPreExecute and update.
 * When the download completes, installApk checks the package name and signatures before opening
 * the system installer.
 */
package com.gallavik.yn.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.model.download.ProgressDownloader;
import com.gallavik.yn.app.model.download.ProgressResponseBody;
import com.gallavik.yn.app.widget.DownLoadDialog;
import com.gallavik.yn.app.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager implements Callback, ProgressResponseBody.ProgressListener {
    private Context mcontext;
    private int versioncode;
    private String updatecontent;
    private LoadingDialog loadingDialog;
    AlertDialog updatedialog;
    private DownLoadDialog downloadDialog;
    private File file;
    private ProgressDownloader downloader;
    private boolean isnet;
    /**
     * Total download size in bytes, set from the first onPreExecute and kept for the life of this
     * object.
     */
    private long contentLength;
    /**
     * When true, an up-to-date result shows no toast; error toasts still appear.
     */
    private boolean isauto;

    public UpdateManager(Context context, boolean auto) {
        mcontext = context;
        loadingDialog = new LoadingDialog(mcontext, mcontext.getString(R.string.is_loading));
        isauto =auto;
    }


    /**
     * Without a network connection only a toast is shown; no request is sent and no loading dialog
     * appears.
     */
    public void checkUpdate() {
        isnet = CommonUtils.isNetWorkConnected(mcontext);
        if (isnet) {
            loadingDialog.show();
            // Selects the version-check branch in onResult before the request is sent.
            opreate = 0;
            OkHttpUtils.get("http://apk.example/apk/app_version.txt", UpdateManager.this);
        } else {
            Toast.makeText(mcontext, "网络错误", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.sendMessage(handler.obtainMessage(1, String.valueOf(e)));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                // OkHttp calls back on a worker thread. Results are posted to the handler so
                // dialogs are touched on the main thread: what 0 carries the body, what 1 carries
                // the HTTP status or the error as a string.
                handler.sendMessage(handler.obtainMessage(0, response.body().string()));
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(1, String.valueOf(e)));
            }
        } else {
            handler.sendMessage(handler.obtainMessage(1, response.code() + ""));
        }

    }

    private int opreate = 0;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates it, so
     * UpdateManager must be created on the main thread for the dialogs to be touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String res = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    UpdateManager.this.onResult(res);
                    break;
                case 1:
                    onError(res);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void onResult(String string) {
        loadingDialog.dismiss();
        switch (opreate) {
            case 0:
                int code = new PackageUtil(mcontext).getVersionCode();
                if (!TextUtils.isEmpty(string)) {
                    try {
                        JSONObject json = new JSONObject(string);
                        int servicecode = Integer.valueOf(json.getString("versioncode"));
                        // A server versioncode of 12 against an installed 11 shows the update
                        // dialog; 11 against 11 falls to the else branch.
                        if (servicecode > code) {
                            updatecontent = json.getString("updatecontent");
                            getDialog().show();
                        } else {
                            // The up-to-date toast is shown only when isauto is false.
                            if (!isauto) {
                                ZToastUtils.showShort(mcontext, R.string.is_newest_version);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Dismisses whichever dialogs are open, so no spinner or progress bar is left on screen after
     * a failure.
     */
    public void onError(String error) {
        loadingDialog.dismiss();
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        Toast.makeText(mcontext, "网络错误", Toast.LENGTH_SHORT).show();

    }

    public synchronized AlertDialog getDialog() {
        // Each call builds a new dialog and replaces updatedialog, which both button listeners
        // dismiss.
        updatedialog = new AlertDialog.Builder(mcontext).create();
        View updateview = LayoutInflater.from(mcontext).inflate(R.layout.layout_update_dialog, null);
        updateview.findViewById(R.id.tv_title).setBackgroundColor(mcontext.getResources().getColor(R.color.title_color));
        updatedialog.setView(updateview);
        TextView contentview = (TextView) updateview.findViewById(R.id.tv_dialog_content);
        if (!TextUtils.isEmpty(updatecontent)) {
            contentview.setText(updatecontent);
        }
        updateview.findViewById(R.id.tv_ignose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedialog.dismiss();
            }
        });
        updateview.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedialog.dismiss();
                downloadDialog = new DownLoadDialog(mcontext);
                downloadDialog.show();
                // An existing file of this name is deleted before the download writes to that
                // path.
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yn12316.apk");
                if (file.exists()) {
                    file.delete();
                }
                // This object is the progress listener, so onPreExecute and update receive the
                // download's callbacks.
                downloader = new ProgressDownloader(
                        "http://apk.example/apk/app.apk", file, UpdateManager.this);
                downloader.download(0);
            }
        });
        return updatedialog;
    }


    /**
     * Both progress callbacks cast mcontext to Activity and post to its UI thread, so the Context
     * passed in must be an Activity.
     */
    @Override
    public void onPreExecute(final long contentLength) {
        ((Activity) mcontext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (UpdateManager.this.contentLength == 0) {
                    UpdateManager.this.contentLength = contentLength;
                    // The bar counts kilobytes: a 5,242,880-byte file gives a max of 5120, and
                    // dividing before the int cast keeps large sizes within int range.
                    downloadDialog.cbProgressBar.setMax((int) (contentLength / 1024));
                }

            }
        });
    }

    @Override
    public void update(final long totalBytes, final boolean done) {
        ((Activity) mcontext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Progress uses the same kilobyte units, so 2,621,440 bytes received shows 2560 of
                // 5120.
                downloadDialog.cbProgressBar.setProgress((int) (totalBytes / 1024));
                if (done) {
                    downloadDialog.textView.setText(R.string.download_success);
                    // On completion the install is attempted, and the progress dialog is then
                    // closed whether or not the check passed.
                    installApk();
                    downloadDialog.dismiss();
                }
            }
        });
    }

    /**
     * Accepts the APK only when its archive names this app's package and its signature array
     * equals the installed app's, element by element and in order; an unreadable or unsigned
     * archive fails.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = mcontext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mcontext.getPackageName(), PackageManager.GET_SIGNATURES);
            return mcontext.getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk() {
        // A missing or mismatched file is deleted and reported, and no installer is launched.
        if (file == null || !file.exists() || !isSignedLikeInstalledApp(file)) {
            if (file != null && file.exists()) {
                file.delete();
            }
            Toast.makeText(mcontext, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);// 设置文件路径
        mcontext.startActivity(intent);
    }

    public void attachView() {

    }

    public void detachView() {

    }

}
