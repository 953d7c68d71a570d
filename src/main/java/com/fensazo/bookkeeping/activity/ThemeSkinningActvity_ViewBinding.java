/*
 * Connects ThemeSkinningActvity's view fields to the views in its layout. The constructor finds
 * the four required views under the source root, stores them in the activity's fields and attaches
 * debounced click listeners to the return arrow and the colour circle. Both listeners forward to
 * onViewClicked. unbind clears the fields and listeners and can be called only once.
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
import com.fensazo.bookkeeping.widget.CircleImageView;

public class ThemeSkinningActvity_ViewBinding implements Unbinder {
  private ThemeSkinningActvity target;

  private View viewTsIvReturn;

  private View viewTsThemeColor;

  public ThemeSkinningActvity_ViewBinding(ThemeSkinningActvity target) {
    // With no explicit root, the search starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeSkinningActvity_ViewBinding(final ThemeSkinningActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ts_iv_return, "field 'tsIvReturn' and method 'onViewClicked'");
    target.tsIvReturn = Utils.castView(view, R.id.ts_iv_return, "field 'tsIvReturn'", ImageView.class);
    // The view is kept separately so unbind can still remove its listener after the activity's
    // fields are nulled.
    viewTsIvReturn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // pickers or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tsTitle = Utils.findRequiredViewAsType(source, R.id.ts_title, "field 'tsTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ts_theme_color, "field 'tsThemeColor' and method 'onViewClicked'");
    target.tsThemeColor = Utils.castView(view, R.id.ts_theme_color, "field 'tsThemeColor'", CircleImageView.class);
    viewTsThemeColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tsName = Utils.findRequiredViewAsType(source, R.id.ts_name, "field 'tsName'", TextView.class);
  }

  @Override
  public void unbind() {
    ThemeSkinningActvity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsIvReturn = null;
    target.tsTitle = null;
    target.tsThemeColor = null;
    target.tsName = null;

    viewTsIvReturn.setOnClickListener(null);
    viewTsIvReturn = null;
    viewTsThemeColor.setOnClickListener(null);
    viewTsThemeColor = null;
  }
}
