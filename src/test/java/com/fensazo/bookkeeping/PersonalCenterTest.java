/*
 * Drives the personal-centre tab of MainActivity under Robolectric and checks which screen, toast,
 * label or saved setting each row produces. Every test enters through personalCentre, which starts
 * from the launcher, so the app's saved preferences decide what the tab shows. logIn writes an
 * account both to the stub server and to SharedPreferenceUtils, and a fresh personalCentre call is
 * then needed to render the logged-in state. started consumes the next recorded intent, so each
 * check sees only the start caused by the tap just before it. The version tests need the
 * bookkeeping.server system property, which checkVersionServerDown redirects and then restores.
 */
package com.fensazo.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.bookkeeping.activity.ExchangeRateCalculatorActivity;
import com.fensazo.bookkeeping.activity.ExportDataActivity;
import com.fensazo.bookkeeping.activity.InvitationJoinActivity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.fensazo.bookkeeping.activity.PasswordUnlockActivity;
import com.fensazo.bookkeeping.activity.ScanActivity;
import com.fensazo.bookkeeping.activity.SettingActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.activity.ThemeSkinningActvity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.AccountServerAccess;
import stubserver.StubServer;

/**
 * Issue 8 job 6: the personal centre's rows, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /** Launches the app, taps the privacy notice away and opens the personal centre tab. */
    private static MainActivity personalCentre() {
        // The cast holds only while no unlock type is saved, because the launcher otherwise opens
        // a password screen instead of MainActivity; launch also starts the shared stub server if
        // it is not running yet.
        MainActivity main = (MainActivity) TestSupport.launch();
        TestSupport.tap(main, R.id.yszc_bg);
        TestSupport.tap(main, R.id.main_layout_personal_center);
        return main;
    }

    /** The class of the screen {@code from} started last (consumed), or null. */
    private static String started(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // after one tap returns null rather than the same class again.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void logIn(String phone) {
        // The account is registered on the stub server with the same password that is then stored
        // locally.
        AccountServerAccess.addAccount(phone, "123456");
        SharedPreferenceUtils.getInstance().setAccountNumber(phone);
        SharedPreferenceUtils.getInstance().setPassword("123456");
        // Login way 1 marks the user as logged in; loginDependentRowsAndSignOut checks that
        // signing out sets it back to 0.
        SharedPreferenceUtils.getInstance().setWayLogin(1);
    }

    private static String text(Activity a, int id) {
        // Throws if the id is missing from the layout or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = personalCentre();
        // Each row pairs a view id with the activity it must start; the array mixes Integer and
        // Class, so the loop casts both back.
        Object[][] rows = {
                {R.id.personsl_center_skinning, ThemeSkinningActvity.class},
                {R.id.personsl_center_login, LogInActivity.class},
                {R.id.personsl_center_share_app, ShareActivity.class},
                {R.id.personsl_center_my_member, MemberCentreActivity.class},
                {R.id.personsl_center_exchange_rate, ExchangeRateCalculatorActivity.class},
                {R.id.personsl_center_ll_invoice_assistant, InvoiceAssistantActivity.class},
                {R.id.personsl_center_ll_export_data, ExportDataActivity.class},
                {R.id.personsl_center_ll_unlock_password, PasswordUnlockActivity.class},
                {R.id.personsl_center_desktop_widget, DesktopWidgetDescriptionActivity.class},
        };
        for (Object[] row : rows) {
            TestSupport.tap(main, (Integer) row[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) row[1];
            // follow consumes the intent and builds the screen, so the next row's start can never
            // be mistaken for this one's.
            assertFalse(TestSupport.follow(main, cls).isFinishing());
        }
        // rows without a target yet
        int[] closed = {R.id.personsl_center_ll_calculator, R.id.personsl_center_contact_customer_service,
                R.id.personsl_center_feedback, R.id.personsl_center_yszc, R.id.personsl_center_yhxy};
        for (int id : closed) {
            // Without the reset the same toast from the previous row would still be the latest one
            // and the check would pass even if this tap showed nothing.
            ShadowToast.reset();
            TestSupport.tap(main, id);
            assertEquals("功能暂未开放!", TestSupport.lastToast());
            // A closed row must start no screen at all.
            assertNull(started(main));
        }
        // the current version, and about us with the app name and version
        assertEquals("当前版本 1.0", text(main, R.id.personsl_center_current_version));
        TestSupport.tap(main, R.id.personsl_center_about_us);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        StringBuilder texts = new StringBuilder();
        // texts trims each visible text and ends it with a newline, so the check below matches
        // either one view holding both lines or the version view directly after the app-name view.
        TestSupport.texts(about.getWindow().getDecorView(), texts);
        // The collected texts are the failure message, so a mismatch shows what the dialog
        // actually contained.
        assertTrue(texts.toString(), texts.toString().contains(main.getString(R.string.app_name) + "\n版本 1.0"));
    }

    @Test
    public void loginDependentRowsAndSignOut() {
        MainActivity main = personalCentre();
        // Logged out, the name view shows the placeholder text and the sign-out button is hidden.
        assertEquals("未登录", text(main, R.id.pc_name));
        assertEquals(View.GONE, main.findViewById(R.id.login_out).getVisibility());
        // These two rows go straight to the login screen without a toast.
        for (int id : new int[]{R.id.personsl_center_head_portrait, R.id.personsl_center_account}) {
            TestSupport.tap(main, id);
            assertEquals(LogInActivity.class.getName(), started(main));
        }
        // These rows first show the please-log-in toast and then start the login screen.
        for (int id : new int[]{R.id.personsl_center_oneclick_sharing, R.id.personsl_center_cloud}) {
            TestSupport.tap(main, id);
            assertEquals("请先登录", TestSupport.lastToast());
            assertEquals(LogInActivity.class.getName(), started(main));
        }

        // The preferences change after this MainActivity has already drawn the tab, so a new
        // personal centre is built to show the logged-in state.
        logIn("13900000301");
        main = personalCentre();
        assertEquals("13900000301", text(main, R.id.pc_name));
        for (int id : new int[]{R.id.personsl_center_head_portrait, R.id.personsl_center_account}) {
            TestSupport.tap(main, id);
            // follow only checks that the settings screen started; the built instance is not used.
            TestSupport.follow(main, SettingActivity.class);
        }
        TestSupport.tap(main, R.id.login_out);
        assertEquals("已退出登录", TestSupport.lastToast());
        // Signing out clears both the login way and the account number saved in the preferences.
        assertEquals(0, SharedPreferenceUtils.getInstance().getWayLogin());
        assertEquals("", SharedPreferenceUtils.getInstance().getAccountNumber());
        assertEquals("未登录", text(main, R.id.pc_name));
        assertEquals(View.GONE, main.findViewById(R.id.login_out).getVisibility());
        TestSupport.tap(main, R.id.personsl_center_account);
        assertEquals(LogInActivity.class.getName(), started(main));
    }

    @Test
    public void scanJoinsASharedBook() {
        // The server is started before logIn registers the account with AccountServerAccess.
        TestSupport.server();
        logIn("13900000304");
        MainActivity main = personalCentre();
        // Text without the invitation prefix is rejected with a toast.
        scan(main, "other text");
        assertEquals("二维码无效", TestSupport.lastToast());
        // This value has the invitation shape, prefix then "&" then a book id, but no test here
        // shares a book with that id, so only the join request fails.
        scan(main, "QR_PREFIX_PLACEHOLDER&1500000000999");
        // The join reply arrives from another thread, so the test keeps running the main looper
        // until the failure toast appears.
        TestSupport.waitFor(() -> "加入账本失败".equals(TestSupport.lastToast()));
    }

    /** Taps the cloud row and returns a scan the way zxing's capture screen delivers it. */
    private static void scan(Activity main, String contents) {
        TestSupport.tap(main, R.id.personsl_center_cloud);
        // The intent is kept because receiveResult has to be given the same intent the scan screen
        // was started with to route the result back.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        Intent data = new Intent();
        // Intents.Scan.RESULT is the key under which zxing returns the decoded text.
        data.putExtra(Intents.Scan.RESULT, contents);
        data.putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, data);
        // Runs the work the result handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkVersionDownloadsANewerVersion() throws Exception {
        TestSupport.server();
        MainActivity main = personalCentre();
        TestSupport.tap(main, R.id.personsl_center_check_version);
        // String.valueOf turns a missing toast into "null", so startsWith never meets a null
        // before the first toast.
        TestSupport.waitFor(() -> String.valueOf(TestSupport.lastToast()).startsWith("下载完成："));
        File apk = new File(main.getFilesDir(), "app.apk");
        assertEquals("下载完成：" + apk.getPath(), TestSupport.lastToast());
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The size and first byte check the file's contents, not just the toast that names it.
        assertEquals(4096, bytes.length);
        assertEquals('P', bytes[0]);
        // A completed download leaves the version label unchanged.
        assertEquals("当前版本 1.0", text(main, R.id.personsl_center_current_version));

        // setVercode returns the previous value, which the finally block restores so later tests
        // see the server's usual version answer.
        int old = AccountServerAccess.setVercode(1);
        try {
            TestSupport.tap(main, R.id.personsl_center_check_version);
            TestSupport.waitFor(() -> "已是最新版本".equals(TestSupport.lastToast()));
        } finally {
            AccountServerAccess.setVercode(old);
        }
    }

    @Test
    public void checkVersionServerDown() throws Exception {
        MainActivity main = personalCentre();
        String base = System.getProperty("bookkeeping.server");
        // Port 0 lets the system choose a free port for the second server.
        StubServer second = StubServer.start(0);
        try {
            // Nothing is expected to listen on port 1 of the loopback address, so the check
            // request itself fails.
            System.setProperty("bookkeeping.server", "http://127.0.0.1:1");
            TestSupport.tap(main, R.id.personsl_center_check_version);
            TestSupport.waitFor(() -> "检查更新失败".equals(TestSupport.lastToast()));

            // the server answers, then is gone before the download
            System.setProperty("bookkeeping.server", second.baseUrl());
            TestSupport.tap(main, R.id.personsl_center_check_version);
            // Sleeps for up to 15 seconds while the main looper has nothing to run, that is, until
            // the check reply posts its work; stopping the server right after makes the download
            // that follows fail.
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            second.stop();
            TestSupport.waitFor(() -> "下载失败".equals(TestSupport.lastToast()));
            assertEquals("当前版本 1.0", text(main, R.id.personsl_center_current_version));
        } finally {
            // Restoring the property lets later tests reach the shared stub server again.
            System.setProperty("bookkeeping.server", base);
            second.stop();
        }
    }

    @Test
    public void soundSwitchIsSaved() {
        MainActivity main = personalCentre();
        Switch sound = main.findViewById(R.id.personsl_center_sw_sound_switch);
        // The sound switch starts out on.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(SharedPreferenceUtils.getInstance().getSoundSwitch());
        // A fresh personal centre has to read the saved value back, proving the click was stored
        // rather than only toggling the view.
        main = personalCentre();
        assertFalse(((Switch) main.findViewById(R.id.personsl_center_sw_sound_switch)).isChecked());
        main.findViewById(R.id.personsl_center_sw_sound_switch).performClick();
        // The second click stores true again.
        assertTrue(SharedPreferenceUtils.getInstance().getSoundSwitch());
    }
}
