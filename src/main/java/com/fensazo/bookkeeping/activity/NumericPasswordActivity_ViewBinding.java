/*
 * Connects NumericPasswordActivity's view fields to the views in its layout and routes every
 * clickable one to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For each clickable view it also keeps a reference in its own View field and sets a
 * debouncing click listener; unbind later undoes both. It must be built after the layout is set,
 * since each lookup fails when its id is absent, and unbind may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class NumericPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  private NumericPasswordActivity target;

  /**
   * Each View field in this run keeps one clickable view so unbind can remove its listener; there
   * are fourteen, one per view that calls onViewClicked.
   */
  private View view2131296908;

  private View view2131296921;

  private View view2131296923;

  private View view2131296924;

  private View view2131296925;

  private View view2131296926;

  private View view2131296927;

  private View view2131296928;

  private View view2131296929;

  private View view2131296930;

  private View view2131296931;

  private View view2131296922;

  private View view2131296932;

  private View view2131296907;

  public NumericPasswordActivity_ViewBinding(NumericPasswordActivity target) {
    // Binds against the activity's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NumericPasswordActivity_ViewBinding(final NumericPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the view tree, so a layout
    // without the return arrow stops binding here.
    view = Utils.findRequiredView(source, R.id.np_iv_return, "field 'npIvReturn' and method 'onViewClicked'");
    // castView checks the view's class and reports a wrong type using the same id and field name.
    target.npIvReturn = Utils.castView(view, R.id.np_iv_return, "field 'npIvReturn'", ImageView.class);
    view2131296908 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call and keep no extra reference,
    // since unbind has no listener to remove from them.
    target.npSelectedDate = Utils.findRequiredViewAsType(source, R.id.np_selected_date, "field 'npSelectedDate'", TextView.class);
    target.npTitle = Utils.findRequiredViewAsType(source, R.id.np_title, "field 'npTitle'", RelativeLayout.class);
    target.npText = Utils.findRequiredViewAsType(source, R.id.np_text, "field 'npText'", TextView.class);
    target.npPoint1 = Utils.findRequiredViewAsType(source, R.id.np_point_1, "field 'npPoint1'", ImageView.class);
    target.npPoint2 = Utils.findRequiredViewAsType(source, R.id.np_point_2, "field 'npPoint2'", ImageView.class);
    target.npPoint3 = Utils.findRequiredViewAsType(source, R.id.np_point_3, "field 'npPoint3'", ImageView.class);
    target.npPoint4 = Utils.findRequiredViewAsType(source, R.id.np_point_4, "field 'npPoint4'", ImageView.class);
    // Digit keys 1 to 9 follow the same pattern; each listener passes the clicked view, so
    // onViewClicked tells the keys apart by id.
    view = Utils.findRequiredView(source, R.id.number_1, "field 'number1' and method 'onViewClicked'");
    target.number1 = Utils.castView(view, R.id.number_1, "field 'number1'", Button.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_2, "field 'number2' and method 'onViewClicked'");
    target.number2 = Utils.castView(view, R.id.number_2, "field 'number2'", Button.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_3, "field 'number3' and method 'onViewClicked'");
    target.number3 = Utils.castView(view, R.id.number_3, "field 'number3'", Button.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_4, "field 'number4' and method 'onViewClicked'");
    target.number4 = Utils.castView(view, R.id.number_4, "field 'number4'", Button.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_5, "field 'number5' and method 'onViewClicked'");
    target.number5 = Utils.castView(view, R.id.number_5, "field 'number5'", Button.class);
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_6, "field 'number6' and method 'onViewClicked'");
    target.number6 = Utils.castView(view, R.id.number_6, "field 'number6'", Button.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_7, "field 'number7' and method 'onViewClicked'");
    target.number7 = Utils.castView(view, R.id.number_7, "field 'number7'", Button.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_8, "field 'number8' and method 'onViewClicked'");
    target.number8 = Utils.castView(view, R.id.number_8, "field 'number8'", Button.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_9, "field 'number9' and method 'onViewClicked'");
    target.number9 = Utils.castView(view, R.id.number_9, "field 'number9'", Button.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear key is bound before the 0 key; the order only decides which missing id is reported
    // first.
    view = Utils.findRequiredView(source, R.id.number_clear, "field 'numberClear' and method 'onViewClicked'");
    target.numberClear = Utils.castView(view, R.id.number_clear, "field 'numberClear'", ImageButton.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_10, "field 'number10' and method 'onViewClicked'");
    target.number10 = Utils.castView(view, R.id.number_10, "field 'number10'", Button.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete key, whose clicks reach deleteNumber through onViewClicked.
    view = Utils.findRequiredView(source, R.id.number_delete, "field 'numberDelete' and method 'onViewClicked'");
    target.numberDelete = Utils.castView(view, R.id.number_delete, "field 'numberDelete'", ImageButton.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgotten-password link is bound in every mode, including those where init hides it,
    // since the lookup needs only its id in the layout.
    view = Utils.findRequiredView(source, R.id.np_forget_password, "field 'npForgetPassword' and method 'onViewClicked'");
    target.npForgetPassword = Utils.castView(view, R.id.np_forget_password, "field 'npForgetPassword'", TextView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the method clear the field and still reach the
    // activity's views.
    NumericPasswordActivity target = this.target;
    // A second unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields go null, so code that runs after unbind can no longer reach these
    // views through them.
    target.npIvReturn = null;
    target.npSelectedDate = null;
    target.npTitle = null;
    target.npText = null;
    target.npPoint1 = null;
    target.npPoint2 = null;
    target.npPoint3 = null;
    target.npPoint4 = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.number7 = null;
    target.number8 = null;
    target.number9 = null;
    target.numberClear = null;
    target.number10 = null;
    target.numberDelete = null;
    target.npForgetPassword = null;

    // Removing each listener breaks the link from the view back to the activity; nulling the field
    // then leaves this object holding no views either.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
