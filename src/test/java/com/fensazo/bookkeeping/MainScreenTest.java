/*
 * Runs one long scenario on the main screen. It covers the privacy notice a first launch shows and
 * a tap hides, and the three bottom tabs, each showing only its own fragment and colouring only
 * its own label. It also checks the drawer's header and book lists before and after logging in
 * against the stub account server. Between steps it checks which book id SharedPreferenceUtils
 * holds as current. A final launch checks that the dismissed notice stays hidden.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.TestSupport.follow;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.type;
import static com.fensazo.bookkeeping.TestSupport.waitFor;
import static com.fensazo.bookkeeping.BillsTest.drawerOpen;
import static com.fensazo.bookkeeping.BillsTest.enterBill;
import static com.fensazo.bookkeeping.BillsTest.row;
import static com.fensazo.bookkeeping.BillsTest.rows;
import static com.fensazo.bookkeeping.BillsTest.text;
import static com.fensazo.bookkeeping.BillsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.MemberManagementActivity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubserver.AccountServerAccess;

/**
 * The main screen: its tabs, the first-start privacy notice, the drawer's header and its personal
 * and shared books.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsPrivacyNoticeLoginHeaderAndDrawerBooks() {
        // The account and the book shared with it are registered on the stub server before launch,
        // so they exist once this phone logs in.
        String phone = "13900000801";
        String sharedId = "1600000000801";
        AccountServerAccess.addAccount(phone, "secret8");
        AccountServerAccess.addSharedBook(sharedId, "家庭账本", phone);
        Activity main = TestSupport.launch();
        // Read right after launch, this is the personal book's id; later steps switch to the
        // shared book and back.
        String personalId = SharedPreferenceUtils.getInstance().getBookId();

        assertEquals(View.VISIBLE, main.findViewById(R.id.yszc_bg).getVisibility());
        tap(main, R.id.yszc_bg);
        assertEquals(View.GONE, main.findViewById(R.id.yszc_bg).getVisibility());

        // The selected tab's label uses the theme colour from preferences, every other label uses
        // tab_normal.
        int on = Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor());
        int off = main.getResources().getColor(R.color.tab_normal);
        int[][] tabs = {{R.id.main_layout_bill, R.id.main_tv_bill}, {R.id.main_layout_statistics, R.id.main_tv_statistics},
                {R.id.main_layout_personal_center, R.id.main_tv_personal_center}};
        // Tabs are tapped from last to first. The fragments tagged "main0" to "main2" match the
        // tabs in order, and only the tapped one may be added and not hidden.
        for (int t = 2; t >= 0; t--) {
            tap(main, tabs[t][0]);
            for (int i = 0; i < 3; i++) {
                Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main" + i);
                // A page never created counts as not shown, which is what the unselected tabs
                // require.
                assertEquals("tab " + t + " page " + i, i == t, page != null && page.isAdded() && !page.isHidden());
                assertEquals(i == t ? on : off, ((android.widget.TextView) main.findViewById(tabs[i][1])).getCurrentTextColor());
            }
        }

        // logged out: the header offers the login, the drawer has only the personal book
        tap(main, R.id.recent_bill_book_management);
        assertTrue(drawerOpen(main));
        assertEquals(Arrays.asList("点击登录", "登录后可使用共享账本"), texts(main, R.id.m_log, R.id.m_log_tv));
        assertEquals(Collections.singletonList("默认账本"), rows(main.findViewById(R.id.main_personal_account_book)));
        // Logged out, the shared-book list has no rows.
        assertEquals(Collections.emptyList(), rows(main.findViewById(R.id.main_shared_ledger)));
        tap(main, R.id.m_log);
        // The header tap closes the drawer and starts the login screen, which follow picks up.
        assertFalse(drawerOpen(main));
        LogInActivity login = follow(main, LogInActivity.class);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_pwd, "secret8");
        tap(login, R.id.login_but);
        // Login talks to the stub server, so the test polls until the login screen finishes.
        waitFor(login::isFinishing);

        // logged in: the header shows the account, the drawer the book shared with it
        enterBill(main, false, "5", "交通", "现金", null, "");
        tap(main, R.id.recent_bill_book_management);
        assertTrue(drawerOpen(main));
        assertEquals(Arrays.asList(phone, "已登录"), texts(main, R.id.m_log, R.id.m_log_tv));
        RecyclerView shared = main.findViewById(R.id.main_shared_ledger);
        // The shared list fills from the server after the drawer opens, so it is polled rather
        // than read once.
        waitFor(() -> rows(shared).equals(Collections.singletonList("家庭账本")));
        tap(main, R.id.m_log);
        // Logged in, the header tap starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(shared, 0).performClick();
        // Tapping a shared book makes it current and opens its member management screen.
        assertEquals(sharedId, SharedPreferenceUtils.getInstance().getBookId());
        follow(main, MemberManagementActivity.class);

        // a personal book tapped becomes the current book and the bill tab shows its month
        tap(main, R.id.recent_bill_book_management);
        RecyclerView personal = main.findViewById(R.id.main_personal_account_book);
        row(personal, 0).performClick();
        assertEquals(personalId, SharedPreferenceUtils.getInstance().getBookId());
        // The current personal row is drawn in the theme colour.
        assertEquals(on, ((android.widget.TextView) row(personal, 0)).getCurrentTextColor());
        assertFalse(drawerOpen(main));
        assertEquals("5.00", text(main, R.id.recent_bill_expenditure_amount));

        // the notice stays away on the next start
        Activity again = TestSupport.launch();
        // A new launch in the same test keeps the stored dismissal, so the notice stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.yszc_bg).getVisibility());
    }
}
