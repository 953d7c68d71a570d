/*
 * Day view of the current book: a CalendarView picks a date and the list below shows that day's
 * bills for the book id stored in preferences. The first load in init and each date change both
 * build a midnight Calendar and pass it to setData. setData queries the half-open day range,
 * writes the date and count into the header, and replaces the adapter's data.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.RecentBillAdapter;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历：选一天，列出当前账本当天的账单
 */
public class CalendarActivity extends BaseActivity {

    private RelativeLayout caRlTitle;
    private TextView caTitle;
    private ImageView caIvReturn;
    private TextView caDay;
    private RecentBillAdapter recentBillAdapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_calendar);
        caRlTitle = findViewById(R.id.ca_rl_title);
        caTitle = findViewById(R.id.ca_title);
        caIvReturn = findViewById(R.id.ca_iv_return);
        caDay = findViewById(R.id.ca_day);
        CalendarView calendarView = findViewById(R.id.ca_calendar_view);
        RecyclerView recyclerView = findViewById(R.id.ca_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and setData fills it; the empty view shows whenever the chosen
        // day has no bills.
        recentBillAdapter = new RecentBillAdapter(new ArrayList<>());
        recyclerView.setAdapter(recentBillAdapter);
        recentBillAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_bill_layout, null));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // clear() zeroes the hour, minute, second and millisecond, so the range starts at
                // midnight rather than at the current time. The month from CalendarView is
                // zero-based like Calendar's, so it is passed through unchanged.
                day.clear();
                day.set(year, month, dayOfMonth);
                setData(day);
            }
        });
        caIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(CalendarActivity.this).PlayClick();
                finish();
            }
        });
        Calendar today = Calendar.getInstance();
        // This only moves the calendar's selection; today's bills are loaded explicitly below
        // rather than left to the listener.
        calendarView.setDate(today.getTimeInMillis());
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setData(day);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        caRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            caTitle.setTextColor(getResources().getColor(R.color.black));
            caIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            caTitle.setTextColor(getResources().getColor(R.color.white));
            caIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    //当天 [00:00, 次日00:00) 的账单
    private void setData(Calendar day) {
        Calendar next = (Calendar) day.clone();
        // Calendar.add rolls over month and year ends, so for the last day of a month the upper
        // bound is midnight on the first of the next month.
        next.add(Calendar.DAY_OF_MONTH, 1);
        List<WritePenBean> list = WritePenUtils.getWritePenByBookAndDate(SharedPreferenceUtils.getInstance().getBookId(), day.getTime(), next.getTime());
        // With no bills for the day the header reads the date followed by 共0笔.
        caDay.setText(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "  共" + list.size() + "笔");
        recentBillAdapter.setNewData(list);
    }
}
