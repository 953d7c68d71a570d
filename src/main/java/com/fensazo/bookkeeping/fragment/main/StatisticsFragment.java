/*
 * Shows a month label with arrows and a two-page pager of income and expenditure statistics.
 * onCreateView inflates the layout, binds the views, builds the pages through initView and writes
 * the current date into statisticsTvTime. A click on an arrow moves that label one month back or
 * forward through Utils and passes the new string to both pages with setNewData. The label text is
 * therefore the shared state that the pages and getDate read. The binding is undone in
 * onDestroyView.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.fensazo.bookkeeping.adapter.BillFragmentAdapter;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsExpenditureFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsIncomeFragment;
import com.fensazo.bookkeeping.utils.Utils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计
 */
public class StatisticsFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * below hold views only between those two calls.
     */
    Unbinder unbinder;
    LinearLayout statisticsLl;
    ImageView statisticsIvVip;
    ImageView statisticsTvLeftTime;
    TextView statisticsTvTime;
    ImageView statisticsTvRightTime;
    ImageView statisticsIvDate;
    SmartTabLayout statisticsTlSmartTabLayout;
    ViewPager statisticsTlViewPager;
    private BillFragmentAdapter billFragmentAdapter;
    private StatisticsIncomeFragment statisticsIncomeFragment;
    private StatisticsExpenditureFragment statisticsExpenditureFragment;
    /**
     * titles and fragments are parallel lists: index 0 is the income page titled 收入 and index 1
     * the expenditure page titled 支出. Both are handed to BillFragmentAdapter together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Binding must come before initView, which uses the pager and tab fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // The arrow handlers later parse this text, so it must stay in the format Utils.previousMonth
        // and Utils.nextMonth accept.
        statisticsTvTime.setText(Utils.getDate());
        return rootView;
    }

    private void initView() {
        // The pages are made once: when the view is made again, the child manager still holds them.
        if (fragments.isEmpty()) {
            statisticsIncomeFragment = new StatisticsIncomeFragment();
            statisticsExpenditureFragment = new StatisticsExpenditureFragment();
            titles.add("收入");
            titles.add("支出");
            fragments.add(statisticsIncomeFragment);
            fragments.add(statisticsExpenditureFragment);
        }
        // A new adapter is made each time the view is created, but over the same page list. It
        // uses the child fragment manager, so the pages belong to this fragment.
        billFragmentAdapter = new BillFragmentAdapter(getChildFragmentManager(), titles, fragments);
        statisticsTlViewPager.setAdapter(billFragmentAdapter);
        statisticsTlSmartTabLayout.setViewPager(statisticsTlViewPager);
        // The listener set here does nothing in any of its three methods, so swiping between pages
        // changes no state in this class.
        statisticsTlSmartTabLayout.setOnPageChangeListener(mPageChangeListener);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, statisticsTvTime no longer refers to a live view, so getDate and
        // onViewClicked need a current view to work.
        unbinder.unbind();
    }

    //获取日期

    public String getDate() {
        // Returns the label as shown, so it reflects the last arrow click rather than necessarily
        // today.
        return statisticsTvTime.getText().toString();
    }

    public void onViewClicked(View view) {
        // The date and vip views open activities; any other id without a case does nothing.
        switch (view.getId()) {
            case R.id.statistics_iv_date:
                startFragmentActivity(CalendarActivity.class);
                break;
            case R.id.statistics_iv_vip:
                startFragmentActivity(MemberCentreActivity.class);
                break;
            case R.id.statistics_tv_left_time:
                // If the label cannot be parsed, the ParseException is thrown before setText, so
                // the label and both pages keep their old month.
                try {
                    String date = Utils.previousMonth(statisticsTvTime.getText().toString());
                    statisticsTvTime.setText(date);
                    //刷新数据
                    if (statisticsIncomeFragment != null) {
                        statisticsIncomeFragment.setNewData(date);
                    }
                    if (statisticsExpenditureFragment != null) {
                        statisticsExpenditureFragment.setNewData(date);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.statistics_tv_right_time:
                try {
                    // Mirrors the left arrow using Utils.nextMonth. For example, two left clicks
                    // followed by one right click leave the label one month before where it
                    // started.
                    String date = Utils.nextMonth(statisticsTvTime.getText().toString());
                    statisticsTvTime.setText(date);
                    //刷新数据
                    if (statisticsIncomeFragment != null) {
                        statisticsIncomeFragment.setNewData(date);
                    }
                    if (statisticsExpenditureFragment != null) {
                        statisticsExpenditureFragment.setNewData(date);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 页面更改监听器
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         * 当页面滚动时调用要实现的方法:返回的参数解释如下:
         * position 当前页面，即你点击滑动的页面
         * positionOffset 当前页面偏移的百分比
         * positionOffsetPixels 当前页面偏移的像素位置
         * */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 选中状态改变时调用。state有三种取值：
         * ViewPager.SCROLL_STATE_IDLE,
         * ViewPager.SCROLL_STATE_DRAGGING,
         * ViewPager.SCROLL_STATE_SETTLING
         * */

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Also empty. position is 0 for the income page and 1 for the expenditure page, following
        // the order of fragments.
        @Override
        public void onPageSelected(int position) {

        }
    };
}
