package com.gallavik.yn.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.RecyclerAdapter;

/** What a user does on the app's screens, for the job tests. */
class Steps {

    /** Takes the phone off the network, or puts it back on the network that each test begins with. */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            connected = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
        } else if (connected != null) {
            shadowOf(manager).setActiveNetworkInfo(connected);
        }
    }

    private static NetworkInfo connected;

    /** Whether a dialog that the screen showed, such as a loading dialog, is still open. */
    static boolean dialogOpen() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Intent tapRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap; the main looper then runs, so that ButterKnife takes the next tap too. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen with the seed accounts' password. */
    static void login(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        StubBackend.await(login::isFinishing);
    }

    /** Taps the photo grid's add cell and picks one picture of the stub's files in the image selector. */
    static void pickPhoto(Activity form, StubBackend backend) throws Exception {
        GridView grid = form.findViewById(R.id.gridview_photo_list);
        shadowOf(grid).performItemClick(grid.getAdapter().getCount() - 1);
        File photo = new File(form.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), backend.server().file("images/village_rice.png"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
    }

    /** The rows of the list under root (laid out on a tall screen) that hold the title view. */
    static List<View> rows(View root, int titleId) {
        RecyclerView list = ((RefreshRecyclerView) root.findViewById(R.id.recycler_view)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(titleId) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> titles(View root, int titleId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(root, titleId)) titles.add(((TextView) row.findViewById(titleId)).getText().toString());
        return titles;
    }

    /** Waits until the list shows these titles and has asked for the next page in vain. */
    static void awaitTitles(View root, int titleId, String... expected) throws InterruptedException {
        RecyclerView list = ((RefreshRecyclerView) root.findViewById(R.id.recycler_view)).getRecyclerView();
        StubBackend.await(() -> titles(root, titleId).equals(Arrays.asList(expected))
                && ((RecyclerAdapter) list.getAdapter()).isShowNoMore);
    }

    static void awaitTitles(Activity screen, int titleId, String... expected) throws InterruptedException {
        awaitTitles(screen.getWindow().getDecorView(), titleId, expected);
    }

    static View row(View root, int titleId, String title) {
        return rows(root, titleId).get(titles(root, titleId).indexOf(title));
    }

    static View row(Activity screen, int titleId, String title) {
        return row(screen.getWindow().getDecorView(), titleId, title);
    }
}
