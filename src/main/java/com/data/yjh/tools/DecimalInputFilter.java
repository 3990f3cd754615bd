/*
 * Builds the text the edit would produce and refuses the edit by returning the empty string when
 * that text breaks the money rule; returning null keeps the edit as typed.
 */
package com.data.yjh.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with one point and at most two decimals.
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.equals(".")) {
            return "";
        }
        int point = result.indexOf('.');
        // A second point, or more than two digits after the point, is refused; "12.34" plus a
        // typed "5" gives three decimals.
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > DECIMALS)) {
            return "";
        }
        return null;
    }
}
