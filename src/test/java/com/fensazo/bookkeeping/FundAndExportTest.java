/*
 * Robolectric tests record bills through the bill tab's write-note screen, then check the fund
 * item details screen (totals, bill list, modify and delete dialogs) and the export screen (book
 * choice, date range rules, permission prompt, the written .xls file and the share intent). Each
 * screen is reached by taps on the main screen, then open() builds the activity from the recorded
 * intent and settles it. Results are read back from the database through AssetStewarUtils and
 * WritePenUtils, and messages through lastToast. ExchangeRateTest reuses settle() and text() from
 * here.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.ExportDataActivity;
import com.fensazo.bookkeeping.activity.FundDetailsActivity;
import com.fensazo.bookkeeping.activity.WritePenActivity;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.DBHelper;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Fund item details (statistics tab → fund item row) and the export (personal centre row), with
 * the bills entered through the bill tab's write-note screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FundAndExportTest {
    /** Index of 微信 among the built-in fund items. */
    private static final int WECHAT = 2;

    /** The main screen from the app's start, privacy notice tapped away. */
    private static Activity launchMain() {
        Activity main = TestSupport.launch();
        tap(main, R.id.yszc_bg);
        return main;
    }

    /** Like TestSupport.follow, keeping the controller to bring the screen back later. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Runs posted clicks first, so the activity they start has been recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume; the controller is returned so
        // the caller can drive its lifecycle later.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        settle();
        return c;
    }

    /** Lets rows lay out and their fade-in run. */
    static void settle() {
        // Advances main-looper time by 400 ms, not just the tasks already due, so delayed layout
        // and fade-in work also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Joins into one string all the text that TestSupport.texts gathers under v, for
     * contains-style checks.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        TestSupport.texts(v, out);
        return out.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // Settles first, because a holder exists only for rows that are laid out; positions off
        // screen give null here.
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Calendar.add rolls across month and year ends, e.g. one day before the 1st gives the last
     * day of the previous month; Calendar.MONTH is zero-based, matching updateDate.
     */
    private static void pickDay(DatePicker picker, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Records a bill through the bill tab's write-note screen, dated daysAgo days back. */
    private static void writeBill(Activity main, boolean income, String amount, int asset, String remark, int daysAgo) {
        tap(main, R.id.main_layout_bill);
        tap(main, R.id.recent_bill_write_note);
        WritePenActivity wp = open(main, WritePenActivity.class).get();
        // Income is chosen by a tap; a bill written without it is recorded as an expense, as the
        // -30.50 below shows.
        if (income) {
            tap(wp, R.id.wp_type_income);
        }
        type(wp, R.id.wp_amount, amount);
        ((Spinner) wp.findViewById(R.id.wp_asset)).setSelection(asset);
        type(wp, R.id.wp_remark, remark);
        // With 0 the screen's own date, today, is kept.
        if (daysAgo > 0) {
            tap(wp, R.id.wp_date);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            pickDay(picker.getDatePicker(), daysAgo);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work posted by the positive click, so the picked date reaches the
            // write-note screen before saving.
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(wp, R.id.wp_save);
        // The success toast confirms that the save went through.
        assertEquals("记账成功", lastToast());
    }

    /** Statistics tab, then the fund item's row. */
    private static FundDetailsActivity openFund(Activity main, int index) {
        tap(main, R.id.main_layout_statistics);
        // Rows in the statistics list follow the fund items' order, so index WECHAT opens 微信.
        row(main.findViewById(R.id.sb_account_recyclerview), index).performClick();
        return open(main, FundDetailsActivity.class).get();
    }

    /** The modify dialog with the amount typed key by key (and the name, when not null), then 确定. */
    private static Dialog modify(Activity fund, String name, String amount) {
        tap(fund, R.id.df_selected_modify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.fm_modify_name)).setText(name);
        }
        EditText field = dialog.findViewById(R.id.df_modify_amount);
        // The field is cleared and then filled one character at a time, so the dialog's per-key
        // input handling runs as it would for typing.
        field.setText("");
        for (char c : amount.toCharArray()) {
            field.append(String.valueOf(c));
        }
        // Confirms the dialog; the dialog is returned so callers can check whether it stayed open.
        dialog.findViewById(R.id.fm_modify).performClick();
        return dialog;
    }

    @Test
    public void fundItemShowsItsBillsAndTakesANewAmount() {
        Activity main = launchMain();
        writeBill(main, true, "100", WECHAT, "", 0);
        writeBill(main, false, "30.5", WECHAT, "", 0);

        FundDetailsActivity fund = openFund(main, WECHAT);
        assertEquals("微信", text(fund, R.id.df_name));
        assertEquals(R.mipmap.as_wx, shadowOf(((ImageView) fund.findViewById(R.id.df_civ)).getDrawable()).getCreatedFromResId());
        // The balance is 100 income minus 30.5 expense, 69.50.
        assertEquals("69.50", text(fund, R.id.df_amount));
        assertEquals("100.00", text(fund, R.id.df_income));
        assertEquals("30.50", text(fund, R.id.df_expenditure));
        String bills = texts(fund.findViewById(R.id.df_recycler_view));
        assertTrue(bills, bills.contains("+100.00") && bills.contains("-30.50"));
        // The menu is hidden for a built-in fund item; the custom item in the next test shows it.
        assertEquals(View.GONE, fund.findViewById(R.id.df_menu).getVisibility());

        // The stored amount before any change, read by list index and used to restore it at the
        // end.
        double loaded = AssetStewarUtils.getAllAssetStewar().get(WECHAT).getAs_amount();
        Dialog dialog = modify(fund, null, "12345678");
        // Built-in items cannot be renamed, so the name field is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.fm_modify_name).getVisibility());
        assertEquals("修改完成", lastToast());
        assertFalse(dialog.isShowing());
        assertEquals("12345678.00", text(fund, R.id.df_amount));
        assertEquals(12345678, AssetStewarUtils.getAllAssetStewar().get(WECHAT).getAs_amount(), 1e-9);
        // back to the amount as loaded: compared with what was saved, so it is saved too
        assertFalse(modify(fund, null, String.valueOf(loaded)).isShowing());
        assertEquals(loaded, AssetStewarUtils.getAllAssetStewar().get(WECHAT).getAs_amount(), 1e-9);
    }

    @Test
    public void customisedFundItemModifyChecksRenameAndDelete() {
        Activity main = launchMain();
        // The as_timestamp value is the key that getAssetStewar and getWritePenByAsset look the
        // item up by.
        long key = System.currentTimeMillis() + 100;
        // as_customize 1 marks the row as a custom fund item, which is what makes the menu and the
        // rename field available.
        DBHelper.getDb().execSQL("INSERT INTO asset_steward (as_timestamp, as_name, as_amount, as_customize) VALUES (?, ?, 0, 1)",
                new Object[]{key, "理财通"});
        // The inserted row is expected last in the list, so its position serves as both the
        // spinner selection and the statistics row.
        int index = AssetStewarUtils.getAllAssetStewar().size() - 1;
        writeBill(main, false, "20", index, "", 0);

        FundDetailsActivity fund = openFund(main, index);
        // The item starts at 0, so one 20 expense makes the balance -20.00.
        assertEquals("-20.00", text(fund, R.id.df_amount));
        assertEquals(View.VISIBLE, fund.findViewById(R.id.df_menu).getVisibility());
        // A rejected entry leaves the dialog open, so each one is dismissed before the next modify
        // opens a new dialog.
        modify(fund, "", "50").dismiss();
        assertEquals("资金项名称不能为空", lastToast());
        modify(fund, "零钱通", "").dismiss();
        assertEquals("金额不能为空", lastToast());
        // the digits erased, the minus sign of the balance left
        tap(fund, R.id.df_selected_modify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.df_modify_amount);
        assertEquals("-20.00", amount.getText().toString());
        // Deleting from index 1 to the end leaves only "-".
        amount.getText().delete(1, amount.length());
        dialog.findViewById(R.id.fm_modify).performClick();
        assertEquals("金额格式不正确", lastToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // None of the rejected attempts changed the stored amount.
        assertEquals(-20, AssetStewarUtils.getAssetStewar(key).getAs_amount(), 1e-9);

        modify(fund, "零钱通", "50");
        assertEquals("修改完成", lastToast());
        assertEquals("零钱通", text(fund, R.id.df_name));
        // The amount prints as 50.0 because it is a double.
        assertEquals("零钱通 50.0", AssetStewarUtils.getAssetStewar(key).getAs_name() + " " + AssetStewarUtils.getAssetStewar(key).getAs_amount());
        // The rename is also written into the item's existing bills.
        assertEquals("零钱通", WritePenUtils.getWritePenByAsset(key).get(0).getWp_as_name());

        tap(fund, R.id.df_delete);
        // Confirms the delete in the dialog that follows; the screen then finishes and the row is
        // gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        assertEquals("删除成功", lastToast());
        assertTrue(fund.isFinishing());
        assertNull(AssetStewarUtils.getAssetStewar(key));
    }

    private static ExportDataActivity openExport(Activity main) {
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.personsl_center_ll_export_data);
        return open(main, ExportDataActivity.class).get();
    }

    /** Taps export; returns the permission screen it opens, or null. */
    private static PermissionActivity export(ExportDataActivity ed) {
        // The screen starts the permission screen only when there is something to export, so null
        // means export stopped at a check.
        tap(ed, R.id.ed_export);
        Intent next = shadowOf(ed).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
    }

    /** The person answers the system's permission prompt; accepting grants all but the camera. */
    private static void answer(PermissionActivity prompt, boolean accept) {
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // Array slots start at 0, which is PERMISSION_GRANTED; a denied permission is set to -1,
        // PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (accept && !request.requestedPermissions[i].equals("android.permission.CAMERA")) {
                // Granting on the application as well means later permission checks see the grant,
                // not only the result array.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            } else {
                results[i] = -1;
            }
        }
        // Hands the answers to the permission screen as if the system prompt had returned them.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Picks a day in the start or end picker. */
    private static void pickDate(ExportDataActivity ed, int rowId, int daysAgo) {
        tap(ed, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickDay(dialog.findViewById(R.id.dp_date_picker), daysAgo);
        // dp_ok applies the day picked in the dialog's own date picker.
        dialog.findViewById(R.id.dp_ok).performClick();
    }

    /** The share intent started from the export screen, or null. */
    private static Intent shared(Activity ed) {
        // Drains every recorded start and returns the first ACTION_SEND; the intents read before
        // it are used up.
        for (Intent i = shadowOf(ed).getNextStartedActivity(); i != null; i = shadowOf(ed).getNextStartedActivity()) {
            if (Intent.ACTION_SEND.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void exportWritesTheChosenBooksBillsAndSharesTheFile() throws Exception {
        Activity main = launchMain();
        writeBill(main, false, "30.5", WECHAT, "午饭", 0);
        ExportDataActivity ed = openExport(main);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The end date defaults to today.
        assertEquals(today, text(ed, R.id.ed_end_time_tv));

        tap(ed, R.id.ed_choose_book);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View first = row(popup.getContentView().findViewById(R.id.choose_book_item_recyclerview), 0);
        // The default book is marked as chosen before any tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.cbr_selected).getVisibility());
        assertEquals("默认账本", ((TextView) first.findViewById(R.id.cbr_name)).getText().toString());
        first.performClick();
        assertFalse(popup.isShowing());
        assertEquals("默认账本", text(ed, R.id.ed_choose_book_tv));

        answer(export(ed), true);
        assertEquals("导出数据成功", lastToast());
        Intent share = shared(ed);
        assertEquals("*/*", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The name ends with the book name in parentheses, a dash, digits and .xls.
        assertTrue(file.getName(), file.getName().matches(".*\\(默认账本\\)-\\d+\\.xls"));
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        assertEquals(7, sheet.getColumns());
        // One header row plus the single bill.
        assertEquals(2, sheet.getRows());
        String[] header = {"用途来源", "金额", "账单类型", "账户类型", "账本名称", "创建时间", "备注"};
        String[] bill = {"餐饮", "30.5", "支出", "微信", "默认账本", today, "午饭"};
        for (int c = 0; c < 7; c++) {
            assertEquals(header[c], sheet.getCell(c, 0).getContents());
            // A prefix check, so a cell may hold more after the expected text, e.g. a time after
            // today's date in 创建时间.
            assertTrue(sheet.getCell(c, 1).getContents(), sheet.getCell(c, 1).getContents().startsWith(bill[c]));
        }
        book.close();
    }

    @Test
    public void exportDateRangeRulesAndRefusedPermission() {
        Activity main = launchMain();
        // A bill dated yesterday, to test the range boundaries.
        writeBill(main, false, "12", WECHAT, "", 1);
        ExportDataActivity ed = openExport(main);
        // today only: yesterday's bill is outside
        assertNull(export(ed));
        assertEquals("没有数据可以导出", lastToast());
        // Ending yesterday while starting today puts the end before the start, and the screen
        // refuses it.
        pickDate(ed, R.id.ed_end_time, 1);
        assertNull(export(ed));
        assertEquals("结束时间不能小于开始时间", lastToast());
        // yesterday to yesterday: the end day counts in full
        pickDate(ed, R.id.ed_starting_time, 1);
        // With both ends on yesterday the bill is inside the range, so export goes on to ask for
        // permission.
        PermissionActivity prompt = export(ed);
        assertNotNull(prompt);
        // Every permission is refused, so nothing is written or shared.
        answer(prompt, false);
        assertEquals("权限请求失败", lastToast());
        assertNull(shared(ed));
    }
}
