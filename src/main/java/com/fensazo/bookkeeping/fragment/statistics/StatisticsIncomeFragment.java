/*
 * Statistics page for income: passes type 1 to StatisticsPageFragment.
 */
package com.fensazo.bookkeeping.fragment.statistics;

/**
 * 统计-收入
 */
public class StatisticsIncomeFragment extends StatisticsPageFragment {

    public StatisticsIncomeFragment() {
        super(1);
    }
}
