package com.gallavik.yn.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.util.ZPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** What the market, freight and partner tests do as a user: sign in, read a screen, pick photos. */
final class Screens {
    private Screens() {
    }

    /** No one signed in and nothing chosen: the preferences outlive a test, so each begins here. */
    static void signOut() {
        ZPreferenceUtils.clearPreference(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The preferences that a login as the seeded farmer (u-farmer) leaves. */
    static void signIn() {
        ZPreferenceUtils.setPrefBoolean("islogin", true);
        ZPreferenceUtils.setPrefString("user_id", "u-farmer");
        ZPreferenceUtils.setPrefString("user_phone", "13800000001");
        ZPreferenceUtils.setPrefString("realname", "张农");
        ZPreferenceUtils.setPrefString("user_areacode", "530103");
    }

    /** The screen's fragment of this type whose int argument key, if given, has this value. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type, String key, int value) {
        T found = fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type, key, value);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** Looks among these fragments and the fragments that each of them holds. */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type, String key, int value) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && (key == null || f.getArguments().getInt(key) == value)) {
                return type.cast(f);
            }
            T found = f.getHost() == null ? null : fragment(f.getChildFragmentManager().getFragments(), type, key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the views with this id under root, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The list under root, laid out as a phone screen shows it after the last answer. */
    static RecyclerView list(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The number of rows the list holds (its header and footer left out). */
    static int rows(View root) {
        RecyclerView.Adapter<?> adapter = list(root).getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows += adapter.getItemViewType(i) == 0 ? 1 : 0;
        }
        return rows;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view: ButterKnife's @OnClick takes one tap per frame, and frames don't pass between a
     * test's taps, so each tap begins a new one.
     */
    static void tap(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * Taps view, waits for the picker dialog it opens, taps these rows of its columns in turn (-1
     * leaves a column's row as it opened) and confirms.
     */
    static void pick(View view, int... rows) throws InterruptedException {
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(view);
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), ListView.class, columns);
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] >= 0) {
                columns.get(i).performItemClick(null, rows[i], rows[i]);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Taps the photo grid's add cell, picks these images of the pictures folder in the gallery
     * stand-in (written there first) and hands its answer back to the screen.
     */
    static void pickPhotos(Activity host, GridView grid, String... names) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(folder, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PNG);
            }
            paths.add(file.getAbsolutePath());
        }
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, add, add);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, asked.intent).setup().get();
        AbsListView images = find(gallery.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < images.getAdapter().getCount(); i++) {
            if (paths.contains(images.getAdapter().getItem(i))) {
                images.performItemClick(null, i, i);
            }
        }
        find(gallery.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(host).receiveResult(asked.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
    }
}
