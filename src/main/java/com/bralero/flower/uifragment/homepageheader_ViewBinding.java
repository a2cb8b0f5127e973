/*
 * Connects homepageheader's annotated fields to their views: the constructor looks up each id
 * under the source view and assigns it, and unbind sets them back to null. ButterKnife.bind in
 * homepageheader's constructor creates this binding, so every listed id has to exist in the
 * inflated layout.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.banneru.InfiniteShufflingViewPager;

public class homepageheader_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private homepageheader target;

  @UiThread
  public homepageheader_ViewBinding(homepageheader target) {
    // Uses the header itself as the root view, which works because homepageheader inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public homepageheader_ViewBinding(homepageheader target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted field name goes into that message.
    target.vpagerBanner = Utils.findRequiredViewAsType(source, R.id.vpager_banner, "field 'vpagerBanner'", InfiniteShufflingViewPager.class);
    target.linContainer = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'linContainer'", LinearLayout.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.re_top, "field 'reTop'", RelativeLayout.class);
    target.imgHb = Utils.findRequiredViewAsType(source, R.id.imghb, "field 'imgHb'", ImageView.class);
    target.recychor5 = Utils.findRequiredViewAsType(source, R.id.recychor5, "field 'recychor5'", RecyclerView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tev3 = Utils.findRequiredViewAsType(source, R.id.tev3, "field 'tev3'", TextView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tev4 = Utils.findRequiredViewAsType(source, R.id.tev4, "field 'tev4'", TextView.class);
    target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin4, "field 'lin4'", LinearLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.tev5 = Utils.findRequiredViewAsType(source, R.id.tev5, "field 'tev5'", TextView.class);
    target.lin5 = Utils.findRequiredViewAsType(source, R.id.lin5, "field 'lin5'", LinearLayout.class);
    target.recycVertical = Utils.findRequiredViewAsType(source, R.id.recyc_vertical, "field 'recycVertical'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    homepageheader target = this.target;
    // A second unbind throws. The target reference is cleared before the fields so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpagerBanner = null;
    target.linContainer = null;
    target.reTop = null;
    target.imgHb = null;
    target.recychor5 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tev3 = null;
    target.lin3 = null;
    target.img4 = null;
    target.tev4 = null;
    target.lin4 = null;
    target.img5 = null;
    target.tev5 = null;
    target.lin5 = null;
    target.recycVertical = null;
  }
}
