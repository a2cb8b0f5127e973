/*
 * Attaches dingshiDialog's two pickers and two buttons to the views with matching ids, and nulls
 * them again on unbind.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.QNumberPicker;

public class dingshiDialog_ViewBinding implements Unbinder {
  private dingshiDialog target;

  @UiThread
  public dingshiDialog_ViewBinding(dingshiDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the requested type.
    target.qnumber1 = Utils.findRequiredViewAsType(source, R.id.qnumber1, "field 'qnumber1'", QNumberPicker.class);
    target.qnumber2 = Utils.findRequiredViewAsType(source, R.id.qnumber2, "field 'qnumber2'", QNumberPicker.class);
    target.tevCancel = Utils.findRequiredViewAsType(source, R.id.tev_cancel, "field 'tevCancel'", TextView.class);
    target.tevOk = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    dingshiDialog target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qnumber1 = null;
    target.qnumber2 = null;
    target.tevCancel = null;
    target.tevOk = null;
  }
}
