/*
 * Butter Knife binding that stores the RecyclerView with id recyc_ in classifyTwo's recyc field
 * and clears it on unbind. No click handlers are attached, and a second unbind throws.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class classifyTwo_ViewBinding implements Unbinder {
  private classifyTwo target;

  @UiThread
  public classifyTwo_ViewBinding(classifyTwo target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a RecyclerView.
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    classifyTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
  }
}
