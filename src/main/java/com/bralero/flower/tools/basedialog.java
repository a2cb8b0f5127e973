/*
 * Base for dialog fragments that take their layout and gravity from subclasses: onCreateView
 * inflates the layout, binds views, makes the window titleless and transparent, sets the gravity,
 * then calls addview() and addviewlisten() so both can use bound views. The width and height held
 * here are applied to the window only in onStart. It can also show and dismiss one progressbar_2
 * dialog on the activity.
 */
package com.bralero.flower.tools;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

//弹框基类：加载 getlayoid() → ButterKnife 绑定 → addview() → addviewlisten()，位置由 getdialoglocation() 定
public abstract class basedialog extends DialogFragment {
    /**
     * Window size in pixels or a LayoutParams constant; height starts as wrap content, width is
     * chosen in onCreateView from the gravity.
     */
    int dialogH = ViewGroup.LayoutParams.WRAP_CONTENT;
    int dialogW;
    progressbar_2 jdt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getlayoid(), container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getdialoglocation());
        //底部弹框默认占满宽度
        dialogW = getdialoglocation() == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Runs after dialogW is set, so a setDlialogHW call made in addview keeps its width, while
        // one made before onCreateView would be overwritten.
        addview();
        addviewlisten();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size is applied on every start, after the view is built, so values set in addview take
        // effect.
        getDialog().getWindow().setLayout(dialogW, dialogH);
    }

    protected abstract int getlayoid();

    protected abstract int getdialoglocation();

    protected abstract void addview();

    protected abstract void addviewlisten();

    //设置弹框高、宽：大于 0 的按 dp 算，负数为 MATCH_PARENT / WRAP_CONTENT
    protected void setDlialogHW(int h, int w) {
        float density = getResources().getDisplayMetrics().density;
        // For example h = 200 on a density 2 screen gives 400 px; 0 is passed on unchanged and
        // gives a zero size.
        dialogH = h > 0 ? (int) (h * density) : h;
        dialogW = w > 0 ? (int) (w * density) : w;
    }

    protected void toaste_ut(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    ///进度框
    public void showjdt() {
        // Only one is shown at a time; a second call while jdt is set does nothing.
        if (jdt == null) {
            jdt = new progressbar_2();
            jdt.show(getActivity().getFragmentManager(), "jdt");
        }
    }

    public void dissjdt() {
        if (jdt != null) {
            // Allowed after state is saved; clearing jdt lets the next showjdt create a new one.
            jdt.dismissAllowingStateLoss();
            jdt = null;
        }
    }
}
