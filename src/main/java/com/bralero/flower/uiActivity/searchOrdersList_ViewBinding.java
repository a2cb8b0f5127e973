/*
 * Binds the three views of a searchOrdersList screen into its fields and clears them again. The
 * one-argument constructor looks them up in the activity's window decor view. The two-argument one
 * finds each view by id and fails if it is absent or of the wrong type. unbind nulls the fields
 * and can run only once; a second call throws.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class searchOrdersList_ViewBinding implements Unbinder {
  private searchOrdersList target;

  @UiThread
  public searchOrdersList_ViewBinding(searchOrdersList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchOrdersList_ViewBinding(searchOrdersList target, View source) {
    this.target = target;

    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.linNoOrder = Utils.findRequiredViewAsType(source, R.id.noorder, "field 'linNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    searchOrdersList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.recyc = null;
    target.linNoOrder = null;
  }
}
