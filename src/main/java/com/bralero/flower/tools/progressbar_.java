/*
 * Shows a centered loading dialog whose image spins through the jdtxz animation with a linear
 * interpolator. onCreate sets the no-title style, onCreateView inflates the layout and starts the
 * animation, and onStart stretches the window to full screen width on a transparent background.
 * onDestroy stops the animation.
 */
package com.bralero.flower.tools;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bralero.flower.R;

public class progressbar_ extends DialogFragment {

    ImageView img;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成没有标题的效果,这个参数是自定义的Style
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // A tap outside does not close the dialog, while setCancelable(true) below still lets the
        // back key dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        View view= inflater.inflate(R.layout.progressbar_,null);
        img= view.findViewById(R.id.jdtpic);
        Animation myanim= AnimationUtils.loadAnimation(getActivity(), R.anim.jdtxz);   // 设置动画
        myanim.setInterpolator(new LinearInterpolator());
        if(myanim != null){

            img.startAnimation(myanim);

        }
        setCancelable(true);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width comes from the display's pixel metrics, and the height wraps the content.
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(img!=null) {
            img.clearAnimation();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Queues removal of this fragment before the add that super.show performs, for when
            // the same instance is shown again. If the manager's state is already saved, the
            // IllegalStateException is swallowed and nothing appears.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }
}
