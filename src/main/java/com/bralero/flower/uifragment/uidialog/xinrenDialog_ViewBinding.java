/*
 * Binds xinrenDialog's two ImageView fields to img_close and img_liqu and gives each a debouncing
 * click listener that forwards to onViewClicked. unbind removes the listeners and nulls the
 * fields. The views are also stored here, so their listeners can be detached after the dialog's
 * fields are cleared.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class xinrenDialog_ViewBinding implements Unbinder {
    private xinrenDialog target;

    private View viewImgClose;
    private View viewImgLiqu;

    /**
     * Both lookups throw, naming the field and method, if an id is missing or its view is not an
     * ImageView.
     */
    @UiThread
    public xinrenDialog_ViewBinding(final xinrenDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_liqu, "field 'imgLiqu' and method 'onViewClicked'");
        target.imgLiqu = Utils.castView(view, R.id.img_liqu, "field 'imgLiqu'", ImageView.class);
        viewImgLiqu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulling target first means a second call throws rather than touching views that were already
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        xinrenDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.imgLiqu = null;

        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgLiqu.setOnClickListener(null);
        viewImgLiqu = null;
    }
}
