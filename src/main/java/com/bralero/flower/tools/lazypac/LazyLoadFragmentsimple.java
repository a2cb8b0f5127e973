/*
 * Base fragment that builds and binds its view, runs AddView and SetViewListen, and defers
 * fetchData until the view exists and the user visible hint is true. prepareFetchData is called
 * from both onActivityCreated and setUserVisibleHint because either can come last; isDataInitiated
 * makes fetchData run once per created view, while initImmersionBar runs each time both conditions
 * hold. It also offers activity start with a transition, string preferences with "0" as the empty
 * value, a toast, and one progressbar_2 dialog.
 */
package com.bralero.flower.tools.lazypac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bralero.flower.R;
import com.bralero.flower.tools.progressbar_2;

import org.greenrobot.eventbus.EventBus;

//懒加载 Fragment 基类：建好视图后 AddView()/SetViewListen()，第一次对用户可见时 fetchData()
public abstract class LazyLoadFragmentsimple extends Fragment {
    /**
     * Set in onActivityCreated and cleared in onDestroyView; the hint can change before the view
     * exists, so this gates fetching.
     */
    boolean isViewInitiated;
    /**
     * Marks that fetchData has run for the current view.
     */
    boolean isDataInitiated;
    progressbar_2 jdt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        AddView();
        SetViewListen();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before onCreateView; the view flag then stops any fetch until onActivityCreated.
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图重建时重新加载；AddView 里注册的 EventBus 在这里注销
        isViewInitiated = false;
        // Resetting this makes fetchData run again once the view is rebuilt and shown.
        isDataInitiated = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void prepareFetchData() {
        // Example: the hint turns true while isViewInitiated is false, so nothing happens;
        // onActivityCreated later sets the flag and fetching runs then.
        if (isViewInitiated && getUserVisibleHint()) {
            initImmersionBar();
            if (!isDataInitiated) {
                // Set first, so later visibility changes for the same view skip fetchData.
                isDataInitiated = true;
                fetchData();
            }
        }
    }

    protected abstract int getLayout();

    protected abstract void AddView();

    protected abstract void SetViewListen();

    public abstract void fetchData();

    public abstract void initImmersionBar();

    protected void startActivityByIntent(Context context, Class<?> cls) {
        startActivityByIntent(context, cls, null);
    }

    protected void startActivityByIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Called right after startActivity, which is when this transition applies to that start.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //没有时返回 "0"
    protected String getSharePre(String key) {
        // A stored "0" and a missing key look the same to callers.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(key, "0");
    }

    //空值存成 "0"
    protected void sharePre(String key, String value, Context context) {
        // null and empty values are both stored as "0", so reading them back matches a missing
        // key; commit writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, TextUtils.isEmpty(value) ? "0" : value).commit();
    }

    protected void toaste_ut(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    ///进度框
    public void showjdt() {
        if (jdt == null) {
            jdt = new progressbar_2();
            // Needs the fragment attached, since it shows on the activity's framework fragment
            // manager.
            jdt.show(getActivity().getFragmentManager(), "jdt");
        }
    }

    public void dissjdt() {
        if (jdt != null) {
            jdt.dismissAllowingStateLoss();
            jdt = null;
        }
    }
}
