package com.dallera.laihuoleworker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The ID number check that the real-name certification and adding a worker rest on. */
public class IDCardValidateTest {

    @Test
    public void acceptsValidNumbers() throws Exception {
        assertEquals("", IDCardValidate.IDCardValidate("11010519491231002X"));
        assertEquals("", IDCardValidate.IDCardValidate("110105491231002"));
    }

    @Test
    public void rejectsWrongCheckDigit() throws Exception {
        assertNotEquals("", IDCardValidate.IDCardValidate("110105194912310021"));
    }

    @Test
    public void rejectsImpossibleOrFutureBirthDate() throws Exception {
        // 2001-02-29 does not exist; 2100-01-01 lies ahead. Both carry a correct check digit.
        assertNotEquals("", IDCardValidate.IDCardValidate("110105200102290010"));
        assertNotEquals("", IDCardValidate.IDCardValidate("110105210001010015"));
    }

    @Test
    public void rejectsWrongLengthAndLetters() throws Exception {
        assertNotEquals("", IDCardValidate.IDCardValidate("1101051949123100"));
        assertNotEquals("", IDCardValidate.IDCardValidate("1101051949A231002X"));
    }
}
