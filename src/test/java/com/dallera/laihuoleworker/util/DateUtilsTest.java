package com.dallera.laihuoleworker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** The date helpers as the work diary uses them. */
public class DateUtilsTest {

    @Test
    public void diaryDateSplitsIntoTodaysYearMonthDay() {
        Calendar now = Calendar.getInstance();
        // The diary screens split this on "/" and parse year, month and day.
        String[] parts = DateUtils.getCurrentDateStyle().split("/");
        assertEquals(now.get(Calendar.YEAR), Integer.parseInt(parts[0]));
        assertEquals(now.get(Calendar.MONTH) + 1, Integer.parseInt(parts[1]));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), Integer.parseInt(parts[2]));
    }

    @Test
    public void monthHeadingAndMonthKeyMatchToday() {
        Calendar now = Calendar.getInstance();
        // The month detail screen shows the first 8 characters and keys its query by "yyyy-MM".
        assertEquals(String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                DateUtils.getCurrentDate().substring(0, 8));
        String style = DateUtils.getCurrentDateStyle();
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                style.substring(0, 4) + "-" + style.substring(5, 7));
    }

    @Test
    public void compareDateOrdersDays() {
        assertEquals(1, DateUtils.compare_date("2018/01/02", "2017/12/31"));
        assertEquals(-1, DateUtils.compare_date("2017/12/31", "2018/01/02"));
        assertEquals(0, DateUtils.compare_date("2018/01/02", "2018/01/02"));
    }

    @Test
    public void detailTimeShowsMonthDayAndMinute() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2018, Calendar.MARCH, 5, 8, 30);
        assertEquals("03月05日 08:30", DateUtils.getDetailTime(c.getTimeInMillis()));
    }
}
