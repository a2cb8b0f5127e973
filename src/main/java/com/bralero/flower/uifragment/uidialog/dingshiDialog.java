/*
 * Shows a bottom dialog with two wheel pickers, one for the hour and one for the minute, whose
 * entries come from the JSON in the "time" argument. addview parses both arrays into display
 * labels plus parallel lists of key/value beans, and it records the picked index of each wheel in
 * chooseHor and chooseMin. addviewlisten makes OK publish the choice over EventBus and makes
 * Cancel just close. Both steps use the bound picker and button fields, so those must be set
 * before either runs.
 */
package com.bralero.flower.uifragment.uidialog;

import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bralero.flower.R;
import com.bralero.flower.bean.timebean;
import com.bralero.flower.tools.QNumberPicker;
import com.bralero.flower.tools.basedialog;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dingshiDialog extends basedialog {

    @BindView(R.id.qnumber1)
    QNumberPicker qnumber1;
    @BindView(R.id.qnumber2)
    QNumberPicker qnumber2;
    @BindView(R.id.tev_cancel)
    TextView tevCancel;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    Unbinder unbinder;
    /**
     * Index i in Hours or Mins matches index i in listDingshiHours or listDingshiMin, because both
     * are filled from the same JSON element.
     */
    String[] Hours, Mins;
    List<timebean> listDingshiHours = new ArrayList<>();
    List<timebean> listDingshiMin = new ArrayList<>();
    /**
     * Both start at 0 and change only when a wheel is scrolled, so confirming without scrolling
     * picks the first hour and the first minute.
     */
    int chooseHor = 0, chooseMin = 0;

    @Override
    protected void addview() {
        // Touches outside are ignored, so only OK or Cancel closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        try {
            JSONObject jsonObject = new JSONObject(getArguments().getString("time"));
            JSONArray jsonHours = jsonObject.getJSONArray("delivery_timing_hour");
            Hours = new String[jsonHours.length()];
            for (int i = 0; i < jsonHours.length(); i++) {
                JSONObject jsonHour = jsonHours.getJSONObject(i);
                listDingshiHours.add(new timebean(jsonHour.getString("key"), jsonHour.getString("value"),"0"));
                Hours[i] = jsonHour.getString("value");
            }
            // The picker shows labels rather than numbers, so its range is set to 0..length-1 and
            // each value indexes one label.
            qnumber1.setDisplayedValues(Hours);
            qnumber1.setMinValue(0);
            qnumber1.setMaxValue(Hours.length - 1);
            // Blocks focus to the picker's inner text field, so the wheel can be scrolled but not
            // typed into.
            qnumber1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            qnumber1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    chooseHor = newVal;
                }
            });

            JSONArray jsonMins = jsonObject.getJSONArray("delivery_timing_minute");
            Mins = new String[jsonMins.length()];
            for (int i = 0; i < jsonMins.length(); i++) {
                JSONObject jsonMin = jsonMins.getJSONObject(i);
                listDingshiMin.add(new timebean(jsonMin.getString("key"), jsonMin.getString("value"),"0"));
                Mins[i] = jsonMin.getString("value");
            }
            qnumber2.setDisplayedValues(Mins);
            qnumber2.setMinValue(0);
            qnumber2.setMaxValue(Mins.length - 1);
            qnumber2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            qnumber2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    chooseMin = newVal;
                }
            });
        } catch (JSONException e) {
            // A missing key or malformed JSON stops parsing here, and anything set up before the
            // failure stays as it is.
            e.printStackTrace();
        }

    }

    @Override
    protected void addviewlisten() {
        tevOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paramsDataBean paramsDataBean = new paramsDataBean();
                // The msg tag lets an EventBus subscriber tell this result apart from other
                // paramsDataBean posts.
                paramsDataBean.setMsg(configParams.dingshi);
                // Builds hourValue:minValue:hourKey:minKey. For example, values "09" and "30" with
                // keys "9" and "30" give "09:30:9:30".
                String ts=Hours[chooseHor]+":"+Mins[chooseMin]+":"+listDingshiHours.get(chooseHor).getKeystr()+":"+listDingshiMin.get(chooseMin).getKeystr();
                paramsDataBean.setT(ts);
                EventBus.getDefault().post(paramsDataBean);
                dismiss();
            }
        });
        tevCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getlayoid() {
        return R.layout.dingshidialog;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }
}
