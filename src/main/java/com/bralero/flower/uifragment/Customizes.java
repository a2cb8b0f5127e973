/*
 * Fragment screen with two views, a RelativeLayout and an ImageView, that both lead to the same
 * place: a tap calls App_.getInstance().toChart with the host activity and then sets a left-push
 * transition. The lifecycle hooks inherited from the lazy-loading base are left empty, and the
 * layout is inflated from R.layout.customizes. The fields and the click handler are wired up by
 * Customizes_ViewBinding.
 */
package com.bralero.flower.uifragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bralero.flower.App.App_;
import com.bralero.flower.R;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;

public class Customizes extends LazyLoadFragmentsimple {
    @BindView(R.id.re_kf1)
    RelativeLayout reKf1;
    @BindView(R.id.img_kf2)
    ImageView imgKf2;
    Unbinder unbinder;
    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void AddView() {

    }

    @Override
    protected void SetViewListen() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.customizes;
    }

    @OnClick({R.id.re_kf1, R.id.img_kf2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to one branch, so either view triggers the same action;
            // getActivity() must be non-null here, that is, the fragment must be attached.
            case R.id.re_kf1:
            case R.id.img_kf2:
                App_.getInstance().toChart(getActivity());
                // The transition override follows toChart so it applies to the transition
                // requested just before it.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

}
