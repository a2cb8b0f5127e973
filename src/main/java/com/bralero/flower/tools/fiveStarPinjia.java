/*
 * Larger, tappable version of fiveStar: each star gets a click listener that lights it and every
 * star before it.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 评价用的五颗星，点第 n 颗就是 n 星
 */
public class fiveStarPinjia extends fiveStar {

    public fiveStarPinjia(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            // Copied into a final local so each listener keeps its own value, 1 to 5; tapping the
            // third star calls setstar(3).
            final int num = i + 1;
            stars[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setstar(num);
                }
            });
        }
    }
}
