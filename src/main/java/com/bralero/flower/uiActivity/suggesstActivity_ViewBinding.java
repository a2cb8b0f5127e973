/*
 * Butter Knife binding for suggesstActivity: the constructor looks up six views by id in the given
 * root and stores them in the activity's fields, and unbind clears those fields again.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class suggesstActivity_ViewBinding implements Unbinder {
  private suggesstActivity target;

  @UiThread
  public suggesstActivity_ViewBinding(suggesstActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public suggesstActivity_ViewBinding(suggesstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    target.editYouxiang = Utils.findRequiredViewAsType(source, R.id.edit_youxiang, "field 'editYouxiang'", EditText.class);
    target.edPho = Utils.findRequiredViewAsType(source, R.id.edit_pho, "field 'edPho'", EditText.class);
    target.editTxt = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'editTxt'", EditText.class);
    target.tevOk = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    suggesstActivity target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dh = null;
    target.recyc = null;
    target.editYouxiang = null;
    target.edPho = null;
    target.editTxt = null;
    target.tevOk = null;
  }
}
