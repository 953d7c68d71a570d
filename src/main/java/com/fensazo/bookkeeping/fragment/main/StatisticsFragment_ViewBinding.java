/*
 * Looks up each view by id in source with ButterKnife's Utils and stores it straight into the
 * target's fields. A missing view, or one of the wrong type, makes the lookup throw with the
 * quoted description. The four clickable views are also kept in this object's own fields, so
 * unbind can remove their listeners later. unbind clears the target reference first, then sets the
 * target's fields to null and detaches the listeners, so a second call fails at once.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds StatisticsFragment's views to its fields and sends clicks on the vip, date and arrow
 * views to onViewClicked. unbind() undoes both, once.
 */
public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null here means the bindings are already
   * cleared.
   */
  private StatisticsFragment target;

  private View viewIvVip;

  private View viewTvLeftTime;

  private View viewTvRightTime;

  private View viewIvDate;

  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.statisticsLl = Utils.findRequiredViewAsType(source, R.id.statistics_ll, "field 'statisticsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.statistics_iv_vip, "field 'statisticsIvVip' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // field description otherwise.
    target.statisticsIvVip = Utils.castView(view, R.id.statistics_iv_vip, "field 'statisticsIvVip'", ImageView.class);
    viewIvVip = view;
    // The debouncing listener lets a quick run of clicks reach onViewClicked only once. It passes
    // the clicked view, and the fragment switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_tv_left_time, "field 'statisticsTvLeftTime' and method 'onViewClicked'");
    target.statisticsTvLeftTime = Utils.castView(view, R.id.statistics_tv_left_time, "field 'statisticsTvLeftTime'", ImageView.class);
    viewTvLeftTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label gets no listener.
    target.statisticsTvTime = Utils.findRequiredViewAsType(source, R.id.statistics_tv_time, "field 'statisticsTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statistics_tv_right_time, "field 'statisticsTvRightTime' and method 'onViewClicked'");
    target.statisticsTvRightTime = Utils.castView(view, R.id.statistics_tv_right_time, "field 'statisticsTvRightTime'", ImageView.class);
    viewTvRightTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_iv_date, "field 'statisticsIvDate' and method 'onViewClicked'");
    target.statisticsIvDate = Utils.castView(view, R.id.statistics_iv_date, "field 'statisticsIvDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout and the pager are bound as fields only and get no click handlers.
    target.statisticsTlSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.statistics_tl_smart_tab_layout, "field 'statisticsTlSmartTabLayout'", SmartTabLayout.class);
    target.statisticsTlViewPager = Utils.findRequiredViewAsType(source, R.id.statistics_tl_view_pager, "field 'statisticsTlViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // The check comes before anything else, so a repeated unbind throws instead of reaching the
    // view fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsLl = null;
    target.statisticsIvVip = null;
    target.statisticsTvLeftTime = null;
    target.statisticsTvTime = null;
    target.statisticsTvRightTime = null;
    target.statisticsIvDate = null;
    target.statisticsTlSmartTabLayout = null;
    target.statisticsTlViewPager = null;

    // Each listener captures target, so removing the listeners drops the views' references to the
    // fragment.
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewTvLeftTime.setOnClickListener(null);
    viewTvLeftTime = null;
    viewTvRightTime.setOnClickListener(null);
    viewTvRightTime = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
  }
}
