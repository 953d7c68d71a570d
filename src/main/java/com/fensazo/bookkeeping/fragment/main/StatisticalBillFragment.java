/*
 * Builds the statistics screen from four pieces of state: period (year, month, week or day), the
 * bill type, whether the pie or the bar and line charts are shown, and date, a day inside the
 * shown period. onViewClicked and the date picker change one of them and call setData. setData
 * recomputes the period's start and end, queries the current book, fills per-slot sums for the bar
 * and line charts and category groups for the pie and list, and reloads the asset account list. It
 * also runs on resume and when the fragment is shown again, and returns early while views are
 * unbound. Tapping an account opens FundDetailsActivity with that account's bills and totals.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.FundDetailsActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.adapter.AssetAdapter;
import com.fensazo.bookkeeping.adapter.CategoryAmountAdapter;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 统计：按年/月/周/日统计当前账本的收入或支出（分类饼图或时段柱状/折线图），以及资金账户列表
 */
public class StatisticalBillFragment extends BaseFragment {

    Unbinder unbinder;
    LinearLayout sbLl;
    ConstraintLayout sbLl2;
    TextView sbAmount;
    ImageView sbSwitchGraphics;
    PieChart sbPieChart;
    RecyclerView sbRecyclerview;
    TextView sbSelectDate;
    BarChart sbBarChart;
    TextView sbTypr;
    LinearLayout sbSelectTypr;
    LineChart sbLineChart;
    TextView sbTvYear;
    TextView sbTvMonth;
    TextView sbTvWeek;
    TextView sbTvDay;
    LinearLayout sbLl5;
    RecyclerView sbAccountRecyclerview;
    ImageView sbXia;
    ImageView sbRqxia;
    LinearLayout sbQrxz;
    View sbVi1;
    View sbVi2;
    View sbVi3;
    ImageView sbHd;
    ImageView sbHbClose;
    /**
     * 统计周期：0年，1月，2周，3日
     */
    private int period = 1;
    /**
     * 账单类型：0支出，1收入
     */
    private int type = 0;
    /**
     * True shows the pie chart; false hides it and shows both the bar and line charts.
     */
    private boolean showPie = true;
    /**
     * Any day inside the shown period. setData resets the time of day, so only the date matters.
     * It is kept when the period changes, so switching from day to week shows the week that
     * contains that day.
     */
    private Calendar date = Calendar.getInstance();
    private CategoryAmountAdapter categoryAmountAdapter;
    private AssetAdapter assetAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_statistical_bill, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        sbRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        sbRecyclerview.setNestedScrollingEnabled(false);
        categoryAmountAdapter = new CategoryAmountAdapter(new ArrayList<>());
        sbRecyclerview.setAdapter(categoryAmountAdapter);
        categoryAmountAdapter.setEmptyView(inflater.inflate(R.layout.empty_bill_layout, null));
        sbAccountRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        sbAccountRecyclerview.setNestedScrollingEnabled(false);
        assetAdapter = new AssetAdapter(new ArrayList<>());
        sbAccountRecyclerview.setAdapter(assetAdapter);
        // Each tap plays the click sound and opens the details for the account at that position.
        assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                openFundDetails(assetAdapter.getItem(position));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //资金账户详情：该账户的全部账单及收支合计
    private void openFundDetails(AssetStewardBean assetStewardBean) {
        // Bills are fetched by the account's as_timestamp value; type 1 sums into revenue and
        // every other type into expenses.
        List<WritePenBean> writePenBeans = WritePenUtils.getWritePenByAsset(assetStewardBean.getAs_timestamp());
        double revenue = 0;
        double expenses = 0;
        for (WritePenBean bean : writePenBeans) {
            if (bean.getWp_type() == 1) {
                revenue += bean.getWp_amount();
            } else {
                expenses += bean.getWp_amount();
            }
        }
        AssetStewardLisrBean assetStewardLisrBean = new AssetStewardLisrBean();
        assetStewardLisrBean.setAssetStewardBean(assetStewardBean);
        assetStewardLisrBean.setTotal_revenue(revenue);
        assetStewardLisrBean.setTotal_expenses(expenses);
        assetStewardLisrBean.setWritePenBeans(writePenBeans);
        // The bills and both totals travel together in one extra, and the receiving activity must
        // read it under the key "assetStewardLisrBean".
        Intent intent = new Intent(getActivity(), FundDetailsActivity.class);
        intent.putExtra("assetStewardLisrBean", assetStewardLisrBean);
        startActivity(intent);
    }

    //按周期、类型重新统计
    private void setData() {
        // sbLl is null before the views are bound and after unbind, so calls made then do nothing.
        if (sbLl == null) {
            return;
        }
        int themeColor = Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor());
        sbLl.setBackgroundColor(themeColor);
        ((TextView) sbLl.findViewById(R.id.sb_title)).setTextColor(getResources().getColor(
                Utils.isLightColor(SharedPreferenceUtils.getInstance().getThemeColor()) ? R.color.black : R.color.white));
        TextView[] periods = {sbTvYear, sbTvMonth, sbTvWeek, sbTvDay};
        // The tab whose index equals period gets the theme color and the others the normal tab
        // color; the array order year, month, week, day matches period values 0 to 3.
        for (int i = 0; i < periods.length; i++) {
            periods[i].setTextColor(i == period ? themeColor : getResources().getColor(R.color.tab_normal));
        }
        sbTypr.setText(type == 0 ? "支出" : "收入");

