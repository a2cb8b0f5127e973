/*
 * Connects homepage's view fields to the inflated layout. Clicks on img_kefu and img_search go to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the fields and listeners and can succeed only once for each binding.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class homepage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private homepage target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View imgKefuView;
  private View imgSearchView;

  @UiThread
  public homepage_ViewBinding(final homepage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_kefu, "field 'imgKefu' and method 'onViewClicked'");
    target.imgKefu = Utils.castView(view, R.id.img_kefu, "field 'imgKefu'", ImageView.class);
    imgKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and cast together for the views that have no click
    // binding.
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.imgXinrewn = Utils.findRequiredViewAsType(source, R.id.img_xinren, "field 'imgXinrewn'", ImageView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re_, "field 're'", RelativeLayout.class);
    target.tevNumKefu = Utils.findRequiredViewAsType(source, R.id.per_te_numkefu, "field 'tevNumKefu'", TextView.class);
    target.reBotKF1 = Utils.findRequiredViewAsType(source, R.id.re_kf1, "field 'reBotKF1'", RelativeLayout.class);
    target.imgKF2 = Utils.findRequiredViewAsType(source, R.id.img_kf2, "field 'imgKF2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    homepage target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgKefu = null;
    target.imgSearch = null;
    target.recyc = null;
    target.imgXinrewn = null;
    target.re = null;
    target.tevNumKefu = null;
    target.reBotKF1 = null;
    target.imgKF2 = null;

    // Removing the listeners means these views no longer reference target after unbind.
    imgKefuView.setOnClickListener(null);
    imgKefuView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
