/*
 * Butter Knife binding for addressListDialog. The constructor finds each annotated view in the
 * inflated layout and assigns it to the dialog's matching field, and unbind sets those same fields
 * back to null. Each findRequiredViewAsType lookup fails if the id is missing or the view has
 * another type. unbind may run only once: a second call throws, because target was cleared on the
 * first.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class addressListDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private addressListDialog target;

  @UiThread
  public addressListDialog_ViewBinding(addressListDialog target, View source) {
    this.target = target;

    target.addyhkssqTetit = Utils.findRequiredViewAsType(source, R.id.addyhkssq_tetit, "field 'addyhkssqTetit'", TextView.class);
    target.addyhkssqImclose = Utils.findRequiredViewAsType(source, R.id.addyhkssq_imclose, "field 'addyhkssqImclose'", ImageView.class);
    target.addyhkssqTeshen = Utils.findRequiredViewAsType(source, R.id.addyhkssq_teshen, "field 'addyhkssqTeshen'", TextView.class);
    target.addyhkssqTeshi = Utils.findRequiredViewAsType(source, R.id.addyhkssq_teshi, "field 'addyhkssqTeshi'", TextView.class);
    target.addyhkssqTequ = Utils.findRequiredViewAsType(source, R.id.addyhkssq_tequ, "field 'addyhkssqTequ'", TextView.class);
    target.addyhkssqRecyc = Utils.findRequiredViewAsType(source, R.id.addyhkssq_recyc, "field 'addyhkssqRecyc'", RecyclerView.class);
    target.addyhkssqRecyc1 = Utils.findRequiredViewAsType(source, R.id.addyhkssq_recyc1, "field 'addyhkssqRecyc1'", RecyclerView.class);
    target.addyhkssqRecyc2 = Utils.findRequiredViewAsType(source, R.id.addyhkssq_recyc2, "field 'addyhkssqRecyc2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    addressListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling addyhkssqImclose here is what the dialog's onNext checks in order to ignore replies
    // after teardown.
    target.addyhkssqTetit = null;
    target.addyhkssqImclose = null;
    target.addyhkssqTeshen = null;
    target.addyhkssqTeshi = null;
    target.addyhkssqTequ = null;
    target.addyhkssqRecyc = null;
    target.addyhkssqRecyc1 = null;
    target.addyhkssqRecyc2 = null;
  }
}
