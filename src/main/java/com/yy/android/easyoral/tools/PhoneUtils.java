/*
 * Checks text against a mobile-number pattern, and rejects null.
 */
package com.yy.android.easyoral.tools;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits: eleven digits in all, anchored at both
     * ends.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 11 位的手机号码 */
    public static boolean isPhoneNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
