/*
 * Connects personalCenter's @BindView fields and its @OnClick method to a view tree. The
 * constructor looks up each view in source, stores it in the target's fields, and gives each of
 * the ten clickable views a listener that forwards to onViewClicked. It keeps those ten views so
 * that unbind can detach their listeners later. unbind clears every field and listener, and it may
 * be called only once.
 */
package com.bralero.flower.uifragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralero.flower.R;

public class personalCenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it also serves as the already-unbound marker.
   */
  private personalCenter target;

  /**
   * These ten views are kept only so unbind can detach their click listeners; the target's own
   * fields are nulled separately.
   */
  private View imgSetingView;
  private View imgHeaderView;
  private View linAllorderView;
  private View linDzforderView;
  private View linDshorderView;
  private View linWodscView;
  private View linOrderchaxunView;
  private View linYouhuiquanView;
  private View linYijianView;
  private View linLxkefuView;

  @UiThread
  public personalCenter_ViewBinding(personalCenter target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has the wrong type. The description names
    // the field in the error message.
    target.dhTetit = Utils.findRequiredViewAsType(source, R.id.dh_tetit, "field 'dhTetit'", TextView.class);
    View view;
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener. The description names both.
    view = Utils.findRequiredView(source, R.id.img_seting, "field 'imgSeting' and method 'onViewClicked'");
    target.imgSeting = Utils.castView(view, R.id.img_seting, "field 'imgSeting'", ImageView.class);
    imgSetingView = view;
    // A DebouncingOnClickListener ignores further clicks until its reset runs on the main thread,
    // so a fast double tap reaches onViewClicked once. This keeps, for example, the same activity
    // from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tevName is only bound; it has no click handler.
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_allorder, "field 'linAllorder' and method 'onViewClicked'");
    target.linAllorder = Utils.castView(view, R.id.lin_allorder, "field 'linAllorder'", LinearLayout.class);
    linAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dzforder, "field 'linDzforder' and method 'onViewClicked'");
    target.linDzforder = Utils.castView(view, R.id.lin_dzforder, "field 'linDzforder'", LinearLayout.class);
    linDzforderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dshorder, "field 'linDshorder' and method 'onViewClicked'");
    target.linDshorder = Utils.castView(view, R.id.lin_dshorder, "field 'linDshorder'", LinearLayout.class);
    linDshorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wodsc, "field 'linWodsc' and method 'onViewClicked'");
    target.linWodsc = Utils.castView(view, R.id.lin_wodsc, "field 'linWodsc'", LinearLayout.class);
    linWodscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_orderchaxun, "field 'linOrderchaxun' and method 'onViewClicked'");
    target.linOrderchaxun = Utils.castView(view, R.id.lin_orderchaxun, "field 'linOrderchaxun'", LinearLayout.class);
    linOrderchaxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_youhuiquan, "field 'linYouhuiquan' and method 'onViewClicked'");
    target.linYouhuiquan = Utils.castView(view, R.id.lin_youhuiquan, "field 'linYouhuiquan'", LinearLayout.class);
    linYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yijian, "field 'linYijian' and method 'onViewClicked'");
    target.linYijian = Utils.castView(view, R.id.lin_yijian, "field 'linYijian'", LinearLayout.class);
    linYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_lxkefu, "field 'linLxkefu' and method 'onViewClicked'");
    target.linLxkefu = Utils.castView(view, R.id.lin_lxkefu, "field 'linLxkefu'", LinearLayout.class);
    linLxkefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last six views are bound as fields only, with no listeners.
    target.recycGoodshistory = Utils.findRequiredViewAsType(source, R.id.recyc_goodshistory, "field 'recycGoodshistory'", RecyclerView.class);
    target.slideIndicatorPoint = Utils.findRequiredViewAsType(source, R.id.slide_indicator_point, "field 'slideIndicatorPoint'", SeekBar.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.recycGoodstuijian = Utils.findRequiredViewAsType(source, R.id.recyc_goodstuijian, "field 'recycGoodstuijian'", RecyclerView.class);
    target.perTedfk = Utils.findRequiredViewAsType(source, R.id.per_tedfk, "field 'perTedfk'", TextView.class);
    target.perTedsh = Utils.findRequiredViewAsType(source, R.id.per_tedsh, "field 'perTedsh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    personalCenter target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call sees the bindings as already gone.
    this.target = null;

    target.dhTetit = null;
    target.imgSeting = null;
    target.imgHeader = null;
    target.tevName = null;
    target.linAllorder = null;
    target.linDzforder = null;
    target.linDshorder = null;
    target.linWodsc = null;
    target.linOrderchaxun = null;
    target.linYouhuiquan = null;
    target.linYijian = null;
    target.linLxkefu = null;
    target.recycGoodshistory = null;
    target.slideIndicatorPoint = null;
    target.linHistory = null;
    target.recycGoodstuijian = null;
    target.perTedfk = null;
    target.perTedsh = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the view
    // tree no longer keeps the fragment alive.
    imgSetingView.setOnClickListener(null);
    imgSetingView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    linAllorderView.setOnClickListener(null);
    linAllorderView = null;
    linDzforderView.setOnClickListener(null);
    linDzforderView = null;
    linDshorderView.setOnClickListener(null);
    linDshorderView = null;
    linWodscView.setOnClickListener(null);
    linWodscView = null;
    linOrderchaxunView.setOnClickListener(null);
    linOrderchaxunView = null;
    linYouhuiquanView.setOnClickListener(null);
    linYouhuiquanView = null;
    linYijianView.setOnClickListener(null);
    linYijianView = null;
    linLxkefuView.setOnClickListener(null);
    linLxkefuView = null;
  }
}
