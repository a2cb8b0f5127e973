/*
 * Horizontal row of five star characters whose colors show a score; setstar colors the first num
 * stars and greys the rest.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五颗星显示评分，setstar(n) 点亮前 n 颗
 */
public class fiveStar extends LinearLayout {
    TextView[] stars = new TextView[5];

    public fiveStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            stars[i] = new TextView(context);
            stars[i].setText("★");
            stars[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(stars[i]);
        }
        // Starts with all five grey.
        setstar(0);
    }

    public void setstar(int num) {
        for (int i = 0; i < 5; i++) {
            // num of 0 or less greys all and 5 or more lights all; setstar(3) lights indexes 0 to
            // 2.
            stars[i].setTextColor(i < num ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }
}
