/*
 * Looks up the phone binding screen's six views by id under a root view and stores them in
 * bandingActivity's fields. It also attaches a debounced click listener to the code button that
 * calls onViewClicked. unbind nulls the fields and removes that listener, and it may run only
 * once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.TimerTextView;

public class bandingActivity_ViewBinding implements Unbinder {
  private bandingActivity target;

  /**
   * Keeps the code button so unbind can detach its listener after the activity's field is nulled.
   */
  private View tegetyzmView;

  @UiThread
  public bandingActivity_ViewBinding(bandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public bandingActivity_ViewBinding(final bandingActivity target, View source) {
    this.target = target;

    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.tevTit = Utils.findRequiredViewAsType(source, R.id.tev_tit, "field 'tevTit'", TextView.class);
    target.editPho = Utils.findRequiredViewAsType(source, R.id.login_pho, "field 'editPho'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.login_yzm, "field 'editYzm'", EditText.class);
    // Found as a plain View first, because the same view serves both as the tevGetyzm field and as
    // the click target for onViewClicked.
    view = Utils.findRequiredView(source, R.id.loginp_tegetyzm, "field 'tevGetyzm' and method 'onViewClicked'");
    target.tevGetyzm = Utils.castView(view, R.id.loginp_tegetyzm, "field 'tevGetyzm'", TimerTextView.class);
    tegetyzmView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tevLogin = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    bandingActivity target = this.target;
    // Nulling target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.tevTit = null;
    target.editPho = null;
    target.editYzm = null;
    target.tevGetyzm = null;
    target.tevLogin = null;

    // Removing the listener drops its reference to the activity through the captured target.
    tegetyzmView.setOnClickListener(null);
    tegetyzmView = null;
  }
}
