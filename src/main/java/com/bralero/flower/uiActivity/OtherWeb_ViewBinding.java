/*
 * Looks up the web page screen's title bar, WebView and progress bar by id under a root view and
 * stores them in the fields of an OtherWeb. It clears them again on unbind. The constructor must
 * run before those fields are used, and unbind may run only once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class OtherWeb_ViewBinding implements Unbinder {
  private OtherWeb target;

  @UiThread
  public OtherWeb_ViewBinding(OtherWeb target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherWeb_ViewBinding(OtherWeb target, View source) {
    this.target = target;

    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWeb target = this.target;
    // A second unbind is refused, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.webview = null;
    target.pbar = null;
  }
}
