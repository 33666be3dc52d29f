/*
 * Converts a time literal into whole milliseconds, with an optional leading minus. The literal is
 * either clock form such as 01:02:03.5 or plain seconds such as 90.25. parseTime checks it against
 * timePattern, then splits off the fraction and the colon-separated fields and sums them.
 */
package com.renrovo.commons.common;

import android.content.Context;

import com.renrovo.commons.ioc.IInjector;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class TimeSpanMillisecondsParser implements ITimeParser {

    /**
     * Accepts either [h:][mm:]ss with hours from 0 to 23, or a run of digits; each form may carry
     * a fraction of one to three digits.
     */
    private static Pattern timePattern = Pattern.compile("^((([0-1]?[0-9])|([2][0-3])):)?(([0-5][0-9]):)?([0-5][0-9])(\\.\\d{1,3})?$|^\\d+(\\.\\d{1,3})?$", Pattern.CASE_INSENSITIVE);

    @IInjector.Inject
    private IProductLogger divaLogger;

    @IInjector.Inject
    private Context context;

    @Override
    public Integer parseTime(String literal, boolean allowNegative) {

        int sign = 1;

        if(literal == null) throw new IllegalArgumentException();

        if(allowNegative) {
            if(literal.startsWith("-")) {
                sign = -1;
                literal = literal.substring(1);
            }
        }

        // A minus sign left in place fails here, so '-5' is rejected when allowNegative is false,
        // and '--5' is always rejected.
        if (!timePattern.matcher(literal).find() || literal.equals("") || literal.startsWith("-")) {

            throw new IllegalArgumentException();
        }

        String[] msParts = literal.split("[.]");
        float ms = 0;
        if (msParts.length == 1)
            ms = safeFloat("0");
        else
            ms = safeFloat(msParts[1]);
        
        ms = ms * 1000;

        int hms = 0;
        String[] dotParts = msParts[0].split("[:]");
        // Reverse so index 0 is seconds, 1 minutes, 2 hours
        List<String> dotParts_reversed = Arrays.asList(dotParts);
        Collections.reverse(dotParts_reversed);

        // For plain seconds, '90.25' gives 90·1000 + 250 = 90250. A digit run too long for int
        // makes parseInt throw NumberFormatException, and a large value can overflow the int
        // product.
        if (dotParts.length == 1)
            return sign * (safeInt(dotParts[0]) * 1000 + (int) ms);

        // Field i is scaled by 1000·60^i, so '01:02:03.5' gives 3·1000 + 2·60000 + 1·3600000 + 500
        // = 3723500.
        for (int i = 0; i < dotParts.length; i++)
            hms += (int) (safeInt(dotParts[i]) * (1000 * Math.pow(60, i)));

        return sign * (hms + (int) ms);
    }

    private int safeInt(String text) {
        return Integer.parseInt(text);
    }

    private float safeFloat(String text) {
        // Prefixing a dot turns the digits into a fraction, so '05' becomes 0.05, which is 50 ms
        // after the multiplication by 1000.
        return Float.parseFloat(".".concat(String.valueOf(text)));
    }
}
