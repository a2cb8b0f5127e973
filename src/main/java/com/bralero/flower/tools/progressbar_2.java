/*
 * Shows a loading dialog 500 by 500 pixels, centered on a transparent background, with an
 * ImmersionBar status-bar setup. The "orderWait" entry in the default shared preferences decides
 * whether back can dismiss it, and "1" makes it non-cancelable. show adds the fragment through a
 * transaction committed with state loss allowed, so calls made after state saving still go
 * through.
 */
package com.bralero.flower.tools;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.bralero.flower.R;

public class progressbar_2 extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view= inflater.inflate(R.layout.progressbar_1,null);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.f5)
                .statusBarDarkFont(true, 0f)
                .init();
       getSharePre("orderWait",getActivity());
       Log.e("yxl====Wait",getSharePre("orderWait",getActivity()));
       // A missing key reads as "0", so the dialog stays cancelable unless "1" was stored.
       if (getSharePre("orderWait",getActivity()).equals("1")) {
           setCancelable(false);
       } else {
           setCancelable(true);
       }
        return view;

    }
    SharedPreferences preferences;
    protected String getSharePre(String key, Context context) {
        // The preferences are fetched once and cached in the field for later reads.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences.getString(key, "0");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // These sizes are raw pixels, not dp, so the box takes less screen on denser displays.
        params.width = 500;
        params.height = 500;

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Unlike progressbar_, no earlier instance is removed first, and commitAllowingStateLoss
        // avoids the IllegalStateException that commit throws after onSaveInstanceState.
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        mFragmentTransaction.add(this, tag);
        mFragmentTransaction.commitAllowingStateLoss();
    }
}
