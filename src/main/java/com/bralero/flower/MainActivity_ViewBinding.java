/*
 * Connects MainActivity to its layout: looks up each tab image, text and container and the pager
 * by id, stores them in the activity's fields and sends container clicks to onViewClicked. unbind
 * reverses this by clearing the fields and listeners and can run only once per instance.
 */
package com.bralero.flower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.tools.Cannotscroll_viewpager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Container views kept so unbind can remove their click listeners.
   */
  private View lin1ClickView;

  private View lin2ClickView;

  private View lin3ClickView;

  private View lin4ClickView;

  private View lin5ClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type, so a layout change
    // surfaces here at bind time.
    target.ima1 = Utils.findRequiredViewAsType(source, R.id.ima_1, "field 'ima1'", ImageView.class);
    target.te1 = Utils.findRequiredViewAsType(source, R.id.te_1, "field 'te1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    lin1ClickView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ima2 = Utils.findRequiredViewAsType(source, R.id.ima_2, "field 'ima2'", ImageView.class);
    target.te2 = Utils.findRequiredViewAsType(source, R.id.te_2, "field 'te2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    lin2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ima3 = Utils.findRequiredViewAsType(source, R.id.ima_3, "field 'ima3'", ImageView.class);
    target.te3 = Utils.findRequiredViewAsType(source, R.id.te_3, "field 'te3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onViewClicked'");
    target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", RelativeLayout.class);
    lin3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ima4 = Utils.findRequiredViewAsType(source, R.id.ima_4, "field 'ima4'", ImageView.class);
    target.te4 = Utils.findRequiredViewAsType(source, R.id.te_4, "field 'te4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'onViewClicked'");
    target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", LinearLayout.class);
    lin4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ima5 = Utils.findRequiredViewAsType(source, R.id.ima_5, "field 'ima5'", ImageView.class);
    target.te5 = Utils.findRequiredViewAsType(source, R.id.te_5, "field 'te5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin5, "field 'lin5' and method 'onViewClicked'");
    target.lin5 = Utils.castView(view, R.id.lin5, "field 'lin5'", LinearLayout.class);
    lin5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager must be a Cannotscroll_viewpager in the layout for this cast to succeed.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'viewpager'", Cannotscroll_viewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of failing later on null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ima1 = null;
    target.te1 = null;
    target.lin1 = null;
    target.ima2 = null;
    target.te2 = null;
    target.lin2 = null;
    target.ima3 = null;
    target.te3 = null;
    target.lin3 = null;
    target.ima4 = null;
    target.te4 = null;
    target.lin4 = null;
    target.ima5 = null;
    target.te5 = null;
    target.lin5 = null;
    target.viewpager = null;

    // Removing the listeners stops the views from still calling the activity after unbind.
    lin1ClickView.setOnClickListener(null);
    lin1ClickView = null;
    lin2ClickView.setOnClickListener(null);
    lin2ClickView = null;
    lin3ClickView.setOnClickListener(null);
    lin3ClickView = null;
    lin4ClickView.setOnClickListener(null);
    lin4ClickView = null;
    lin5ClickView.setOnClickListener(null);
    lin5ClickView = null;
  }
}
