/*
 * Drives the invoice-title screens end to end under Robolectric, checking both what each screen
 * shows and what InvoiceAssistantUtils holds in storage. Both tests reach the list from the main
 * screen's personal centre. The first walks one title through add, list, details, edit and delete,
 * including the delete confirmation dialog. The second checks that saving rejects a blank name or
 * tax number. It then checks that a row stored behind the open list appears only after a simulated
 * pull-down gesture. Launching, tapping, typing and settling come from FundAndExportTest and
 * TestSupport.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.FundAndExportTest.open;
import static com.fensazo.bookkeeping.FundAndExportTest.settle;
import static com.fensazo.bookkeeping.FundAndExportTest.text;
import static com.fensazo.bookkeeping.FundAndExportTest.texts;
import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.AddInvoiceAssistantActvity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.InvoiceDetailsActivity;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * Invoice assistant: personal centre row → list → add / details / edit / delete.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Taps the first-start privacy notice away first, since it is visible on a first launch, as
     * MainScreenTest checks. It then switches to the personal-centre tab and taps its invoice row.
     * It returns the controller of the started list so callers can replay its lifecycle later.
     */
    private static ActivityController<InvoiceAssistantActivity> openList() {
        Activity main = TestSupport.launch();
        tap(main, R.id.yszc_bg);
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.personsl_center_ll_invoice_assistant);
        return open(main, InvoiceAssistantActivity.class);
    }

    /** Back on a screen after the one above it closed. */
    private static void back(ActivityController<?> c) {
        // Replays the callbacks a screen receives when the screen above it finishes, so the reload
        // the later asserts rely on runs; settle then lets posted work finish.
        c.pause().stop().restart().start().resume();
        settle();
    }

    private static String listTexts(Activity list) {
        // Settling first makes sure pending adapter changes are laid out before the rows' text is
        // read.
        settle();
        return texts(list.findViewById(R.id.ia_recycler_view));
    }

    @Test
    public void addShowEditAndDeleteAnInvoiceTitle() {
        ActivityController<InvoiceAssistantActivity> listC = openList();
        InvoiceAssistantActivity list = listC.get();
        // With nothing stored, the list shows its placeholder text instead of rows.
        assertTrue(listTexts(list).contains("暂无发票抬头"));

        tap(list, R.id.ia_add);
        AddInvoiceAssistantActvity add = open(list, AddInvoiceAssistantActvity.class).get();
        type(add, R.id.aia_name, "某某科技有限公司");
        type(add, R.id.aia_tax_number, "91110000ABCDEFGH12");
        type(add, R.id.aia_unit_address, "北京市海淀区1号");
        tap(add, R.id.aia_save);
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
        back(listC);
        String rows = listTexts(list);
        // The name is matched with a line break after it, so it must end a field in the row text
        // rather than begin a longer name.
        assertTrue(rows, rows.contains("某某科技有限公司\n") && rows.contains("91110000ABCDEFGH12"));
        assertFalse(rows.contains("暂无发票抬头"));

        ((RecyclerView) list.findViewById(R.id.ia_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<InvoiceDetailsActivity> detailsC = open(list, InvoiceDetailsActivity.class);
        InvoiceDetailsActivity details = detailsC.get();
        assertEquals("某某科技有限公司", text(details, R.id.id_name));
        assertEquals("91110000ABCDEFGH12", text(details, R.id.id_tax_number));
        assertEquals("北京市海淀区1号", text(details, R.id.id_unit_address));
        // Optional fields left blank on the form show as "(无)" in the details, not as empty text.
        assertEquals("(无)", text(details, R.id.id_telephone_number));
        assertEquals("(无)", text(details, R.id.id_bank_account));
        assertEquals("(无)", text(details, R.id.id_bank_account_number));

        tap(details, R.id.id_modify);
        // Editing reuses the add form, filled in from the title being shown.
        AddInvoiceAssistantActvity edit = open(details, AddInvoiceAssistantActvity.class).get();
        assertEquals("某某科技有限公司", text(edit, R.id.aia_name));
        type(edit, R.id.aia_name, "某某科技股份公司");
        type(edit, R.id.aia_telephone_number, "010-12345678");
        tap(edit, R.id.aia_save);
        assertTrue(edit.isFinishing());
        back(detailsC);
        assertEquals("某某科技股份公司", text(details, R.id.id_name));
        assertEquals("010-12345678", text(details, R.id.id_telephone_number));
        // The edit changes the stored record in place, so the count stays at 1 rather than
        // becoming 2.
        assertEquals(1, InvoiceAssistantUtils.getAllInvoiceAssistant().size());

        // delete: cancel keeps it, confirm removes it
        tap(details, R.id.id_delete);
        // Delete asks first: fd_link holds the question, and fd_cancel and fd_submit are the
        // dialog's two buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除该发票信息吗？", ((TextView) dialog.findViewById(R.id.fd_link)).getText().toString());
        dialog.findViewById(R.id.fd_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; the record is still stored.
        assertEquals(1, InvoiceAssistantUtils.getAllInvoiceAssistant().size());
        tap(details, R.id.id_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        assertEquals("删除成功", lastToast());
        // A confirmed delete closes the details screen, so back(listC) resumes the list, which
        // shows the placeholder again.
        assertTrue(details.isFinishing());
        back(listC);
        assertTrue(listTexts(list).contains("暂无发票抬头"));
        assertTrue(InvoiceAssistantUtils.getAllInvoiceAssistant().isEmpty());
    }

    @Test
    public void requiredFieldsAndPullToRefresh() throws Exception {
        InvoiceAssistantActivity list = openList().get();
        tap(list, R.id.ia_add);
        AddInvoiceAssistantActvity add = open(list, AddInvoiceAssistantActvity.class).get();
        type(add, R.id.aia_tax_number, "91110000ABCDEFGH12");
        // A name of only spaces counts as empty, so it fails just as a blank name would.
        type(add, R.id.aia_name, "   ");
        tap(add, R.id.aia_save);
        assertEquals("名称不能为空", lastToast());
        type(add, R.id.aia_name, "某某科技有限公司");
        type(add, R.id.aia_tax_number, "");
        tap(add, R.id.aia_save);
        assertEquals("税号不能为空", lastToast());
        // After two rejected saves the form is still open and nothing has reached storage.
        assertFalse(add.isFinishing());
        assertTrue(InvoiceAssistantUtils.getAllInvoiceAssistant().isEmpty());

        // an entry stored while the list is open shows after a pull down
        InvoiceAssistantBean bean = new InvoiceAssistantBean();
        bean.setIa_timestamp(1000L);
        bean.setIa_name("另一家公司");
        bean.setIa_tax_number("123456789012345678");
        // Saved straight through InvoiceAssistantUtils while the list is showing; the next line
        // proves settling alone does not show it.
        InvoiceAssistantUtils.saveInvoiceAssistant(bean);
        assertFalse(listTexts(list).contains("另一家公司"));
        SwipeRefreshLayout layout = list.findViewById(R.id.ia_smartrefreshlayout);
        // Fakes a pull-down: DOWN at y=10, then 30 MOVE events from y=20 to 600 in 20 px steps,
        // then UP at 600. The event times are offset by y and 700 ms. The pull is far enough that
        // the layout starts refreshing, as the assert after settle checks.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        settle();
        assertTrue(layout.isRefreshing());
        // Robolectric runs the spinner's animation but does not tell the spinner view it ended,
        // which is what reports the refresh; tell it, as the framework's drawing would.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(layout.getChildAt(i));
            }
        }
        // Once the end is reported, the refresh has reloaded the list from storage, so the new row
        // shows.
        assertTrue(listTexts(list).contains("另一家公司"));
        // The spinner stays on after the reload and goes off only once the main looper's clock
        // moves on 1600 ms, so delayed work ends it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertFalse(layout.isRefreshing());
    }
}
