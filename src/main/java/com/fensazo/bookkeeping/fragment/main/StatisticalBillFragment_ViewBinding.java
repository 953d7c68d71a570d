/*
 * Connects a StatisticalBillFragment to the views of its layout and later undoes that link. The
 * constructor finds each required view under source and stores it in a field of the target. For
 * nine clickable views it also keeps the view in a private field and installs a listener that
 * forwards the click to the target's onViewClicked(View), where the view's id decides the action.
 * The fragment's chart, list and text fields are usable only between this constructor and a single
 * call to unbind, which clears them and detaches the nine listeners.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fensazo.bookkeeping.R;

public class StatisticalBillFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is nulled first in unbind, so a repeated unbind finds it null and
   * throws.
   */
  private StatisticalBillFragment target;

  /**
   * The nine View fields exist only so unbind can remove the listeners, and their pairing with
   * views is set in the constructor: for example view7f080305 holds sb_select_date, view7f0802f6
   * holds sb_select_typr, view7f080212 holds sb_tv_year and view7f080211 holds sb_tv_month. A new
   * clickable view needs its own field here and a matching clear in unbind.
   */
  private View view7f0802a5;

  private View view7f0802f6;

  private View view7f080305;

  private View view7f0801aa;

  private View view7f0801a8;

  private View view7f0801a9;

  private View view7f0801a7;

  private View view7f080212;

  private View view7f080211;

  /**
   * If any required id is missing from the inflated layout, or is present with another class (for
   * example sb_pie_chart not being a PieChart), the lookup throws IllegalStateException. The
   * message names the field, and the fragment's view creation fails at once.
   */
  public StatisticalBillFragment_ViewBinding(final StatisticalBillFragment target, View source) {
    this.target = target;

    View view;
    target.sbLl = Utils.findRequiredViewAsType(source, R.id.sb_ll, "field 'sbLl'", LinearLayout.class);
    target.sbLl2 = Utils.findRequiredViewAsType(source, R.id.sb_ll2, "field 'sbLl2'", ConstraintLayout.class);
    target.sbAmount = Utils.findRequiredViewAsType(source, R.id.sb_amount, "field 'sbAmount'", TextView.class);
    // The description names both the field and onViewClicked, so a missing-view error says which
    // click handler depends on it.
    view = Utils.findRequiredView(source, R.id.sb_switch_graphics, "field 'sbSwitchGraphics' and method 'onViewClicked'");
    target.sbSwitchGraphics = Utils.castView(view, R.id.sb_switch_graphics, "field 'sbSwitchGraphics'", ImageView.class);
    view7f0802a5 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled on the main
    // thread. The flag is shared across instances, so quick taps on two of the period views below
    // deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbPieChart = Utils.findRequiredViewAsType(source, R.id.sb_pie_chart, "field 'sbPieChart'", PieChart.class);
    target.sbRecyclerview = Utils.findRequiredViewAsType(source, R.id.sb_recyclerview, "field 'sbRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sb_select_date, "field 'sbSelectDate' and method 'onViewClicked'");
    target.sbSelectDate = Utils.castView(view, R.id.sb_select_date, "field 'sbSelectDate'", TextView.class);
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbBarChart = Utils.findRequiredViewAsType(source, R.id.sb_bar_chart, "field 'sbBarChart'", BarChart.class);
    target.sbTypr = Utils.findRequiredViewAsType(source, R.id.sb_typr, "field 'sbTypr'", TextView.class);
    // sb_select_typr is bound as a LinearLayout, so the whole row takes the click, and
    // onViewClicked receives the layout itself as its argument.
    view = Utils.findRequiredView(source, R.id.sb_select_typr, "field 'sbSelectTypr' and method 'onViewClicked'");
    target.sbSelectTypr = Utils.castView(view, R.id.sb_select_typr, "field 'sbSelectTypr'", LinearLayout.class);
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbLineChart = Utils.findRequiredViewAsType(source, R.id.sb_line_chart, "field 'sbLineChart'", LineChart.class);
    // The four period views year, month, week and day all forward to the same handler. The
    // fragment can tell them apart only through getId on the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.sb_tv_year, "field 'sbTvYear' and method 'onViewClicked'");
    target.sbTvYear = Utils.castView(view, R.id.sb_tv_year, "field 'sbTvYear'", TextView.class);
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_tv_month, "field 'sbTvMonth' and method 'onViewClicked'");
    target.sbTvMonth = Utils.castView(view, R.id.sb_tv_month, "field 'sbTvMonth'", TextView.class);
    view7f080211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_tv_week, "field 'sbTvWeek' and method 'onViewClicked'");
    target.sbTvWeek = Utils.castView(view, R.id.sb_tv_week, "field 'sbTvWeek'", TextView.class);
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_tv_day, "field 'sbTvDay' and method 'onViewClicked'");
    target.sbTvDay = Utils.castView(view, R.id.sb_tv_day, "field 'sbTvDay'", TextView.class);
    view7f0801a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbLl5 = Utils.findRequiredViewAsType(source, R.id.sb_ll5, "field 'sbLl5'", LinearLayout.class);
    target.sbAccountRecyclerview = Utils.findRequiredViewAsType(source, R.id.sb_account_recyclerview, "field 'sbAccountRecyclerview'", RecyclerView.class);
    target.sbXia = Utils.findRequiredViewAsType(source, R.id.sb_xia, "field 'sbXia'", ImageView.class);
    target.sbRqxia = Utils.findRequiredViewAsType(source, R.id.sb_rqxia, "field 'sbRqxia'", ImageView.class);
    target.sbQrxz = Utils.findRequiredViewAsType(source, R.id.sb_qrxz, "field 'sbQrxz'", LinearLayout.class);
    // sbVi1 to sbVi3 are kept as plain View with no cast, so any view class is accepted under
    // these ids.
    target.sbVi1 = Utils.findRequiredView(source, R.id.sb_vi1, "field 'sbVi1'");
    target.sbVi2 = Utils.findRequiredView(source, R.id.sb_vi2, "field 'sbVi2'");
    target.sbVi3 = Utils.findRequiredView(source, R.id.sb_vi3, "field 'sbVi3'");
    view = Utils.findRequiredView(source, R.id.sb_hd, "field 'sbHd' and method 'onViewClicked'");
    target.sbHd = Utils.castView(view, R.id.sb_hd, "field 'sbHd'", ImageView.class);
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_hb_close, "field 'sbHbClose' and method 'onViewClicked'");
    target.sbHbClose = Utils.castView(view, R.id.sb_hb_close, "field 'sbHbClose'", ImageView.class);
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field before the clears means a second call throws
    // IllegalStateException rather than touching the fragment again.
    StatisticalBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 25 fields set in the constructor is nulled here. A field added to the
    // constructor without a matching line here keeps its view reachable from the fragment after
    // unbind.
    target.sbLl = null;
    target.sbLl2 = null;
    target.sbAmount = null;
    target.sbSwitchGraphics = null;
    target.sbPieChart = null;
    target.sbRecyclerview = null;
    target.sbSelectDate = null;
    target.sbBarChart = null;
    target.sbTypr = null;
    target.sbSelectTypr = null;
    target.sbLineChart = null;
    target.sbTvYear = null;
    target.sbTvMonth = null;
    target.sbTvWeek = null;
    target.sbTvDay = null;
    target.sbLl5 = null;
    target.sbAccountRecyclerview = null;
    target.sbXia = null;
    target.sbRqxia = null;
    target.sbQrxz = null;
    target.sbVi1 = null;
    target.sbVi2 = null;
    target.sbVi3 = null;
    target.sbHd = null;
    target.sbHbClose = null;

    // The stored views are used because the target's fields were already nulled above. Each
    // setOnClickListener(null) releases the listener that captured target.
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f080211.setOnClickListener(null);
    view7f080211 = null;
  }
}
