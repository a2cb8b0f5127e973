/*
 * Binds peiSongActivity's annotated fields to the views in its window and routes clicks on nine of
 * them to onViewClicked. The constructor looks up each required view, casts it to the field's type
 * and assigns it. For clickable views it also keeps the view so its listener can be removed later.
 * unbind reverses this, and it may run only once per binding.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.utils.MonthDateView;

/**
 * Holds the activity only between construction and unbind.
 */
public class peiSongActivity_ViewBinding implements Unbinder {
  private peiSongActivity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View dayTesqView;
  private View dayTejqView;
  private View dayTeyjView;
  private View ivLeftView;
  private View ivRightView;
  private View dateTextView;
  private View dayTepssjView;
  private View dayTedstsView;
  private View dayTequitView;

  @UiThread
  public peiSongActivity_ViewBinding(peiSongActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public peiSongActivity_ViewBinding(final peiSongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has the wrong type.
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    // The description names both the field and the method, so a missing view is reported for both
    // bindings.
    view = Utils.findRequiredView(source, R.id.day_tesq, "field 'dayTesq' and method 'onViewClicked'");
    target.dayTesq = Utils.castView(view, R.id.day_tesq, "field 'dayTesq'", TextView.class);
    dayTesqView = view;
    // DebouncingOnClickListener drops a click that follows another before the main loop re-enables
    // clicks. This guards onViewClicked against double submits and double dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_tejq, "field 'dayTejq' and method 'onViewClicked'");
    target.dayTejq = Utils.castView(view, R.id.day_tejq, "field 'dayTejq'", TextView.class);
    dayTejqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_teyj, "field 'dayTeyj' and method 'onViewClicked'");
    target.dayTeyj = Utils.castView(view, R.id.day_teyj, "field 'dayTeyj'", TextView.class);
    dayTeyjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dayLinpsh, dateOperatorLl, monthDateView, dh and tevDay are only assigned and get no
    // listener.
    target.dayLinpsh = Utils.findRequiredViewAsType(source, R.id.day_linpsh, "field 'dayLinpsh'", LinearLayout.class);
    // iv_left is routed to onViewClicked here, and peiSongActivity.SetViewListen also sets its own
    // listener on it. Whichever setOnClickListener call runs last is the one that handles the
    // click.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // date_text gets a click listener, but onViewClicked has no case for this id.
    view = Utils.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'onViewClicked'");
    target.dateText = Utils.castView(view, R.id.date_text, "field 'dateText'", TextView.class);
    dateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateOperatorLl = Utils.findRequiredViewAsType(source, R.id.date_operator_ll, "field 'dateOperatorLl'", LinearLayout.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
    view = Utils.findRequiredView(source, R.id.day_tepssj, "field 'dayTepssj' and method 'onViewClicked'");
    target.dayTepssj = Utils.castView(view, R.id.day_tepssj, "field 'dayTepssj'", TextView.class);
    dayTepssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_tedsts, "field 'dayTedsts' and method 'onViewClicked'");
    target.dayTedsts = Utils.castView(view, R.id.day_tedsts, "field 'dayTedsts'", TextView.class);
    dayTedstsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_tequit, "field 'dayTequit' and method 'onViewClicked'");
    target.dayTequit = Utils.castView(view, R.id.day_tequit, "field 'dayTequit'", TextView.class);
    dayTequitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. If any earlier required view is missing, construction stops at that view.
    target.tevDay = Utils.findRequiredViewAsType(source, R.id.tev_day, "field 'tevDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    peiSongActivity target = this.target;
    // A second call throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.dh = null;
    target.dayTesq = null;
    target.dayTejq = null;
    target.dayTeyj = null;
    target.dayLinpsh = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.dateText = null;
    target.dateOperatorLl = null;
    target.monthDateView = null;
    target.dayTepssj = null;
    target.dayTedsts = null;
    target.dayTequit = null;
    target.tevDay = null;

    // Each stored view has its listener removed before the reference is dropped.
    dayTesqView.setOnClickListener(null);
    dayTesqView = null;
    dayTejqView.setOnClickListener(null);
    dayTejqView = null;
    dayTeyjView.setOnClickListener(null);
    dayTeyjView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    dateTextView.setOnClickListener(null);
    dateTextView = null;
    dayTepssjView.setOnClickListener(null);
    dayTepssjView = null;
    dayTedstsView.setOnClickListener(null);
    dayTedstsView = null;
    dayTequitView.setOnClickListener(null);
    dayTequitView = null;
  }
}
