/*
 * Fills the six view fields that guigeDialog declares from the views with matching ids under
 * source, and releases them in unbind.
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

public class guigeDialog_ViewBinding implements Unbinder {
  private guigeDialog target;

  @UiThread
  public guigeDialog_ViewBinding(guigeDialog target, View source) {
    this.target = target;

    // Each call looks up the id and casts to the given type. It throws with the field name if the
    // view is missing or of another type.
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
    guigeDialog target = this.target;
    // target is read into a local and cleared first, so a repeated unbind throws instead of
    // nulling the fields twice.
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
