/*
 * Binds the progress bar, the WebView and the two button views of the privacy dialog layout into
 * its fields, and clears those fields again on unbind.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class PrivateXieYiDialog_ViewBinding implements Unbinder {
  private PrivateXieYiDialog target;

  @UiThread
  public PrivateXieYiDialog_ViewBinding(PrivateXieYiDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in the exception message.
    target.pbar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pbar'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tevKnow = Utils.findRequiredViewAsType(source, R.id.tev_know, "field 'tevKnow'", TextView.class);
    target.tevKnowno = Utils.findRequiredViewAsType(source, R.id.tev_knowno, "field 'tevKnowno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateXieYiDialog target = this.target;
    // this.target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, PrivateXieYiDialog's null checks on webview and pbar make late
    // callbacks return early.
    target.pbar = null;
    target.webview = null;
    target.tevKnow = null;
    target.tevKnowno = null;
  }
}
