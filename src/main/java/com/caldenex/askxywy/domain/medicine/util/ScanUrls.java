/*
 * Builds a web lookup address from a scanned code; a null or empty code returns null.
 */
package com.caldenex.askxywy.domain.medicine.util;

public class ScanUrls {

    public static String buildScanUrl(String code) {
        if (code != null && code.length() > 0) {
            return "http://scan_drug.yaochacha365.com/?code=" + code + "&from=wys_app";
        }

        return null;
    }
}
