/*
 * Fills the four TextView fields of a shenji instance from its layout by id and nulls them again
 * on unbind; no click handlers are attached. Each lookup throws if its id is missing or the view
 * is not a TextView.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class shenji_ViewBinding implements Unbinder {
    private shenji target;

    @UiThread
    public shenji_ViewBinding(shenji target, View source) {
        this.target = target;

        target.bbgxTebb = Utils.findRequiredViewAsType(source, R.id.bbgx_tebb, "field 'bbgxTebb'", TextView.class);
        target.bbgxTetxt = Utils.findRequiredViewAsType(source, R.id.bbgx_tetxt, "field 'bbgxTetxt'", TextView.class);
        target.bbgxTegx = Utils.findRequiredViewAsType(source, R.id.bbgx_tegx, "field 'bbgxTegx'", TextView.class);
        target.bbgxTeflue = Utils.findRequiredViewAsType(source, R.id.bbgx_teflue, "field 'bbgxTeflue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        shenji target = this.target;
        // The first call sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bbgxTebb = null;
        target.bbgxTetxt = null;
        target.bbgxTegx = null;
        target.bbgxTeflue = null;
    }
}
