/*
 * NumberPicker subclass that adds no behavior and only passes the context and XML attributes to
 * its superclass.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 定时选择用的 NumberPicker（布局 dingshidialog 里的 qnumber1 / qnumber2）
 */
public class QNumberPicker extends NumberPicker {
    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
