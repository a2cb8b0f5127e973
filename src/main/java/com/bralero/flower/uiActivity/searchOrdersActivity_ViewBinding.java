/*
 * Looks up the title bar, the two input fields and the query button in the searchOrdersActivity
 * layout and stores them in its fields; unbind clears them.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class searchOrdersActivity_ViewBinding implements Unbinder {
    private searchOrdersActivity target;

    @UiThread
    public searchOrdersActivity_ViewBinding(searchOrdersActivity target) {
        // Searches from the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public searchOrdersActivity_ViewBinding(searchOrdersActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, so the layout and
        // the fields must agree.
        target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
        target.editBianhao = Utils.findRequiredViewAsType(source, R.id.edit_bianhao, "field 'editBianhao'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.tevQuit = Utils.findRequiredViewAsType(source, R.id.tev_quit, "field 'tevQuit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        searchOrdersActivity target = this.target;
        // target is nulled on the first call, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dh = null;
        target.editBianhao = null;
        target.editPhone = null;
        target.tevQuit = null;
    }
}
