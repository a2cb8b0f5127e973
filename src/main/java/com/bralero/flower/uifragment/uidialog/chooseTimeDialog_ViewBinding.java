/*
 * Butter Knife binding for chooseTimeDialog. The constructor assigns the slot list and the two
 * buttons from the inflated view, and fails if an id is missing or has the wrong type. unbind
 * nulls those fields once; a second call throws, because target is cleared on the first.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class chooseTimeDialog_ViewBinding implements Unbinder {
  private chooseTimeDialog target;

  @UiThread
  public chooseTimeDialog_ViewBinding(chooseTimeDialog target, View source) {
    this.target = target;

    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.tevCancel = Utils.findRequiredViewAsType(source, R.id.tev_cancel, "field 'tevCancel'", TextView.class);
    target.tevOk = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    chooseTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.recyc = null;
    target.tevCancel = null;
    target.tevOk = null;
  }
}
