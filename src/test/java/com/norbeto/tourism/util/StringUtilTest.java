/*
 * Pins StringUtil's password rule and emptiness check with boundary cases.
 */
package com.norbeto.tourism.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void passwordRuleTakesSixToTwelveAllowedCharacters() {
        // Six characters is the shortest accepted password, and the twelve-character case below,
        // with symbols, is the longest.
        assertTrue(StringUtil.isPawValid("abc123"));
        assertTrue(StringUtil.isPawValid("Ab1@#$%&!?xy"));
        // Five characters and thirteen characters both fail, as do a space and non-Latin
        // characters.
        assertFalse(StringUtil.isPawValid("abc12"));
        assertFalse(StringUtil.isPawValid("abcdefghi1234"));
        assertFalse(StringUtil.isPawValid("abc 123"));
        assertFalse(StringUtil.isPawValid("密码abc123"));
    }

    @Test
    public void nullBlankAndNullTextCountAsEmpty() {
        // Null, whitespace-only text and the literal text "NULL" all count as empty; text with a
        // visible character between the spaces does not.
        assertTrue(StringUtil.isNull(null));
        assertTrue(StringUtil.isNull(" \t"));
        assertTrue(StringUtil.isNull("NULL"));
        assertFalse(StringUtil.isNull(" a "));
    }
}
