/*
 * Robolectric tests enter bills the way a user would, through WritePenActivity. They then compare
 * the bill and asset tables and the text shown on the bill tab, the calendar, the statistics tab
 * and a hosted StatisticsFragment. Dates are worked out from today, so each test holds on any day
 * of the year. Robolectric runs no animation frames, so the helpers drive touches, dialog buttons,
 * accessibility clicks and drawer scrolling by hand, then idle the main looper so that posted work
 * runs.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.TestSupport.follow;
import static com.fensazo.bookkeeping.TestSupport.lastToast;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static com.fensazo.bookkeeping.TestSupport.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.FundDetailsActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.activity.WritePenActivity;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.main.StatisticsFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsExpenditureFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsIncomeFragment;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Recording bills and the screens that show them: the bill tab, the calendar, the statistics tab
 * and the month statistics fragment. Every bill is entered on the bill-recording screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * The order is income, expenditure and budget. On every screen checked here, budget is income
     * minus expenditure.
     */
    private static final int[] TOTALS = {R.id.recent_bill_income_amount, R.id.recent_bill_expenditure_amount, R.id.recent_bill_tv_budget};

    @Test
    public void recordBillSavesToCurrentBookAndMovesFundItem() {
        Activity main = start();
        // With no date given, the bill is dated today.
        WritePenActivity pen = enterBill(main, false, "35.5", "餐饮", "支付宝", null, "午饭");
        assertTrue(pen.isFinishing());
        List<WritePenBean> bills = bills("支付宝");
        assertEquals(1, bills.size());
        WritePenBean b = bills.get(0);
        // Type 0 is an expense. The bill carries the id of the book currently selected in
        // preferences.
        assertEquals(asList(SharedPreferenceUtils.getInstance().getBookId(), "餐饮", 35.5, 0, "支付宝", "午饭"),
                asList(b.getWp_book_id(), b.getWp_purpose(), b.getWp_amount(), b.getWp_type(), b.getWp_as_name(), b.getWp_remark()));
        // The asset's balance goes to -35.5 after one expense of 35.5, so an expense is subtracted
        // from a balance that starts at 0.
        assertEquals(-35.5, asset("支付宝").getAs_amount(), 0.001);
    }

    @Test
    public void badAmountsToastAndIncomeAndExpenseMoveBalanceBothWays() {
        Activity main = start();
        tap(main, R.id.recent_bill_write_note);
        WritePenActivity pen = follow(main, WritePenActivity.class);
        // Pairs of an amount and the toast it gives: empty, a lone dot, and zero. Each one is
        // rejected before anything is saved.
        String[][] cases = {{"", "金额不能为空"}, {".", "请输入正确的金额"}, {"0", "请输入正确的金额"}};
        for (String[] c : cases) {
            type(pen, R.id.wp_amount, c[0]);
            tap(pen, R.id.wp_save);
            assertEquals(c[1], lastToast());
        }
        assertFalse(pen.isFinishing());
        // Nothing reached the database, because every save was refused.
        assertTrue(bills("现金").isEmpty());
        enterBill(main, true, "200", "奖金", "银行卡", null, "");
        enterBill(main, false, "50", "购物", "银行卡", null, "");
        // An income of 200 followed by an expense of 50 leaves 150.
        assertEquals(150, asset("银行卡").getAs_amount(), 0.001);
        // The later expense (type 0) comes before the earlier income (type 1) in the asset's bill
        // list.
        assertEquals(asList(0, 1), asList(bills("银行卡").get(0).getWp_type(), bills("银行卡").get(1).getWp_type()));
    }

    @Test
    public void billTabShowsMonthTotalsBillsNewestFirstAndItsButtons() {
        Activity main = start();
        enterBill(main, false, "20", "餐饮", "现金", null, "");
        enterBill(main, true, "100", "工资", "工资", null, "");
        // Pulling to refresh reloads the tab, so it shows the two bills just entered.
        pullToRefresh(main.findViewById(R.id.recent_bill_smartrefreshlayout));
        // The month labels use a two-digit month followed by "月".
        String month = new SimpleDateFormat("MM月").format(Calendar.getInstance().getTime());
        assertEquals(asList(Utils.getDate(), month + "收入", month + "支出"),
                texts(main, R.id.recent_bill_tv_time, R.id.recent_bill_income_month, R.id.recent_bill_expenditure_month));
        // Income is 100 and spending 20, so the budget is 100 - 20 = 80.00.
        assertEquals(asList("100.00", "20.00", "80.00"), texts(main, TOTALS));
        List<String> rows = rows(main.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(2, rows.size());
        // The newest bill is listed first. A row's text starts with the category and ends with the
        // signed amount.
        assertTrue(rows.get(0), rows.get(0).startsWith("工资\n") && rows.get(0).endsWith("+100.00"));
        assertTrue(rows.get(1), rows.get(1).startsWith("餐饮\n") && rows.get(1).endsWith("-20.00"));

        // the label opens a month choice
        tap(main, R.id.recent_bill_tv_time);
        choose(2020, Calendar.MARCH, 1);
        // March 2020 holds no bills, so its income total is 0.00.
        assertEquals(asList("2020年03月", "0.00"), texts(main, R.id.recent_bill_tv_time, R.id.recent_bill_income_amount));
        tap(main, R.id.recent_bill_iv_fmw);
        assertEquals("功能暂未开放!", lastToast());
        tap(main, R.id.recent_bill_book_management);
        assertTrue(drawerOpen(main));
    }

    @Test
    public void calendarListsThePickedDaysBills() {
        Activity main = start();
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        // Picks day 1, or day 2 when today is the 1st, so this date never falls on today.
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        Calendar empty = (Calendar) today.clone();
        // Picks day 3, or day 4 when today is the 3rd, so this day differs from both today and the
        // other date and has no bills.
        empty.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 3 ? 4 : 3);
        enterBill(main, false, "9", "交通", "现金", null, "");
        enterBill(main, false, "6", "娱乐", "现金", other, "");
        tap(main, R.id.recent_bill_iv_date);
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        RecyclerView list = calendar.findViewById(R.id.ca_recycler_view);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The calendar opens on today and shows the date and the number of bills on it.
        assertEquals(day.format(today.getTime()) + "  共1笔", text(calendar, R.id.ca_day));
        assertTrue(rows(list).get(0).endsWith("-9.00"));
        pickDay(calendar, other);
        assertEquals(day.format(other.getTime()) + "  共1笔", text(calendar, R.id.ca_day));
        assertTrue(rows(list).get(0).startsWith("娱乐"));
        pickDay(calendar, empty);
        assertEquals(day.format(empty.getTime()) + "  共0笔", text(calendar, R.id.ca_day));
        // A day with no bills shows a single row with the empty-list text.
        assertEquals(asList("暂无账单"), rows(list));
    }

    @Test
    public void monthArrowsCrossTheYearBoundaryAndAnEmptyMonthShowsNothing() {
        Activity main = start();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // One bill falls on the last day of last year and another on the first day of this year,
        // so the month arrows have to cross the year boundary.
        enterBill(main, true, "300", "奖金", "现金", date(year - 1, Calendar.DECEMBER, 31), "");
        enterBill(main, false, "40", "餐饮", "现金", date(year, Calendar.JANUARY, 1), "");
        // Each tap goes back one month, and MONTH counts from 0. So today's month index is exactly
        // the number of taps needed to reach January. For example, May (index 4) takes four taps.
        for (int i = Calendar.getInstance().get(Calendar.MONTH); i > 0; i--) {
            tap(main, R.id.recent_bill_tv_left_time);
        }
        // January holds only the 40 expense, so its budget is -40.00.
        assertEquals(asList(year + "年01月", "-40.00"), texts(main, R.id.recent_bill_tv_time, R.id.recent_bill_tv_budget));
        tap(main, R.id.recent_bill_tv_left_time);
        // One more tap crosses into December of the previous year, and the month labels follow.
        assertEquals(asList((year - 1) + "年12月", "12月收入"), texts(main, R.id.recent_bill_tv_time, R.id.recent_bill_income_month));
        assertEquals(asList("300.00", "0.00", "300.00"), texts(main, TOTALS));
        assertEquals(1, rows(main.findViewById(R.id.recent_bill_recycler_view)).size());
        tap(main, R.id.recent_bill_tv_left_time);
        assertEquals((year - 1) + "年11月", text(main, R.id.recent_bill_tv_time));
        // November holds no bills, so every total is zero.
        assertEquals(asList("0.00", "0.00", "0.00"), texts(main, TOTALS));
        assertEquals(asList("暂无账单"), rows(main.findViewById(R.id.recent_bill_recycler_view)));
        tap(main, R.id.recent_bill_tv_right_time);
        tap(main, R.id.recent_bill_tv_right_time);
        // Two taps forward go from November through December and back to January.
        assertEquals(asList(year + "年01月", "40.00"), texts(main, R.id.recent_bill_tv_time, R.id.recent_bill_expenditure_amount));
    }

    @Test
    public void statisticsTabSwitchesTypeChartAndOpensFundItemShareAndHidesBanner() {
        Activity main = start();
        enterBill(main, false, "12", "餐饮", "微信", null, "");
        enterBill(main, true, "30", "奖金", "微信", null, "");
        tap(main, R.id.main_layout_statistics);
        RecyclerView list = main.findViewById(R.id.sb_recyclerview);
        // The statistics tab starts on spending. Only the 12 expense counts, not the 30 income.
        assertEquals(asList("支出", "12.00"), texts(main, R.id.sb_typr, R.id.sb_amount));
        // A category row shows the name, its share of the total, and the amount.
        assertEquals(asList("餐饮\n100.00%\n12.00"), rows(list));
        View pie = main.findViewById(R.id.sb_pie_chart);
        View bar = main.findViewById(R.id.sb_bar_chart);
        // The pie chart shows first. Tapping the switch swaps it with the bar chart.
        assertTrue(pie.getVisibility() == View.VISIBLE && bar.getVisibility() == View.GONE);
        tap(main, R.id.sb_switch_graphics);
        assertTrue(pie.getVisibility() == View.GONE && bar.getVisibility() == View.VISIBLE);

        RecyclerView accounts = main.findViewById(R.id.sb_account_recyclerview);
        // The third account row is this asset, at 30 income minus 12 spending = 18.00.
        assertEquals("微信\n18.00", rows(accounts).get(2));
        row(accounts, 2).performClick();
        FundDetailsActivity details = follow(main, FundDetailsActivity.class);
        AssetStewardLisrBean bean = (AssetStewardLisrBean) details.getIntent().getSerializableExtra("assetStewardLisrBean");
        // The fund details screen receives the asset with its income and spending totals and both
        // of its bills.
        assertEquals(asList("微信", 30.0, 12.0, 2), asList(bean.getAssetStewardBean().getAs_name(),
                bean.getTotal_revenue(), bean.getTotal_expenses(), bean.getWritePenBeans().size()));
        tap(main, R.id.sb_hd);
        follow(main, ShareActivity.class);
        // Closing the banner hides the view that opens the share screen.
        tap(main, R.id.sb_hb_close);
        assertEquals(View.GONE, main.findViewById(R.id.sb_hd).getVisibility());
    }

    @Test
    public void statisticsGroupsByCategoryAndCountsOnlyThePeriodAndType() {
        Activity main = start();
        Calendar now = Calendar.getInstance();
        enterBill(main, false, "10", "餐饮", "现金", null, "");
        enterBill(main, false, "7", "交通", "现金", null, "");
        enterBill(main, false, "5", "餐饮", "现金", null, "");
        enterBill(main, true, "100", "工资", "工资", null, "");
        // The bill goes in another month of this year: January, or February when it is January
        // now. It counts toward the year view but not the month view.
        enterBill(main, false, "50", "购物", "现金", date(now.get(Calendar.YEAR), now.get(Calendar.MONTH) == 0 ? 1 : 0, 15), "");
        // The bill goes in the same month of last year, so no view checked here includes it.
        enterBill(main, false, "99", "住房", "现金", date(now.get(Calendar.YEAR) - 1, now.get(Calendar.MONTH), 15), "");
        tap(main, R.id.main_layout_statistics);
        RecyclerView list = main.findViewById(R.id.sb_recyclerview);
        assertEquals("22.00", text(main, R.id.sb_amount));
        // Food is 10 + 5 = 15 and transport 7, out of 22. That gives 15/22 = 68.18% and 7/22 =
        // 31.82%.
        assertEquals(asList("餐饮\n68.18%\n15.00", "交通\n31.82%\n7.00"), rows(list));
        tap(main, R.id.sb_tv_year);
        // The year view adds the 50 from the other month, so the total is 22 + 50 = 72.00.
        assertEquals(asList(now.get(Calendar.YEAR) + "年", "72.00"), texts(main, R.id.sb_select_date, R.id.sb_amount));
        // Rows are listed from the largest amount down: 50, 15 and 7.
        assertEquals(asList("购物", "餐饮", "交通"), names(rows(list)));
        tap(main, R.id.sb_tv_day);
        assertEquals(asList(new SimpleDateFormat("yyyy年MM月dd日").format(now.getTime()), "22.00"),
                texts(main, R.id.sb_select_date, R.id.sb_amount));
        tap(main, R.id.sb_tv_week);
        // The week view shows the same 22.00 as the day view, because only today's three expenses
        // fall in it.
        assertEquals("22.00", text(main, R.id.sb_amount));
        tap(main, R.id.sb_select_typr);
        // Switching the type shows only the income of 100.
        assertEquals(asList("收入", "100.00"), texts(main, R.id.sb_typr, R.id.sb_amount));
        assertEquals(asList("工资\n100.00%\n100.00"), rows(list));
    }

    @Test
    public void statisticsFragmentArrowsShowEachMonthsIncomeAndExpenseByCategory() {
        Activity main = start();
        Calendar last = Calendar.getInstance();
        // last moves back one month from today. This crosses into December of the previous year
        // when it is January now.
        last.add(Calendar.MONTH, -1);
        enterBill(main, false, "12", "餐饮", "现金", null, "");
        enterBill(main, true, "50", "工资", "工资", null, "");
        enterBill(main, false, "8", "交通", "现金", date(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 10), "");

        // no screen of the app shows this fragment: a plain activity hosts it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticsFragment statistics = new StatisticsFragment();
        // commitNow adds the fragment synchronously. The idle that follows runs any work the pages
        // post while loading.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, statistics).commitNow();
        idle();
        String month = Utils.getDate();
        // The income page's first line holds the month and its total income.
        assertEquals(month + "总收入：50.00", page(statistics, StatisticsIncomeFragment.class).get(0));
        assertEquals(asList(month + "总支出：12.00", "餐饮\n100.00%\n12.00"), page(statistics, StatisticsExpenditureFragment.class));

        // The fragment's left arrow moves both pages back one month at once.
        tap(host, R.id.statistics_tv_left_time);
        String previous = new SimpleDateFormat("yyyy年MM月").format(last.getTime());
        // The fragment reports the month it is showing as "yyyy年MM月".
        assertEquals(previous, statistics.getDate());
        // Last month has no income, so the page shows a zero total and the empty-list row.
        assertEquals(asList(previous + "总收入：0.00", "暂无账单"), page(statistics, StatisticsIncomeFragment.class));
        assertEquals(asList(previous + "总支出：8.00", "交通\n100.00%\n8.00"), page(statistics, StatisticsExpenditureFragment.class));
        tap(host, R.id.statistics_tv_right_time);
        assertEquals(month + "总支出：12.00", page(statistics, StatisticsExpenditureFragment.class).get(0));

        // the view is made again (back from the back stack): two tabs, the same pages in the new pager
        host.getSupportFragmentManager().beginTransaction().detach(statistics).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(statistics).commitNow();
        idle();
        View tabs = statistics.getView().findViewById(R.id.statistics_tl_smart_tab_layout);
        // The tab strip's first child holds one view per tab. Exactly two means the rebuild added
        // no duplicate tabs.
        assertEquals(2, ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildCount());
        tap(host, R.id.statistics_tv_left_time);
        // After the rebuild, the arrow still updates pages that sit in the new pager. The page
        // helper checks that.
        assertEquals(asList(previous + "总支出：8.00", "交通\n100.00%\n8.00"), page(statistics, StatisticsExpenditureFragment.class));
    }

    // ---- steps a person takes ----

    /** Starts the app and taps the privacy notice away. */
    static Activity start() {
        Activity main = TestSupport.launch();
        // Starting on MainActivity requires that no unlock screen is configured.
        assertEquals(MainActivity.class, main.getClass());
        tap(main, R.id.yszc_bg);
        return main;
    }

    /** Opens the bill-recording screen from the bill tab and saves one bill; date null keeps today. */
    static WritePenActivity enterBill(Activity main, boolean income, String amount, String purpose, String asset,
                                      Calendar date, String remark) {
        tap(main, R.id.recent_bill_write_note);
        WritePenActivity pen = follow(main, WritePenActivity.class);
        // The type is picked first, so the purpose spinner is set after the type switch.
        tap(pen, income ? R.id.wp_type_income : R.id.wp_type_expense);
        type(pen, R.id.wp_amount, amount);
        Spinner purposes = pen.findViewById(R.id.wp_purpose);
        // The spinners are set by item text. The item has to be one of the spinner's entries.
        purposes.setSelection(indexOf(purposes, purpose));
        Spinner assets = pen.findViewById(R.id.wp_asset);
        assets.setSelection(indexOf(assets, asset));
        if (date != null) {
            tap(pen, R.id.wp_date);
            // Tapping the date opens a DatePickerDialog, which choose then fills in and confirms.
            choose(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        type(pen, R.id.wp_remark, remark);
        tap(pen, R.id.wp_save);
        // Every save made through this helper is expected to succeed. A validation toast fails the
        // test here.
        assertEquals("记账成功", lastToast());
        return pen;
    }

    /** Sets the date in the date dialog showing and confirms it. */
    private static void choose(int year, int month, int day) {
        // The date dialog must be the most recently shown dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming posts work to the main looper, so this idles until that work has run.
        idle();
    }

    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Returns -1 when no item equals the text.
        return -1;
    }

    /** Pulls the list down, then runs what the spinner's settle animation ends with (no frames here). */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // The pull runs down the horizontal middle of the layout.
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10 and moves in 30-pixel steps to 1500, far past any trigger
        // distance, before being lifted.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1500; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, 1500, 0));
        assertTrue("the pull started no refresh", layout.isRefreshing());
        try {
            // mListener is private, so reflection is needed to call the listener the app
            // registered.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // One second of looper time lets the refresh work posted by the listener finish.
        idleFor(Duration.ofSeconds(1));
        // The app's listener has to stop the spinner itself.
        assertFalse("the spinner stays", layout.isRefreshing());
    }

    /** Taps a day of the calendar the way accessibility services do. */
    private static void pickDay(Activity activity, Calendar day) {
        // The text matches the content description a day cell has: two-digit day, full month name
        // and year.
        String want = DateFormat.format("dd MMMM yyyy", day).toString();
        // The month view's virtual cell ids are day-of-month numbers, so the day serves as the
        // node id.
        int id = day.get(Calendar.DAY_OF_MONTH);
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        for (View v : all) {
            AccessibilityNodeProvider provider = v.getAccessibilityNodeProvider();
            // Several month views may be inflated at once. Checking the description picks the one
            // that holds this exact month.
            if (v.getClass().getSimpleName().equals("SimpleMonthView") && provider != null
                    && want.equals(String.valueOf(provider.createAccessibilityNodeInfo(id).getContentDescription()))) {
                // The click goes through the accessibility provider, just as an accessibility
                // service would send it.
                provider.performAction(id, AccessibilityNodeInfo.ACTION_CLICK, null);
                idle();
                return;
            }
        }
        // Fails the test when no month view holds the requested day.
        throw new AssertionError("no day " + want + " on the calendar");
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // The walk is depth-first, adding each parent before its children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the screens show ----

    /** Lets the drawer's slide run its frames (Robolectric draws none), then tells whether it is open. */
    static boolean drawerOpen(Activity main) {
        DrawerLayout drawer = main.findViewById(R.id.main_drawerlayout);
        // Sixty steps of 16 ms give about one second of frames. Each computeScroll call moves the
        // drawer's settle one step.
        for (int i = 0; i < 60; i++) {
            idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(activity, id));
        }
        return texts;
    }

    /** The texts of each row a list shows. */
    static List<String> rows(RecyclerView list) {
        // Idling first applies adapter changes that are still pending.
        idle();
        // With an exact width and an unspecified height, every row gets laid out, so every adapter
        // item becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder out = new StringBuilder();
            // TestSupport.texts fills out from the row's views. The rows asserted in these tests
            // join their texts with line breaks.
            TestSupport.texts(list.getChildAt(i), out);
            // trim removes the outer whitespace, leaving rows such as "餐饮\n100.00%\n12.00".
            rows.add(out.toString().trim());
        }
        return rows;
    }

    static View row(RecyclerView list, int position) {
        // Lays the list out through rows, so the holder for the position exists before it is
        // looked up.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            // The first line of a row is its category name.
            names.add(row.split("\n")[0]);
        }
        return names;
    }

    /** A statistics page's total line followed by its rows. */
    /** The page of that kind, which must sit in the statistics fragment's pager. */
    private static List<String> page(StatisticsFragment statistics, Class<? extends Fragment> cls) {
        for (Fragment f : statistics.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // The page's view must be a direct child of the pager now in the fragment's view.
                // After a rebuild, this rules out a page left in the old pager.
                assertTrue(f.getView().getParent() == statistics.getView().findViewById(R.id.statistics_tl_view_pager));
                List<String> shown = new ArrayList<>();
                // The total line comes first, followed by the page's rows.
                shown.add(((TextView) f.getView().findViewById(R.id.sp_total)).getText().toString());
                shown.addAll(rows(f.getView().findViewById(R.id.sp_recycler_view)));
                return shown;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static List<WritePenBean> bills(String asset) {
        // Bills are looked up by the asset's timestamp, so the asset must exist under that name.
        return WritePenUtils.getWritePenByAsset(asset(asset).getAs_timestamp());
    }

    private static AssetStewardBean asset(String name) {
        for (AssetStewardBean bean : AssetStewarUtils.getAllAssetStewar()) {
            if (bean.getAs_name().equals(name)) {
                return bean;
            }
        }
        // Returns null when no asset has that name, and the callers here would then fail when they
        // use it.
        return null;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the date is midnight of that day.
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
