/*
 * Walks each unlock setting from app start through PasswordUnlockActivity to the fingerprint,
 * numeric or gesture screen, then checks the saved unlock type and password. As assertSwitches
 * shows, the saved types are 0 for none, 1 for fingerprint, 2 for gesture and 3 for numeric. Each
 * screen is started with an int "type" extra that names its mode. Helpers type PINs on the keypad
 * and draw patterns with real touch events. They either follow the started screen (open) or only
 * inspect the queued intent (route), and tests write the type and password into
 * SharedPreferenceUtils before opening the settings screen afresh.
 */
package com.fensazo.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.FingerprintActivity;
import com.fensazo.bookkeeping.activity.GesturePasswordActivity;
import com.fensazo.bookkeeping.activity.NumericPasswordActivity;
import com.fensazo.bookkeeping.activity.PasswordUnlockActivity;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubserver.AccountServerAccess;

/**
 * Issue 6 jobs 1-4, each from the app's start: personal centre → password unlock → the switch or
 * modify row → the fingerprint, numeric or gesture screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    /**
     * Indexed by digit: KEYS[c - '0'] maps '0' to number_10 and '1' to '9' to number_1 to
     * number_9. Any character outside 0-9 indexes outside the array.
     */
    private static final int[] KEYS = {R.id.number_10, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};

    private static SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance();
    }

    /** Types a PIN on the keypad buttons. */
    static void pin(Activity np, String digits) {
        for (char c : digits.toCharArray()) {
            TestSupport.tap(np, KEYS[c - '0']);
        }
    }

    /** Draws a pattern with real touch events: down on the first cell's centre, over the others, up. */
    static void draw(Activity gp, int... cells) {
        // Idling first lets layout finish, so the cells have real bounds before their centres are
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        LockPatternViewGroup view = gp.findViewById(R.id.gesture_password_pwd);
        assertTrue("pattern view not laid out", view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Runs cells.length + 1 steps: DOWN on the first cell, MOVE over each later cell, then UP.
        // For cells 1,2,3,6 that is DOWN on 1, MOVE to 2, 3 and 6, then UP on 6.
        for (int i = 0; i <= cells.length; i++) {
            // Cell numbers are 1-based child indexes, and the Math.min clamp makes the final UP
            // step reuse the last cell. An empty cells array gives index -1 here.
            View cell = view.getChildAt(cells[Math.min(i, cells.length - 1)] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the down time t, is spaced 20 ms after the previous one, and sits
            // at the cell's centre in the pattern view's coordinates.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action,
                    (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling afterwards lets work posted after the UP run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** MainActivity with the personal-centre tab open. */
    private static Activity personalCentre() {
        Activity main = TestSupport.launch();
        // Taps yszc_bg only while it is visible, so the helper also works when it is already
        // hidden.
        if (main.findViewById(R.id.yszc_bg).getVisibility() == View.VISIBLE) {
            TestSupport.tap(main, R.id.yszc_bg);
        }
        TestSupport.tap(main, R.id.main_layout_personal_center);
        return main;
    }

    private static Activity unlockSettings(Activity main) {
        TestSupport.tap(main, R.id.personsl_center_ll_unlock_password);
        return TestSupport.follow(main, PasswordUnlockActivity.class);
    }

    /** Opens the unlock settings, taps a row or switch and follows the screen it opens. */
    private static <T extends Activity> T open(Activity main, int id, Class<T> cls, int mode) {
        // A new PasswordUnlockActivity is opened on each call, so its switches show the
        // preferences as they are now.
        Activity pu = unlockSettings(main);
        TestSupport.tap(pu, id);
        T next = TestSupport.follow(pu, cls);
        // getIntExtra defaults to 0, so a missing "type" extra also passes for mode 0.
        assertEquals(mode, next.getIntent().getIntExtra("type", 0));
        return next;
    }

    /** Taps a switch and checks the screen and mode it starts. */
    private static void route(Activity pu, int id, Class<?> cls, int mode) {
        TestSupport.tap(pu, id);
        // Only reads the intent Robolectric recorded for the tap, without starting that screen.
        // getNextStartedActivity takes it off the queue, so each route call checks the intent of
        // its own tap.
        Intent next = shadowOf(pu).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getIntExtra("type", 0));
    }

    private static void assertSwitches(Activity pu, boolean fingerprint, boolean gesture, boolean numeric) {
        assertEquals(fingerprint, ((CompoundButton) pu.findViewById(R.id.pu_fingerprint_switch)).isChecked());
        assertEquals(gesture, ((CompoundButton) pu.findViewById(R.id.pu_gesture_password_switch)).isChecked());
        assertEquals(numeric, ((CompoundButton) pu.findViewById(R.id.pu_gesture_numeric_switch)).isChecked());
        // The modify rows follow the gesture and numeric switches: visible when the switch is
        // checked, gone otherwise.
        assertEquals(gesture ? View.VISIBLE : View.GONE, pu.findViewById(R.id.pu_modify_gesture_password).getVisibility());
        assertEquals(numeric ? View.VISIBLE : View.GONE, pu.findViewById(R.id.pu_modify_numeric_password).getVisibility());
    }

    /** Job 1: the switches show the saved type and each tap opens what the routing table gives. */
    @Test
    public void unlockSettingsShowSavedTypeAndRoute() {
        Activity main = personalCentre();
        Activity pu = unlockSettings(main);
        // Before fingerprint hardware is set up, the fingerprint row is gone and no switch is on.
        assertEquals(View.GONE, pu.findViewById(R.id.pu_fingerprint).getVisibility());
        assertSwitches(pu, false, false, false);
        route(pu, R.id.pu_gesture_password_switch, GesturePasswordActivity.class, 0);
        route(pu, R.id.pu_gesture_numeric_switch, NumericPasswordActivity.class, 0);

        // After StartTest.fingerprintHardware(1), a freshly opened settings screen shows the
        // fingerprint row.
        StartTest.fingerprintHardware(1);
        pu = unlockSettings(main);
        assertEquals(View.VISIBLE, pu.findViewById(R.id.pu_fingerprint).getVisibility());
        route(pu, R.id.pu_fingerprint_switch, FingerprintActivity.class, 0);

        // With type 1 saved, only the fingerprint switch is on. Its first tap starts mode 1 and a
        // second tap starts mode 0, so the mode depends on more than the saved type; the other two
        // switches still route through FingerprintActivity, with modes 2 and 3.
        prefs().setUnlockType(1);
        pu = unlockSettings(main);
        assertSwitches(pu, true, false, false);
        route(pu, R.id.pu_fingerprint_switch, FingerprintActivity.class, 1);
        route(pu, R.id.pu_fingerprint_switch, FingerprintActivity.class, 0);
        route(pu, R.id.pu_gesture_password_switch, FingerprintActivity.class, 2);
        route(pu, R.id.pu_gesture_numeric_switch, FingerprintActivity.class, 3);

        // With type 2 saved, every switch and the modify row route through
        // GesturePasswordActivity, with modes 3, 1, 0, 4 and 2 in tap order.
        prefs().setUnlockType(2);
        pu = unlockSettings(main);
        assertSwitches(pu, false, true, false);
        route(pu, R.id.pu_fingerprint_switch, GesturePasswordActivity.class, 3);
        route(pu, R.id.pu_gesture_password_switch, GesturePasswordActivity.class, 1);
        route(pu, R.id.pu_gesture_password_switch, GesturePasswordActivity.class, 0);
        route(pu, R.id.pu_gesture_numeric_switch, GesturePasswordActivity.class, 4);
        route(pu, R.id.pu_modify_gesture_password, GesturePasswordActivity.class, 2);

        // With type 3 saved, everything routes through NumericPasswordActivity, and the modify row
        // uses mode 4.
        prefs().setUnlockType(3);
        pu = unlockSettings(main);
        assertSwitches(pu, false, false, true);
        route(pu, R.id.pu_fingerprint_switch, NumericPasswordActivity.class, 2);
        route(pu, R.id.pu_gesture_password_switch, NumericPasswordActivity.class, 3);
        route(pu, R.id.pu_gesture_numeric_switch, NumericPasswordActivity.class, 1);
        route(pu, R.id.pu_gesture_numeric_switch, NumericPasswordActivity.class, 0);
        route(pu, R.id.pu_modify_numeric_password, NumericPasswordActivity.class, 4);
    }

    /** A logged-in user online, with no avatar cached, sees the avatar the fingerprint screen fetches. */
    @Test
    public void fingerprintScreenFetchesTheAvatar() {
        String phone = AccountTest.newPhone("13900");
        AccountServerAccess.addAccount(phone, "secret1");
        Activity main = personalCentre();
        AccountTest.logIn(main, phone, "secret1");
        // Waits for login to cache the HeadPortrait bitmap, then clears it, so the fingerprint
        // screen finds nothing cached.
        TestSupport.waitFor(() -> ShareBitmapUtils.getBitmap(main, "HeadPortrait", null) != null);
        ShareBitmapUtils.putBitmap(main, "HeadPortrait", null);
        FingerprintActivity fp = open(main, R.id.pu_fingerprint_switch, FingerprintActivity.class, 0);
        ImageView avatar = fp.findViewById(R.id.f_head_portrait);
        // Passes once the avatar's drawable is no longer the zx_head_portrait resource, and the
        // fetched bitmap must then be cached again.
        TestSupport.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.zx_head_portrait);
        assertNotNull(ShareBitmapUtils.getBitmap(fp, "HeadPortrait", null));
    }

    /** Job 4: a matching finger turns fingerprint unlock on and off; no enrolled finger opens settings. */
    @Test
    public void fingerprintTurnsOnAndOff() {
        ShadowFingerprintManager fm = StartTest.fingerprintHardware(1);
        Activity main = personalCentre();
        Activity fp = open(main, R.id.pu_fingerprint_switch, FingerprintActivity.class, 0);
        // A successful match in mode 0 saves type 1 and finishes the screen; in mode 1 it saves
        // type 0.
        fm.authenticationSucceeds();
        assertEquals(1, prefs().getUnlockType());
        assertTrue(fp.isFinishing());

        fp = open(main, R.id.pu_fingerprint_switch, FingerprintActivity.class, 1);
        fm.authenticationSucceeds();
        assertEquals(0, prefs().getUnlockType());
        assertTrue(fp.isFinishing());

        // With no enrolled fingerprints, opening mode 0 shows a toast and starts the system
        // security settings.
        fm.setDefaultFingerprints(0);
        fp = open(main, R.id.pu_fingerprint_switch, FingerprintActivity.class, 0);
        assertEquals("您还没有录制指纹，请录入！", TestSupport.lastToast());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(fp).getNextStartedActivity().getAction());
    }

    /** Job 2, setting: two matching entries save the PIN and type 3; a mismatch starts the pair over. */
    @Test
    public void numericSetNeedsTwoMatchingEntries() {
        Activity np = open(personalCentre(), R.id.pu_gesture_numeric_switch, NumericPasswordActivity.class, 0);
        assertEquals("请设置解锁密码", text(np, R.id.np_text));
        // After one digit the first dot shows yt_no_bg while the second still shows yt_bg. The
        // fourth digit completes the first entry, and the prompt switches to create_num_second.
        pin(np, "1");
        ImageView dot1 = np.findViewById(R.id.np_point_1);
        ImageView dot2 = np.findViewById(R.id.np_point_2);
        assertEquals(R.drawable.yt_no_bg, shadowOf(dot1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.yt_bg, shadowOf(dot2.getDrawable()).getCreatedFromResId());
        pin(np, "234");
        assertEquals(np.getString(R.string.create_num_second), text(np, R.id.np_text));

        // A mismatching second entry (5678 against 1234) starts the pair over, so this 1234 is a
        // new first entry and nothing is saved.
        pin(np, "5678");
        pin(np, "1234");
        assertEquals(0, prefs().getUnlockType());
        assertEquals("", prefs().getUnlockPassword());
        assertFalse(np.isFinishing());

        // This 1234 matches the first entry, so the PIN and type 3 are saved and the screen
        // finishes.
        pin(np, "1234");
        assertEquals(3, prefs().getUnlockType());
        assertEquals("1234", prefs().getUnlockPassword());
        assertEquals("密码修改成功", TestSupport.lastToast());
        assertTrue(np.isFinishing());
    }

    /** Job 2, verify (mode 1 turns the PIN off) and change (mode 4: old PIN, then the new one twice). */
    @Test
    public void numericTurnOffAndChangeNeedTheOldPin() {
        Activity main = personalCentre();
        prefs().setUnlockType(3);
        prefs().setUnlockPassword("1234");
        // Mode 1 checks against the saved 1234: a wrong PIN keeps type 3 and shows an error
        // prompt, and the right one sets type 0.
        Activity np = open(main, R.id.pu_gesture_numeric_switch, NumericPasswordActivity.class, 1);
        pin(np, "9999");
        assertEquals("密码验证错误，请重新输入正确的密码", text(np, R.id.np_text));
        assertEquals(3, prefs().getUnlockType());
        pin(np, "1234");
        assertEquals(0, prefs().getUnlockType());
        assertTrue(np.isFinishing());

        // Only the type is written back here, and the earlier 1234 is still expected to be
        // accepted as the old PIN. A new PIN entered twice then replaces it, while the type stays
        // 3.
        prefs().setUnlockType(3);
        np = open(main, R.id.pu_modify_numeric_password, NumericPasswordActivity.class, 4);
        pin(np, "0000");
        assertEquals("密码错误", text(np, R.id.np_text));
        pin(np, "1234");
        assertEquals("请设置新的解锁密码", text(np, R.id.np_text));
        pin(np, "5678");
        pin(np, "5678");
        assertEquals("5678", prefs().getUnlockPassword());
        assertEquals(3, prefs().getUnlockType());
        assertTrue(np.isFinishing());
    }

    /** Job 3, setting: a pattern under 4 cells is refused; two matching patterns save it and type 2. */
    @Test
    public void gestureSetNeedsFourCellsTwice() {
        Activity gp = open(personalCentre(), R.id.pu_gesture_password_switch, GesturePasswordActivity.class, 0);
        // Three cells are refused with a toast, and the prompt stays on the first step.
        draw(gp, 1, 2, 3);
        assertEquals("请输入4个点以上", TestSupport.lastToast());
        assertEquals("请输入解锁图案", text(gp, R.id.gesture_password_text));
        draw(gp, 1, 2, 3, 6);
        assertEquals(gp.getString(R.string.create_second), text(gp, R.id.gesture_password_text));
        // A mismatching second pattern starts over without saving, so the next two identical
        // patterns form a fresh pair.
        draw(gp, 1, 5, 9, 6);
        assertEquals(0, prefs().getUnlockType());

        draw(gp, 1, 2, 3, 6);
        draw(gp, 1, 2, 3, 6);
        // The pattern is stored as each cell number followed by a comma.
        assertEquals("1,2,3,6,", prefs().getUnlockPassword());
        assertEquals(2, prefs().getUnlockType());
        assertEquals("密码设置成功", TestSupport.lastToast());
        assertTrue(gp.isFinishing());
    }

    /**
     * Job 3, mode 1 turns the pattern off; mode 2 verifies the old one, then saves a new one; mode 3
     * (the fingerprint switch) verifies it, then opens fingerprint setup.
     */
    @Test
    public void gestureTurnOffAndChangeNeedTheOldPattern() {
        Activity main = personalCentre();
        prefs().setUnlockType(2);
        prefs().setUnlockPassword("1,2,3,6,");
        Activity gp = open(main, R.id.pu_gesture_password_switch, GesturePasswordActivity.class, 1);
        draw(gp, 1, 2, 3, 6);
        assertEquals("关闭手势密码成功", TestSupport.lastToast());
        assertEquals(0, prefs().getUnlockType());
        assertTrue(gp.isFinishing());

        prefs().setUnlockType(2);
        // Mode 2 first checks the old pattern without finishing, then takes the new pattern twice.
        gp = open(main, R.id.pu_modify_gesture_password, GesturePasswordActivity.class, 2);
        draw(gp, 1, 2, 3, 6);
        assertEquals("请输入新的解锁图案", text(gp, R.id.gesture_password_text));
        assertFalse(gp.isFinishing());
        draw(gp, 7, 8, 9, 6);
        draw(gp, 7, 8, 9, 6);
        assertEquals("7,8,9,6,", prefs().getUnlockPassword());
        assertEquals(2, prefs().getUnlockType());
        assertTrue(gp.isFinishing());

        // Type 2 is still saved, so the fingerprint switch routes to the gesture screen in mode 3.
        // Drawing the current 7,8,9,6 then starts FingerprintActivity in mode 0; the default of -1
        // makes a missing extra fail.
        gp = open(main, R.id.pu_fingerprint_switch, GesturePasswordActivity.class, 3);
        draw(gp, 7, 8, 9, 6);
        assertEquals(0, TestSupport.follow(gp, FingerprintActivity.class).getIntent().getIntExtra("type", -1));
    }
}
