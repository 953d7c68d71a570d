/*
 * Wires SwitchCurrencyActivity's annotated fields to views found by id, and routes return-arrow
 * taps to onViewClicked through a debouncing listener. unbind reverses this by clearing the fields
 * and detaching the listener, and it may only be called once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.fensazo.bookkeeping.R;

public class SwitchCurrencyActivity_ViewBinding implements Unbinder {
  private SwitchCurrencyActivity target;

  private View scIvReturnView;

  public SwitchCurrencyActivity_ViewBinding(SwitchCurrencyActivity target) {
    // With no view given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchCurrencyActivity_ViewBinding(final SwitchCurrencyActivity target, View source) {
    this.target = target;

    View view;
    target.scRlName = Utils.findRequiredViewAsType(source, R.id.sc_rl_name, "field 'scRlName'", TextView.class);
    // Throws when the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.sc_iv_return, "field 'scIvReturn' and method 'onViewClicked'");
    target.scIvReturn = Utils.castView(view, R.id.sc_iv_return, "field 'scIvReturn'", ImageView.class);
    // Kept only so unbind can remove the click listener.
    scIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.scRlTitle = Utils.findRequiredViewAsType(source, R.id.sc_rl_title, "field 'scRlTitle'", RelativeLayout.class);
    target.scRecyclerView = Utils.findRequiredViewAsType(source, R.id.sc_recycler_view, "field 'scRecyclerView'", RecyclerView.class);
    target.scWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.sc_wave_side_bar_view, "field 'scWaveSideBarView'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    SwitchCurrencyActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scRlName = null;
    target.scIvReturn = null;
    target.scRlTitle = null;
    target.scRecyclerView = null;
    target.scWaveSideBarView = null;

    scIvReturnView.setOnClickListener(null);
    scIvReturnView = null;
  }
}
