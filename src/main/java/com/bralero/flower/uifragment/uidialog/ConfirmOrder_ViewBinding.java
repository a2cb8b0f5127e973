/*
 * Binds the three text views of the ConfirmOrder layout into the dialog's fields, and clears those
 * fields again on unbind.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class ConfirmOrder_ViewBinding implements Unbinder {
  private ConfirmOrder target;

  @UiThread
  public ConfirmOrder_ViewBinding(ConfirmOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in the exception message.
    target.texContent = Utils.findRequiredViewAsType(source, R.id.tex_content, "field 'texContent'", TextView.class);
    target.clearTeok = Utils.findRequiredViewAsType(source, R.id.clear_teok, "field 'clearTeok'", TextView.class);
    target.clearTequxiao = Utils.findRequiredViewAsType(source, R.id.clear_tequxiao, "field 'clearTequxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrder target = this.target;
    // this.target is cleared first, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texContent = null;
    target.clearTeok = null;
    target.clearTequxiao = null;
  }
}
