/*
 * Connects a sharecmdialog to its inflated layout. The constructor looks up the four option views
 * by id, stores them in the dialog's fields and gives each one a click listener that forwards to
 * onViewClicked. unbind reverses both steps. The views are also kept in private fields here, so
 * their listeners can still be detached after the dialog's own fields are nulled.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class sharecmdialog_ViewBinding implements Unbinder {
    private sharecmdialog target;

    private View viewWxfriend;
    private View viewWxfriends;
    private View viewFuzlj;
    private View viewCancel;

    /**
     * Each lookup throws an exception naming the field and method if its id is absent or the view
     * has the wrong type, so the layout must contain all four ids. DebouncingOnClickListener
     * suppresses rapid repeat clicks before it calls doClick.
     */
    @UiThread
    public sharecmdialog_ViewBinding(final sharecmdialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lin_wxfriend, "field 'linWxfriend' and method 'onViewClicked'");
        target.linWxfriend = Utils.castView(view, R.id.lin_wxfriend, "field 'linWxfriend'", LinearLayout.class);
        viewWxfriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wxfriends, "field 'linWxfriends' and method 'onViewClicked'");
        target.linWxfriends = Utils.castView(view, R.id.lin_wxfriends, "field 'linWxfriends'", LinearLayout.class);
        viewWxfriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_fuzlj, "field 'linFuzlj' and method 'onViewClicked'");
        target.linFuzlj = Utils.castView(view, R.id.lin_fuzlj, "field 'linFuzlj'", LinearLayout.class);
        viewFuzlj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.te_cancel, "field 'teCancel' and method 'onViewClicked'");
        target.teCancel = Utils.castView(view, R.id.te_cancel, "field 'teCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is cleared first, so a second call throws "Bindings already cleared." instead of
     * repeating the cleanup. Afterwards the four views hold no listeners and the dialog holds no
     * view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        sharecmdialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linWxfriend = null;
        target.linWxfriends = null;
        target.linFuzlj = null;
        target.teCancel = null;

        viewWxfriend.setOnClickListener(null);
        viewWxfriend = null;
        viewWxfriends.setOnClickListener(null);
        viewWxfriends = null;
        viewFuzlj.setOnClickListener(null);
        viewFuzlj = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
