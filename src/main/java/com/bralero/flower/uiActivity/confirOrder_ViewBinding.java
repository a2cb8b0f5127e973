/*
 * Connects the views of a confirOrder screen to its fields through ButterKnife and sends clicks on
 * ten of them to the single handler target.onViewClicked. The constructor finds each view by
 * resource id under the source view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps its own reference and attaches a DebouncingOnClickListener.
 * unbind reverses this: it clears every target field, then detaches and drops each listener it
 * attached. The binding must be built after the target's layout is in place, and unbind may run
 * only once.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class confirOrder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private confirOrder target;

  /**
   * Private copies of the clickable views, kept so unbind can still remove their listeners after
   * it has nulled the target's fields.
   */
  private View linNoaddressView;
  private View reHasaddressView;
  private View linNopeisongView;
  private View linHaspeisongView;
  private View linYouhuiquanView;
  private View linHekaView;
  private View linKefuView;
  private View switchNimingView;
  private View tevComfirmView;
  private View linBeizuView;

  /**
   * Searches the window's decor view, so the whole activity content is in scope; setContentView
   * must already have run or the required lookups below fail.
   */
  @UiThread
  public confirOrder_ViewBinding(confirOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public confirOrder_ViewBinding(final confirOrder target, View source) {
    this.target = target;

    // Reused for each clickable view between the lookup, the cast and the listener set-up.
    View view;
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh_, "field 'dh'", DaoHang_top.class);
    // The description names both the field and the click method, so an error message points at
    // both.
    view = Utils.findRequiredView(source, R.id.lin_noaddress, "field 'linNoaddress' and method 'onViewClicked'");
    target.linNoaddress = Utils.castView(view, R.id.lin_noaddress, "field 'linNoaddress'", LinearLayout.class);
    linNoaddressView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so onViewClicked has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tevShouhuoren = Utils.findRequiredViewAsType(source, R.id.tev_shouhuoren, "field 'tevShouhuoren'", TextView.class);
    target.tevShouhuoaddress = Utils.findRequiredViewAsType(source, R.id.tev_shouhuoaddress, "field 'tevShouhuoaddress'", TextView.class);
    target.tevDingHuoRen = Utils.findRequiredViewAsType(source, R.id.tev_dinhuoren, "field 'tevDingHuoRen'", TextView.class);
    target.linXiangxiaddress = Utils.findRequiredViewAsType(source, R.id.lin_xiangxiaddress, "field 'linXiangxiaddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.re_hasaddress, "field 'reHasaddress' and method 'onViewClicked'");
    target.reHasaddress = Utils.castView(view, R.id.re_hasaddress, "field 'reHasaddress'", RelativeLayout.class);
    reHasaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nopeisong, "field 'linNopeisong' and method 'onViewClicked'");
    target.linNopeisong = Utils.castView(view, R.id.lin_nopeisong, "field 'linNopeisong'", LinearLayout.class);
    linNopeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPeisongshijian = Utils.findRequiredViewAsType(source, R.id.lin_peisongshijian, "field 'linPeisongshijian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_haspeisong, "field 'linHaspeisong' and method 'onViewClicked'");
    target.linHaspeisong = Utils.castView(view, R.id.lin_haspeisong, "field 'linHaspeisong'", LinearLayout.class);
    linHaspeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycGoods = Utils.findRequiredViewAsType(source, R.id.recyc_goods, "field 'recycGoods'", RecyclerView.class);
    target.tevYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tev_youhuiquan, "field 'tevYouhuiquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_youhuiquan, "field 'linYouhuiquan' and method 'onViewClicked'");
    target.linYouhuiquan = Utils.castView(view, R.id.lin_youhuiquan, "field 'linYouhuiquan'", LinearLayout.class);
    linYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevHeka = Utils.findRequiredViewAsType(source, R.id.tev_heka, "field 'tevHeka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_heka, "field 'linHeka' and method 'onViewClicked'");
    target.linHeka = Utils.castView(view, R.id.lin_heka, "field 'linHeka'", LinearLayout.class);
    linHekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevBeizu = Utils.findRequiredViewAsType(source, R.id.tev_beizu, "field 'tevBeizu'", TextView.class);
    target.tevGonghao = Utils.findRequiredViewAsType(source, R.id.tev_gonghao, "field 'tevGonghao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_kefu, "field 'linKefu' and method 'onViewClicked'");
    target.linKefu = Utils.castView(view, R.id.lin_kefu, "field 'linKefu'", LinearLayout.class);
    linKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets a click listener, not a checked-change listener; a Switch toggles itself
    // before its click listener runs, so onViewClicked sees the new checked state.
    view = Utils.findRequiredView(source, R.id.switch_niming, "field 'switchNiming' and method 'onViewClicked'");
    target.switchNiming = Utils.castView(view, R.id.switch_niming, "field 'switchNiming'", Switch.class);
    switchNimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevPrice = Utils.findRequiredViewAsType(source, R.id.tev_price, "field 'tevPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tev_comfirm, "field 'tevComfirm' and method 'onViewClicked'");
    target.tevComfirm = Utils.castView(view, R.id.tev_comfirm, "field 'tevComfirm'", TextView.class);
    tevComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no listener, unlike linHaspeisong.
    target.re_haspeisong = Utils.findRequiredViewAsType(source, R.id.re_haspeisong, "field 're_haspeisong'", RelativeLayout.class);
    target.tevPsarea = Utils.findRequiredViewAsType(source, R.id.tev_psarea, "field 'tevPsarea'", TextView.class);
    target.tevPsday = Utils.findRequiredViewAsType(source, R.id.tev_psday, "field 'tevPsday'", TextView.class);
    target.tevPstime = Utils.findRequiredViewAsType(source, R.id.tev_pstime, "field 'tevPstime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_beizu, "field 'linBeizu' and method 'onViewClicked'");
    target.linBeizu = Utils.castView(view, R.id.lin_beizu, "field 'linBeizu'", LinearLayout.class);
    linBeizuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    confirOrder target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails partway through still counts as unbound.
    this.target = null;

    target.dh = null;
    target.linNoaddress = null;
    target.tevShouhuoren = null;
    target.tevShouhuoaddress = null;
    target.tevDingHuoRen = null;
    target.linXiangxiaddress = null;
    target.reHasaddress = null;
    target.linNopeisong = null;
    target.linPeisongshijian = null;
    target.linHaspeisong = null;
    target.recycGoods = null;
    target.tevYouhuiquan = null;
    target.linYouhuiquan = null;
    target.tevHeka = null;
    target.linHeka = null;
    target.tevBeizu = null;
    target.tevGonghao = null;
    target.linKefu = null;
    target.switchNiming = null;
    target.tevPrice = null;
    target.tevComfirm = null;
    target.re_haspeisong = null;
    target.tevPsarea = null;
    target.tevPsday = null;
    target.tevPstime = null;
    target.linBeizu = null;

    // Listeners are removed through the saved references, because the target's own fields are
    // already null at this point.
    linNoaddressView.setOnClickListener(null);
    linNoaddressView = null;
    reHasaddressView.setOnClickListener(null);
    reHasaddressView = null;
    linNopeisongView.setOnClickListener(null);
    linNopeisongView = null;
    linHaspeisongView.setOnClickListener(null);
    linHaspeisongView = null;
    linYouhuiquanView.setOnClickListener(null);
    linYouhuiquanView = null;
    linHekaView.setOnClickListener(null);
    linHekaView = null;
    linKefuView.setOnClickListener(null);
    linKefuView = null;
    switchNimingView.setOnClickListener(null);
    switchNimingView = null;
    tevComfirmView.setOnClickListener(null);
    tevComfirmView = null;
    linBeizuView.setOnClickListener(null);
    linBeizuView = null;
  }
}
