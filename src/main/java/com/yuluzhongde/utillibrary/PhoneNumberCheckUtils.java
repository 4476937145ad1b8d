package com.yuluzhongde.utillibrary;

import java.util.regex.Pattern;

public class PhoneNumberCheckUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for an 11-digit mainland China mobile number. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
