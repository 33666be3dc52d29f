/*
 * Consumes a string from the front: take(n) returns up to n leading characters and keeps the rest
 * in text; n ≤ 0 returns an empty string.
 */
package com.bt.tve.otg.util;

public class ChunkedString {
    public String text;

    public ChunkedString(String text) {
        this.text = text;
    }

    public String take(int n) {
        if (n > text.length()) n = text.length();

        String prefix = "";

        if (n > 0) {
            prefix = text.substring(0, n);
            text = text.substring(n);
        }

        return prefix;
    }
}
