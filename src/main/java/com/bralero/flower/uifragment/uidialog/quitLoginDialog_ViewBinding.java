/*
 * Binds quitLoginDialog's prompt text and its two button views by id, and clears them on unbind.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class quitLoginDialog_ViewBinding implements Unbinder {
  private quitLoginDialog target;

  @UiThread
  public quitLoginDialog_ViewBinding(quitLoginDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.texContent = Utils.findRequiredViewAsType(source, R.id.tex_content, "field 'texContent'", TextView.class);
    target.clearTeok = Utils.findRequiredViewAsType(source, R.id.clear_teok, "field 'clearTeok'", TextView.class);
    target.clearTequxiao = Utils.findRequiredViewAsType(source, R.id.clear_tequxiao, "field 'clearTequxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    quitLoginDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texContent = null;
    target.clearTeok = null;
    target.clearTequxiao = null;
  }
}
