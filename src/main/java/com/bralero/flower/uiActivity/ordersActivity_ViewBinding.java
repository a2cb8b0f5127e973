/*
 * Binds an ordersActivity's views to its fields and sends taps on four rows to its onViewClicked
 * method. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type. If a view is missing or has the wrong type, ButterKnife's Utils fails with the
 * quoted field description. Each row is also kept in a private field so unbind can detach its
 * listener. unbind clears every field and listener, and a second call throws.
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

public class ordersActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind. A null here is how a repeated unbind call is detected.
   */
  private ordersActivity target;

  /**
   * Holds the lin_1 row so unbind can still remove its listener after the activity's lin1 field is
   * nulled. The next three fields do the same for rows 2 to 4.
   */
  private View lin1View;

  private View lin2View;

  private View lin3View;

  private View lin4View;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  @UiThread
  public ordersActivity_ViewBinding(ordersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ordersActivity_ViewBinding(final ordersActivity target, View source) {
    this.target = target;

    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.tev1 = Utils.findRequiredViewAsType(source, R.id.tev_1, "field 'tev1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    // The description names both the field and the method, so a lookup error reports every use
    // that needs this view.
    view = Utils.findRequiredView(source, R.id.lin_1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin_1, "field 'lin1'", LinearLayout.class);
    lin1View = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before its reset has run
    // on the main thread. A double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method, which receives the tapped row as its argument.
        target.onViewClicked(p0);
      }
    });
    target.tev2 = Utils.findRequiredViewAsType(source, R.id.tev_2, "field 'tev2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.lin_2, "field 'lin2' and method 'onViewClicked'");
    target.lin2 = Utils.castView(view, R.id.lin_2, "field 'lin2'", LinearLayout.class);
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tev3 = Utils.findRequiredViewAsType(source, R.id.tev_3, "field 'tev3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.lin_3, "field 'lin3' and method 'onViewClicked'");
    target.lin3 = Utils.castView(view, R.id.lin_3, "field 'lin3'", LinearLayout.class);
    lin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tev4 = Utils.findRequiredViewAsType(source, R.id.tev_4, "field 'tev4'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    view = Utils.findRequiredView(source, R.id.lin_4, "field 'lin4' and method 'onViewClicked'");
    target.lin4 = Utils.castView(view, R.id.lin_4, "field 'lin4'", LinearLayout.class);
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists and the no-orders layout are bound without listeners.
    target.recycVertical = Utils.findRequiredViewAsType(source, R.id.recyc_vertical, "field 'recycVertical'", RecyclerView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.linNoorder = Utils.findRequiredViewAsType(source, R.id.noorder, "field 'linNoorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the fields can still be cleared after this.target is nulled.
    ordersActivity target = this.target;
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
    target.tev4 = null;
    target.view4 = null;
    target.lin4 = null;
    target.recycVertical = null;
    target.recyc = null;
    target.linNoorder = null;

    // Listeners are removed through the private references, which were kept for exactly this step.
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
    lin3View.setOnClickListener(null);
    lin3View = null;
    lin4View.setOnClickListener(null);
    lin4View = null;
  }
}
