/*
 * Runs the account, profile, settings, about, feedback and certification screens under Robolectric
 * against the stub server, checking toasts, stored preferences and the server's Users rows. Each
 * test drives the screens with the Steps helpers and the local send, started, picked and pickArea
 * helpers. Steps that reach the network use send and then StubBackend.await, which polls the main
 * looper until the expected toast or finish appears. The rule and the @Before method give every
 * test fresh seed data and a signed-out app, so the tests do not depend on their order.
 */
package com.gallavik.yn.app.ui;

import static com.gallavik.yn.app.ui.Steps.click;
import static com.gallavik.yn.app.ui.Steps.text;
import static com.gallavik.yn.app.ui.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.StubBackend;
import com.gallavik.yn.app.ui.activity.AboutUsActivity;
import com.gallavik.yn.app.ui.activity.ApplyMessageActivity;
import com.gallavik.yn.app.ui.activity.EwmActivity;
import com.gallavik.yn.app.ui.activity.FeedBackActivity;
import com.gallavik.yn.app.ui.activity.LoginActivity;
import com.gallavik.yn.app.ui.activity.PersonDataActivity;
import com.gallavik.yn.app.ui.activity.SetActivity;
import com.gallavik.yn.app.util.Md5Util;
import com.gallavik.yn.app.util.ZPreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Account and settings, through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Before each test the rule starts the server if needed (once per class loader) and resets its
     * data. After the test it waits for running OkHttp calls and idles the main looper.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** The preferences object lives in a static field from the first test's application: start each test signed out. */
    @Before
    public void signedOut() {
        // Clears stored login state such as islogin, realname and user_id that an earlier test's
        // login left behind.
        ZPreferenceUtils.clearPreference(RuntimeEnvironment.getApplication());
    }

    /** Job 1: empty, malformed and wrong entries each get their message; a right one stores the user. */
    @Test
    public void loginChecksFieldsThenStoresTheUser() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The three field checks are asserted one tap at a time in order: empty phone, a phone
        // that is too short, then no password.
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "1380000");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "000000");
        // send, not click: the wrong password has to go to the server, and its refusal toast
        // arrives later, which the await below polls for.
        send(login, R.id.btn_login);
        StubBackend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the login flag unset.
        assertFalse(ZPreferenceUtils.getPrefBoolean("islogin", false));

        login("13800000001", "123456");
        assertTrue(ZPreferenceUtils.getPrefBoolean("islogin", false));
        assertEquals("张农", ZPreferenceUtils.getPrefString("realname", ""));
        assertEquals("u-farmer", ZPreferenceUtils.getPrefString("user_id", ""));
        // The stored address joins the area name and the detail with a hyphen, and user_county
        // holds the area's code.
        assertEquals("云南省昆明市盘龙区-茨坝街道 12 号", ZPreferenceUtils.getPrefString("user_address", ""));
        assertEquals("530103", ZPreferenceUtils.getPrefString("user_county", ""));
    }

    /** Job 2: register from login with the SMS code and a picked area; a phone that has an account gets no code; a second password that differs, then a wrong code, are refused first. */
    @Test
    public void registerCreatesAnAccountThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity register = started(login);
        type(register, R.id.et_username, "13800000001");
        // This phone already has an account. The server refuses it, records no SMS code, and the
        // loading dialog must be closed afterwards.
        send(register, R.id.btn_get_msg);
        StubBackend.await(() -> "注册失败，该账号可能已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.lastSmsCode());
        assertFalse(Steps.dialogOpen());
        type(register, R.id.et_username, "13900000009");
        send(register, R.id.btn_get_msg);
        StubBackend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one the server recorded for its last text message.
        type(register, R.id.et_msg, backend.lastSmsCode());
        type(register, R.id.et_pwd, "654321");
        type(register, R.id.et_repwd, "654320");
        type(register, R.id.et_real_name, "王新");
        click(register, R.id.tv_choose_area);
        // Row 12 of the city column and row 0 of the county column; the resulting area text is
        // checked on the next line.
        pickArea(12, 0);
        assertEquals("云南省大理白族自治州大理市", text(register, R.id.tv_choose_area));
        click(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Mismatched passwords are refused, and no Users row exists for the phone.
        assertNull(user("13900000009"));

        type(register, R.id.et_repwd, "654321");
        // Here the passwords match but the code is wrong; again no row may appear.
        type(register, R.id.et_msg, "0");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(user("13900000009"));
        type(register, R.id.et_msg, backend.lastSmsCode());
        send(register, R.id.btn_register);
        // The register screen finishes itself on success, which is what this waits for.
        StubBackend.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = user("13900000009");
        assertEquals("王新", user.get("Name").getAsString());
        assertEquals("女", user.get("Gender").getAsString());
        // The county code matches the area picked above, the text of which was checked earlier.
        assertEquals("532901", user.get("County").getAsString());
        assertEquals("102.73333,25.05", user.get("Coordinate").getAsString());
        login("13900000009", "654321");
        assertEquals("王新", ZPreferenceUtils.getPrefString("realname", ""));
    }

    /** Job 3: an unknown phone is refused, a wrong code too; the right one resets the password, which then logs in. */
    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity forget = started(login);
        assertEquals("忘记密码", text(forget, R.id.ztitlebar_title));
        type(forget, R.id.et_username, "13911112222");
        send(forget, R.id.btn_get_msg);
        StubBackend.await(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown phone gets the refusal toast and no code is recorded on the server.
        assertNull(backend.lastSmsCode());

        type(forget, R.id.et_username, "13800000002");
        send(forget, R.id.btn_get_msg);
        StubBackend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_msg, "0");
        type(forget, R.id.et_pwd, "888888");
        type(forget, R.id.et_repwd, "888888");
        click(forget, R.id.btn_confirm_update);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_msg, backend.lastSmsCode());
        send(forget, R.id.btn_confirm_update);
        StubBackend.await(forget::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // After a successful reset the screen starts the login screen as it finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "888888");
        assertEquals("李村官", ZPreferenceUtils.getPrefString("realname", ""));
    }

    /** Jobs 1 to 4 offline: login, the code requests, the reset and the profile's submit say so and close their loading dialog. */
    @Test
    public void offlineTapsCloseTheLoadingDialog() throws Exception {
        // Every screen is filled with valid input while still online (including a real code for
        // the reset), so each tap passes its field checks and reaches the network once the network
        // is turned off.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_username, "13800000002");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.tv_forget_pwd);
        Activity forget = started(login);
        type(forget, R.id.et_username, "13800000002");
        send(forget, R.id.btn_get_msg);
        StubBackend.await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_msg, backend.lastSmsCode());
        type(forget, R.id.et_pwd, "888888");
        type(forget, R.id.et_repwd, "888888");
        // The register screen is opened from the same login screen; started() consumes that next
        // started intent.
        click(login, R.id.tv_register);
        Activity register = started(login);
        type(register, R.id.et_username, "13900000009");
        PersonDataActivity profile = Robolectric.setupActivity(PersonDataActivity.class);
        type(profile, R.id.et_username, "张农");

        Steps.network(false);
        Object[][] taps = {{login, R.id.btn_login}, {register, R.id.btn_get_msg}, {forget, R.id.btn_get_msg},
                {forget, R.id.btn_confirm_update}, {profile, R.id.btn_commint}};
        // Every tap must give the network-failure toast and leave the latest dialog, its loading
        // dialog, not showing.
        for (Object[] tap : taps) {
            send((Activity) tap[0], (Integer) tap[1]);
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Steps.network(true);
    }

    /** Job 4: name, gender, QQ, area, address and a new avatar reach the stub and show again on return; unchanged gender and area stay. */
    @Test
    public void profileEditReachesTheStubAndShowsOnReturn() throws Exception {
        login("13800000001", "123456");
        PersonDataActivity profile = Robolectric.setupActivity(PersonDataActivity.class);
        // The profile screen loads its fields from the logged-in user's data.
        assertEquals("张农", text(profile, R.id.et_username));
        assertEquals("云南省昆明市盘龙区", text(profile, R.id.tv_contract_area));
        type(profile, R.id.et_username, "张大农");
        // The gender asserted later on the server row comes from this switch tap.
        click(profile, R.id.sb_text_state);
        type(profile, R.id.et_card_number, "20002");
        click(profile, R.id.tv_contract_area);
        // City row 2 and county row 0 give the area text and county code checked below.
        pickArea(2, 0);
        type(profile, R.id.et_detail_address, "红塔大道 1 号");
        click(profile, R.id.img_person_photo);
        // picked answers the picture screen the tap opened, here with avatar.png.
        picked(profile, 17, "avatar.png");
        send(profile, R.id.btn_commint);
        StubBackend.await(profile::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = user("13800000001");
        assertEquals("张大农", user.get("Name").getAsString());
        assertEquals("女", user.get("Gender").getAsString());
        assertEquals("20002", user.get("OICQ").getAsString());
        assertEquals("530402", user.get("County").getAsString());
        // The server's Remark holds the area name and the detail address joined by a hyphen.
        assertEquals("云南省玉溪市红塔区-红塔大道 1 号", user.get("Remark").getAsString());
        // The avatar URL names a file the server stored, and the file must not be empty.
        assertTrue(backend.server().file(user.get("AvatarUrl").getAsString()).length > 0);

        // A fresh screen must read the edited values back.
        PersonDataActivity again = Robolectric.setupActivity(PersonDataActivity.class);
        assertEquals("张大农", text(again, R.id.et_username));
        assertEquals("20002", text(again, R.id.et_card_number));
        assertEquals("云南省玉溪市红塔区", text(again, R.id.tv_contract_area));
        assertEquals("红塔大道 1 号", text(again, R.id.et_detail_address));

        // A second user changes only the QQ number; the gender and the province, city and county
        // codes must stay as seeded.
        login("13800000002", "123456");
        PersonDataActivity qqOnly = Robolectric.setupActivity(PersonDataActivity.class);
        type(qqOnly, R.id.et_card_number, "30003");
        send(qqOnly, R.id.btn_commint);
        StubBackend.await(qqOnly::isFinishing);
        user = user("13800000002");
        assertEquals("30003", user.get("OICQ").getAsString());
        assertEquals("女", user.get("Gender").getAsString());
        assertEquals("53/5329/532901", user.get("Province").getAsString() + "/" + user.get("City").getAsString()
                + "/" + user.get("County").getAsString());
    }

    /** Job 5, and job 3's way in from Settings: version, cache message, change password, the guide again, log out. */
    @Test
    public void settingsShowVersionCleanGuideAndLogOut() throws Exception {
        login("13800000001", "123456");
        SetActivity settings = Robolectric.setupActivity(SetActivity.class);
        assertEquals("v1.0", text(settings, R.id.tv_version_name));
        // send lets the screen's delays pass before the cache toast is checked.
        send(settings, R.id.tv_clean_cache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.tv_update_pwd);
        assertEquals("修改密码", text(started(settings), R.id.ztitlebar_title));
        click(settings, R.id.tv_welcome_page);
        // The guide opened from Settings: the pager moves to page index 2, the last of its 3
        // pages, and the looper is idled so the pages get laid out.
        ViewPager guide = (ViewPager) started(settings).findViewById(R.id.vp_welcome);
        guide.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, guide.getAdapter().getCount());
        // No page of the guide opened from Settings shows the enter button.
        for (int i = 0; i < guide.getChildCount(); i++) {
            assertNotEquals(View.VISIBLE, guide.getChildAt(i).findViewById(R.id.btn_enter).getVisibility());
        }

        // Logging out finishes Settings, clears the flag and the name, and starts the login
        // screen.
        send(settings, R.id.btn_exit);
        assertTrue(settings.isFinishing());
        assertFalse(ZPreferenceUtils.getPrefBoolean("islogin", false));
        assertEquals("", ZPreferenceUtils.getPrefString("realname", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 6: about shows the version, the QR screen its image; feedback refuses empty fields, then thanks. */
    @Test
    public void aboutQrCodeAndFeedback() throws Exception {
        // The about screen needs no login and no server.
        assertEquals("当前版本\tV1.0", text(Robolectric.setupActivity(AboutUsActivity.class), R.id.tv_version));
        EwmActivity qr = Robolectric.setupActivity(EwmActivity.class);
        assertEquals("二维码", text(qr, R.id.ztitlebar_title));

        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        click(feedback, R.id.layout_commint);
        // Empty content is checked before the contact field.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feed_back_content, "价格能否每天更新？");
        click(feedback, R.id.layout_commint);
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_ffed_back_tel, "13800000001");
        // The thanks come after the screen's fixed delay, which send's 1.6 s idle covers.
        send(feedback, R.id.layout_commint);
        assertTrue(feedback.isFinishing());
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    /** Job 7: certification keeps the profile's area unless another is picked; the stub gets the codes and photos. */
    @Test
    public void certificationSendsAreaAndPhotos() throws Exception {
        login("13800000001", "123456");
        ApplyMessageActivity apply = Robolectric.setupActivity(ApplyMessageActivity.class);
        assertEquals("张农", text(apply, R.id.tv_person_name));
        // The detail address is taken from the profile's stored address, the part after the
        // hyphen.
        assertEquals("茨坝街道 12 号", text(apply, R.id.et_detail_address));
        click(apply, R.id.btn_commint_apply);
        // The work unit is checked before the photos, and the front ID photo is the first photo
        // checked.
        assertEquals("工作单位不能为空", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_job_unit, "盘龙区农业局");
        click(apply, R.id.btn_commint_apply);
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        int[] cards = {R.id.img_front_card, R.id.img_reverse_side_card, R.id.img_word_card};
        for (int i = 0; i < cards.length; i++) {
            click(apply, cards[i]);
            // Each image tap opens a picture screen, which picked answers with its own file:
            // card0.png, card1.png, card2.png.
            picked(apply, 17, "card" + i + ".png");
        }
        click(apply, R.id.btn_commint_apply);
        StubBackend.await(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());

        JsonObject user = user("13800000001");
        assertEquals("01", user.get("IUserType").getAsString());
        // No area is picked on this screen, so the city and county stay those of the profile.
        assertEquals("5301", user.get("City").getAsString());
        assertEquals("530103", user.get("County").getAsString());
        assertEquals("云南省昆明市盘龙区-茨坝街道 12 号", user.get("Remark").getAsString());
        // Each of the three photo fields on the Users row must name a non-empty file stored on the
        // server.
        for (String part : new String[]{"YN_papersPos", "YN_papersRev", "WorkCard"}) {
            assertTrue(part, backend.server().file(user.get(part).getAsString()).length > 0);
        }
    }

    /** Logs in through the login screen, as the app does. */
    static void login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_pwd, password);
        send(login, R.id.btn_login);
        // Only a successful login finishes the screen; a refused one makes await throw after 30 s.
        StubBackend.await(login::isFinishing);
    }

    /**
     * A linear scan of the server's Users rows by Account. It returns null when none matches,
     * which the register tests use to assert that no account exists.
     */
    private JsonObject user(String account) {
        for (JsonObject user : backend.server().rows("Users")) {
            if (user.get("Account").getAsString().equals(account)) return user;
        }
        return null;
    }

    /** Clicks, then lets the screens' fixed delays (1.5 s before a login or a feedback's thanks) pass. */
    static void send(Activity screen, int id) {
        // Clearing toasts first means that only a toast raised by this tap, or after it, can
        // satisfy a later check or await.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // 1.6 s of looper time covers the screens' 1.5 s delays; network answers are still waited
        // for by await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    static Activity started(Activity from) {
        // The caller must have just made `from` start an activity. This takes the next started
        // intent the shadow recorded, creates the activity class it names with that intent, and
        // runs it through setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Answers the gallery stand-in the screen opened with one new picture. */
    static void picked(Activity screen, int request, String name) throws Exception {
        // Takes the next intent the screen started, the picture screen, and answers it.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Each file holds the MD5 text of its own name, so every picture is non-empty and
            // differs from the others.
            out.write(Md5Util.MD5(name).getBytes());
        }
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(picture.getPath()));
        // RESULT_OK with the file path in the "select_result" string list.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** In the open address picker (云南, 昆明, 盘龙区 preselected), picks a city row and a county row, then confirms. */
    static void pickArea(int city, int county) throws Exception {
        // Polls until the latest dialog is an AlertDialog, because the picker may appear only
        // after the looper has run.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        // Collects the dialog's ListViews depth-first. The second and third found are used as the
        // city and county columns.
        lists(dialog.getWindow().getDecorView(), columns);
        // The city is clicked first, so the county position indexes the county list as it stands
        // after the city pick. The position is also passed as the item id.
        columns.get(1).performItemClick(null, city, city);
        columns.get(2).performItemClick(null, county, county);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so the confirmed area reaches the screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void lists(View view, List<ListView> found) {
        // Depth-first, adding a list before its children, so the lists are returned in view-tree
        // order.
        if (view instanceof ListView) found.add((ListView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
