/*
 * Robolectric tests drive the account screens through the TestSupport tap, type and follow
 * helpers. They then check the latest toast, the values saved by SharedPreferenceUtils, and the
 * passwords the stub server ends up holding. Every phone number comes from newPhone, so each test
 * uses accounts no other test has touched. Results from the server are awaited with waitFor,
 * because those requests do not finish synchronously.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.TestSupport.follow;
import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.type;
import static com.fensazo.bookkeeping.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.ChangePasswordActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.PhoneNumberBindingActivity;
import com.fensazo.bookkeeping.activity.RetrievePasswordActivity;
import com.fensazo.bookkeeping.activity.SettingActivity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServerAccess;

/**
 * Issue 5, account screens: register, log in, settings, change password, bind phone and retrieve
 * password against the in-process stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static, so every newPhone call in the run moves the same counter on and no two calls return
     * the same number.
     */
    private static int next;

    /** A phone number no other test has used on this server. */
    static String newPhone(String prefix) {
        // %05d pads the counter to five digits. For example, the first newPhone("13800") call
        // gives "1380000001".
        return prefix + String.format("%05d", ++next);
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, otherwise the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance();
    }

    /** Starts the app, taps the privacy notice away and opens the personal centre tab. */
    static Activity personalCentre() {
        // Tapping yszc_bg has to come first, before the notice's layer is cleared and the tab bar
        // can be tapped.
        Activity main = TestSupport.launch();
        tap(main, R.id.yszc_bg);
        tap(main, R.id.main_layout_personal_center);
        return main;
    }

    /** Logs in from the personal centre with phone and password. */
    static void logIn(Activity main, String phone, String pwd) {
        tap(main, R.id.personsl_center_login);
        LogInActivity login = follow(main, LogInActivity.class);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_pwd, pwd);
        tap(login, R.id.login_but);
        // The login screen only finishes once the server has accepted the login, so this waits for
        // that to happen.
        waitFor(login::isFinishing);
    }

    /** Lays a list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // A fixed 1080 by 4000 layout makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition returns null for any row not laid out, and the itemView
        // access fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sends an SMS code from a screen's send view and types the code the server sent. */
    private static void sendCode(Activity a, int sendId, String phone, int codeId) {
        tap(a, sendId);
        // The toast comes after the server replies, so the test waits for it instead of asserting
        // straight away.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // Once a code has been sent, the send view shows a 60-second countdown and cannot be
        // tapped again.
        assertEquals("60s", text(a, sendId));
        assertFalse(a.findViewById(sendId).isEnabled());
        // The code is read from the stub server's record for this phone, just as a user would read
        // it from the SMS.
        type(a, codeId, AccountServerAccess.code(phone));
    }

    /** Types a wrong code, submits and expects the server's message; then types the right one. */
    private static void wrongCodeFirst(Activity a, int codeId, int submitId) {
        String code = text(a, codeId);
        // The wrong code always differs from the real one. A real code of "000000" is replaced by
        // "111111", and any other code by "000000".
        type(a, codeId, code.equals("000000") ? "111111" : "000000");
        tap(a, submitId);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // Types the real code back in, so the second submit goes ahead.
        type(a, codeId, code);
        tap(a, submitId);
    }

    @Test
    public void registerFromPersonalCentre() {
        Activity main = personalCentre();
        tap(main, R.id.personsl_center_login);
        LogInActivity login = follow(main, LogInActivity.class);
        // Switches the login screen to its registration form. The same login_but then submits the
        // registration.
        tap(login, R.id.login_registered);
        // Each submit fills in only the field the previous toast complained about. This fixes the
        // order of the checks: phone, code, confirmation, length, then match.
        tap(login, R.id.login_but);
        assertEquals("手机号不能为空", lastToast());
        String phone = newPhone("13800");
        type(login, R.id.login_registered_et_phone, phone);
        tap(login, R.id.login_but);
        assertEquals("验证码不能为空", lastToast());
        sendCode(login, R.id.login_registered_send_messages, phone, R.id.login_registered_et_verification_code);
        // Five characters pass the empty check but fail the six-character minimum, which triggers
        // the toast checked below.
        type(login, R.id.login_registered_pwd, "12345");
        tap(login, R.id.login_but);
        assertEquals("确认密码不能为空", lastToast());
        type(login, R.id.login_registered_confirm_pwd, "12345");
        tap(login, R.id.login_but);
        assertEquals("为了安全，密码不得小于6位", lastToast());
        type(login, R.id.login_registered_pwd, "123456");
        tap(login, R.id.login_but);
        assertEquals("密码与确认密码不同", lastToast());
        type(login, R.id.login_registered_confirm_pwd, "123456");
        tap(login, R.id.login_but);
        waitFor(login::isFinishing);
        assertEquals("注册成功", lastToast());
        // The stub server now stores the registered password, which proves registration reached
        // it.
        assertEquals("123456", AccountServerAccess.password(phone));
        assertEquals(phone, prefs().getAccountNumber());
        // A way-login value of 1 follows both registration and phone login in these tests.
        // Sign-out resets it to 0.
        assertEquals(1, prefs().getWayLogin());
    }

    /** Forgotten PIN at the start: login opened with type 1 returns to the caller. */
    @Test
    public void logInFromForgottenPin() {
        String phone = newPhone("13800");
        AccountServerAccess.addAccount(phone, "secret1");
        // Unlock type 3 with a stored PIN makes launch open the PIN screen instead of the main
        // screen.
        prefs().setUnlockType(3);
        prefs().setUnlockPassword("1234");
        Activity pin = TestSupport.launch();
        tap(pin, R.id.np_forget_password);
        LogInActivity login = follow(pin, LogInActivity.class);
        // The login screen opened from the PIN screen is started with type 1.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        tap(login, R.id.we_chat_login);
        // The chat-login button only toasts here, because no such client is installed under
        // Robolectric.
        assertEquals("请先安装微信客户端", lastToast());
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_pwd, "wrong12");
        EditText pwd = login.findViewById(R.id.login_pwd);
        // The first tap shows the password in clear text, and the second hides it again.
        tap(login, R.id.login_user_pwd);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.login_user_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.login_but);
        waitFor(() -> "密码错误".equals(lastToast()));
        // A rejected password leaves the login screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.login_pwd, "secret1");
        tap(login, R.id.login_but);
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(phone, prefs().getAccountNumber());
        assertEquals("secret1", prefs().getPassword());
        assertEquals(1, prefs().getWayLogin());
        // The PIN screen stays alive under the login screen, so a successful login returns to it.
        assertFalse(pin.isFinishing());
    }

    /** Server down on login and on the retrieve screen's code request. */
    @Test
    public void serverDown() {
        Activity main = personalCentre();
        tap(main, R.id.personsl_center_login);
        LogInActivity login = follow(main, LogInActivity.class);
        type(login, R.id.login_et_phone, newPhone("13800"));
        type(login, R.id.login_pwd, "secret1");
        // Remembers the server address so that the finally block can restore it for later tests.
        String server = System.getProperty("bookkeeping.server");
        // Port 1 on loopback is assumed to have nothing listening, so every request fails to
        // connect.
        System.setProperty("bookkeeping.server", "http://127.0.0.1:1");
        try {
            tap(login, R.id.login_but);
            waitFor(() -> "登录失败".equals(lastToast()));
            // The forgotten-password link is tapped while the server is still down, so the code
            // request below fails too.
            tap(login, R.id.login_forget_password);
            RetrievePasswordActivity rp = follow(login, RetrievePasswordActivity.class);
            type(rp, R.id.retrieve_password_et_phone, newPhone("13800"));
            tap(rp, R.id.retrieve_password_send_messages);
            waitFor(() -> "验证码请求失败".equals(lastToast()));
        } finally {
            System.setProperty("bookkeeping.server", server);
        }
        // A failed login leaves the way-login value at 0.
        assertEquals(0, prefs().getWayLogin());
    }

    @Test
    public void settingsShowAccountAndSignOut() {
        String phone = newPhone("13800");
        SettingActivity setting = loggedInSetting(phone, R.id.personsl_center_head_portrait);
        // The default nickname is "用户" plus the last four digits of the phone. For example,
        // "1380000003" gives "用户0003".
        assertEquals("用户" + phone.substring(phone.length() - 4), text(setting, R.id.s_weChat_nickname));
        assertEquals(phone, text(setting, R.id.s_phone_number));
        tap(setting, R.id.s_change_password);
        follow(setting, ChangePasswordActivity.class);
        tap(setting, R.id.s_rl_phone_number);
        follow(setting, PhoneNumberBindingActivity.class);
        tap(setting, R.id.s_sign_out);
        // Signing out closes Settings and clears the stored account and way-login value.
        assertTrue(setting.isFinishing());
        assertEquals(0, prefs().getWayLogin());
        assertEquals("", prefs().getAccountNumber());
    }

    /** Logs in a new account from the personal centre and opens Settings from the given row. */
    private static SettingActivity loggedInSetting(String phone, int row) {
        // The account is created on the stub server before the app tries to log in with it.
        AccountServerAccess.addAccount(phone, "secret1");
        Activity main = personalCentre();
        logIn(main, phone, "secret1");
        tap(main, row);
        return follow(main, SettingActivity.class);
    }

    @Test
    public void changePassword() {
        String phone = newPhone("13800");
        SettingActivity setting = loggedInSetting(phone, R.id.personsl_center_account);
        tap(setting, R.id.s_change_password);
        ChangePasswordActivity cp = follow(setting, ChangePasswordActivity.class);
        // With every field empty, the account check fails first.
        tap(cp, R.id.cp_but);
        assertEquals("账号不能为空", lastToast());
        type(cp, R.id.cp_et_phone, phone);
        type(cp, R.id.cp_pwd, "wrong12");
        // cp_confirm_pwd carries the new password. The assertion at the end shows the server ends
        // up storing "secret2".
        type(cp, R.id.cp_confirm_pwd, "secret2");
        tap(cp, R.id.cp_but);
        waitFor(() -> "旧密码错误".equals(lastToast()));
        // Only the old password is corrected. The account and new password typed earlier are kept.
        type(cp, R.id.cp_pwd, "secret1");
        tap(cp, R.id.cp_but);
        waitFor(() -> "修改密码成功".equals(lastToast()));
        assertEquals("secret2", AccountServerAccess.password(phone));
    }

    @Test
    public void bindPhoneNumber() {
        String phone = newPhone("13800");
        SettingActivity setting = loggedInSetting(phone, R.id.personsl_center_account);
        tap(setting, R.id.s_rl_phone_number);
        PhoneNumberBindingActivity pnb = follow(setting, PhoneNumberBindingActivity.class);
        tap(pnb, R.id.pnb_registered_send_messages);
        assertEquals("手机号不能为空！", lastToast());
        // A second, unused number becomes the account's new phone.
        String other = newPhone("13800");
        type(pnb, R.id.pnb_et_phone, other);
        sendCode(pnb, R.id.pnb_registered_send_messages, other, R.id.pnb_registered_et_verification_code);
        type(pnb, R.id.pnb_registered_pwd, "secret3");
        type(pnb, R.id.pnb_registered_confirm_pwd, "secret3");
        wrongCodeFirst(pnb, R.id.pnb_registered_et_verification_code, R.id.pnb_but);
        waitFor(pnb::isFinishing);
        assertEquals("绑定成功", lastToast());
        // After binding, the stored account number is the new phone, and the server holds the
        // password typed here for it.
        assertEquals(other, prefs().getAccountNumber());
        assertEquals("secret3", AccountServerAccess.password(other));
    }

    @Test
    public void retrievePassword() {
        String phone = newPhone("13800");
        AccountServerAccess.addAccount(phone, "secret1");
        Activity main = personalCentre();
        tap(main, R.id.personsl_center_login);
        LogInActivity login = follow(main, LogInActivity.class);
        tap(login, R.id.login_forget_password);
        RetrievePasswordActivity rp = follow(login, RetrievePasswordActivity.class);
        // Opening the retrieve screen closes the login screen behind it.
        assertTrue(login.isFinishing());
        type(rp, R.id.retrieve_password_et_phone, phone);
        sendCode(rp, R.id.retrieve_password_send_messages, phone, R.id.retrieve_password_verification_code);
        type(rp, R.id.retrieve_password_pwd, "secret4");
        type(rp, R.id.retrieve_password_confirm_pwd, "secret4");
        wrongCodeFirst(rp, R.id.retrieve_password_verification_code, R.id.retrieve_password_but);
        waitFor(rp::isFinishing);
        assertEquals("修改密码成功", lastToast());
        assertEquals("secret4", AccountServerAccess.password(phone));
        // After a successful reset, the retrieve screen opens a login screen again.
        follow(rp, LogInActivity.class);
    }
}
