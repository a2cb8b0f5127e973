/*
 * Fills kehuActivity's top bar, RecyclerView and quit text fields by id, and clears them again.
 * unbind nulls all three fields and the activity reference, and throws on a second call.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class kehuActivity_ViewBinding implements Unbinder {
  private kehuActivity target;

  @UiThread
  public kehuActivity_ViewBinding(kehuActivity target) {
    // The lookup starts at the decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public kehuActivity_ViewBinding(kehuActivity target, View source) {
    this.target = target;

    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.dayTequit = Utils.findRequiredViewAsType(source, R.id.day_tequit, "field 'dayTequit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    kehuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments use the local copy taken above, because the field holding the activity is
    // already null.
    target.dh = null;
    target.recyc = null;
    target.dayTequit = null;
  }
}
