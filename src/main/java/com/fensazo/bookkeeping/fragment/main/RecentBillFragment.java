/*
 * Shows one month of the current book, and the month label in recentBillTvTime drives all of it:
 * setData parses the label, loads that month's bills, sums income and expenditure and hands the
 * list to the adapter. The label starts at Utils.getDate(). The arrow buttons step it with
 * Utils.previousMonth or nextMonth, and chooseMonth sets it from a picker; every change is
 * followed by setData. setData also runs on resume, when the fragment is shown again and on
 * pull-to-refresh. It returns at once while the views are unbound, so callers from outside can
 * call it at any time.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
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

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.WritePenActivity;
import com.fensazo.bookkeeping.adapter.RecentBillAdapter;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 账单：当前账本一个月的收入、支出、结余和账单（最新在前）
 */
public class RecentBillFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView. Its unbind in onDestroyView sets the bound
     * view fields back to null, and setData's null check relies on that.
     */
    Unbinder unbinder;
    View recentBillView01;
    View recentBillView02;
    ImageView recentBillBookManagement;
    ImageView recentBillIvDate;
    ImageView recentBillTvLeftTime;
    TextView recentBillTvTime;
    ImageView recentBillTvRightTime;
    LinearLayout recentBillLl;
    RiseNumberTextView recentBillTvBudget;
    RiseNumberTextView recentBillIncomeAmount;
    TextView recentBillIncomeMonth;
    RiseNumberTextView recentBillExpenditureAmount;
    TextView recentBillExpenditureMonth;
    ImageView recentBillWriteNote;
    RecyclerView recentBillRecyclerView;
    TextView recentBillBudget;
    ImageView recentBillIvFmw;
    SmartRefreshLayout recentBillSmartrefreshlayout;
    /**
     * Created in onCreateView with an empty list; setData replaces its whole data set on every
     * reload.
     */
    private RecentBillAdapter recentBillAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent_bill, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // 月份标签的格式须与 Utils.previousMonth / nextMonth 一致
        recentBillTvTime.setText(Utils.getDate());
        recentBillRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentBillAdapter = new RecentBillAdapter(new ArrayList<>());
        recentBillRecyclerView.setAdapter(recentBillAdapter);
        recentBillAdapter.setEmptyView(inflater.inflate(R.layout.empty_bill_layout, null));
        recentBillSmartrefreshlayout.setEnableRefresh(true);
        recentBillSmartrefreshlayout.setEnableAutoLoadMore(false);
        // A refresh only reloads from the database; finishRefresh(500) ends the header animation
        // after a 500 ms delay, whatever setData found.
        recentBillSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setData();
                recentBillSmartrefreshlayout.finishRefresh(500);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from an activity started in
        // onViewClicked, since the month's bills may have changed.
        setData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so a reload is also needed when it
        // becomes visible again.
        if (!hidden) {
            setData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 按月份标签重新加载当前账本的账单（切换账本后由首页调用）
     */
    public void setData() {
        // The field is null before onCreateView and after onDestroyView unbinds it, and calls from
        // outside may arrive in either state.
        if (recentBillTvTime == null) {
            return;
        }
        String themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        recentBillLl.setBackgroundColor(Color.parseColor(themeColor));
        recentBillSmartrefreshlayout.setPrimaryColors(Color.parseColor(themeColor));
        // Header text is black on a light theme color and white on a dark one, so it stays
        // readable on the themed background.
        int textColor = getResources().getColor(Utils.isLightColor(themeColor) ? R.color.black : R.color.white);
        TextView[] texts = {recentBillLl.findViewById(R.id.rb_title), recentBillTvTime, recentBillBudget, recentBillTvBudget,
                recentBillIncomeMonth, recentBillIncomeAmount, recentBillExpenditureMonth, recentBillExpenditureAmount};
        for (TextView text : texts) {
            text.setTextColor(textColor);
        }
        // The label is parsed with the same pattern it was written in; start is the labeled month
        // as Utils.getStringTurnDate returns it.
        Date start = Utils.getStringTurnDate(recentBillTvTime.getText().toString(), "yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // MM keeps the leading zero, so a March label gives "03月收入" and "03月支出".
        String monthName = new SimpleDateFormat("MM月").format(calendar.getTime());
        recentBillIncomeMonth.setText(monthName + "收入");
        recentBillExpenditureMonth.setText(monthName + "支出");
        // The calendar now holds the same point one month later, which is the upper bound of the
        // query.
        calendar.add(Calendar.MONTH, 1);
        List<WritePenBean> list = WritePenUtils.getWritePenByBookAndDate(SharedPreferenceUtils.getInstance().getBookId(),
                start, calendar.getTime());
        double income = 0;
        double expenditure = 0;
        for (WritePenBean bean : list) {
            // Type 1 counts as income and every other type as expenditure. Bills of 100 income and
            // 30 and 20 expenditure give income 100, expenditure 50 and a balance of 50 in
            // recentBillTvBudget.
            if (bean.getWp_type() == 1) {
                income += bean.getWp_amount();
            } else {
                expenditure += bean.getWp_amount();
            }
        }
        recentBillIncomeAmount.setText(Utils.df2().format(income));
        recentBillExpenditureAmount.setText(Utils.df2().format(expenditure));
        recentBillTvBudget.setText(Utils.df2().format(income - expenditure));
        // setNewData swaps in the queried list in the order the query returned it.
        recentBillAdapter.setNewData(list);
    }

    //选择月份
    private void chooseMonth() {
        // The picker opens on the labeled year and month with day 1; only the month is kept, so
        // the chosen day has no effect.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Utils.getStringTurnDate(recentBillTvTime.getText().toString(), "yyyy年MM月"));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // clear() resets every field first, so the new label is built from year and month
                // alone, with no leftover time of day.
                chosen.clear();
                chosen.set(year, month, 1);
                recentBillTvTime.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(chosen.getTime()));
                setData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        dialog.setTitle("选择月份");
        dialog.show();
    }

    public void onViewClicked(View view) {
        // The click sound plays before the switch, for every id, including ids not handled below.
        ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
        switch (view.getId()) {
            // Opening the drawer casts the host to MainActivity; any other host activity throws
            // ClassCastException here.
            case R.id.recent_bill_book_management:
                ((MainActivity) getActivity()).openDrawer();
                break;
            case R.id.recent_bill_iv_date:
                startFragmentActivity(CalendarActivity.class);
                break;
            case R.id.recent_bill_tv_left_time:
                try {
                    // previousMonth and nextMonth take and return the label text. If parsing
                    // fails, the exception is thrown before setText runs, so the label and the
                    // data stay as they were.
                    recentBillTvTime.setText(Utils.previousMonth(recentBillTvTime.getText().toString()));
                    setData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recent_bill_tv_right_time:
                try {
                    recentBillTvTime.setText(Utils.nextMonth(recentBillTvTime.getText().toString()));
                    setData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recent_bill_tv_time:
                chooseMonth();
                break;
            case R.id.recent_bill_write_note:
                startFragmentActivity(WritePenActivity.class);
                break;
            case R.id.recent_bill_iv_fmw:
                toastFragment("功能暂未开放!");
                break;
        }
    }
}
