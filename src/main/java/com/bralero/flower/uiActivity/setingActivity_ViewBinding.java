/*
 * Connects setingActivity's layout to its annotated fields and sends clicks on four rows to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can detach its
 * listener later; the other views are only assigned to the target. Binding runs on the UI thread
 * after the layout is set. unbind nulls everything and throws if called twice.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class setingActivity_ViewBinding implements Unbinder {
  private setingActivity target;

  /**
   * These views are kept so unbind can remove their listeners after the target's fields have been
   * nulled.
   */
  private View tevUpdateView;
  private View linCleanercashView;
  private View linShareView;
  private View tevQuitView;

  @UiThread
  public setingActivity_ViewBinding(setingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public setingActivity_ViewBinding(final setingActivity target, View source) {
    this.target = target;

    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.tevVersion = Utils.findRequiredViewAsType(source, R.id.tev_version, "field 'tevVersion'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw View is also needed for the listener and for unbinding.
    view = Utils.findRequiredView(source, R.id.tev_update, "field 'tevUpdate' and method 'onViewClicked'");
    target.tevUpdate = Utils.castView(view, R.id.tev_update, "field 'tevUpdate'", LinearLayout.class);
    tevUpdateView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. All four rows share that one handler, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cleanercash, "field 'linCleanercash' and method 'onViewClicked'");
    target.linCleanercash = Utils.castView(view, R.id.lin_cleanercash, "field 'linCleanercash'", LinearLayout.class);
    linCleanercashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onViewClicked'");
    target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    linShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_quit, "field 'tevQuit' and method 'onViewClicked'");
    target.tevQuit = Utils.castView(view, R.id.tev_quit, "field 'tevQuit'", TextView.class);
    tevQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevCaches = Utils.findRequiredViewAsType(source, R.id.tev_cashsize, "field 'tevCaches'", TextView.class);
    target.linBDSJH = Utils.findRequiredViewAsType(source, R.id.lin_bangdingwx, "field 'linBDSJH'", LinearLayout.class);
    target.linZXZH = Utils.findRequiredViewAsType(source, R.id.lin_zxzh, "field 'linZXZH'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    setingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.tevVersion = null;
    target.tevUpdate = null;
    target.linCleanercash = null;
    target.linShare = null;
    target.tevQuit = null;
    target.tevCaches = null;
    target.linBDSJH = null;
    target.linZXZH = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    tevUpdateView.setOnClickListener(null);
    tevUpdateView = null;
    linCleanercashView.setOnClickListener(null);
    linCleanercashView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
    tevQuitView.setOnClickListener(null);
    tevQuitView = null;
  }
}
