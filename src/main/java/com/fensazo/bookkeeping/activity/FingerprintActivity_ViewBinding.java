/*
 * Connects FingerprintActivity's @BindView fields and @OnClick method to its layout.
 * ButterKnife.bind(this) in init builds this class on the activity, each required view is found by
 * id and cast, and both clickable views forward to onViewClicked. unbind reverses the work by
 * clearing the fields and listeners, and it may be called only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View viewFingerprintIvReturn;

  private View viewFForgetPassword;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in init.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn' and method 'onViewClicked'");
    target.fingerprintIvReturn = Utils.castView(view, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn'", ImageView.class);
    viewFingerprintIvReturn = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fingerprintSelectedDate = Utils.findRequiredViewAsType(source, R.id.fingerprint_selected_date, "field 'fingerprintSelectedDate'", TextView.class);
    target.fingerprintTitle = Utils.findRequiredViewAsType(source, R.id.fingerprint_title, "field 'fingerprintTitle'", RelativeLayout.class);
    target.fingerprintTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_tv, "field 'fingerprintTv'", TextView.class);
    target.fingerprintIv = Utils.findRequiredViewAsType(source, R.id.fingerprint_iv, "field 'fingerprintIv'", ImageView.class);
    target.fHeadPortrait = Utils.findRequiredViewAsType(source, R.id.f_head_portrait, "field 'fHeadPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.f_forget_password, "field 'fForgetPassword' and method 'onViewClicked'");
    target.fForgetPassword = Utils.castView(view, R.id.f_forget_password, "field 'fForgetPassword'", TextView.class);
    viewFForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintIvReturn = null;
    target.fingerprintSelectedDate = null;
    target.fingerprintTitle = null;
    target.fingerprintTv = null;
    target.fingerprintIv = null;
    target.fHeadPortrait = null;
    target.fForgetPassword = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    viewFingerprintIvReturn.setOnClickListener(null);
    viewFingerprintIvReturn = null;
    viewFForgetPassword.setOnClickListener(null);
    viewFForgetPassword = null;
  }
}
