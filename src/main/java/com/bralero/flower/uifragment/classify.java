/*
 * Tabbed category screen in which two text tabs switch a non-swipeable view pager between two
 * classifyTwo pages, created with an "id" argument of "1" and "2". A search icon opens
 * searchActivity. AddView builds the page list and the adapter and marks the first tab selected,
 * and SetViewListen attaches the search listener. onViewClicked keeps the tabs' selected state and
 * the pager's current page in step.
 */
package com.bralero.flower.uifragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.R;
import com.bralero.flower.tools.Cannotscroll_viewpager;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;
import com.bralero.flower.uiActivity.searchActivity;

import java.util.ArrayList;
import java.util.List;

public class classify extends LazyLoadFragmentsimple {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tev_1)
    TextView tev1;
    @BindView(R.id.tev_2)
    TextView tev2;
    @BindView(R.id.vipager)
    Cannotscroll_viewpager vipager;
    /**
     * Filled in AddView; index 0 belongs to tev1 and index 1 to tev2, the mapping onViewClicked
     * relies on.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void AddView() {

        fragments.add(getfra("1"));
        fragments.add(getfra("2"));
        // The child fragment manager is used because the pages are nested inside this fragment.
        vipager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The limit equals the page count (2), so both pages stay alive off screen and are not
        // recreated when the tabs switch.
        vipager.setOffscreenPageLimit(fragments.size());
        // Only the first tab starts selected, which matches the pager's initial page 0.
        tev1.setSelected(true);

    }

    @Override
    protected void SetViewListen() {
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//搜索
                startActivityByIntent(getActivity(), searchActivity.class);
            }
        });
    }

    /**
     * Each page gets its id through its arguments; classifyTwo reads the id in fetchData to choose
     * which JSON array it shows.
     */
    public Fragment getfra(String id) {
        Fragment f = new classifyTwo();
        Bundle b = new Bundle();
        b.putString("id", id);
        f.setArguments(b);
        return f;
    }


    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.classify;
    }


    @OnClick({R.id.img_search, R.id.tev_1, R.id.tev_2})
    public void onViewClicked(View view) {
        // Returns early once the bound views have been cleared, so a late click does nothing.
        if (tev1 == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_search:
                // No action for the search icon in this handler; the navigation to searchActivity
                // is in the listener set by SetViewListen.
                break;
            case R.id.tev_1:
                // Tapping the tab that is already selected does nothing; otherwise the selection
                // swaps and the pager jumps to page 0 without animation.
                if (!tev1.isSelected()) {
                    tev1.setSelected(true);
                    tev2.setSelected(false);
                    vipager.setCurrentItem(0, false);
                }
                break;
            case R.id.tev_2:
                if (!tev2.isSelected()) {
                    tev2.setSelected(true);
                    tev1.setSelected(false);
                    vipager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
