/*
 * Binds the fund details screen's views to the fields of a FundDetailsActivity, looking each one
 * up by id in a root view and casting it to the field's type. Three of them (the return arrow, the
 * delete icon and the modify text) also get debounced click listeners that all forward to the
 * activity's single onViewClicked, which tells them apart by view id. The binding keeps the
 * activity and those three views so that unbind can later null every field and detach the
 * listeners; after that the object is spent.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class FundDetailsActivity_ViewBinding implements Unbinder {
  private FundDetailsActivity target;

  /**
   * Held only so unbind can detach this view's click listener. The same holds for the other two
   * View fields, the only views here that receive listeners.
   */
  private View dfIvReturnView;

  private View dfDeleteView;

  private View dfSelectedModifyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs, or the required lookups below fail.
   */
  public FundDetailsActivity_ViewBinding(FundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundDetailsActivity_ViewBinding(final FundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception Butter Knife throws when the id is
    // missing. castView then fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.df_iv_return, "field 'dfIvReturn' and method 'onViewClicked'");
    target.dfIvReturn = Utils.castView(view, R.id.df_iv_return, "field 'dfIvReturn'", ImageView.class);
    dfIvReturnView = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still pending, so
    // fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dfSelectedDate = Utils.findRequiredViewAsType(source, R.id.df_selected_date, "field 'dfSelectedDate'", TextView.class);
    target.fdTitle = Utils.findRequiredViewAsType(source, R.id.fd_title, "field 'fdTitle'", RelativeLayout.class);
    target.dfCiv = Utils.findRequiredViewAsType(source, R.id.df_civ, "field 'dfCiv'", CircleImageView.class);
    target.dfName = Utils.findRequiredViewAsType(source, R.id.df_name, "field 'dfName'", TextView.class);
    target.dfAmount = Utils.findRequiredViewAsType(source, R.id.df_amount, "field 'dfAmount'", TextView.class);
    target.dfIncome = Utils.findRequiredViewAsType(source, R.id.df_income, "field 'dfIncome'", TextView.class);
    target.dfExpenditure = Utils.findRequiredViewAsType(source, R.id.df_expenditure, "field 'dfExpenditure'", TextView.class);
    target.dfLl = Utils.findRequiredViewAsType(source, R.id.df_ll, "field 'dfLl'", LinearLayout.class);
    target.dfOperating = Utils.findRequiredViewAsType(source, R.id.df_operating, "field 'dfOperating'", TextView.class);
    target.dfRecyclerView = Utils.findRequiredViewAsType(source, R.id.df_recycler_view, "field 'dfRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any widget type in the layout is accepted for this
    // id.
    target.dfVi01 = Utils.findRequiredView(source, R.id.df_vi01, "field 'dfVi01'");
    view = Utils.findRequiredView(source, R.id.df_delete, "field 'dfDelete' and method 'onViewClicked'");
    target.dfDelete = Utils.castView(view, R.id.df_delete, "field 'dfDelete'", ImageView.class);
    dfDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dfMenu = Utils.findRequiredViewAsType(source, R.id.df_menu, "field 'dfMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.df_selected_modify, "field 'dfSelectedModify' and method 'onViewClicked'");
    target.dfSelectedModify = Utils.castView(view, R.id.df_selected_modify, "field 'dfSelectedModify'", TextView.class);
    dfSelectedModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfIvReturn = null;
    target.dfSelectedDate = null;
    target.fdTitle = null;
    target.dfCiv = null;
    target.dfName = null;
    target.dfAmount = null;
    target.dfIncome = null;
    target.dfExpenditure = null;
    target.dfLl = null;
    target.dfOperating = null;
    target.dfRecyclerView = null;
    target.dfVi01 = null;
    target.dfDelete = null;
    target.dfMenu = null;
    target.dfSelectedModify = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it reachable through the views.
    dfIvReturnView.setOnClickListener(null);
    dfIvReturnView = null;
    dfDeleteView.setOnClickListener(null);
    dfDeleteView = null;
    dfSelectedModifyView.setOnClickListener(null);
    dfSelectedModifyView = null;
  }
}
