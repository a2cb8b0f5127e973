/*
 * Binds payChoose's fields to views under a root view and sends taps on the confirm button and
 * both payment rows to onViewClicked. ButterKnife's Utils fails with the quoted description if a
 * required view is missing or has the wrong type. The three clickable views are also kept
 * privately so unbind can remove their listeners after clearing the activity's fields. unbind may
 * run once; a second call throws.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class payChoose_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it to mark the bindings as cleared.
   */
  private payChoose target;

  /**
   * References kept only so unbind can detach these listeners.
   */
  private View linZfbView;

  private View linWxView;

  private View xiadanTeokView;

  /**
   * The decor view is used as the root, so the content view must be set first.
   */
  @UiThread
  public payChoose_ViewBinding(payChoose target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public payChoose_ViewBinding(final payChoose target, View source) {
    this.target = target;

    View view;
    target.buyDh = Utils.findRequiredViewAsType(source, R.id.pay_dh, "field 'buyDh'", DaoHang_top.class);
    target.te_price = Utils.findRequiredViewAsType(source, R.id.duizhang_teprice, "field 'te_price'", TextView.class);
    target.imaZfb = Utils.findRequiredViewAsType(source, R.id.ima_zfb, "field 'imaZfb'", ImageView.class);
    target.imaWx = Utils.findRequiredViewAsType(source, R.id.ima_wx, "field 'imaWx'", ImageView.class);
    // The description names the field and the method, so a lookup error reports both uses.
    view = Utils.findRequiredView(source, R.id.xiadan_teok, "field 'xiadanTeok' and method 'onViewClicked'");
    target.xiadanTeok = Utils.castView(view, R.id.xiadan_teok, "field 'xiadanTeok'", TextView.class);
    xiadanTeokView = view;
    // All three listeners call the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zfb, "field 'lin_zfb' and method 'onViewClicked'");
    target.lin_zfb = Utils.castView(view, R.id.lin_zfb, "field 'lin_zfb'", LinearLayout.class);
    linZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'lin_wx' and method 'onViewClicked'");
    target.lin_wx = Utils.castView(view, R.id.lin_wx, "field 'lin_wx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners. tv_more_pay gets its listener in the activity's SetViewListen.
    target.te_ = Utils.findRequiredViewAsType(source, R.id.te_t, "field 'te_'", TextView.class);
    target.tv_more_pay = Utils.findRequiredViewAsType(source, R.id.tv_more_pay, "field 'tv_more_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    payChoose target = this.target;
    // Guards against a second unbind, since the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyDh = null;
    target.te_price = null;
    target.imaZfb = null;
    target.imaWx = null;
    target.xiadanTeok = null;
    target.lin_zfb = null;
    target.lin_wx = null;
    target.te_ = null;
    target.tv_more_pay = null;

    // Listeners are cleared through the private references after the activity's fields are nulled.
    xiadanTeokView.setOnClickListener(null);
    xiadanTeokView = null;
    linZfbView.setOnClickListener(null);
    linZfbView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
  }
}
