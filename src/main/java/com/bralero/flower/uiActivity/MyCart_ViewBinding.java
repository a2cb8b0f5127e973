/*
 * Connects MyCart's view fields to views in its layout by id and clears them again. The
 * constructor fills all eleven fields, and unbind nulls the same eleven and can run only once.
 */
package com.bralero.flower.uiActivity;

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

/**
 * Binds MyCart's view fields by id. tevGjieshuan, the checkout label, is bound to R.id.tev_go,
 * and tevHeji is bound to R.id.tev_go1.
 */
public class MyCart_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  private MyCart target;

  @UiThread
  public MyCart_ViewBinding(MyCart target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCart_ViewBinding(MyCart target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type. The
    // message names the field, so a layout change that drops an id fails here, not at first use.
    target.recycCart = Utils.findRequiredViewAsType(source, R.id.recyc_cart, "field 'recycCart'", RecyclerView.class);
    target.recycRecommend = Utils.findRequiredViewAsType(source, R.id.recyc_recommend, "field 'recycRecommend'", RecyclerView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.recycGoods = Utils.findRequiredViewAsType(source, R.id.recyc_goods, "field 'recycGoods'", RecyclerView.class);
    target.tevAllprice = Utils.findRequiredViewAsType(source, R.id.tev_allprice, "field 'tevAllprice'", TextView.class);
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
    MyCart target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MyCart callbacks that still arrive and touch these fields see null.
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
