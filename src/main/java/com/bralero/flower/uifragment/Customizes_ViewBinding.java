/*
 * Butter Knife binding for Customizes. The constructor looks up both views in the inflated source
 * view, stores them in the fragment's fields and routes their clicks to onViewClicked. unbind
 * later clears those fields and detaches the listeners.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class Customizes_ViewBinding implements Unbinder {
  private Customizes target;

  /**
   * The clicked views are kept here, apart from the fragment's fields, so unbind can still reach
   * them after it has nulled those fields.
   */
  private View reKf1ClickView;
  private View imgKf2ClickView;

  @UiThread
  public Customizes_ViewBinding(final Customizes target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.re_kf1, "field 'reKf1' and method 'onViewClicked'");
    target.reKf1 = Utils.castView(view, R.id.re_kf1, "field 'reKf1'", RelativeLayout.class);
    reKf1ClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kf2, "field 'imgKf2' and method 'onViewClicked'");
    target.imgKf2 = Utils.castView(view, R.id.img_kf2, "field 'imgKf2'", ImageView.class);
    imgKf2ClickView = view;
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
    Customizes target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reKf1 = null;
    target.imgKf2 = null;

    reKf1ClickView.setOnClickListener(null);
    reKf1ClickView = null;
    imgKf2ClickView.setOnClickListener(null);
    imgKf2ClickView = null;
  }
}
