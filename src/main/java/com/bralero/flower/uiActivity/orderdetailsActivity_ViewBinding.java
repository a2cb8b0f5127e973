/*
 * Connects each annotated view field of orderdetailsActivity to its view in the layout and later
 * clears them. The one-argument constructor searches the activity's decor view. The two-argument
 * one looks up every id with findRequiredViewAsType, which throws, naming the quoted field, if a
 * view is missing or of another type. unbind nulls the same fields and may run only once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class orderdetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private orderdetailsActivity target;

    @UiThread
    public orderdetailsActivity_ViewBinding(orderdetailsActivity target) {
        // The decor view is the window's root, so every view of the activity's content layout is
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public orderdetailsActivity_ViewBinding(orderdetailsActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the exception raised when the id is absent or the
        // view is not a DaoHang_top.
        target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
        target.tevNumber = Utils.findRequiredViewAsType(source, R.id.tev_number, "field 'tevNumber'", TextView.class);
        target.tevTime = Utils.findRequiredViewAsType(source, R.id.tev_time, "field 'tevTime'", TextView.class);
        target.tevOrderstatus = Utils.findRequiredViewAsType(source, R.id.tev_orderstatus, "field 'tevOrderstatus'", TextView.class);
        // AddView sets this RecyclerView's adapter and layout manager, so this binding must have
        // run before AddView.
        target.recycOrdergoods = Utils.findRequiredViewAsType(source, R.id.recyc_ordergoods, "field 'recycOrdergoods'", RecyclerView.class);
        target.tevNameshou = Utils.findRequiredViewAsType(source, R.id.tev_nameshou, "field 'tevNameshou'", TextView.class);
        target.tevPhoneshou = Utils.findRequiredViewAsType(source, R.id.tev_phoneshou, "field 'tevPhoneshou'", TextView.class);
        target.tevAddress = Utils.findRequiredViewAsType(source, R.id.tev_address, "field 'tevAddress'", TextView.class);
        target.tevNameding = Utils.findRequiredViewAsType(source, R.id.tev_nameding, "field 'tevNameding'", TextView.class);
        target.tevPhoneding = Utils.findRequiredViewAsType(source, R.id.tev_phoneding, "field 'tevPhoneding'", TextView.class);
        target.tevHeka = Utils.findRequiredViewAsType(source, R.id.tev_heka, "field 'tevHeka'", TextView.class);
        target.tevBeizu = Utils.findRequiredViewAsType(source, R.id.tev_beizu, "field 'tevBeizu'", TextView.class);
        target.tevPricegoods = Utils.findRequiredViewAsType(source, R.id.tev_pricegoods, "field 'tevPricegoods'", TextView.class);
        target.tevDingshifei = Utils.findRequiredViewAsType(source, R.id.tev_dingshifei, "field 'tevDingshifei'", TextView.class);
        target.tevPeisongfei = Utils.findRequiredViewAsType(source, R.id.tev_peisongfei, "field 'tevPeisongfei'", TextView.class);
        target.tevYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tev_youhuiquan, "field 'tevYouhuiquan'", TextView.class);
        target.tevAllprice = Utils.findRequiredViewAsType(source, R.id.tev_allprice, "field 'tevAllprice'", TextView.class);
        target.tevBot1 = Utils.findRequiredViewAsType(source, R.id.tev_bot1, "field 'tevBot1'", TextView.class);
        target.tevBot2 = Utils.findRequiredViewAsType(source, R.id.tev_bot2, "field 'tevBot2'", TextView.class);
        target.linBot = Utils.findRequiredViewAsType(source, R.id.lin_bot, "field 'linBot'", LinearLayout.class);
        target.tevTimeShou = Utils.findRequiredViewAsType(source, R.id.tev_timeshouhuo, "field 'tevTimeShou'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        orderdetailsActivity target = this.target;
        // A second call throws rather than doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, and it is what the tevNumber null check in
        // getOrderDetials detects.
        target.dh = null;
        target.tevNumber = null;
        target.tevTime = null;
        target.tevOrderstatus = null;
        target.recycOrdergoods = null;
        target.tevNameshou = null;
        target.tevPhoneshou = null;
        target.tevAddress = null;
        target.tevNameding = null;
        target.tevPhoneding = null;
        target.tevHeka = null;
        target.tevBeizu = null;
        target.tevPricegoods = null;
        target.tevDingshifei = null;
        target.tevPeisongfei = null;
        target.tevYouhuiquan = null;
        target.tevAllprice = null;
        target.tevBot1 = null;
        target.tevBot2 = null;
        target.linBot = null;
        target.tevTimeShou = null;
    }
}
