/*
 * Butter Knife binding for classify. The constructor finds the search icon, both tab texts and the
 * pager in the inflated view and assigns them to the fragment's fields. Clicks on the icon and the
 * two tabs are routed to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the three listeners, and it may run only once.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.Cannotscroll_viewpager;

public class classify_ViewBinding implements Unbinder {
  private classify target;

  /**
   * The clicked views are held here, apart from the fragment's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View imgSearchClickView;
  private View tev1ClickView;
  private View tev2ClickView;

  @UiThread
  public classify_ViewBinding(final classify target, View source) {
    this.target = target;

    View view;
    // The search icon's clicks also reach onViewClicked, where its case does nothing.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_1, "field 'tev1' and method 'onViewClicked'");
    target.tev1 = Utils.castView(view, R.id.tev_1, "field 'tev1'", TextView.class);
    tev1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_2, "field 'tev2' and method 'onViewClicked'");
    target.tev2 = Utils.castView(view, R.id.tev_2, "field 'tev2'", TextView.class);
    tev2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager only gets a field assignment and no click binding, so unbind has no listener to
    // clear for it.
    target.vipager = Utils.findRequiredViewAsType(source, R.id.vipager, "field 'vipager'", Cannotscroll_viewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    classify target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.tev1 = null;
    target.tev2 = null;
    target.vipager = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the
    // views no longer hold on to it.
    imgSearchClickView.setOnClickListener(null);
    imgSearchClickView = null;
    tev1ClickView.setOnClickListener(null);
    tev1ClickView = null;
    tev2ClickView.setOnClickListener(null);
    tev2ClickView = null;
  }
}
