/*
 * Connects the views of InvoiceDetailsActivity to its fields and later undoes that connection. The
 * constructor finds every required view by id under source, casts it and stores it in the
 * activity; the back arrow, edit and delete buttons share one handler, onViewClicked, reached
 * through debouncing click listeners that pass the clicked view. unbind clears all thirteen fields
 * and the three listeners, and may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private InvoiceDetailsActivity target;

  /**
   * The three views below carry installed listeners and are kept so unbind can remove them.
   */
  private View idIvReturnView;

  private View idModifyView;

  private View idDeleteView;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // Binds against the decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.id_iv_return, "field 'idIvReturn' and method 'onViewClicked'");
    target.idIvReturn = Utils.castView(view, R.id.id_iv_return, "field 'idIvReturn'", ImageView.class);
    idIvReturnView = view;
    // Debouncing drops further clicks until the first has been handled, so a double tap cannot
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.idSelectedDate = Utils.findRequiredViewAsType(source, R.id.id_selected_date, "field 'idSelectedDate'", TextView.class);
    target.idTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'idTitle'", RelativeLayout.class);
    target.idName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'idName'", TextView.class);
    target.idTaxNumber = Utils.findRequiredViewAsType(source, R.id.id_tax_number, "field 'idTaxNumber'", TextView.class);
    target.idUnitAddress = Utils.findRequiredViewAsType(source, R.id.id_unit_address, "field 'idUnitAddress'", TextView.class);
    target.idTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.id_telephone_number, "field 'idTelephoneNumber'", TextView.class);
    target.idBankAccount = Utils.findRequiredViewAsType(source, R.id.id_bank_account, "field 'idBankAccount'", TextView.class);
    target.idBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.id_bank_account_number, "field 'idBankAccountNumber'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_modify, "field 'idModify' and method 'onViewClicked'");
    // castView throws if the view with this id is not a Button, naming the field in the message.
    target.idModify = Utils.castView(view, R.id.id_modify, "field 'idModify'", Button.class);
    idModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_delete, "field 'idDelete' and method 'onViewClicked'");
    target.idDelete = Utils.castView(view, R.id.id_delete, "field 'idDelete'", Button.class);
    idDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; the order does not matter because each lookup is independent.
    target.idCreationTime = Utils.findRequiredViewAsType(source, R.id.id_creation_time, "field 'idCreationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // A second unbind throws here instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once bindings are released.
    target.idIvReturn = null;
    target.idSelectedDate = null;
    target.idTitle = null;
    target.idName = null;
    target.idTaxNumber = null;
    target.idUnitAddress = null;
    target.idTelephoneNumber = null;
    target.idBankAccount = null;
    target.idBankAccountNumber = null;
    target.idLl = null;
    target.idModify = null;
    target.idDelete = null;
    target.idCreationTime = null;

    // Detaching listeners stops these views from calling onViewClicked on the released activity.
    idIvReturnView.setOnClickListener(null);
    idIvReturnView = null;
    idModifyView.setOnClickListener(null);
    idModifyView = null;
    idDeleteView.setOnClickListener(null);
    idDeleteView = null;
  }
}
