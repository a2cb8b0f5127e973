/*
 * Title bar built in code rather than from XML. The constructor adds a back arrow pinned to the
 * left, a centered single-line title, and a right-hand image that stays hidden until a caller
 * makes im_d visible and sets its image. Both icons are 44dp wide. The only constructor takes XML
 * attributes, so the view is created through layout inflation.
 */
package com.bralero.flower.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralero.flower.R;
import com.bralero.flower.tools.banneru.DensityUtil;

/**
 * 顶部导航栏：左边返回（关闭所在的 Activity），中间标题，右边图标 im_d（默认隐藏）
 */
public class DaoHang_top extends RelativeLayout {
    ImageView im_fh;
    TextView te_tit;
    public ImageView im_d;

    public DaoHang_top(Context context, AttributeSet attrs) {
        super(context, attrs);
        int w = DensityUtil.dip2px(44, context);
        int pad = DensityUtil.dip2px(12, context);

        // 返回
        im_fh = new ImageView(context);
        im_fh.setImageResource(R.drawable.ic_arrow_back_20dp);
        im_fh.setPadding(pad, 0, pad, 0);
        LayoutParams lpfh = new LayoutParams(w, LayoutParams.MATCH_PARENT);
        lpfh.addRule(ALIGN_PARENT_LEFT);
        addView(im_fh, lpfh);
        im_fh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips the action when the view's context is not an Activity, such as a
                // wrapping context, instead of failing on the cast.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                    ((Activity) getContext()).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                }
            }
        });

        // 标题
        te_tit = new TextView(context);
        te_tit.setTextColor(Color.parseColor("#333333"));
        te_tit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        te_tit.setSingleLine(true);
        te_tit.setGravity(Gravity.CENTER);
        LayoutParams lptit = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins equal to the icon width on both sides keep the text centered across the whole
        // bar, even while only the back icon is visible.
        lptit.leftMargin = w;
        lptit.rightMargin = w;
        addView(te_tit, lptit);

        // 右边图标
        im_d = new ImageView(context);
        im_d.setPadding(pad, pad, pad, pad);
        im_d.setVisibility(View.GONE);
        LayoutParams lpd = new LayoutParams(w, LayoutParams.MATCH_PARENT);
        lpd.addRule(ALIGN_PARENT_RIGHT);
        addView(im_d, lpd);
    }

    // 设置标题
    public void settext_(String txt) {
        te_tit.setText(txt);
    }
}
