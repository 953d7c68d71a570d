/*
 * Connects a RecentBillFragment to the views of its inflated layout and later undoes that link.
 * The constructor looks up each required view under source and writes it into a field of the
 * target. For seven clickable views it also keeps the view in a private field and installs a
 * listener that forwards every click to the target's single onViewClicked(View) method, which
 * tells the views apart by id. unbind must be called at most once, after the constructor; it
 * clears the target's fields and then detaches the seven listeners through the stored views.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentBillFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set in the constructor and nulled at the start of unbind, which is
   * how a second unbind call is detected.
   */
  private RecentBillFragment target;

  /**
   * The seven View fields keep the clickable views only so that unbind can remove their listeners.
   * view7f08008e holds recent_bill_iv_fmw, view7f0801c5 the right-time view, view7f080190 the
   * book-management view, view7f0801cd the time text, view7f0801ce the left-time view,
   * view7f080217 the date icon and view7f0802a9 the write-note view.
   */
  private View view7f08008e;

  private View view7f0801c5;

  private View view7f080190;

  private View view7f0801cd;

  private View view7f0801ce;

  private View view7f080217;

  private View view7f0802a9;

  /**
   * source is the root whose descendants are searched. Each lookup throws IllegalStateException
   * naming the field when the id is missing, and castView throws when the found view is not of the
   * stated class, so a layout change that removes or retypes one of these views fails here at bind
   * time.
   */
  public RecentBillFragment_ViewBinding(final RecentBillFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view, so it must be copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.recentBillView01 = Utils.findRequiredView(source, R.id.recent_bill_view_01, "field 'recentBillView01'");
    target.recentBillView02 = Utils.findRequiredView(source, R.id.recent_bill_view_02, "field 'recentBillView02'");
    view = Utils.findRequiredView(source, R.id.recent_bill_book_management, "field 'recentBillBookManagement' and method 'onViewClicked'");
    target.recentBillBookManagement = Utils.castView(view, R.id.recent_bill_book_management, "field 'recentBillBookManagement'", ImageView.class);
    view7f080190 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. That flag is shared by all its instances, so a fast double
    // tap across two of these views runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_bill_iv_date, "field 'recentBillIvDate' and method 'onViewClicked'");
    target.recentBillIvDate = Utils.castView(view, R.id.recent_bill_iv_date, "field 'recentBillIvDate'", ImageView.class);
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_bill_tv_left_time, "field 'recentBillTvLeftTime' and method 'onViewClicked'");
    // This view is cast to ImageView, so the layout must declare an ImageView or a subclass under
    // recent_bill_tv_left_time; the same holds for the right-time view below.
    target.recentBillTvLeftTime = Utils.castView(view, R.id.recent_bill_tv_left_time, "field 'recentBillTvLeftTime'", ImageView.class);
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_bill_tv_time, "field 'recentBillTvTime' and method 'onViewClicked'");
    target.recentBillTvTime = Utils.castView(view, R.id.recent_bill_tv_time, "field 'recentBillTvTime'", TextView.class);
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime' and method 'onViewClicked'");
    target.recentBillTvRightTime = Utils.castView(view, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime'", ImageView.class);
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class,
    // so unbind only has to null the target field for them.
    target.recentBillLl = Utils.findRequiredViewAsType(source, R.id.recent_bill_ll, "field 'recentBillLl'", LinearLayout.class);
    target.recentBillTvBudget = Utils.findRequiredViewAsType(source, R.id.recent_bill_tv_budget, "field 'recentBillTvBudget'", RiseNumberTextView.class);
    target.recentBillIncomeAmount = Utils.findRequiredViewAsType(source, R.id.recent_bill_income_amount, "field 'recentBillIncomeAmount'", RiseNumberTextView.class);
    target.recentBillIncomeMonth = Utils.findRequiredViewAsType(source, R.id.recent_bill_income_month, "field 'recentBillIncomeMonth'", TextView.class);
    target.recentBillExpenditureAmount = Utils.findRequiredViewAsType(source, R.id.recent_bill_expenditure_amount, "field 'recentBillExpenditureAmount'", RiseNumberTextView.class);
    target.recentBillExpenditureMonth = Utils.findRequiredViewAsType(source, R.id.recent_bill_expenditure_month, "field 'recentBillExpenditureMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recent_bill_write_note, "field 'recentBillWriteNote' and method 'onViewClicked'");
    target.recentBillWriteNote = Utils.castView(view, R.id.recent_bill_write_note, "field 'recentBillWriteNote'", ImageView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recentBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_bill_recycler_view, "field 'recentBillRecyclerView'", RecyclerView.class);
    target.recentBillBudget = Utils.findRequiredViewAsType(source, R.id.recent_bill_budget, "field 'recentBillBudget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recent_bill_iv_fmw, "field 'recentBillIvFmw' and method 'onViewClicked'");
    target.recentBillIvFmw = Utils.castView(view, R.id.recent_bill_iv_fmw, "field 'recentBillIvFmw'", ImageView.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recentBillSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recent_bill_smartrefreshlayout, "field 'recentBillSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any other work makes a second call
    // throw instead of clearing the fragment again.
    RecentBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so the views can be
    // collected once the view is destroyed, even while the fragment object lives on.
    target.recentBillView01 = null;
    target.recentBillView02 = null;
    target.recentBillBookManagement = null;
    target.recentBillIvDate = null;
    target.recentBillTvLeftTime = null;
    target.recentBillTvTime = null;
    target.recentBillTvRightTime = null;
    target.recentBillLl = null;
    target.recentBillTvBudget = null;
    target.recentBillIncomeAmount = null;
    target.recentBillIncomeMonth = null;
    target.recentBillExpenditureAmount = null;
    target.recentBillExpenditureMonth = null;
    target.recentBillWriteNote = null;
    target.recentBillRecyclerView = null;
    target.recentBillBudget = null;
    target.recentBillIvFmw = null;
    target.recentBillSmartrefreshlayout = null;

    // Each anonymous listener captured the final target, so removing it stops the views from
    // keeping the fragment alive and from calling onViewClicked after unbind.
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
  }
}
