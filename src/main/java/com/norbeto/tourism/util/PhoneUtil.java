/*
 * Input checks: emoji-like characters, 11-digit mobile numbers and e-mail addresses.
 */
package com.norbeto.tourism.util;

import java.util.regex.Pattern;

public class PhoneUtil {

    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Any surrogate counts, so every character outside the Basic Multilingual Plane is
            // reported, plus the symbol range U+2600 to U+27BF.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneNumberValid(String phone) {
        // Eleven digits, first 1 and second 3 to 9: "13812345678" passes, "12812345678" fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
