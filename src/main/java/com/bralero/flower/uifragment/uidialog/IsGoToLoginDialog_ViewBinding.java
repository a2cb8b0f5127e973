/*
 * Binds the three text views of the IsGoToLoginDialog layout and routes taps on both buttons to
 * the dialog's single onViewClicked method. It keeps the two button views so that unbind can
 * detach their listeners.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class IsGoToLoginDialog_ViewBinding implements Unbinder {
  private IsGoToLoginDialog target;

  private View tevBuyView;

  private View tevLoginView;

  @UiThread
  public IsGoToLoginDialog_ViewBinding(final IsGoToLoginDialog target, View source) {
    this.target = target;

    View view;
    target.texContent = Utils.findRequiredViewAsType(source, R.id.tex_content, "field 'texContent'", TextView.class);
    // The button is looked up as a plain View first, so one object serves as the field, the
    // reference kept for unbind and the click target.
    view = Utils.findRequiredView(source, R.id.tev_buy, "field 'tevBuy' and method 'onViewClicked'");
    target.tevBuy = Utils.castView(view, R.id.tev_buy, "field 'tevBuy'", TextView.class);
    tevBuyView = view;
    // DebouncingOnClickListener drops a click that closely follows another one, so a double tap
    // does not run onViewClicked twice. Both buttons pass their own view, and onViewClicked tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_login, "field 'tevLogin' and method 'onViewClicked'");
    target.tevLogin = Utils.castView(view, R.id.tev_login, "field 'tevLogin'", TextView.class);
    tevLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IsGoToLoginDialog target = this.target;
    // this.target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texContent = null;
    target.tevBuy = null;
    target.tevLogin = null;

    // Detaching the listeners stops the views from calling into the dialog after unbinding.
    tevBuyView.setOnClickListener(null);
    tevBuyView = null;
    tevLoginView.setOnClickListener(null);
    tevLoginView = null;
  }
}
