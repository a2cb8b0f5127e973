/*
 * Fills the activity's view fields from a view tree and routes clicks on the three tab rows to
 * onViewClicked. unbind undoes both. The one-argument constructor takes the window's decor view as
 * the source. Each required lookup fails if its id is missing or the view has the wrong type.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class youhuiquanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. That null is also how a second unbind is detected.
   */
  private youhuiquanActivity target;

  /**
   * These hold the clickable rows so unbind can still remove their listeners after the activity's
   * fields are cleared.
   */
  private View lin1ClickView;
  private View lin2ClickView;
  private View lin3ClickView;

  @UiThread
  public youhuiquanActivity_ViewBinding(youhuiquanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public youhuiquanActivity_ViewBinding(final youhuiquanActivity target, View source) {
    this.target = target;

    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.tev1 = Utils.findRequiredViewAsType(source, R.id.tev_1, "field 'tev1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    // The description string names both the field and the click method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.lin_1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    lin1ClickView = view;
    // Debounces repeated clicks, then passes the clicked view on, and onViewClicked picks its case
    // from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tev2 = Utils.findRequiredViewAsType(source, R.id.tev_2, "field 'tev2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.lin_2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = Utils.castView(view, R.id.lin_2, "field 'lin2'", LinearLayout.class);
    lin2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tev3 = Utils.findRequiredViewAsType(source, R.id.tev_3, "field 'tev3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.lin_3, "field 'lin3' and method 'onViewClicked'");
    target.lin3 = Utils.castView(view, R.id.lin_3, "field 'lin3'", LinearLayout.class);
    lin3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.linNodata = Utils.findRequiredViewAsType(source, R.id.noyouhuiq, "field 'linNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    youhuiquanActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.tev1 = null;
    target.view1 = null;
    target.lin1 = null;
    target.tev2 = null;
    target.view2 = null;
    target.lin2 = null;
    target.tev3 = null;
    target.view3 = null;
    target.lin3 = null;
    target.recyc = null;
    target.linNodata = null;

    // Removing the listeners stops these views from sending clicks to the activity once it is
    // unbound.
    lin1ClickView.setOnClickListener(null);
    lin1ClickView = null;
    lin2ClickView.setOnClickListener(null);
    lin2ClickView = null;
    lin3ClickView.setOnClickListener(null);
    lin3ClickView = null;
  }
}
