/*
 * Counts null and zero-length strings as empty; whitespace counts as content.
 */
package com.prilania.vtbsignin.utils;

public class VTBStringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
