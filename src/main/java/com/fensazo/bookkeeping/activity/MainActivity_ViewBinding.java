/*
 * Attaches a MainActivity to its inflated layout by finding each view by id under a root view and
 * storing it into the activity's fields. Five of those views also get a debouncing click listener
 * that forwards to the activity's onViewClicked(View). The same five views are kept in this
 * object's fields, so unbind() can remove their listeners after it has nulled the activity's
 * fields. Lookups run in field order, and a missing or mistyped view throws and stops binding at
 * that point.
 */
package com.fensazo.bookkeeping.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call is detected and rejected.
   */
  private MainActivity target;

  /**
   * Separate references to the clickable views, needed because unbind() nulls the activity's
   * fields before it clears the listeners.
   */
  private View layoutBillClickView;

  private View layoutStatisticsClickView;

  private View layoutPersonalCenterClickView;

  private View logClickView;

  private View yszcBgClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainFrameContent = Utils.findRequiredViewAsType(source, R.id.main_frame_content, "field 'mainFrameContent'", FrameLayout.class);
    target.mainImageBill = Utils.findRequiredViewAsType(source, R.id.main_image_bill, "field 'mainImageBill'", ImageView.class);
    target.mainTvBill = Utils.findRequiredViewAsType(source, R.id.main_tv_bill, "field 'mainTvBill'", TextView.class);
    // The click listener sits on the whole bill row, not on its image or label. onViewClicked
    // therefore receives the LinearLayout as v, and must switch on the row ids rather than the
    // image or text ids.
    view = Utils.findRequiredView(source, R.id.main_layout_bill, "field 'mainLayoutBill' and method 'onViewClicked'");
    target.mainLayoutBill = Utils.castView(view, R.id.main_layout_bill, "field 'mainLayoutBill'", LinearLayout.class);
    layoutBillClickView = view;
    // The debouncing listener drops clicks on any debounced view until its posted main-thread
    // runnable runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImageStatistics = Utils.findRequiredViewAsType(source, R.id.main_image_statistics, "field 'mainImageStatistics'", ImageView.class);
    target.mainTvStatistics = Utils.findRequiredViewAsType(source, R.id.main_tv_statistics, "field 'mainTvStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_statistics, "field 'mainLayoutStatistics' and method 'onViewClicked'");
    target.mainLayoutStatistics = Utils.castView(view, R.id.main_layout_statistics, "field 'mainLayoutStatistics'", LinearLayout.class);
    layoutStatisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImagePersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_image_personal_center, "field 'mainImagePersonalCenter'", ImageView.class);
    target.mainTvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_tv_personal_center, "field 'mainTvPersonalCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter' and method 'onViewClicked'");
    target.mainLayoutPersonalCenter = Utils.castView(view, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter'", LinearLayout.class);
    layoutPersonalCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFrameFrameMenu = Utils.findRequiredViewAsType(source, R.id.main_frame_frameMenu, "field 'mainFrameFrameMenu'", LinearLayout.class);
    target.mainDrawerlayout = Utils.findRequiredViewAsType(source, R.id.main_drawerlayout, "field 'mainDrawerlayout'", DrawerLayout.class);
    target.mainHeadPortrait = Utils.findRequiredViewAsType(source, R.id.main_head_portrait, "field 'mainHeadPortrait'", CircleImageView.class);
    target.mainPersonalAccountBook = Utils.findRequiredViewAsType(source, R.id.main_personal_account_book, "field 'mainPersonalAccountBook'", RecyclerView.class);
    target.mainSharedLedger = Utils.findRequiredViewAsType(source, R.id.main_shared_ledger, "field 'mainSharedLedger'", RecyclerView.class);
    target.mainNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mainNavView'", NavigationView.class);
    // Bound as a plain View with no castView or class check, so a view of any type with this id is
    // accepted.
    target.mainFrameVi = Utils.findRequiredView(source, R.id.main_frame_vi, "field 'mainFrameVi'");
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.m_ll3, "field 'mLl3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_log, "field 'mLog' and method 'onViewClicked'");
    target.mLog = Utils.castView(view, R.id.m_log, "field 'mLog'", TextView.class);
    logClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogTv = Utils.findRequiredViewAsType(source, R.id.m_log_tv, "field 'mLogTv'", TextView.class);
    target.mLl4 = Utils.findRequiredViewAsType(source, R.id.m_ll4, "field 'mLl4'", LinearLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.m_cl, "field 'mCl'", ConstraintLayout.class);
    // yszcBg is also a plain View. The found view is assigned directly, without castView, and it
    // serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.yszc_bg, "field 'yszcBg' and method 'onViewClicked'");
    target.yszcBg = view;
    yszcBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later unbind() call fail at the check above.
    this.target = null;

    // Releases every view the constructor stored on the activity; those fields must not be used
    // after this point.
    target.mainFrameContent = null;
    target.mainImageBill = null;
    target.mainTvBill = null;
    target.mainLayoutBill = null;
    target.mainImageStatistics = null;
    target.mainTvStatistics = null;
    target.mainLayoutStatistics = null;
    target.mainImagePersonalCenter = null;
    target.mainTvPersonalCenter = null;
    target.mainLayoutPersonalCenter = null;
    target.mainFrameFrameMenu = null;
    target.mainDrawerlayout = null;
    target.mainHeadPortrait = null;
    target.mainPersonalAccountBook = null;
    target.mainSharedLedger = null;
    target.mainNavView = null;
    target.mainFrameVi = null;
    target.mLl3 = null;
    target.mLog = null;
    target.mLogTv = null;
    target.mLl4 = null;
    target.mCl = null;
    target.yszcBg = null;

    // Each listener is removed before its reference is dropped. The listeners capture the
    // activity, so views that kept them would keep the activity reachable.
    layoutBillClickView.setOnClickListener(null);
    layoutBillClickView = null;
    layoutStatisticsClickView.setOnClickListener(null);
    layoutStatisticsClickView = null;
    layoutPersonalCenterClickView.setOnClickListener(null);
    layoutPersonalCenterClickView = null;
    logClickView.setOnClickListener(null);
    logClickView = null;
    yszcBgClickView.setOnClickListener(null);
    yszcBgClickView = null;
  }
}
