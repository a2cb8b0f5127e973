/*
 * Connects a goodsDetials instance to its layout. The constructor looks up 30 views by id and
 * assigns each to a field of the activity. Seven of them, lin_sc, lin_share, img_vip, lin_kefu,
 * lin_gowuche, tev_incart and tev_buy, also get a debouncing click listener that calls the
 * activity's onViewClicked. unbind nulls all 30 fields and detaches those seven listeners, and it
 * may run only once per instance.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.banneru.InfiniteShufflingViewPager;

public class goodsDetials_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads it to detect a second call.
   */
  private goodsDetials target;

  /**
   * This and the next six fields keep the seven clickable views so unbind can remove their
   * listeners without going through the activity's fields.
   */
  private View linScView;

  private View linShareView;

  private View imgVipView;

  private View linKefuView;

  private View linGowucheView;

  private View tevIncartView;

  private View tevBuyView;

  @UiThread
  public goodsDetials_ViewBinding(goodsDetials target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public goodsDetials_ViewBinding(final goodsDetials target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view's class differs, naming the
    // field in the message. A layout missing any of these ids fails at construction.
    target.navigationHeader = Utils.findRequiredViewAsType(source, R.id.navigation_header, "field 'navigationHeader'", DaoHang_top.class);
    target.brandBanner = Utils.findRequiredViewAsType(source, R.id.brand_banner, "field 'brandBanner'", InfiniteShufflingViewPager.class);
    target.tevBannerte = Utils.findRequiredViewAsType(source, R.id.tev_bannerte, "field 'tevBannerte'", TextView.class);
    target.brandRebanner = Utils.findRequiredViewAsType(source, R.id.brand_rebanner, "field 'brandRebanner'", RelativeLayout.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.tevVip = Utils.findRequiredViewAsType(source, R.id.tev_vip, "field 'tevVip'", TextView.class);
    target.tevPrice = Utils.findRequiredViewAsType(source, R.id.tev_price, "field 'tevPrice'", TextView.class);
    target.tevShichangprice = Utils.findRequiredViewAsType(source, R.id.tev_shichangprice, "field 'tevShichangprice'", TextView.class);
    target.imgSc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'imgSc'", ImageView.class);
    // Clickable views are looked up untyped, kept as View for unbind and then cast into the typed
    // field.
    view = Utils.findRequiredView(source, R.id.lin_sc, "field 'linSc' and method 'onViewClicked'");
    target.linSc = Utils.castView(view, R.id.lin_sc, "field 'linSc'", LinearLayout.class);
    linScView = view;
    // All seven listeners call the same onViewClicked, which tells the sources apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onViewClicked'");
    target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    linShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display content are bound with a typed lookup and get no listener.
    target.tevBeizhu = Utils.findRequiredViewAsType(source, R.id.tev_beizhu, "field 'tevBeizhu'", TextView.class);
    target.tevShuoming = Utils.findRequiredViewAsType(source, R.id.tev_shuoming, "field 'tevShuoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vip, "field 'imgVip' and method 'onViewClicked'");
    target.imgVip = Utils.castView(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevBaifenbi = Utils.findRequiredViewAsType(source, R.id.tev_baifenbi, "field 'tevBaifenbi'", TextView.class);
    // The RecyclerViews and the WebView are only located here. Nothing else about them is set up
    // in this class.
    target.recycZhuhe = Utils.findRequiredViewAsType(source, R.id.recyc_zhuhe, "field 'recycZhuhe'", RecyclerView.class);
    target.recycShuoming = Utils.findRequiredViewAsType(source, R.id.recyc_shuoming, "field 'recycShuoming'", RecyclerView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.recycTuijianreason = Utils.findRequiredViewAsType(source, R.id.recyc_tuijianreason, "field 'recycTuijianreason'", RecyclerView.class);
    target.recycGoods = Utils.findRequiredViewAsType(source, R.id.recyc_goods, "field 'recycGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_kefu, "field 'linKefu' and method 'onViewClicked'");
    target.linKefu = Utils.castView(view, R.id.lin_kefu, "field 'linKefu'", LinearLayout.class);
    linKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevCartnum = Utils.findRequiredViewAsType(source, R.id.tev_cartnum, "field 'tevCartnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_gowuche, "field 'linGowuche' and method 'onViewClicked'");
    target.linGowuche = Utils.castView(view, R.id.lin_gowuche, "field 'linGowuche'", LinearLayout.class);
    linGowucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_incart, "field 'tevIncart' and method 'onViewClicked'");
    target.tevIncart = Utils.castView(view, R.id.tev_incart, "field 'tevIncart'", TextView.class);
    tevIncartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_buy, "field 'tevBuy' and method 'onViewClicked'");
    target.tevBuy = Utils.castView(view, R.id.tev_buy, "field 'tevBuy'", TextView.class);
    tevBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPjia is a plain View field, so the untyped lookup is enough and no cast is done.
    target.viewPjia = Utils.findRequiredView(source, R.id.view_pjia, "field 'viewPjia'");
    target.tevPinjianum = Utils.findRequiredViewAsType(source, R.id.tev_pinjianum, "field 'tevPinjianum'", TextView.class);
    target.linPinjiatop = Utils.findRequiredViewAsType(source, R.id.lin_pinjiatop, "field 'linPinjiatop'", LinearLayout.class);
    target.recycPinjia = Utils.findRequiredViewAsType(source, R.id.recyc_pinjia, "field 'recycPinjia'", RecyclerView.class);
    // tevAllPinjia gets no listener here, so any click handling for it is outside this binding.
    target.tevAllPinjia = Utils.findRequiredViewAsType(source, R.id.tev_allpinjia, "field 'tevAllPinjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    goodsDetials target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind hits the guard above.
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds views after unbind.
    target.navigationHeader = null;
    target.brandBanner = null;
    target.tevBannerte = null;
    target.brandRebanner = null;
    target.tevName = null;
    target.tevVip = null;
    target.tevPrice = null;
    target.tevShichangprice = null;
    target.imgSc = null;
    target.linSc = null;
    target.linShare = null;
    target.tevBeizhu = null;
    target.tevShuoming = null;
    target.imgVip = null;
    target.tevBaifenbi = null;
    target.recycZhuhe = null;
    target.recycShuoming = null;
    target.web = null;
    target.recycTuijianreason = null;
    target.recycGoods = null;
    target.linKefu = null;
    target.tevCartnum = null;
    target.linGowuche = null;
    target.tevIncart = null;
    target.tevBuy = null;
    target.viewPjia = null;
    target.tevPinjianum = null;
    target.linPinjiatop = null;
    target.recycPinjia = null;
    target.tevAllPinjia = null;

    // Removing each listener releases the anonymous listener that captured the activity.
    linScView.setOnClickListener(null);
    linScView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
    linKefuView.setOnClickListener(null);
    linKefuView = null;
    linGowucheView.setOnClickListener(null);
    linGowucheView = null;
    tevIncartView.setOnClickListener(null);
    tevIncartView = null;
    tevBuyView.setOnClickListener(null);
    tevBuyView = null;
  }
}
