/*
 * Binds the cart fragment's view fields by resource id and clears them again. The constructor
 * looks up each view under source and casts it to the field's type; Utils.findRequiredViewAsType
 * throws if a view is missing or of another type. unbind nulls every field the constructor set and
 * then refuses any later call.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class myCart_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private myCart target;

  @UiThread
  public myCart_ViewBinding(myCart target, View source) {
    this.target = target;

    target.recycCart = Utils.findRequiredViewAsType(source, R.id.recyc_cart, "field 'recycCart'", RecyclerView.class);
    target.recycRecommend = Utils.findRequiredViewAsType(source, R.id.recyc_recommend, "field 'recycRecommend'", RecyclerView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.recycGoods = Utils.findRequiredViewAsType(source, R.id.recyc_goods, "field 'recycGoods'", RecyclerView.class);
    target.tevAllprice = Utils.findRequiredViewAsType(source, R.id.tev_allprice, "field 'tevAllprice'", TextView.class);
    // tevHeji is bound to tev_go1. The checkout button is tev_go, bound to tevGjieshuan.
    target.tevHeji = Utils.findRequiredViewAsType(source, R.id.tev_go1, "field 'tevHeji'", TextView.class);
    target.tevGjieshuan = Utils.findRequiredViewAsType(source, R.id.tev_go, "field 'tevGjieshuan'", TextView.class);
    target.lin_nogoods = Utils.findRequiredViewAsType(source, R.id.lin_nogoods, "field 'lin_nogoods'", LinearLayout.class);
    target.temorebuy = Utils.findRequiredViewAsType(source, R.id.tev_haibuy, "field 'temorebuy'", TextView.class);
    target.linHasgoods = Utils.findRequiredViewAsType(source, R.id.lin_hasgoods, "field 'linHasgoods'", LinearLayout.class);
    target.linBot = Utils.findRequiredViewAsType(source, R.id.lin_bot, "field 'linBot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    myCart target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycCart = null;
    target.recycRecommend = null;
    target.imgVip = null;
    target.recycGoods = null;
    target.tevAllprice = null;
    target.tevHeji = null;
    target.tevGjieshuan = null;
    target.lin_nogoods = null;
    target.temorebuy = null;
    target.linHasgoods = null;
    target.linBot = null;
  }
}
