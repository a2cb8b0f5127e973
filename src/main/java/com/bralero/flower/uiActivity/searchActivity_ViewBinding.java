/*
 * Wires searchActivity to its layout. It finds the search box, the two flow layouts and the two
 * buttons and stores them in the activity's fields. Clicks on the cancel text and the delete image
 * are routed to onViewClicked. unbind reverses this, clearing the fields and detaching the click
 * listeners.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.nex3z.flowlayout.FlowLayout;

public class searchActivity_ViewBinding implements Unbinder {
    private searchActivity target;

    /**
     * These are kept so unbind can detach the click listeners after the activity's fields are
     * nulled.
     */
    private View tevCancelView;
    private View imgDetelView;

    @UiThread
    public searchActivity_ViewBinding(searchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public searchActivity_ViewBinding(final searchActivity target, View source) {
        this.target = target;

        target.edit = Utils.findRequiredViewAsType(source, R.id.edit_, "field 'edit'", EditText.class);
        View view;
        // The view is found as a plain View first, because the same view serves both the field and
        // the click listener. castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tev_cancel, "field 'tevCancel' and method 'onViewClicked'");
        target.tevCancel = Utils.castView(view, R.id.tev_cancel, "field 'tevCancel'", TextView.class);
        tevCancelView = view;
        // DebouncingOnClickListener drops a click that follows another too closely. It then passes
        // the view to onViewClicked, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flowHot = Utils.findRequiredViewAsType(source, R.id.flow_hot, "field 'flowHot'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.img_detel, "field 'imgDetel' and method 'onViewClicked'");
        target.imgDetel = Utils.castView(view, R.id.img_detel, "field 'imgDetel'", ImageView.class);
        imgDetelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flowHistory'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        searchActivity target = this.target;
        // A second unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.tevCancel = null;
        target.flowHot = null;
        target.imgDetel = null;
        target.flowHistory = null;

        // Removing the listeners drops their hold on the activity, which they reach through the
        // final target parameter.
        tevCancelView.setOnClickListener(null);
        tevCancelView = null;
        imgDetelView.setOnClickListener(null);
        imgDetelView = null;
    }
}
