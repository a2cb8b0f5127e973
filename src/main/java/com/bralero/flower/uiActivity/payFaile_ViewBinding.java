/*
 * Binds payFaile's title bar and button to its fields by resource id, with no listeners, and
 * clears both fields on unbind.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class payFaile_ViewBinding implements Unbinder {
  private payFaile target;

  @UiThread
  public payFaile_ViewBinding(payFaile target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public payFaile_ViewBinding(payFaile target, View source) {
    this.target = target;

    // Utils fails with the quoted field description if a view is missing or has the wrong type.
    target.payfailDh = Utils.findRequiredViewAsType(source, R.id.payfail_dh, "field 'payfailDh'", DaoHang_top.class);
    target.payfTecz1 = Utils.findRequiredViewAsType(source, R.id.payf_tecz1, "field 'payfTecz1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    payFaile target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payfailDh = null;
    target.payfTecz1 = null;
  }
}
