/*
 * Robolectric tests drive the exchange-rate calculator and its currency list from the main screen,
 * checking scraped and stored rates, hints and two-way conversions. Before a screen opens,
 * storeRates seeds rate rows and backdates the scrape timestamp in SharedPreferenceUtils; the
 * timestamp's age decides whether a loading dialog appears and a scrape runs. waitForScrape then
 * waits on that dialog, and stored() reads the rows back for comparison. unreachable() moves the
 * http.proxyPort system property to a closed port so every scrape fails, and each test that calls
 * it puts the old port back in finally, so later tests reach the page again.
 */
package com.fensazo.bookkeeping;

import static com.fensazo.bookkeeping.FundAndExportTest.settle;
import static com.fensazo.bookkeeping.FundAndExportTest.text;
import static com.fensazo.bookkeeping.TestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fensazo.bookkeeping.activity.ExchangeRateCalculatorActivity;
import com.fensazo.bookkeeping.activity.SwitchCurrencyActivity;
import com.fensazo.bookkeeping.adapter.SwitchCurrencyAdapter;
import com.fensazo.bookkeeping.bean.ExchangeRateInformationBean;
import com.fensazo.bookkeeping.bean.SwitchCurrencyPingyingBean;
import com.fensazo.bookkeeping.utils.PinyinUtil;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.ExchangeRateInformationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exchange rates: personal centre row → calculator (rates scraped from the stub page through the
 * proxy when none are stored or they are an hour old) → currency list and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRateTest {
    /** The stub page's rates, and 人民币 that the scraper adds. */
    private static final String[][] PAGE = {{"美元", "USD", "7.1234"}, {"欧元", "EUR", "7.7812"}, {"英镑", "GBP", "9.0456"},
            {"港币", "HKD", "0.9132"}, {"日元", "JPY", "0.0476"}, {"韩元", "KRW", "0.0052"}, {"澳大利亚元", "AUD", "4.6875"},
            {"加拿大元", "CAD", "5.2190"}, {"人民币", "CNY", "1"}};
    /**
     * Milliseconds per minute; storeRates multiplies minutesAgo by it to backdate the timestamp,
     * so 60 gives 3,600,000 ms.
     */
    private static final long MINUTE = 60 * 1000L;

    /** Rates as an earlier visit left them (美元 at 7.0), scraped minutesAgo minutes back. */
    private static void storeRates(long minutesAgo) {
        for (String[] r : PAGE) {
            // 美元 is stored at 7.0 rather than the page's 7.1234, so a fresh scrape shows up as
            // 7.1234 and stored rates show up as a hint of "700.00".
            ExchangeRateInformationUtils.newErif(r[0], r[1], "0", r[0].equals("美元") ? "7.0" : r[2]);
        }
        // The tests put the scrape boundary at one hour: 59 minutes keeps the stored rates, while
        // 60 and 61 trigger a new scrape.
        SharedPreferenceUtils.getInstance().setExchangeRate(System.currentTimeMillis() - minutesAgo * MINUTE);
    }

    /**
     * Maps each stored currency name to its rate to 人民币; if a name repeats, the last row read
     * wins.
     */
    private static Map<String, Double> stored() {
        Map<String, Double> rates = new HashMap<>();
        for (ExchangeRateInformationBean b : ExchangeRateInformationUtils.getAllErif()) {
            rates.put(b.getErif_name(), b.getErif_torenminbi());
        }
        return rates;
    }

    /**
     * Taps yszc_bg to clear the privacy notice first, then goes through the personal centre to the
     * exchange-rate row, and returns the calculator that was started.
     */
    private static ExchangeRateCalculatorActivity openCalculator() {
        Activity main = TestSupport.launch();
        tap(main, R.id.yszc_bg);
        tap(main, R.id.main_layout_personal_center);
        tap(main, R.id.personsl_center_exchange_rate);
        return TestSupport.follow(main, ExchangeRateCalculatorActivity.class);
    }

    /** Waits for the loading dialog the screen opened to close. */
    private static void waitForScrape() {
        // Must run right after the screen that shows the dialog opens, because it takes whichever
        // dialog was shown last.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        // Lets the views catch up with results posted around the dismissal before the test asserts
        // on them.
        settle();
    }

    /**
     * The empty second field's hint; the tests expect 712.34 at a 美元 rate of 7.1234 and 700.00 at
     * 7.0, which is 100 units in both cases.
     */
    private static String hint2(Activity erc) {
        return ((EditText) erc.findViewById(R.id.erc_et_2)).getHint().toString();
    }

    /** Types into an amount field the way a person does: focus it, then type. */
    private static void typeAmount(Activity a, int id, String amount) {
        EditText field = a.findViewById(id);
        // The field gets focus before its text changes, and the tests expect the focused field to
        // be the one converted from, e.g. typing into erc_et_2 updates erc_et_1.
        field.requestFocus();
        field.setText(amount);
    }

    @Test
    public void firstVisitScrapesTheRatesStoresThemAndConverts() {
        ExchangeRateCalculatorActivity erc = openCalculator();
        waitForScrape();
        Map<String, Double> rates = stored();
        // PAGE's nine entries include 人民币, which the page itself does not list, so a size of 9
        // means the scrape stored every currency.
        assertEquals(PAGE.length, rates.size());
        for (String[] r : PAGE) {
            assertEquals(r[0], Double.parseDouble(r[2]), rates.get(r[0]), 1e-9);
        }
        // The scrape also refreshes the timestamp, so it is less than a minute old afterwards.
        assertTrue(System.currentTimeMillis() - SharedPreferenceUtils.getInstance().getExchangeRate() < MINUTE);
        assertEquals("712.34", hint2(erc));

        typeAmount(erc, R.id.erc_et_1, "10");
        // 10 × 7.1234 = 71.234, shown with two decimals as 71.23.
        assertEquals("71.23", text(erc, R.id.erc_et_2));
        typeAmount(erc, R.id.erc_et_2, "142.47");
        // The reverse direction: 142.47 / 7.1234 ≈ 20.0003, shown as 20.00.
        assertEquals("20.00", text(erc, R.id.erc_et_1));

        // a cleared field shows "0" and what is typed next, at the cursor, continues the number
        typeAmount(erc, R.id.erc_et_1, "");
        EditText field = erc.findViewById(R.id.erc_et_1);
        // Inserts at the cursor as a keyboard would; the result 7123.40 is 1000 × 7.1234, so the
        // "0" shown in the cleared field added nothing to the number.
        field.getText().insert(field.getSelectionStart(), "1000");
        assertEquals("7123.40", text(erc, R.id.erc_et_2));
    }

    @Test
    public void currencyListGroupsByInitialJumpsAndReturnsTheChoice() {
        storeRates(59);
        ExchangeRateCalculatorActivity erc = openCalculator();
        // rates under an hour old are used as stored
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or it is not showing, so no scrape started.
        assertFalse(dialog != null && dialog.isShowing());
        assertEquals("700.00", hint2(erc));
        typeAmount(erc, R.id.erc_et_1, "100");

        tap(erc, R.id.erc_ll_2);
        ShadowActivity.IntentForResult request = shadowOf(erc).getNextStartedActivityForResult();
        // The second currency row opens the list for a result with request code 10082.
        assertEquals(10082, request.requestCode);
        // The shadow only records the intent, so the list screen is built from that same intent.
        SwitchCurrencyActivity sc = Robolectric.buildActivity(SwitchCurrencyActivity.class, request.intent).setup().get();
        settle();
        RecyclerView list = sc.findViewById(R.id.sc_recycler_view);
        List<SwitchCurrencyPingyingBean> rows = checkGrouped(list);
        // Nine currencies sit under eight header rows, so two currencies share an initial.
        assertEquals(8, rows.size() - PAGE.length);

        // the side bar's "H" (9th of #, A..Z) jumps to the 韩元 group
        int header = indexOf(rows, "H");
        View bar = sc.findViewById(R.id.sc_wave_side_bar_view);
        // The bar's inner height is split into 27 slots (# then A to Z); 8.5 slots down is the
        // middle of slot 8, which is H.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f * 8.5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A press and a release 50 ms later at the same point, as a tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        settle();
        assertEquals(header, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("韩元", rows.get(header + 1).getErif_name());

        // a header row does nothing; the 日元 row comes back
        list.findViewHolderForAdapterPosition(header).itemView.performClick();
        assertFalse(sc.isFinishing());
        // findViewHolderForAdapterPosition gives no holder for rows that are not laid out, so the
        // list scrolls first and then settles.
        list.scrollToPosition(indexOf(rows, "日元"));
        settle();
        list.findViewHolderForAdapterPosition(indexOf(rows, "日元")).itemView.performClick();
        assertTrue(sc.isFinishing());
        assertEquals(13145, shadowOf(sc).getResultCode());
        // The result is delivered to the calculator's recorded request by hand, with the list's
        // result code and intent.
        shadowOf(erc).receiveResult(request.intent, 13145, shadowOf(sc).getResultIntent());
        assertEquals("日元", text(erc, R.id.erc_name_2));
        assertEquals("(JPY)", text(erc, R.id.erc_abbreviation_2));
        assertEquals(R.drawable.cur_jpy, shadowOf(((ImageView) erc.findViewById(R.id.erc_img_2)).getDrawable()).getCreatedFromResId());
        // the row that changed keeps its amount, the other is worked out again
        assertEquals("700.00", text(erc, R.id.erc_et_2));
        // 700 日元 × 0.0476 = 33.32 in 人民币, and 33.32 / 7.0 (stored 美元) = 4.76.
        assertEquals("4.76", text(erc, R.id.erc_et_1));
    }

    @Test
    public void ratesAnHourOldAreScrapedAgainOnBothScreens() {
        // Exactly 60 minutes already counts as aged, unlike 59 in the test above.
        storeRates(60);
        ExchangeRateCalculatorActivity erc = openCalculator();
        waitForScrape();
        assertEquals(7.1234, stored().get("美元"), 1e-9);
        assertEquals("712.34", hint2(erc));

        // the currency list scrapes on its own when the rates have aged meanwhile
        storeRates(61);
        tap(erc, R.id.erc_ll_1);
        SwitchCurrencyActivity sc = TestSupport.follow(erc, SwitchCurrencyActivity.class);
        waitForScrape();
        checkGrouped(sc.findViewById(R.id.sc_recycler_view));
        assertEquals(7.1234, stored().get("美元"), 1e-9);
    }

    @Test
    public void aFailedScrapeClosesTheLoadingDialogAndKeepsTheStoredRates() throws Exception {
        storeRates(60);
        String stub = unreachable();
        try {
            ExchangeRateCalculatorActivity erc = openCalculator();
            waitForScrape();
            // After the failed scrape the stored rate of 7.0 is still in use.
            assertEquals("700.00", hint2(erc));
            tap(erc, R.id.erc_ll_1);
            TestSupport.follow(erc, SwitchCurrencyActivity.class);
            // This returns only because the dialog closed after the failure.
            waitForScrape();
        } finally {
            System.setProperty("http.proxyPort", stub);
        }
    }

    @Test
    public void withNoRatesATypedAmountConvertsToNothing() throws Exception {
        String stub = unreachable();
        try {
            ExchangeRateCalculatorActivity erc = openCalculator();
            waitForScrape();
            String before = text(erc, R.id.erc_et_2);
            typeAmount(erc, R.id.erc_et_1, "10");
            assertEquals(before, text(erc, R.id.erc_et_2));
            // The hint is also the assertion message, so a failure prints the hint that was shown.
            assertFalse(hint2(erc), hint2(erc).contains("NaN"));
        } finally {
            System.setProperty("http.proxyPort", stub);
        }
    }

    /** Points the proxy at a closed port, so every scrape fails; returns the stub's port. */
    private static String unreachable() throws Exception {
        // Runs the test server first, so http.proxyPort holds its port before it is read and
        // saved.
        TestSupport.server();
        String stub = System.getProperty("http.proxyPort");
        // Port 0 gets a free port; try-with-resources closes the socket, so nothing listens there
        // and connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        return stub;
    }

    /** Every currency once, under the header of its pinyin initial, headers in order; returns the rows. */
    private static List<SwitchCurrencyPingyingBean> checkGrouped(RecyclerView list) {
        // Copies the adapter's rows, so the caller's later indexing is not affected by adapter
        // changes.
        List<SwitchCurrencyPingyingBean> rows = new ArrayList<>(((SwitchCurrencyAdapter) list.getAdapter()).getData());
        List<String> names = new ArrayList<>();
        String letter = null;
        for (SwitchCurrencyPingyingBean row : rows) {
            // Type 1 rows are headers, and their name is the letter itself.
            if (row.getType() == 1) {
                // Each header must sort strictly after the one before it, so no letter appears
                // twice and letters run in order.
                assertTrue(letter == null || letter.compareTo(row.getErif_name()) < 0);
                letter = row.getErif_name();
            } else {
                // Each currency row's pinyin initial, upper-cased, must equal the current header;
                // a currency before the first header fails because letter is still null.
                assertEquals(row.getErif_name(), letter, PinyinUtil.getPinYinFristHeadChar(row.getErif_name()).toUpperCase());
                names.add(row.getErif_name());
            }
        }
        // The count is compared with PAGE and every PAGE name must be present, so each currency
        // appears exactly once.
        assertEquals(names.toString(), PAGE.length, names.size());
        for (String[] r : PAGE) {
            assertTrue(r[0], names.contains(r[0]));
        }
        return rows;
    }

    /**
     * Header names are letters, so this finds headers such as "H" as well as currencies; it
     * returns the first match and fails the test when there is none.
     */
    private static int indexOf(List<SwitchCurrencyPingyingBean> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getErif_name().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