        // 周期起点（含）与终点（不含），以及柱状/折线图的分段
        Calendar start = (Calendar) date.clone();
        // Clearing the time of day makes every period start at midnight of its first day.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end;
        List<String> labels = new ArrayList<>();
        switch (period) {
            case 0:
                // Year: January 1 up to the same day one year later, with 12 monthly slots.
                start.set(Calendar.DAY_OF_YEAR, 1);
                end = (Calendar) start.clone();
                end.add(Calendar.YEAR, 1);
                for (int i = 1; i <= 12; i++) {
                    labels.add(i + "月");
                }
                sbSelectDate.setText(new SimpleDateFormat("yyyy年").format(start.getTime()));
                break;
            case 2:
                // Weeks start on Monday. (DAY_OF_WEEK + 5) % 7 maps Monday (2) to 0 and Sunday (1)
                // to 6, so from a Wednesday (4) the start moves back 2 days.
                start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 7);
                String[] week = {"一", "二", "三", "四", "五", "六", "日"};
                for (String day : week) {
                    labels.add(day);
                }
                // The label ends on the last included day, the Sunday, because end is the
                // following Monday and is excluded.
                Calendar last = (Calendar) end.clone();
                last.add(Calendar.DAY_OF_MONTH, -1);
                sbSelectDate.setText(new SimpleDateFormat("MM月dd日").format(start.getTime()) + "-"
                        + new SimpleDateFormat("MM月dd日").format(last.getTime()));
                break;
            case 3:
                // Day: midnight to the next midnight, with 24 hourly slots labeled 0 to 23.
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 24; i++) {
                    labels.add(i + "");
                }
                sbSelectDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(start.getTime()));
                break;
            default:
                // Month, used for period 1 and any value not matched above: one slot per day,
                // counted with getActualMaximum, so a February in a leap year gets 29 slots.
                start.set(Calendar.DAY_OF_MONTH, 1);
                end = (Calendar) start.clone();
                end.add(Calendar.MONTH, 1);
                for (int i = 1; i <= start.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    labels.add(i + "");
                }
                sbSelectDate.setText(new SimpleDateFormat("yyyy年MM月").format(start.getTime()));
                break;
        }
        // Bills of both types are fetched; the type filter is applied in the loop below and inside
        // CategoryAmountAdapter.group.
        List<WritePenBean> list = WritePenUtils.getWritePenByBookAndDate(SharedPreferenceUtils.getInstance().getBookId(), start.getTime(), end.getTime());
        float[] sums = new float[labels.size()];
        double total = 0;
        Calendar billDate = Calendar.getInstance();
        for (WritePenBean bean : list) {
            // Only bills whose type equals the selected type count, so with type 0 a bill typed
            // neither 0 nor 1 is left out.
            if (bean.getWp_type() != type) {
                continue;
            }
            total += bean.getWp_amount();
            billDate.setTimeInMillis(bean.getWp_date());
            int index;
            // Each bill's slot uses the same mapping as the labels: month 0 to 11, Monday-based
            // weekday 0 to 6, hour 0 to 23, or day of month minus 1. The index stays inside sums
            // only for bills that fall between start and end.
            if (period == 0) {
                index = billDate.get(Calendar.MONTH);
            } else if (period == 2) {
                index = (billDate.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            } else if (period == 3) {
                index = billDate.get(Calendar.HOUR_OF_DAY);
            } else {
                index = billDate.get(Calendar.DAY_OF_MONTH) - 1;
            }
            sums[index] += bean.getWp_amount();
        }
        sbAmount.setText(Utils.df2().format(total));
        List<Float> values = new ArrayList<>();
        for (float sum : sums) {
            values.add(sum);
        }
        // The bar and line charts get the same labels and slot sums; only their visibility decides
        // which one is seen.
        sbBarChart.setData(labels, values);
        sbLineChart.setData(labels, values);

        // The pie chart and the category list both come from the same grouped items for the
        // selected type.
        List<CategoryAmountAdapter.Item> items = CategoryAmountAdapter.group(list, type);
        List<String> names = new ArrayList<>();
        List<Float> amounts = new ArrayList<>();
        for (CategoryAmountAdapter.Item item : items) {
            names.add(item.name);
            amounts.add((float) item.amount);
        }
        sbPieChart.setData(names, amounts);
        sbPieChart.setVisibility(showPie ? View.VISIBLE : View.GONE);
        sbBarChart.setVisibility(showPie ? View.GONE : View.VISIBLE);
        sbLineChart.setVisibility(showPie ? View.GONE : View.VISIBLE);
        categoryAmountAdapter.setNewData(items);

        // The account list ignores period, type and book; all accounts are reloaded on every pass.
        assetAdapter.setNewData(AssetStewarUtils.getAllAssetStewar());
    }

    //选择日期
    private void chooseDate() {
        // The picker starts on the current date. The chosen year, month and day replace those in
        // date while its time of day stays, and setData resets that anyway.
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                setData();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
        switch (view.getId()) {
            case R.id.sb_tv_year:
                period = 0;
                setData();
                break;
            case R.id.sb_tv_month:
                period = 1;
                setData();
                break;
            case R.id.sb_tv_week:
                period = 2;
                setData();
                break;
            case R.id.sb_tv_day:
                period = 3;
                setData();
                break;
            case R.id.sb_select_date:
                chooseDate();
                break;
            case R.id.sb_select_typr:
                // Toggles between expenditure (0) and income (1).
                type = type == 0 ? 1 : 0;
                setData();
                break;
            case R.id.sb_switch_graphics:
                showPie = !showPie;
                setData();
                break;
            case R.id.sb_hd:
                startFragmentActivity(ShareActivity.class);
                break;
            case R.id.sb_hb_close:
                // Hides the banner and its close button in the current view only; no field records
                // this.
                sbHd.setVisibility(View.GONE);
                sbHbClose.setVisibility(View.GONE);
                break;
        }
    }
}
