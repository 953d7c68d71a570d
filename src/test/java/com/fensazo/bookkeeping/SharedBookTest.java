/*
 * Exercises shared books against the stub server: sharing a book from the personal centre,
 * decoding the generated invitation QR, joining by a returned scan, listing and removing members,
 * and listing invitation records. Accounts are registered with AccountServerAccess and logged in
 * through AccountTest's helpers, and the assertions check both the screens and the member lists
 * the server holds. Replies arrive from other threads, so steps wait with waitFor instead of a
 * single looper idle. The helpers chain screens: shareBook and members follow the started
 * activity, sharedBooks opens the drawer list, and toastAfter handles a toast whose text is
 * already the latest.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.AccountTest.logIn;
import static com.fensazo.bookkeeping.AccountTest.newPhone;
import static com.fensazo.bookkeeping.AccountTest.personalCentre;
import static com.fensazo.bookkeeping.AccountTest.prefs;
import static com.fensazo.bookkeeping.AccountTest.row;
import static com.fensazo.bookkeeping.TestSupport.follow;
import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.activity.InvitationJoinActivity;
import com.fensazo.bookkeeping.activity.MemberManagementActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.AccountServerAccess;

/**
 * Issue 5, shared books: share a book and show its invitation QR, join it by a scanned invitation,
 * list and remove members, list invitation records.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedBookTest {

    /** Shares the current book from the personal centre and returns the invitation screen. */
    private static InvitationJoinActivity shareBook(Activity main) {
        tap(main, R.id.personsl_center_oneclick_sharing);
        // The screen starts only after the share reply arrives, and follow idles just once, so the
        // test waits first; peek leaves the intent in the queue for follow to read.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, InvitationJoinActivity.class);
    }

    /** Opens the drawer from the bill tab and waits for the shared book the server lists. */
    private static RecyclerView sharedBooks(Activity main) {
        tap(main, R.id.main_layout_bill);
        tap(main, R.id.recent_bill_book_management);
        RecyclerView shared = main.findViewById(R.id.main_shared_ledger);
        // Passes only when exactly one shared book is listed; a second shared book for the account
        // would make this wait time out.
        waitFor(() -> shared.getAdapter().getItemCount() == 1);
        return shared;
    }

    private static MemberManagementActivity members(Activity main, RecyclerView shared) {
        // Tapping the first shared-book row opens its member management screen.
        row(shared, 0).performClick();
        return follow(main, MemberManagementActivity.class);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a, int listId) {
        // getData on the BaseQuickAdapter gives the items loaded so far; the cast fails if the
        // list uses another adapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter();
    }

    private static void removeRow(MemberManagementActivity mm, int position) {
        row(mm.findViewById(R.id.mm_recycler_view), position).findViewById(R.id.mm_remove_member).performClick();
    }

    /** Runs an action and waits for the toast it shows (the same text may have shown before). */
    private static void toastAfter(Runnable action, String text) {
        // The count is taken before the action, so the wait requires a newer toast and not just
        // the same text still showing from earlier.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown && text.equals(lastToast()));
    }

    private static void signOut(Activity main) {
        // The sign-out button lives on the personal-centre tab, which has to be selected first.
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.login_out);
    }

    @Test
    public void shareBookShowsInvitationQr() throws Exception {
        String phone = newPhone("13600");
        AccountServerAccess.addAccount(phone, "secret1");
        Activity main = personalCentre();
        logIn(main, phone, "secret1");
        InvitationJoinActivity ij = shareBook(main);
        String bookId = prefs().getBookId();
        // The invitation screen receives the book id in its "timestamp" extra, so the id saved in
        // the preferences must parse as a long.
        assertEquals(Long.parseLong(bookId), ij.getIntent().getLongExtra("timestamp", 0));
        // Right after sharing, the server lists the sharer as the book's only member.
        assertEquals(Collections.singletonList(phone), AccountServerAccess.members(bookId));
        // The cast assumes the QR image view holds a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ij.findViewById(R.id.ij_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The ARGB pixels go into a zxing luminance source and HybridBinarizer reduces them to
        // black and white, which QRCodeReader decodes.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The QR text is the invitation prefix, "&", and the book id, the same form the scan tests
        // feed back.
        assertEquals("QR_PREFIX_PLACEHOLDER&" + bookId, new QRCodeReader().decode(image).getText());
    }

    /** B joins A's book by scanning; only A, the administrator, removes others, and not himself. */
    @Test
    public void joinListAndRemoveMembers() {
        String a = newPhone("13600");
        String b = newPhone("13600");
        AccountServerAccess.addAccount(a, "secret1");
        AccountServerAccess.addAccount(b, "secret2");
        Activity main = personalCentre();
        logIn(main, a, "secret1");
        // The book id is read straight after sharing, while A's book is still the current one.
        shareBook(main);
        String bookId = prefs().getBookId();
        signOut(main);
        logIn(main, b, "secret2");
        tap(main, R.id.personsl_center_cloud);
        // The scan screen was started for a result, and receiving the result with its intent
        // delivers the fake scan to MainActivity.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "QR_PREFIX_PLACEHOLDER&" + bookId));
        waitFor(() -> "加入账本成功".equals(lastToast()));
        // The server lists members in join order, A first.
        assertEquals(Arrays.asList(a, b), AccountServerAccess.members(bookId));

        MemberManagementActivity mm = members(main, sharedBooks(main));
        waitFor(() -> adapter(mm, R.id.mm_recycler_view).getData().size() == 2);
        // Row order follows the server's list: A at 0, B at 1.
        assertEquals(b, ((TextView) row(mm.findViewById(R.id.mm_recycler_view), 1).findViewById(R.id.mm_tel)).getText().toString());
        removeRow(mm, 0);
        // The non-administrator's refusal toast appears at once, so no wait is needed.
        assertEquals("您不是管理员，无法移除", lastToast());

        signOut(main);
        logIn(main, a, "secret1");
        MemberManagementActivity admin = members(main, sharedBooks(main));
        waitFor(() -> adapter(admin, R.id.mm_recycler_view).getData().size() == 2);
        removeRow(admin, 0);
        // The administrator's own row, at 0, cannot be removed either.
        assertEquals("无法移除管理员", lastToast());
        removeRow(admin, 1);
        // Removing another member first asks for confirmation in a dialog; rm_submit confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rm_submit).performClick();
        // The list shrinks only once the server's reply to the removal arrives.
        waitFor(() -> adapter(admin, R.id.mm_recycler_view).getData().size() == 1);
        assertEquals(Collections.singletonList(a), AccountServerAccess.members(bookId));

        // the removed member's invitation is no longer active: it moves to the second tab
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.personsl_center_share_app);
        ShareActivity share = follow(main, ShareActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes when the records have been fetched, so its closing marks the
        // point where the lists can be checked.
        waitFor(() -> !loading.isShowing());
        // The first tab lists active invitations; B's invitation is no longer among them.
        assertEquals(0, adapter(share, R.id.share_rs_recycleview).getData().size());
        tap(share, R.id.share_invitation_failed);
        RecyclerView list = share.findViewById(R.id.share_rs_recycleview);
        // The second tab shows the one inactive record, B's.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未激活", ((TextView) row(list, 0).findViewById(R.id.share_state)).getText().toString());
    }

    @Test
    public void invitationRecordsSplitByState() {
        String phone = newPhone("13600");
        AccountServerAccess.addAccount(phone, "secret1");
        // Third argument is the invitation state; here state 1 lands in the active tab and 0 in
        // the inactive one, giving two and one rows.
        AccountServerAccess.addInvitation(phone, newPhone("13600"), 1);
        AccountServerAccess.addInvitation(phone, newPhone("13600"), 0);
        AccountServerAccess.addInvitation(phone, newPhone("13600"), 1);
        Activity main = personalCentre();
        logIn(main, phone, "secret1");
        tap(main, R.id.personsl_center_share_app);
        ShareActivity share = follow(main, ShareActivity.class);
        waitFor(() -> adapter(share, R.id.share_rs_recycleview).getData().size() == 2);
        RecyclerView list = share.findViewById(R.id.share_rs_recycleview);
        assertEquals("已激活", ((TextView) row(list, 1).findViewById(R.id.share_state)).getText().toString());
        tap(share, R.id.share_invitation_failed);
        // Switching tabs replaces the adapter's data at once, without waiting for the server.
        assertEquals(1, adapter(share, R.id.share_rs_recycleview).getData().size());
        assertEquals("未激活", ((TextView) row(list, 0).findViewById(R.id.share_state)).getText().toString());
        tap(share, R.id.share_get_right_now);
        // Under Robolectric the invite button's only effect checked here is this toast.
        assertEquals("请先安装微信客户端", lastToast());
    }

    /** An account the server no longer knows ("0x1002"), and the server down. */
    @Test
    public void expiredLoginAndServerDown() {
        String phone = newPhone("13600");
        AccountServerAccess.addAccount(phone, "secret1");
        Activity main = personalCentre();
        logIn(main, phone, "secret1");
        shareBook(main);
        RecyclerView shared = sharedBooks(main);
        // The account is removed only after the shared list has loaded, so that list keeps its row
        // while every later request is answered as an expired login.
        AccountServerAccess.removeAccount(phone);
        members(main, shared);
        waitFor(() -> "登录信息失效,请重新登录".equals(lastToast()));
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.personsl_center_share_app);
        // The expired-login text is already the latest toast, so toastAfter waits for a new one.
        toastAfter(() -> follow(main, ShareActivity.class), "登录信息失效,请重新登录");
        toastAfter(() -> tap(main, R.id.personsl_center_oneclick_sharing), "登录信息失效,请重新登录");
        String server = System.getProperty("bookkeeping.server");
        // An address with nothing expected to listen makes the member fetch fail; the finally
        // block restores the shared server.
        System.setProperty("bookkeeping.server", "http://127.0.0.1:1");
        try {
            // The shared list kept from before still holds the book row to tap.
            members(main, shared);
            waitFor(() -> "获取成员信息失败".equals(lastToast()));
        } finally {
            System.setProperty("bookkeeping.server", server);
        }
    }
}
