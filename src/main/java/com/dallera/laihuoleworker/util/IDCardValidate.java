/*
 * Checks run in a fixed order: length, digits, birth date, two-digit prefix, then the 18-digit
 * check character. The message of the first failing check is returned.
 */
package com.dallera.laihuoleworker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 身份证号校验（15位或18位）：格式、地区码、出生日期与18位的校验码。
 * 通过时返回空字符串，否则返回错误提示。
 */
public class IDCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    public static String IDCardValidate(String idCard) throws ParseException {
        // Null becomes empty and fails the length check; uppercasing accepts a lowercase final x.
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // A 15-digit number is widened to 17 digits by inserting 19 before its two-digit year, so
        // the birth date sits at positions 6 to 13 in both forms, e.g. 850312 becomes 19850312.
        String base = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
        if (!base.matches("\\d{17}") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
            return "身份证号码15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        String birth = base.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 20230230 instead of rolling them into
        // March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar min = Calendar.getInstance();
        min.set(1900, Calendar.JANUARY, 1);
        if (date.after(new Date()) || date.before(min.getTime())) {
            return "身份证生日不在有效范围。";
        }
        // Commas around both the code and the list make contains() match whole two-digit entries
        // only.
        if (!PROVINCES.contains("," + base.substring(0, 2) + ",")) {
            return "身份证地区编码错误。";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The weighted digit sum modulo 11 (0 to 10) indexes the eleven-character table
                // for the expected last character.
                sum += (base.charAt(i) - '0') * WEIGHTS[i];
            }
            if (id.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
