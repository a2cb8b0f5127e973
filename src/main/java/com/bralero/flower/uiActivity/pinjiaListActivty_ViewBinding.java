/*
 * Looks up the views with ids dh_ and recyc_ in the pinjiaListActivty layout and stores them in
 * the activity's dh and recyc fields; unbind clears both fields again.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class pinjiaListActivty_ViewBinding implements Unbinder {
    private pinjiaListActivty target;

    @UiThread
    public pinjiaListActivty_ViewBinding(pinjiaListActivty target) {
        // Searches from the window's decor view, so the activity's layout must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public pinjiaListActivty_ViewBinding(pinjiaListActivty target, View source) {
        this.target = target;

        target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
        target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc_, "field 'recyc'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        pinjiaListActivty target = this.target;
        // unbind may run only once: the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dh = null;
        target.recyc = null;
    }
}
