/*
 * Generated ButterKnife binding that looks up the four views of collectGoodsActivity by id,
 * assigns them to its fields, and clears them again on unbind.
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

public class collectGoodsActivity_ViewBinding implements Unbinder {
  private collectGoodsActivity target;

  @UiThread
  public collectGoodsActivity_ViewBinding(collectGoodsActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public collectGoodsActivity_ViewBinding(collectGoodsActivity target, View source) {
    this.target = target;

    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.tevComfirm = Utils.findRequiredViewAsType(source, R.id.tev_comfirm, "field 'tevComfirm'", TextView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    // nogoods is only shown or hidden, so it is bound as a plain View with no type cast.
    target.nogoods = Utils.findRequiredView(source, R.id.nogoods, "field 'nogoods'");
  }

  @Override
  @CallSuper
  public void unbind() {
    collectGoodsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.tevComfirm = null;
    target.recyc = null;
    target.nogoods = null;
  }
}
