/*
 * Draws a seven-column month grid under a weekday header row and maps taps back to day numbers
 * with the same cell arithmetic used for drawing. State is the selected year, zero-based month and
 * day, plus a list of marked day numbers. setSelectYearMonth changes the month and clears the
 * marks. A tap updates the day, the optional TextViews and then DateClick.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记工日历：按月画出每一天（第一行是星期），有记工的日子下面画一个圆点，
 * 选中的日子画成蓝色圆，点击某一天后选中它并通知DateClick
 */
public class MonthDateView extends View {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday, which Calendar numbers 1, is index 0.
     */
    private static final String WEEK_DAYS = "日一二三四五六";
    /**
     * One header row plus up to six week rows.
     */
    private static final int ROWS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * mSelMonth is zero-based like Calendar.MONTH; mSelDay 0 means no day is selected.
     */
    private int mSelYear, mSelMonth, mSelDay;
    private List<Integer> daysHasThingList = new ArrayList<>();
    private TextView tvDate, tvWeek;
    private DateClick dateClick;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        mSelYear = today.get(Calendar.YEAR);
        mSelMonth = today.get(Calendar.MONTH);
        mSelDay = today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The preferred height is 40 dp per row, e.g. 560 px at density 2; the parent's spec may
        // cap or fix it.
        int height = resolveSize((int) (ROWS * 40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** 本月第一天前面空出的格数（周日为0） */
    private int firstDayOffset() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so the date set is exactly the first of the month.
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        // E.g. a month that starts on a Wednesday (DAY_OF_WEEK 4) leaves 3 blank cells.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        // getActualMaximum follows the year, so February gives 29 in leap years.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        paint.setTextSize(14 * density);
        // ascent is negative, so subtracting the mean of descent and ascent centers the text
        // vertically on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(String.valueOf(WEEK_DAYS.charAt(i)), cellW * (i + 0.5f), cellH / 2 - textOffset, paint);
        }
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mSelYear && today.get(Calendar.MONTH) == mSelMonth;
        int offset = firstDayOffset();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float x = cellW * (index % 7 + 0.5f);
            // The cell index runs across rows; the +1 skips the header row and 0.5 centers the
            // cell. E.g. offset 3 and day 10 give index 12, column 5, and y at 2.5 row heights.
            float y = cellH * (index / 7 + 1.5f);
            int textColor = Color.parseColor("#333333");
            if (day == mSelDay) {
                paint.setColor(Color.parseColor("#158bf0"));
                canvas.drawCircle(x, y, Math.min(cellW, cellH) * 0.42f, paint);
                textColor = Color.WHITE;
            } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                textColor = Color.parseColor("#158bf0");
            }
            // The shared paint is recolored before each draw, because each branch leaves a
            // different color in it.
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day), x, y - textOffset, paint);
            if (daysHasThingList.contains(day)) {
                // The dot sits below the number and turns white on the selected day's filled
                // circle.
                paint.setColor(day == mSelDay ? Color.WHITE : Color.parseColor("#ff8a00"));
                canvas.drawCircle(x, y + cellH * 0.28f, 2.5f * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN is what lets this view receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / (float) ROWS));
                // Inverts the drawing index, e.g. offset 3 and a tap in column 5, row 2 give
                // (2-1)*7+5-3+1 = 10. Taps on the header row and on blank cells fall outside
                // 1..daysInMonth.
                int day = (row - 1) * 7 + col - firstDayOffset() + 1;
                if (row >= 1 && col < 7 && day >= 1 && day <= daysInMonth()) {
                    mSelDay = day;
                    updateText();
                    invalidate();
                    performClick();
                    // The selection, texts and redraw are updated before this call, so DateClick
                    // can read the new day through the getters.
                    if (dateClick != null) {
                        dateClick.onClickOnDate();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void updateText() {
        if (tvDate != null) {
            tvDate.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        if (tvWeek != null) {
            if (mSelDay > 0) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mSelYear, mSelMonth, mSelDay);
                tvWeek.setText("星期" + WEEK_DAYS.charAt(c.get(Calendar.DAY_OF_WEEK) - 1));
            } else {
                tvWeek.setText("");
            }
        }
    }

    /** 显示年月与星期的两个TextView，随选中的日期更新 */
    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        updateText();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /** 当前月里有记工的日子 */
    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        // Null becomes an empty list. Otherwise the caller's list is kept as is, so its later
        // changes show on the next redraw.
        this.daysHasThingList = daysHasThingList == null ? new ArrayList<Integer>() : daysHasThingList;
        invalidate();
    }

    /** 显示某年某月（month从0开始），day为0时不选中任何一天；换月时先去掉上个月的记工标记 */
    public void setSelectYearMonth(int year, int month, int day) {
        if (year != mSelYear || month != mSelMonth) {
            // Marks belong to one month, so call setDaysHasThingList after this when switching
            // months.
            daysHasThingList = new ArrayList<>();
        }
        mSelYear = year;
        mSelMonth = month;
        // Year and month are assigned first because daysInMonth reads them. The day is clamped to
        // that month, e.g. 31 in a 30-day month becomes 30.
        mSelDay = Math.min(day, daysInMonth());
        updateText();
        invalidate();
    }

    /** 回到今天 */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        // Goes through setSelectYearMonth, so the marks are cleared when today is in another
        // month.
        setSelectYearMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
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

    public interface DateClick {
        /**
         * Carries no arguments; read the selection from the getters.
         */
        void onClickOnDate();
    }
}
