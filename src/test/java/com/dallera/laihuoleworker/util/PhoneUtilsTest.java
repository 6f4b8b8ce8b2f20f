/*
 * Checks PhoneUtils.isMobileNO on eleven-digit mobile numbers, and against a refused prefix, wrong
 * lengths, a letter and the empty string.
 */
package com.dallera.laihuoleworker.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mobile number check that login and the contact forms rest on. */
public class PhoneUtilsTest {

    @Test
    public void acceptsElevenDigitMobileNumbers() {
        assertTrue(PhoneUtils.isMobileNO("13812345678"));
        assertTrue(PhoneUtils.isMobileNO("19912345678"));
    }

    @Test
    public void rejectsOtherNumbers() {
        // Eleven digits alone are not enough: a number starting with 12 is refused.
        assertFalse(PhoneUtils.isMobileNO("12812345678"));
        assertFalse(PhoneUtils.isMobileNO("1381234567"));
        assertFalse(PhoneUtils.isMobileNO("138123456789"));
        assertFalse(PhoneUtils.isMobileNO("1381234567a"));
        assertFalse(PhoneUtils.isMobileNO(""));
    }
}
