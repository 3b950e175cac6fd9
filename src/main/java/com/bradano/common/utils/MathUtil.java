/*
 * Does decimal arithmetic with BigDecimal on amounts given as strings and turns the results back
 * into double; a null or non-numeric string throws.
 */
package com.bradano.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的金额运算（按字符串计算，避免浮点误差）
 */
public class MathUtil {

    /** 加法 */
    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    /** 乘法，结果保留 scale 位小数（四舍五入） */
    public static double mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 四舍五入保留 scale 位小数，如 59.7 得 "59.7"，19.999 得 "20.0" */
    public static String round(double v, int scale) {
        // Double.toString gives the short decimal form, so 2.675 at scale 2 becomes 2.68; the
        // result passes through double, so trailing zeros drop and 1.5 at scale 2 gives "1.5".
        return String.valueOf(new BigDecimal(Double.toString(v))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue());
    }
}
