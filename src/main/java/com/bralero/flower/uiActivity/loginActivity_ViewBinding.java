/*
 * Puts loginActivity's ten view fields in place by id. It connects four of them (img_return,
 * tev_getyzm, tev_login, lin_weixing) to onViewClicked through ButterKnife's debouncing click
 * listener. Those four views are also kept in this object's own fields, so unbind can detach their
 * listeners after nulling the activity's fields. unbind may run once; a second call throws.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.TimerTextView;

public class loginActivity_ViewBinding implements Unbinder {
  private loginActivity target;

  /**
   * Kept here as well as on the activity, so unbind can still reach the view after
   * target.imgReturn is nulled.
   */
  private View viewImgReturn;

  private View viewTevGetyzm;

  private View viewTevLogin;

  private View viewLinWeixing;

  @UiThread
  public loginActivity_ViewBinding(loginActivity target) {
    // The search starts at the window's decor view, which holds the content only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call onViewClicked.
   */
  @UiThread
  public loginActivity_ViewBinding(final loginActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is split from castView so the same view can be stored for unbind and
    // given a listener. The message names both the field and the method, for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    viewImgReturn = view;
    // Each click passes the clicked view along, and onViewClicked tells the four views apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevTit = Utils.findRequiredViewAsType(source, R.id.tev_tit, "field 'tevTit'", TextView.class);
    target.editPho = Utils.findRequiredViewAsType(source, R.id.edit_pho, "field 'editPho'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'editYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tev_getyzm, "field 'tevGetyzm' and method 'onViewClicked'");
    target.tevGetyzm = Utils.castView(view, R.id.tev_getyzm, "field 'tevGetyzm'", TimerTextView.class);
    viewTevGetyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_login, "field 'tevLogin' and method 'onViewClicked'");
    target.tevLogin = Utils.castView(view, R.id.tev_login, "field 'tevLogin'", TextView.class);
    viewTevLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_weixing, "field 'linWeixing' and method 'onViewClicked'");
    target.linWeixing = Utils.castView(view, R.id.lin_weixing, "field 'linWeixing'", RelativeLayout.class);
    viewLinWeixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevZCXY = Utils.findRequiredViewAsType(source, R.id.te_zcxy, "field 'tevZCXY'", TextView.class);
    target.tevYSZC = Utils.findRequiredViewAsType(source, R.id.te_ysxy, "field 'tevYSZC'", TextView.class);
    target.imgAgreement = Utils.findRequiredViewAsType(source, R.id.img_tongyi, "field 'imgAgreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is nulled, so the ten view fields below
    // can still be cleared.
    loginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tevTit = null;
    target.editPho = null;
    target.editYzm = null;
    target.tevGetyzm = null;
    target.tevLogin = null;
    target.linWeixing = null;
    target.tevZCXY = null;
    target.tevYSZC = null;
    target.imgAgreement = null;

    // Listeners are removed through the saved views after the activity's fields are nulled, so
    // these views stop holding listeners that call back into the activity.
    viewImgReturn.setOnClickListener(null);
    viewImgReturn = null;
    viewTevGetyzm.setOnClickListener(null);
    viewTevGetyzm = null;
    viewTevLogin.setOnClickListener(null);
    viewTevLogin = null;
    viewLinWeixing.setOnClickListener(null);
    viewLinWeixing = null;
  }
}
