/*
 * Connects an editShouhuo instance to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's fields and routes clicks on re_tongxunl, tev_ssqu and tev_ok to
 * onViewClicked. unbind reverses this by nulling the fields and removing the three listeners. The
 * instance must be unbound only once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class editShouhuo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that unbind has not yet
   * run.
   */
  private editShouhuo target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View reTongxunlView;

  private View tevSsquView;

  private View tevOkView;

  @UiThread
  public editShouhuo_ViewBinding(editShouhuo target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public editShouhuo_ViewBinding(final editShouhuo target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.editNameshou = Utils.findRequiredViewAsType(source, R.id.edit_nameshou, "field 'editNameshou'", EditText.class);
    target.editPhoneshou = Utils.findRequiredViewAsType(source, R.id.edit_phoneshou, "field 'editPhoneshou'", EditText.class);
    // The view is first fetched as a plain View, so it can be stored for listener removal and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.re_tongxunl, "field 'reTongxunl' and method 'onViewClicked'");
    target.reTongxunl = Utils.castView(view, R.id.re_tongxunl, "field 'reTongxunl'", RelativeLayout.class);
    reTongxunlView = view;
    // The debouncing listener collapses rapid repeat clicks, so one tap on re_tongxunl reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_ssqu, "field 'tevSsqu' and method 'onViewClicked'");
    target.tevSsqu = Utils.castView(view, R.id.tev_ssqu, "field 'tevSsqu'", TextView.class);
    tevSsquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editNameding = Utils.findRequiredViewAsType(source, R.id.edit_nameding, "field 'editNameding'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tev_ok, "field 'tevOk' and method 'onViewClicked'");
    target.tevOk = Utils.castView(view, R.id.tev_ok, "field 'tevOk'", TextView.class);
    tevOkView = view;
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
    editShouhuo target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.editNameshou = null;
    target.editPhoneshou = null;
    target.reTongxunl = null;
    target.tevSsqu = null;
    target.editAddress = null;
    target.editNameding = null;
    target.editPhone = null;
    target.tevOk = null;

    // Detaching the listeners drops their captured reference to the activity.
    reTongxunlView.setOnClickListener(null);
    reTongxunlView = null;
    tevSsquView.setOnClickListener(null);
    tevSsquView = null;
    tevOkView.setOnClickListener(null);
    tevOkView = null;
  }
}
