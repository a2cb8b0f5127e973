/*
 * Binds the two header views of a contacts screen, the top bar and the return image, by
 * ButterKnife lookups under the given root, and clears both fields in unbind, which throws
 * IllegalStateException on a second call. No listeners are attached here; contacts wires the
 * return image itself.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class contacts_ViewBinding implements Unbinder {
  private contacts target;

  @UiThread
  public contacts_ViewBinding(contacts target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public contacts_ViewBinding(contacts target, View source) {
    this.target = target;

    target.re_top = Utils.findRequiredViewAsType(source, R.id.txl_retop, "field 're_top'", RelativeLayout.class);
    target.im_return = Utils.findRequiredViewAsType(source, R.id.txl_imreturn, "field 'im_return'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    contacts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_top = null;
    target.im_return = null;
  }
}
