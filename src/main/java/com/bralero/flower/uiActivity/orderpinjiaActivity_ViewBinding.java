/*
 * Connects the review screen's seven view fields to views looked up by id, and later clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root view. unbind sets every field back to null and can run only once.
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
import com.bralero.flower.tools.fiveStarPinjia;

public class orderpinjiaActivity_ViewBinding implements Unbinder {
    private orderpinjiaActivity target;

    @UiThread
    public orderpinjiaActivity_ViewBinding(orderpinjiaActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public orderpinjiaActivity_ViewBinding(orderpinjiaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name is used in that error message.
        target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
        target.tevNumber = Utils.findRequiredViewAsType(source, R.id.tev_number, "field 'tevNumber'", TextView.class);
        target.startKefu = Utils.findRequiredViewAsType(source, R.id.start_kefu, "field 'startKefu'", fiveStarPinjia.class);
        target.startPeisong = Utils.findRequiredViewAsType(source, R.id.start_peisong, "field 'startPeisong'", fiveStarPinjia.class);
        target.startZiliang = Utils.findRequiredViewAsType(source, R.id.start_ziliang, "field 'startZiliang'", fiveStarPinjia.class);
        target.tevBot = Utils.findRequiredViewAsType(source, R.id.tev_bot, "field 'tevBot'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable and this.target is cleared first, so a second
        // call to unbind hits the null check and throws.
        orderpinjiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to its views.
        target.dh = null;
        target.tevNumber = null;
        target.startKefu = null;
        target.startPeisong = null;
        target.startZiliang = null;
        target.tevBot = null;
        target.editText = null;
    }
}
