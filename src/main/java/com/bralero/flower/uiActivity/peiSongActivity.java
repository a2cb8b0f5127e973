/*
 * Collects a delivery choice made of an area, a calendar date and a time, then posts it on
 * EventBus and closes. The area chips set choosequyu. A date tap or the time text opens
 * chooseTimeDialog. Its answer comes back to getmesss as an event carrying configParams.shiduan or
 * configParams.dingshi, and that fills type and keystr. If the key is "-1", getmesss opens
 * dingshiDialog, whose dingshi event switches type to "定时". year, mouth and day hold today's date,
 * so every date check compares against it. AddView must register with EventBus before any dialog
 * result can arrive.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.utils.MonthDateView;
import com.bralero.flower.uifragment.uidialog.chooseTimeDialog;
import com.bralero.flower.uifragment.uidialog.dingshiDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送信息
 */
public class peiSongActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.day_tesq)
    TextView dayTesq;
    @BindView(R.id.day_tejq)
    TextView dayTejq;
    @BindView(R.id.day_teyj)
    TextView dayTeyj;
    @BindView(R.id.day_linpsh)
    LinearLayout dayLinpsh;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.date_operator_ll)
    LinearLayout dateOperatorLl;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.day_tepssj)
    TextView dayTepssj;
    @BindView(R.id.day_tedsts)
    TextView dayTedsts;
    @BindView(R.id.day_tequit)
    TextView dayTequit;
    @BindView(R.id.tev_day)
    TextView tevDay;
    chooseTimeDialog chooseTimeDialog = new chooseTimeDialog();
    /**
     * year, mouth and day start at 100 and hold no real date until AddView overwrites them with
     * today.
     */
    int year = 100;
    int mouth=100;
    int day=100;
    int hour=100;
    /**
     * "时段" or "定时"; it becomes the third comma field of the posted result.
     */
    String type="时段";
    /**
     * Time key taken from the dialog event. Under "定时" it holds the dialog's whole payload, which
     * may itself contain commas.
     */
    String keystr="";
    /**
     * "-1" means no area has been picked, and submitting is refused while it stays so. AddView
     * preselects area "0".
     */
    String choosequyu="-1";
   String jsoTime;
    @Override
    protected int getLayout() {
        return R.layout.activity_pei_song;
    }

    @Override
    protected void AddView() {
        dh.settext_("配送信息");
        // Extra forwarded under "time" to every dialog this screen opens.
        jsoTime=getIntent().getStringExtra("time");
        // Without this registration getmesss never receives the dialogs' results.
        EventBus.getDefault().register(this);
        dayTesq.setSelected(true);
        dayTejq.setSelected(false);
        dayTeyj.setSelected(false);
        choosequyu="0";
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0. Adding 1 gives 1 to 12, as in getmSelDate's yyyyMMdd,
        // which the expiry checks compare with today's.
        int month = calendar.get(Calendar.MONTH) + 1;
        int da = calendar.get(Calendar.DATE);
        int y=calendar.get(Calendar.YEAR);
        mouth=month;
        day=da;
        year=y;
        //每天日历上的点
        List<Integer> daysHasGoalList = new ArrayList<>();
        // Fixed ints in yyyyMMdd form handed to monthDateView.
        daysHasGoalList.add(20160810);
        daysHasGoalList.add(20160812);
        daysHasGoalList.add(20160815);
        daysHasGoalList.add(20160816);
        monthDateView.setTextView(tevDay);
        monthDateView.setDaysHasThingList(daysHasGoalList);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // A date before today is rejected, whatever its month or year.
                if (year * 10000 + mouth * 100 + day > monthDateView.getmSelDate()) {
                    toaste_ut("当前日期已过期,请重新选择");
                    return;
                }
                // A fresh dialog is built on each tap, given jsoTime, and shown with tag "sd".
                chooseTimeDialog = new chooseTimeDialog();
                if (!chooseTimeDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time",jsoTime);
                    chooseTimeDialog.setArguments(bundle);
                    chooseTimeDialog.show(getSupportFragmentManager(), "sd");
                }
            }
        });
        monthDateView.setDateTouch(new MonthDateView.DateTouch() {
            @Override
            public void onTouchOnDate(String direction) {
                // A swipe reported as "L" calls onRightClick and one reported as "R" calls
                // onLeftClick, so each swipe maps to the opposite arrow.
                if (direction.equals("L")) {
                    monthDateView.onRightClick();
                }
                if (direction.equals("R")) {
                    monthDateView.onLeftClick();
                }
            }
        });

    }

    /**
     * The arrows are wired directly here. onViewClicked has no case for iv_left, iv_right or
     * date_text, so those ids fall through its switch.
     */
    @Override
    protected void SetViewListen() {

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onLeftClick();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                monthDateView.onRightClick();
            }
        });
    }

    @OnClick({R.id.day_tequit, R.id.day_tepssj, R.id.day_tedsts, R.id.day_tesq, R.id.day_tejq, R.id.iv_left, R.id.iv_right, R.id.date_text, R.id.day_teyj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day_tesq:
                dayTesq.setSelected(true);
                dayTejq.setSelected(false);
                dayTeyj.setSelected(false);
                choosequyu="0";
                break;
            case R.id.day_tejq:
                dayTesq.setSelected(false);
                dayTejq.setSelected(true);
                dayTeyj.setSelected(false);
                choosequyu="30";
                break;
            case R.id.day_teyj:
                dayTesq.setSelected(false);
                dayTejq.setSelected(false);
                dayTeyj.setSelected(true);
                choosequyu="50";
                break;
            case R.id.day_tepssj:
            case R.id.day_tedsts: {
                // Today is packed as Y*10000+M*100+D. If today is 20160812 and the calendar holds
                // 20160810, then 20160812 > 20160810 and the date is rejected. The same day is
                // equal and passes.
                if (year * 10000 + mouth * 100 + day > monthDateView.getmSelDate()) {
                    toaste_ut("当前日期已过期,请重新选择");
                    return;
                }
                chooseTimeDialog = new chooseTimeDialog();
                if (!chooseTimeDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("time",jsoTime);
                    chooseTimeDialog.setArguments(bundle);
                    chooseTimeDialog.show(getSupportFragmentManager(), "sd");
                }
                break;
            }
            case R.id.day_tequit:
                //如果区域选择default
                if(choosequyu.equals("-1")){
                    toaste_ut("请选择配送区域");
                    return;
                }
                // Until getmesss sets it, dayTepssj still shows the prompt text. In that case the
                // dialog is reopened instead of submitting.
                if( dayTepssj.getText().equals("请选择配送时间")){
                    toaste_ut("请选择配送时间");
                    chooseTimeDialog = new chooseTimeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("time",jsoTime);
                    chooseTimeDialog.setArguments(bundle);
                    chooseTimeDialog.show(getSupportFragmentManager(), "sd");
                    return;
                }
                //如果选择的日期已过期
                if (year * 10000 + mouth * 100 + day > monthDateView.getmSelDate()) {
                    toaste_ut("当前日期已过期,请重新选择");
                    return;
                }
                // getmSelDate is an int in yyyyMMdd form. Take 20160815: Y is "2016" and mouth_day
                // is 815. mouth "8" is padded to "08" and day stays "15", which gives
                // "2016-08-15".
                int time=monthDateView.getmSelDate();
                //得到年
                String Y=time/10000+"";
                //月 日处理
                int mouth_day=time%10000;
                // These local mouth and day strings shadow the int fields, which keep today's
                // values.
                String mouth=mouth_day/100+"";
                mouth=(mouth.length()==1) ? "0"+(mouth):mouth;
                String day=mouth_day%100+"";
                day=(day.length()==1) ? "0"+(day):day;
              Y=Y+"-"+mouth+"-"+day;
                paramsDataBean datapeisong=new paramsDataBean();
                datapeisong.setMsg(configParams.peisongxingxi);
                // Payload is "area,yyyy-MM-dd,type,keystr", for example "30,2016-08-15,时段,<key>".
                datapeisong.setT(choosequyu+","+Y+","+type+","+keystr);
                EventBus.getDefault().post(datapeisong);
                // The screen closes right after posting, and only on this path.
                finishAct();
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    //在ui线程执行
    public void getmesss(paramsDataBean parmas) {
        // For a time-slot event, field 0 is the key and field 1 is the label. A key of "-1" opens
        // dingshiDialog instead of showing a slot.
        if(parmas.getMsg().equals(configParams.shiduan)){
              type="时段";
              keystr=parmas.getT().toString().split(",")[0];
              // type is already "时段" here. The later dingshi event from that dialog replaces it
              // with "定时".
              if(keystr.equals("-1")){
                  dingshiDialog dingshiDialog=new dingshiDialog();
                  if (!dingshiDialog.isAdded()) {
                      Bundle bundle = new Bundle();
                      bundle.putString("time",jsoTime);
                      dingshiDialog.setArguments(bundle);
                      dingshiDialog.show(getSupportFragmentManager(), "xcc");
                  }
              }else{
                  dayTepssj.setText("已选择时段："+parmas.getT().toString().split(",")[1]);

              }
        } else if(parmas.getMsg().equals(configParams.dingshi)){
            //选择的是自定义，需要选择时间
            type="定时";
            dayTepssj.setText("已选择定时："+parmas.getT().toString().split(",")[0]);
            keystr=parmas.getT().toString();
        }

    }

}
