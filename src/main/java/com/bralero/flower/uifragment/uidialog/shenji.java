/*
 * Update prompt dialog built from its arguments: it shows bbh and txt, and when type is "1" hides
 * the later button and makes the dialog non-cancelable. setShejiClick must be called before the
 * view is created, because the listener is attached to the update button only once in
 * onCreateView. setPro writes progress text onto that button and does nothing while no view is
 * bound.
 */
package com.bralero.flower.uifragment.uidialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralero.flower.R;

/**
 * 版本更新弹窗。参数 bbh 版本号、txt 更新内容、type（"1" 为强制更新：没有"以后再说"，不能关闭）；
 * 点"立即更新"执行 setShejiClick 给的点击，下载进度由 setPro 显示在按钮上
 */
public class shenji extends DialogFragment {

    @BindView(R.id.bbgx_tebb)
    TextView bbgxTebb;
    @BindView(R.id.bbgx_tetxt)
    TextView bbgxTetxt;
    @BindView(R.id.bbgx_tegx)
    TextView bbgxTegx;
    @BindView(R.id.bbgx_teflue)
    TextView bbgxTeflue;
    Unbinder unbinder;
    View.OnClickListener shejiClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成没有标题的效果,这个参数是自定义的Style
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Outside touches never close it, even when cancelable; then only back or the later button
        // do.
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the root's XML layout params are dropped; size is set on the
        // window in onStart.
        View view = inflater.inflate(R.layout.dialog_shenji, null);
        unbinder = ButterKnife.bind(this, view);
        // Arguments must be set before showing; a missing key shows empty text.
        bbgxTebb.setText(getArguments().getString("bbh"));
        bbgxTetxt.setText(getArguments().getString("txt"));
        // 强制更新
        if ("1".equals(getArguments().getString("type"))) {
            bbgxTeflue.setVisibility(View.GONE);
            // Back press cannot close it either, so the update button is the only action left.
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        // If shejiClick is still null here, the button gets no listener.
        bbgxTegx.setOnClickListener(shejiClick);
        bbgxTeflue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 80% of screen width; a 1080 px wide screen gives 864 px.
        getDialog().getWindow().setLayout(dm.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which the null check in setPro relies on.
        unbinder.unbind();
    }

    public shenji setShejiClick(View.OnClickListener shejiClick) {
        this.shejiClick = shejiClick;
        // Returns this so it can be chained after construction.
        return this;
    }

    // 下载进度，弹窗没显示时不用管
    public void setPro(String pro) {
        if (bbgxTegx != null) {
            bbgxTegx.setText(pro);
        }
    }
}
