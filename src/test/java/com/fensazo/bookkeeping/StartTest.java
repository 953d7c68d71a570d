/*
 * Checks what the launcher opens for each saved unlock type and how each lock screen lets the user
 * through. Tests store the unlock type and password in SharedPreferenceUtils before launching, so
 * the launcher's routing reads them; UnlockTest.pin and UnlockTest.draw feed input to the numeric
 * and gesture screens. Here type 0 means none, 1 fingerprint, 2 gesture and 3 numeric. The "type"
 * extra separates the launch gate, 6 for the password screens and 5 for fingerprint, from the
 * foreground verify-only screens, 4 for fingerprint and 5 for the others. assertReachedMain
 * consumes the last started intent and needs it to name MainActivity while the gate finishes.
 */
package com.fensazo.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.FingerprintActivity;
import com.fensazo.bookkeeping.activity.GesturePasswordActivity;
import com.fensazo.bookkeeping.activity.LauncherActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.NumericPasswordActivity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * The start (issue 2) and the lock gate (issue 6 job 5): the launcher routes by the saved unlock
 * type, only the right password reaches MainActivity, and coming back to the foreground asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last must be MainActivity, and the activity closes. */
    private static void assertReachedMain(Activity from) {
        // Runs posted work first, so a start the gate posts is already recorded.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The gate closes itself once it has opened MainActivity.
        assertTrue(from.isFinishing());
    }

    @Test
    public void launcherOpensMainWithoutUnlockType() {
        // With no unlock type saved, the launcher goes straight to MainActivity.
        Activity first = TestSupport.launch();
        assertTrue(first instanceof MainActivity);
    }

    @Test
    public void numericGateNeedsTheRightPin() {
        prefs().setUnlockType(3);
        prefs().setUnlockPassword("1234");
        Activity np = TestSupport.launch();
        assertTrue(np instanceof NumericPasswordActivity);
        // Mode 6 is the launch gate: no title, but a forget-password link.
        assertEquals(6, np.getIntent().getIntExtra("type", 0));
        assertEquals(View.GONE, np.findViewById(R.id.np_title).getVisibility());
        assertEquals(View.VISIBLE, np.findViewById(R.id.np_forget_password).getVisibility());

        UnlockTest.pin(np, "9999");
        assertEquals("密码错误", ((TextView) np.findViewById(R.id.np_text)).getText().toString());
        assertFalse(np.isFinishing());
        // A wrong PIN keeps the gate open and starts nothing.
        assertNull(shadowOf(np).getNextStartedActivity());

        UnlockTest.pin(np, "1234");
        assertReachedMain(np);
        // A successful unlock leaves the saved unlock type as it was.
        assertEquals(3, prefs().getUnlockType());
    }

    @Test
    public void gestureGateNeedsTheRightPattern() {
        prefs().setUnlockType(2);
        // The saved pattern lists cell numbers, each followed by a comma; drawing one cell more
        // than it holds fails.
        prefs().setUnlockPassword("1,2,3,6,");
        Activity gp = TestSupport.launch();
        assertTrue(gp instanceof GesturePasswordActivity);
        assertEquals(6, gp.getIntent().getIntExtra("type", 0));
        assertEquals(View.VISIBLE, gp.findViewById(R.id.gp_forget_password).getVisibility());

        UnlockTest.draw(gp, 1, 2, 3, 6, 9);
        assertEquals("密码错误,请重新输入", TestSupport.lastToast());
        assertFalse(gp.isFinishing());
        assertNull(shadowOf(gp).getNextStartedActivity());

        UnlockTest.draw(gp, 1, 2, 3, 6);
        assertReachedMain(gp);
    }

    @Test
    public void fingerprintGateNeedsAMatchingFinger() {
        prefs().setUnlockType(1);
        // Detected hardware with one enrolled finger; the returned shadow lets the test fire
        // authentication results.
        ShadowFingerprintManager fm = fingerprintHardware(1);
        Activity fp = TestSupport.launch();
        assertTrue(fp instanceof FingerprintActivity);
        assertEquals(5, fp.getIntent().getIntExtra("type", 0));
        assertEquals(View.GONE, fp.findViewById(R.id.fingerprint_title).getVisibility());

        fm.authenticationFails();
        // Delivers the failure callback to the screen.
        idle();
        TextView tv = fp.findViewById(R.id.fingerprint_tv);
        assertEquals("指纹识别失败，请重试", tv.getText().toString());
        assertFalse(fp.isFinishing());
        assertNull(shadowOf(fp).getNextStartedActivity());
        // Advances the looper clock by one second to run the delayed reset of the prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("请开始指纹验证", tv.getText().toString());

        fm.authenticationSucceeds();
        assertReachedMain(fp);
    }

    /**
     * Background and back with each saved type opens that type's verify-only screen; with none
     * nothing opens. The verify-only numeric screen closes on the right PIN without a new main page.
     */
    @Test
    public void foregroundGateOpensVerifyOnlyScreen() {
        TestSupport.server();
        // The launcher is run and torn down by hand, and its intent then builds MainActivity as a
        // controller, so the test can drive pause, stop, restart and resume.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent toMain = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // The PIN is stored once for the numeric check at the end.
        prefs().setUnlockPassword("1234");
        // Indexed by unlock type; index 0 is null because no screen opens then.
        String[] screens = {null, FingerprintActivity.class.getName(), GesturePasswordActivity.class.getName(),
                NumericPasswordActivity.class.getName()};
        // The verify-only mode expected in the "type" extra for each unlock type.
        int[] modes = {0, 4, 5, 5};
        for (int type = 0; type <= 3; type++) {
            prefs().setUnlockType(type);
            // A full stop and restart stands for leaving the app and coming back.
            main.pause().stop();
            main.restart().resume();
            idle();
            // Consuming the intent leaves the queue empty for the next type's check.
            Intent gate = shadowOf(main.get()).getNextStartedActivity();
            if (type == 0) {
                assertNull(gate);
                continue;
            }
            assertEquals(screens[type], gate.getComponent().getClassName());
            assertEquals(modes[type], gate.getIntExtra("type", 0));
        }
        // The numeric verify-only screen: the right PIN just closes it, over the page it guards.
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), NumericPasswordActivity.class).putExtra("type", 5);
        Activity np = Robolectric.buildActivity(NumericPasswordActivity.class, gate).setup().get();
        UnlockTest.pin(np, "1234");
        assertTrue(np.isFinishing());
        // In this mode the right PIN finishes the screen without starting another MainActivity.
        assertNull(shadowOf(np).getNextStartedActivity());
    }

    /** Fingerprint hardware with the given number of enrolled fingers. */
    static ShadowFingerprintManager fingerprintHardware(int fingers) {
        FingerprintManager manager = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        // The manager is the one the app gets from the application context, so settings on its
        // shadow reach the fingerprint screen.
        ShadowFingerprintManager fm = Shadow.extract(manager);
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(fingers);
        return fm;
    }
}
