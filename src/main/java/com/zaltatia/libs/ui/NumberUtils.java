/*
 * Rounds doubles half up to two decimals through BigDecimal and returns the result as a string or
 * as a double.
 */
package com.zaltatia.libs.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and amount formatting, rounded half up to two decimals.
 */
public class NumberUtils {

    /**
     * Two decimals at most, without trailing zeros: 12.50 gives "12.5", 12.0 gives "12".
     */
    public static String killling(double value) {
        return round(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Always two decimals: 199 gives "199.00".
     */
    public static String doubleString(double value) {
        return round(value).toPlainString();
    }

    /**
     * Drops the binary noise of sums and products: 0.1 * 3 gives 0.3.
     */
    public static double doubleToDouble(double value) {
        return round(value).doubleValue();
    }

    private static BigDecimal round(double value) {
        // String.valueOf gives the shortest decimal form of the double, so 2.675 rounds to 2.68;
        // new BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }
}
