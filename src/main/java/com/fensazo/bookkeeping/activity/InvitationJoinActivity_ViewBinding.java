/*
 * Connects the views of InvitationJoinActivity to its fields and later undoes that connection. The
 * two-argument constructor finds each required view under source by id, casts it and writes it
 * into the activity, and gives the back arrow a click listener that calls onViewClicked. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class InvitationJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InvitationJoinActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View ijIvReturnView;

  @UiThread
  public InvitationJoinActivity_ViewBinding(InvitationJoinActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationJoinActivity_ViewBinding(final InvitationJoinActivity target, View source) {
    this.target = target;

    View view;
    target.ijRlName = Utils.findRequiredViewAsType(source, R.id.ij_rl_name, "field 'ijRlName'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description in its message.
    view = Utils.findRequiredView(source, R.id.ij_iv_return, "field 'ijIvReturn' and method 'onViewClicked'");
    target.ijIvReturn = Utils.castView(view, R.id.ij_iv_return, "field 'ijIvReturn'", ImageView.class);
    ijIvReturnView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ijRlTitle = Utils.findRequiredViewAsType(source, R.id.ij_rl_title, "field 'ijRlTitle'", RelativeLayout.class);
    target.ijImg = Utils.findRequiredViewAsType(source, R.id.ij_img, "field 'ijImg'", ImageView.class);
    target.addBookPrompt = Utils.findRequiredViewAsType(source, R.id.add_book_prompt, "field 'addBookPrompt'", TextView.class);
    target.ijLl = Utils.findRequiredViewAsType(source, R.id.ij_ll, "field 'ijLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationJoinActivity target = this.target;
    // A second unbind fails here instead of writing into an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijRlName = null;
    target.ijIvReturn = null;
    target.ijRlTitle = null;
    target.ijImg = null;
    target.addBookPrompt = null;
    target.ijLl = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    ijIvReturnView.setOnClickListener(null);
    ijIvReturnView = null;
  }
}
