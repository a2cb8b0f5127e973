/*
 * Assigns youhuiquandialog's RecyclerView and two TextView fields from its layout by id and nulls
 * them on unbind. No clicks are wired here, because youhuiquandialog sets its own listeners in
 * addviewlisten. Each lookup throws if the id is missing or the view has another type, and a
 * second unbind also throws.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class youhuiquandialog_ViewBinding implements Unbinder {
    private youhuiquandialog target;

    @UiThread
    public youhuiquandialog_ViewBinding(youhuiquandialog target, View source) {
        this.target = target;

        target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
        target.tevCancel = Utils.findRequiredViewAsType(source, R.id.tev_cancel, "field 'tevCancel'", TextView.class);
        target.tevOk = Utils.findRequiredViewAsType(source, R.id.tev_ok, "field 'tevOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        youhuiquandialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyc = null;
        target.tevCancel = null;
        target.tevOk = null;
    }
}
