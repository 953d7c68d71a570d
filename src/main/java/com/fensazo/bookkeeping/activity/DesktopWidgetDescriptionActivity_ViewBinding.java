/*
 * Binds DesktopWidgetDescriptionActivity's three view fields by id and sends clicks on the return
 * arrow to its no-argument onViewClicked. Lookups fail when an id is missing or has another type.
 * unbind nulls the fields and detaches the listener, and it throws IllegalStateException if it is
 * called twice.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class DesktopWidgetDescriptionActivity_ViewBinding implements Unbinder {
  private DesktopWidgetDescriptionActivity target;

  /**
   * Kept so that unbind can still remove the listener after the target's fields are nulled.
   */
  private View dwdIvReturnView;

  public DesktopWidgetDescriptionActivity_ViewBinding(DesktopWidgetDescriptionActivity target) {
    // The decor view is the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DesktopWidgetDescriptionActivity_ViewBinding(final DesktopWidgetDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.dwdRlName = Utils.findRequiredViewAsType(source, R.id.dwd_rl_name, "field 'dwdRlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dwd_iv_return, "field 'dwdIvReturn' and method 'onViewClicked'");
    target.dwdIvReturn = Utils.castView(view, R.id.dwd_iv_return, "field 'dwdIvReturn'", ImageView.class);
    dwdIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.dwdRlTitle = Utils.findRequiredViewAsType(source, R.id.dwd_rl_title, "field 'dwdRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DesktopWidgetDescriptionActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dwdRlName = null;
    target.dwdIvReturn = null;
    target.dwdRlTitle = null;

    dwdIvReturnView.setOnClickListener(null);
    dwdIvReturnView = null;
  }
}
