/*
 * Connects classGoods to its layout views. The constructor finds each view by id under a source
 * view and stores it in the matching activity field. It also routes clicks on the return, kehu and
 * search images through DebouncingOnClickListener to onViewClicked. unbind reverses this by
 * clearing the fields and the three click listeners, and it can succeed only once per binding.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class classGoods_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  private classGoods target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View imgReturnView;
  private View imgkefuView;
  private View imgSearchView;

  @UiThread
  public classGoods_ViewBinding(classGoods target) {
    // The activity window's decor view is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public classGoods_ViewBinding(final classGoods target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent from the layout. The description string only serves that message.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tev = Utils.findRequiredViewAsType(source, R.id.tev_, "field 'tev'", TextView.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.re_top, "field 'reTop'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_kehu, "field 'imgkefu' and method 'onViewClicked'");
    target.imgkefu = Utils.castView(view, R.id.img_kehu, "field 'imgkefu'", ImageView.class);
    imgkefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'linNoData'", LinearLayout.class);
    target.recycHor = Utils.findRequiredViewAsType(source, R.id.recyc_hor, "field 'recycHor'", RecyclerView.class);
    // The field names do not follow the ids: recyc_vertical goes to recycVertical_nogoods and
    // recyc_vertical1 to recycVertical.
    target.recycVertical_nogoods = Utils.findRequiredViewAsType(source, R.id.recyc_vertical, "field 'recycVertical_nogoods'", RecyclerView.class);
    target.recycVertical = Utils.findRequiredViewAsType(source, R.id.recyc_vertical1, "field 'recycVertical'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    classGoods target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tev = null;
    target.reTop = null;
    target.editText = null;
    target.imgkefu = null;
    target.imgSearch = null;
    target.linNoData = null;
    target.recycHor = null;
    target.recycVertical_nogoods = null;
    target.recycVertical = null;

    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    imgkefuView.setOnClickListener(null);
    imgkefuView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
