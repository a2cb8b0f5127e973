/*
 * Connects guigeDialogGoodsDetials's picture, name, close, price, list and OK view fields to the
 * views with matching ids in source, and unbind sets them back to null.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class guigeDialogGoodsDetials_ViewBinding implements Unbinder {
  private guigeDialogGoodsDetials target;

  @UiThread
  public guigeDialogGoodsDetials_ViewBinding(guigeDialogGoodsDetials target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not the
    // requested type, so a layout missing any of these fails at bind time.
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.imaClose = Utils.findRequiredViewAsType(source, R.id.ima_close, "field 'imaClose'", ImageView.class);
    target.tevPrice = Utils.findRequiredViewAsType(source, R.id.tev_price, "field 'tevPrice'", TextView.class);
    target.recycGuige = Utils.findRequiredViewAsType(source, R.id.recyc_guige, "field 'recycGuige'", RecyclerView.class);
    target.tevOk = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    guigeDialogGoodsDetials target = this.target;
    // target is cleared before the fields are nulled, so unbinding twice throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture = null;
    target.tevName = null;
    target.imaClose = null;
    target.tevPrice = null;
    target.recycGuige = null;
    target.tevOk = null;
  }
}
