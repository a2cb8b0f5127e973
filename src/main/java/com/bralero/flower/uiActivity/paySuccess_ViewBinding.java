/*
 * Binds paySuccess's title bar and text view to its fields by resource id, with no listeners, and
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

public class paySuccess_ViewBinding implements Unbinder {
  private paySuccess target;

  @UiThread
  public paySuccess_ViewBinding(paySuccess target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public paySuccess_ViewBinding(paySuccess target, View source) {
    this.target = target;

    // Utils fails with the quoted field description if a view is missing or has the wrong type.
    target.paysucDh = Utils.findRequiredViewAsType(source, R.id.paysuc_dh, "field 'paysucDh'", DaoHang_top.class);
    target.paysucTecz1 = Utils.findRequiredViewAsType(source, R.id.paysuc_tecz1, "field 'paysucTecz1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    paySuccess target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paysucDh = null;
    target.paysucTecz1 = null;
  }
}
