/*
 * Checks the member centre and the plans screen against vip states set on the stub account server.
 * Without a vip, both screens show the not-opened text and zero progress, and the plans list has
 * three rows whose open button only toasts. With an account whose vip ends 73 days from today,
 * both screens show the remaining days and a progress of 80. Other tests check that login alone
 * fetches the membership and the avatar, and that signing out clears the ConstantsBean state and
 * the stored AppConfig keys. A last one checks that a start with the server unreachable keeps the
 * last known vip.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.AccountTest.logIn;
import static com.fensazo.bookkeeping.AccountTest.newPhone;
import static com.fensazo.bookkeeping.AccountTest.personalCentre;
import static com.fensazo.bookkeeping.AccountTest.row;
import static com.fensazo.bookkeeping.AccountTest.text;
import static com.fensazo.bookkeeping.TestSupport.follow;
import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.JoinMembershipActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.AccountServerAccess;

/**
 * Issue 5, membership: the member centre and the plans screen show the vip state the server
 * gives (orders are never paid; a test alone opens a vip on the server).
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    private static int progress(Activity a, int id) {
        return ((ProgressBar) a.findViewById(id)).getProgress();
    }

    @Test
    public void notOpenedShowsPlans() {
        Activity main = personalCentre();
        tap(main, R.id.personsl_center_my_member);
        MemberCentreActivity mc = follow(main, MemberCentreActivity.class);
        // Without a vip, the centre shows the not-opened text and an empty progress bar.
        assertEquals("未开通Vip", text(mc, R.id.member_centre_member_remaining_days));
        assertEquals(0, progress(mc, R.id.member_centre_progressbar));
        tap(mc, R.id.mc_open_immediately);
        JoinMembershipActivity jm = follow(mc, JoinMembershipActivity.class);
        assertEquals("未开通Vip", text(jm, R.id.jm_member_remaining_days));
        RecyclerView plans = jm.findViewById(R.id.jm_recycler_view);
        // Three plans are listed; the open button on any of them only toasts, as checked on row 1.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("连续包季", ((TextView) row(plans, 2).findViewById(R.id.mii_name)).getText().toString());
        row(plans, 1).findViewById(R.id.mii_open).performClick();
        assertEquals("功能暂未开放!", lastToast());
    }

    /** Logs in an account whose vip, on the server, ends in 73 days; returns the main screen. */
    private static Activity logInVip() {
        String phone = newPhone("13700");
        AccountServerAccess.addAccount(phone, "secret1");
        // The expiry is today plus 73 days as yyyy-MM-dd, so the expected "73天" holds whatever day
        // the test runs.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 73);
        AccountServerAccess.setVip(phone, "2", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expiry.getTime()));
        Activity main = personalCentre();
        logIn(main, phone, "secret1");
        return main;
    }

    private static String memberCentreDays(Activity main) {
        // Opens the member centre from the personal centre and returns its remaining-days text.
        tap(main, R.id.personsl_center_my_member);
        return text(follow(main, MemberCentreActivity.class), R.id.member_centre_member_remaining_days);
    }

    /** Login alone brings the membership and the avatar, before any screen asks for them. */
    @Test
    public void loginRefreshesMembershipAndAvatar() {
        Activity main = logInVip();
        // Both the vip flag and the stored avatar are awaited before any member screen opens, so
        // they can only have come from the login.
        waitFor(() -> !ConstantsBean.mVip.isIsout() && ShareBitmapUtils.getBitmap(main, "HeadPortrait", null) != null);
        assertEquals("会员到期时间：73天", memberCentreDays(main));
    }

    /** Signing out sets the membership back to not opened, in memory and stored. */
    @Test
    public void signOutResetsMembership() {
        Activity main = logInVip();
        waitFor(() -> !ConstantsBean.mVip.isIsout());
        tap(main, R.id.login_out);
        assertEquals("未开通Vip", memberCentreDays(main));
        // Sign-out stores vip_is_out as true and vip_date as empty; the default "x" shows the key
        // holds an empty value rather than being absent.
        assertTrue(AppConfig.getInstance(main).getConfigBoolean("vip_is_out", false));
        assertEquals("", AppConfig.getInstance(main).getConfig("vip_date", "x"));
    }

    /** A vip opened on the server shows after the next start; a start with the server down keeps it. */
    @Test
    public void vipFromServerAfterRefresh() {
        String phone = newPhone("13700");
        AccountServerAccess.addAccount(phone, "secret1");
        // Logged in before the vip exists on the server, so this login sees none; the vip can only
        // arrive with the next personalCentre start.
        logIn(personalCentre(), phone, "secret1");
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 73);
        AccountServerAccess.setVip(phone, "2", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expiry.getTime()));
        Activity main = personalCentre();
        waitFor(() -> !ConstantsBean.mVip.isIsout());
        tap(main, R.id.personsl_center_my_member);
        MemberCentreActivity mc = follow(main, MemberCentreActivity.class);
        assertEquals("会员到期时间：73天", text(mc, R.id.member_centre_member_remaining_days));
        assertEquals(80, progress(mc, R.id.member_centre_progressbar));
        Activity shown = mc;
        // Waits until the avatar bitmap is stored before moving on to the plans screen.
        waitFor(() -> ShareBitmapUtils.getBitmap(shown, "HeadPortrait", null) != null);
        tap(mc, R.id.mc_open_immediately);
        JoinMembershipActivity jm = follow(mc, JoinMembershipActivity.class);
        assertEquals("会员到期时间：73天", text(jm, R.id.jm_member_remaining_days));
        // The plans screen shows the same days and progress as the member centre.
        assertEquals(80, progress(jm, R.id.jm_progressbar));

        String server = System.getProperty("bookkeeping.server");
        System.setProperty("bookkeeping.server", "http://127.0.0.1:1");
        try {
            main = personalCentre();
            tap(main, R.id.personsl_center_my_member);
            // With the refresh failing, the stored vip still gives 73 days.
            assertEquals("会员到期时间：73天", text(follow(main, MemberCentreActivity.class), R.id.member_centre_member_remaining_days));
        } finally {
            System.setProperty("bookkeeping.server", server);
        }
    }
}
