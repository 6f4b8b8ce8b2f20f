// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): year / month (/ day) wheels
// inside a range; the listener gets zero-padded strings such as "2017", "03", "09".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

/**
 * Year, month and day wheels here are Android NumberPickers, not the library's own wheel views.
 * Their items are zero-padded strings that are parsed back to numbers when read. Changing the year
 * refills the months and days, and changing the month refills the days. The first and last month
 * and day follow the range ends. Submit passes the shown strings to whichever of the two listener
 * kinds was set.
 */
public class DatePicker extends ConfirmPopup {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        selectedYear = endYear;
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** The years from startYear to endYear, all months. */
    public void setRange(int startYear, int endYear) {
        setRangeStart(startYear, 1, 1);
        setRangeEnd(endYear, 12, 31);
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month) {
        setRangeEnd(year, month, 31);
    }

    private void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        dayWheel = makeWheel();
        setItems(yearWheel, numbers(startYear, endYear), selectedYear - startYear);
        fillMonths(selectedMonth, selectedDay);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMonths(month(), day());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(day());
            }
        });
        if (mode == YEAR_MONTH) {
            return makeRow(yearWheel, monthWheel);
        }
        return makeRow(yearWheel, monthWheel, dayWheel);
    }

    private static int valueOf(NumberPicker wheel) {
        return Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue()]);
    }

    private int year() {
        return valueOf(yearWheel);
    }

    private int firstMonth() {
        return year() == startYear ? startMonth : 1;
    }

    private int month() {
        return valueOf(monthWheel);
    }

    private int firstDay() {
        return year() == startYear && month() == startMonth ? startDay : 1;
    }

    private int day() {
        return valueOf(dayWheel);
    }

    private void fillMonths(int month, int day) {
        int last = year() == endYear ? endMonth : 12;
        setItems(monthWheel, numbers(firstMonth(), last), month - firstMonth());
        fillDays(day);
    }

    private void fillDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year(), month() - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year() == endYear && month() == endMonth) {
            last = Math.min(last, endDay);
        }
        setItems(dayWheel, numbers(firstDay(), last), day - firstDay());
    }

    private static List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return numbers;
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(year());
        String month = monthWheel.getDisplayedValues()[monthWheel.getValue()];
        if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        } else if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, dayWheel.getDisplayedValues()[dayWheel.getValue()]);
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
