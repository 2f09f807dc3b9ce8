/*
 * Parses text and doubles into BigDecimal so that sums avoid binary rounding, and adds integer
 * arithmetic for paging.
 */
package com.gartetro.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and number arithmetic through BigDecimal; unparsable text counts as 0.
 */
public class MathUtil {

    /**
     * Null, blank and non-numeric input all land in the catch and give 0; surrounding spaces are
     * trimmed first.
     */
    public static BigDecimal invoke(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal invoke(double d) {
        // valueOf goes through the double's shortest text form, so 0.1 becomes exactly 0.1 rather
        // than its long binary expansion.
        return BigDecimal.valueOf(d);
    }

    public static double parseDouble(String s) {
        return invoke(s).doubleValue();
    }

    /**
     * Decimal text is truncated: "4.4" gives 4.
     */
    public static int parseInteger(String s) {
        return invoke(s).intValue();
    }

    public static BigDecimal multiply(String s, int n) {
        return multiply(invoke(s), n);
    }

    public static BigDecimal multiply(double d, int n) {
        return multiply(invoke(d), n);
    }

    public static BigDecimal multiply(BigDecimal b, int n) {
        return b.multiply(BigDecimal.valueOf(n));
    }

    /**
     * 0.3 - 0.1 gives exactly 0.2 here, where plain double arithmetic gives 0.19999999999999998.
     */
    public static BigDecimal subtract(double a, double b) {
        return invoke(a).subtract(invoke(b));
    }

    public static BigDecimal divide(BigDecimal b, int divisor, int scale) {
        // 10 / 3 at scale 2 gives 3.33; a divisor of 0 throws ArithmeticException.
        return b.divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP);
    }

    /**
     * Division rounded up, e.g. the number of pages for a count.
     */
    public static int divideUp(int a, int b) {
        // 21 items at 10 per page gives (21+9)/10 = 3. A b of 0 throws, and a+b beyond the int
        // range overflows.
        return (a + b - 1) / b;
    }
}
