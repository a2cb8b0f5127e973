/*
 * Butter Knife binding for detelegoodsDialog. The constructor assigns the message text and the two
 * buttons from the inflated view, and fails if an id is missing or has the wrong type. unbind
 * nulls them once; a second call throws, because target is cleared on the first.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class detelegoodsDialog_ViewBinding implements Unbinder {
  private detelegoodsDialog target;

  @UiThread
  public detelegoodsDialog_ViewBinding(detelegoodsDialog target, View source) {
    this.target = target;

    target.texContent = Utils.findRequiredViewAsType(source, R.id.tex_content, "field 'texContent'", TextView.class);
    target.clearTeok = Utils.findRequiredViewAsType(source, R.id.clear_teok, "field 'clearTeok'", TextView.class);
    target.clearTequxiao = Utils.findRequiredViewAsType(source, R.id.clear_tequxiao, "field 'clearTequxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    detelegoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later unbind.
    this.target = null;

    target.texContent = null;
    target.clearTeok = null;
    target.clearTequxiao = null;
  }
}
