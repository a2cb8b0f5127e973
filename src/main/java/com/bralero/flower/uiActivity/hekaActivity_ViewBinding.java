/*
 * Puts six views from hekaActivity's layout into the activity's fields and later clears them. The
 * constructor looks up each view by id under a root view and assigns the typed result to the
 * matching field. unbind drops this binding's reference to the activity and nulls the same six
 * fields. It can run once per binding.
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

public class hekaActivity_ViewBinding implements Unbinder {
  private hekaActivity target;

  @UiThread
  public hekaActivity_ViewBinding(hekaActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public hekaActivity_ViewBinding(hekaActivity target, View source) {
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
    // The activity is copied to a local first, so its fields can still be cleared after the
    // reference below is nulled.
    hekaActivity target = this.target;
    // A second call to unbind finds the reference already null and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.linTuijian = null;
    target.hekaEdheka = null;
    target.hekaTezi = null;
    target.hekaReinp = null;
    target.dayTequit = null;
  }
}
