/*
 * Looks up the order remark screen's six views by id under a root view and stores them in
 * beizuActivity's fields. unbind nulls those fields again. It sets no listeners, so the activity
 * wires its own input and click handling after binding.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class beizuActivity_ViewBinding implements Unbinder {
  private beizuActivity target;

  @UiThread
  public beizuActivity_ViewBinding(beizuActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public beizuActivity_ViewBinding(beizuActivity target, View source) {
    this.target = target;

    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.linTuijian = Utils.findRequiredViewAsType(source, R.id.lin_tuijian, "field 'linTuijian'", LinearLayout.class);
    target.hekaEdheka = Utils.findRequiredViewAsType(source, R.id.heka_edheka, "field 'hekaEdheka'", EditText.class);
    target.hekaTezi = Utils.findRequiredViewAsType(source, R.id.heka_tezi, "field 'hekaTezi'", TextView.class);
    target.hekaReinp = Utils.findRequiredViewAsType(source, R.id.heka_reinp, "field 'hekaReinp'", RelativeLayout.class);
    target.dayTequit = Utils.findRequiredViewAsType(source, R.id.day_tequit, "field 'dayTequit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    beizuActivity target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the binding object still exists.
    target.dh = null;
    target.linTuijian = null;
    target.hekaEdheka = null;
    target.hekaTezi = null;
    target.hekaReinp = null;
    target.dayTequit = null;
  }
}
