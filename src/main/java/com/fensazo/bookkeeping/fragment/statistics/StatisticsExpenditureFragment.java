/*
 * Statistics page for expenditure: passes type 0 to StatisticsPageFragment.
 */
package com.fensazo.bookkeeping.fragment.statistics;

/**
 * 统计-支出
 */
public class StatisticsExpenditureFragment extends StatisticsPageFragment {

    public StatisticsExpenditureFragment() {
        super(0);
    }
}
