/*
 * Fills the calculator activity's view fields from the layout and sends clicks on the back arrow
 * and both currency rows to onViewClicked. unbind clears the fields and detaches those listeners,
 * and may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class ExchangeRateCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private ExchangeRateCalculatorActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296602;

  private View view2131296603;

  private View view2131296604;

  public ExchangeRateCalculatorActivity_ViewBinding(ExchangeRateCalculatorActivity target) {
    // Binds against the activity window's decor view, so every id is looked up in the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRateCalculatorActivity_ViewBinding(final ExchangeRateCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout change shows up here at bind time.
    target.ercRlName = Utils.findRequiredViewAsType(source, R.id.erc_rl_name, "field 'ercRlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_iv_return, "field 'ercIvReturn' and method 'onViewClicked'");
    target.ercIvReturn = Utils.castView(view, R.id.erc_iv_return, "field 'ercIvReturn'", ImageView.class);
    view2131296602 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ercRlTitle = Utils.findRequiredViewAsType(source, R.id.erc_rl_title, "field 'ercRlTitle'", RelativeLayout.class);
    target.ercImg1 = Utils.findRequiredViewAsType(source, R.id.erc_img_1, "field 'ercImg1'", CircleImageView.class);
    target.ercName1 = Utils.findRequiredViewAsType(source, R.id.erc_name_1, "field 'ercName1'", TextView.class);
    target.ercAbbreviation1 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_1, "field 'ercAbbreviation1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_ll_1, "field 'ercLl1' and method 'onViewClicked'");
    target.ercLl1 = Utils.castView(view, R.id.erc_ll_1, "field 'ercLl1'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ercEt1 = Utils.findRequiredViewAsType(source, R.id.erc_et_1, "field 'ercEt1'", EditText.class);
    target.erc1 = Utils.findRequiredViewAsType(source, R.id.erc_1, "field 'erc1'", LinearLayout.class);
    target.ercView1 = Utils.findRequiredView(source, R.id.erc_view_1, "field 'ercView1'");
    target.ercImg2 = Utils.findRequiredViewAsType(source, R.id.erc_img_2, "field 'ercImg2'", CircleImageView.class);
    target.ercName2 = Utils.findRequiredViewAsType(source, R.id.erc_name_2, "field 'ercName2'", TextView.class);
    target.ercAbbreviation2 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_2, "field 'ercAbbreviation2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_ll_2, "field 'ercLl2' and method 'onViewClicked'");
    target.ercLl2 = Utils.castView(view, R.id.erc_ll_2, "field 'ercLl2'", LinearLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ercEt2 = Utils.findRequiredViewAsType(source, R.id.erc_et_2, "field 'ercEt2'", EditText.class);
    target.erc2 = Utils.findRequiredViewAsType(source, R.id.erc_2, "field 'erc2'", LinearLayout.class);
    target.ercView2 = Utils.findRequiredView(source, R.id.erc_view_2, "field 'ercView2'");
  }

  @Override
  public void unbind() {
    ExchangeRateCalculatorActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still
    // referenced.
    target.ercRlName = null;
    target.ercIvReturn = null;
    target.ercRlTitle = null;
    target.ercImg1 = null;
    target.ercName1 = null;
    target.ercAbbreviation1 = null;
    target.ercLl1 = null;
    target.ercEt1 = null;
    target.erc1 = null;
    target.ercView1 = null;
    target.ercImg2 = null;
    target.ercName2 = null;
    target.ercAbbreviation2 = null;
    target.ercLl2 = null;
    target.ercEt2 = null;
    target.erc2 = null;
    target.ercView2 = null;

    // Detaching the listeners drops their reference to target.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
