/*
 * Binds the views of a tuijianyuActivity layout to the activity's fields and routes clicks on
 * three text views to its onViewClicked method. The constructor looks up each view by id under a
 * source view, and ButterKnife fails if a required view is missing or has the wrong type. unbind
 * clears those fields, detaches the click listeners and may run only once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class tuijianyuActivity_ViewBinding implements Unbinder {
  private tuijianyuActivity target;

  private View tev1ViewRef;
  private View tev2ViewRef;
  private View tev3ViewRef;

  @UiThread
  public tuijianyuActivity_ViewBinding(tuijianyuActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public tuijianyuActivity_ViewBinding(final tuijianyuActivity target, View source) {
    this.target = target;

    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    view = Utils.findRequiredView(source, R.id.tev_1, "field 'tev1' and method 'onViewClicked'");
    target.tev1 = Utils.castView(view, R.id.tev_1, "field 'tev1'", TextView.class);
    // Kept so unbind can detach this view's listener after the field on target is nulled.
    tev1ViewRef = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_2, "field 'tev2' and method 'onViewClicked'");
    target.tev2 = Utils.castView(view, R.id.tev_2, "field 'tev2'", TextView.class);
    tev2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_3, "field 'tev3' and method 'onViewClicked'");
    target.tev3 = Utils.castView(view, R.id.tev_3, "field 'tev3'", TextView.class);
    tev3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tuijianyuActivity target = this.target;
    // Because target is set to null below, a second unbind call fails here instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.tev1 = null;
    target.tev2 = null;
    target.tev3 = null;
    target.recyc = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tev1ViewRef.setOnClickListener(null);
    tev1ViewRef = null;
    tev2ViewRef.setOnClickListener(null);
    tev2ViewRef = null;
    tev3ViewRef.setOnClickListener(null);
    tev3ViewRef = null;
  }
}
