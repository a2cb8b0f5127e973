/*
 * Custom-drawn month calendar: a 7 by 7 grid where row 0 holds weekday names and rows 1 to 6 hold
 * the days, placed from the weekday of the 1st. The selected year, month and day are shared state
 * read by onDraw, hit-testing, the month buttons and the optional date label. Touch handling tells
 * a tap from a horizontal swipe by distance; a tap on a day selects it, redraws, updates the label
 * and calls DateClick, while a swipe only reports its direction and leaves any month change to the
 * caller through onLeftClick and onRightClick.
 */
package com.bralero.flower.tools.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bralero.flower.tools.banneru.DensityUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 月历：第一行星期，下面最多 6 行日期。点日期选中并回调 DateClick，左右滑动回调 DateTouch（"L" 向左滑，"R" 向右滑）
 */
public class MonthDateView extends View {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private Paint mPaint;
    // 选中的年、月（从 0 开始）、日
    private int mSelYear, mSelMonth, mSelDay;
    /**
     * Cell size in pixels, computed in onDraw from the view size and read by hit-testing, so both
     * are 0 until the first draw.
     */
    private int mColumnSize, mRowSize;
    private int downX, downY;
    private int touchSlop;
    private TextView tv_date;
    /**
     * Days that get a dot, each encoded as year * 10000 + (month + 1) * 100 + day, the same form
     * getmSelDate returns.
     */
    private List<Integer> daysHasThingList;
    private DateClick dateClick;
    private DateTouch dateTouch;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DensityUtil.dip2px(14, context));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar calendar = Calendar.getInstance();
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
        mSelDay = calendar.get(Calendar.DATE);
    }

    /**
     * Width takes what the parent offers; the 280dp height is capped by an AT_MOST limit and
     * replaced by an exact one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度没有指定时每行 40dp
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DensityUtil.dip2px(40, getContext()) * 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight() / 7;
        // ascent is negative, so this offset moves the baseline down by half the text height to
        // center text on a cell's middle.
        float dy = -(mPaint.ascent() + mPaint.descent()) / 2;
        // 星期
        mPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], mColumnSize * i + mColumnSize / 2, mRowSize / 2 + dy, mPaint);
        }
        // 日期
        int monthDays = getMonthDays(mSelYear, mSelMonth);
        int weekNumber = getFirstDayWeek(mSelYear, mSelMonth);
        // Circle fits the smaller cell side, minus 3dp so neighbours don't touch.
        float radius = Math.min(mColumnSize, mRowSize) / 2 - DensityUtil.dip2px(3, getContext());
        for (int day = 1; day <= monthDays; day++) {
            // Example: with the 1st on Wednesday (weekNumber 3), day 1 is index 3 at column 3 of
            // row 1, and day 5 is index 7 at column 0 of row 2.
            int index = day - 1 + weekNumber;
            float x = mColumnSize * (index % 7) + mColumnSize / 2;
            float y = mRowSize * (index / 7 + 1) + mRowSize / 2;
            // Reset for each day, because the selected day leaves the paint white.
            mPaint.setColor(Color.parseColor("#E8547A"));
            // 选中的日期画实心圆，字和点用白色
            if (day == mSelDay) {
                canvas.drawCircle(x, y, radius, mPaint);
                mPaint.setColor(Color.WHITE);
            }
            // 有事的日期下面画个点
            if (daysHasThingList != null && daysHasThingList.contains(mSelYear * 10000 + (mSelMonth + 1) * 100 + day)) {
                // The dot sits two thirds of the radius below the center, under the number.
                canvas.drawCircle(x, y + radius * 2 / 3, DensityUtil.dip2px(2, getContext()), mPaint);
            }
            // Non-selected days turn dark only after the dot, so their dot keeps the accent color.
            if (day != mSelDay) {
                mPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(day + "", x, y + dy, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A swipe needs more horizontal travel than one column and more than the vertical
                // travel; with 100 px columns, 150 px left and 20 px down reports "L".
                if (Math.abs(upX - downX) > mColumnSize && Math.abs(upX - downX) > Math.abs(upY - downY)) {
                    // 左右滑动
                    if (dateTouch != null) {
                        dateTouch.onTouchOnDate(upX < downX ? "L" : "R");
                    }
                } else if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    doClickAction(upX, upY);
                }
                break;
        }
        // Returning true also for ACTION_DOWN keeps the following ACTION_UP coming to this view.
        return true;
    }

    // 点中的格子换成日期
    private void doClickAction(int x, int y) {
        int row = y / mRowSize;
        // Clamped to 6 because the pixels left over by integer division of the width would give
        // column 7.
        int column = Math.min(x / mColumnSize, 6);
        // Row 0 is the weekday header.
        if (row < 1) {
            return;
        }
        // Inverse of the index in onDraw: with the 1st on Wednesday (3), row 2 column 0 gives 7 +
        // 0 - 3 + 1 = 5.
        int day = (row - 1) * 7 + column - getFirstDayWeek(mSelYear, mSelMonth) + 1;
        // Blank cells before the 1st or after the last day give out-of-range values and are
        // ignored.
        if (day < 1 || day > getMonthDays(mSelYear, mSelMonth)) {
            return;
        }
        mSelDay = day;
        invalidate();
        setDateText();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }

    // 上一个月
    public void onLeftClick() {
        if (mSelMonth == 0) {
            mSelYear--;
            mSelMonth = 11;
        } else {
            mSelMonth--;
        }
        changeMonth();
    }

    // 下一个月
    public void onRightClick() {
        if (mSelMonth == 11) {
            mSelYear++;
            mSelMonth = 0;
        } else {
            mSelMonth++;
        }
        changeMonth();
    }

    private void changeMonth() {
        // Clamps the day so moving from the 31st into a 30-day month selects the 30th.
        mSelDay = Math.min(mSelDay, getMonthDays(mSelYear, mSelMonth));
        invalidate();
        setDateText();
    }

    private void setDateText() {
        if (tv_date != null) {
            // Month is stored from 0, so it is shown plus one.
            tv_date.setText(mSelYear + "年" + (mSelMonth + 1) + "月" + mSelDay + "日");
        }
    }

    private int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 keeps the date inside the target month, so the maximum read is that
        // month's length.
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 这个月 1 号是星期几（星期日为 0）
    private int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this gives the Sunday-first column used by WEEKS.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public void setTextView(TextView tv_date) {
        this.tv_date = tv_date;
        // Fills the label at once with the current selection.
        setDateText();
    }

    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        this.daysHasThingList = daysHasThingList;
        // Kept as given and redrawn, so later edits to the same list show on the next draw.
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setDateTouch(DateTouch dateTouch) {
        this.dateTouch = dateTouch;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    // 选中的日期 yyyyMMdd
    public int getmSelDate() {
        // Example: mSelMonth 2 and day 5 give year * 10000 + 305.
        return mSelYear * 10000 + (mSelMonth + 1) * 100 + mSelDay;
    }

    public interface DateClick {
        void onClickOnDate();
    }

    public interface DateTouch {
        void onTouchOnDate(String direction);
    }
}
