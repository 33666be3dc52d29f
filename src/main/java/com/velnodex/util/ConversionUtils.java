package com.velnodex.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class containing some useful commonly used conversion utilities
 */
public class ConversionUtils {

    /**
     * Utility method to convert a given time string into an integer value in milliseconds.
     * HH:MM:SS.mmm (e.g. 00:00:23.000) gives and integer value of 23000
     * @param timeStr The given time string
     * @return A integer representing the time
     */
    public static int timeStringtoMillis(String timeStr) {
        int result = 0;

        //HH:MM:SS.mmm
        if (!TextUtils.isEmpty(timeStr)) {
            String[] items = timeStr.split(":");

            if (items.length != 3) {
                YoLog.w(Constant.getLogTag(),"Badly formed time string in VAST/VMAP:" + timeStr);
                // Any shape other than three colon fields falls back to plain seconds. For
                // example, "23.5" gives 23500.
                Number time = toDouble(timeStr);
                if (time != null) {
                    result = (int)(time.doubleValue()*1000.0);
                }

            } else {

                Number hours = toInteger(items[0]);
                Number min = toInteger(items[1]);
                Number sec;
                Number millis = 0;

                // The fraction is parsed as an integer, so "00:00:23.5" gives 23005, not 23500.
                String[] ssNumbers = items[2].split("\\.");

                if (ssNumbers.length != 2) {
                    YoLog.w(Constant.getLogTag(),"no milliseconds in time string in VAST/VMAP:" + timeStr);
                    sec = toInteger(items[2]);

                } else {
                    sec = toInteger(ssNumbers[0]);
                    millis = toInteger(ssNumbers[1]);
                }

                // If any field is not numeric, the result stays 0 rather than becoming a partial
                // sum.
                if (hours == null || min == null || sec == null || millis == null) {
                    YoLog.w(Constant.getLogTag(),"Badly formed time string in VAST/VMAP:" + timeStr);
                } else {
                    // For example, "01:02:03.004" gives (3600 + 120 + 3) * 1000 + 4 = 3723004.
                    result = ((hours.intValue()*60*60) + (min.intValue()*60) + sec.intValue())*1000 + millis.intValue();
                }
            }
        }
        return result;
    }

    /**
     * Convert a millisecond value into time format.
     * @param millis Milliseconds
     * @return String in time format.
     */
    public static String millisToTimeString(long millis) {

        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000*60)) % 60;
        // Hours wrap at 24, so 90000000 ms (25 h) formats as "01:00:00:000". The output uses ':'
        // before the milliseconds, not '.', so timeStringtoMillis will not read it back as a
        // fraction.
        long hours = (millis / (1000*60*60)) % 24;

        long milliseconds = millis % 1000;

        //The following gives us 00:00:00:000
        return String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, milliseconds);
    }

    /**
     * These parsers return null for unparsable or null input instead of throwing.
     */
    public static Double toDouble(String str) {
        Double result = null;
        try {
            result = Double.parseDouble(str);
        }
        catch (Exception e) {}
        return result;
    }


    public static Float toFloat(String str) {
        Float result = null;
        try {
            result = Float.parseFloat(str);
        }
        catch (Exception e) {}
        return result;
    }


    public static String toHexString(final byte b[]) 
    {
		// Each byte becomes two lowercase hex characters. The mask after the shift drops
		// sign-extension bits from negative bytes.
		final StringBuilder sb 	= new StringBuilder(b.length << 1 );

		for(byte temp : b)
		{
			sb.append(HEX_CHAR[(temp >> 4) & 0x0f]);
			sb.append(HEX_CHAR[(temp & 0x0f)]);
		}
		return sb.toString();
	} 

	private final static char[] HEX_CHAR = {'0','1','2','3','4','5','6','7','8','9',
                                         	'a','b','c','d','e','f'};

    public static Integer toInteger(String str) {
        Integer result = null;
        try {
            result = Integer.parseInt(str);
        }
        catch (Exception e) {}
        return result;
    }

    public static Long toLong(String str) {
        Long result = null;
        try {
            result = Long.parseLong(str);
        }
        catch (Exception e) {}
        return result;
    }

    private ConversionUtils() {}

	/**  Extract all strings between a specified element excluding spaces surrounding.
	 * @param tag Name of the tag whose string value must be returned
	 * @param data String which is the XML tag to search in
	 * @return List of strings of the given tag
	 */
	public static List<String> stringsBetweenElement(String tag, String data)
	{
		// The tag is inserted into the regex unescaped. The lazy group stops at the first closing
		// tag, so nested tags of the same name are not matched as a pair.
		Pattern pattern = Pattern.compile("<" + tag + "[^>]*>[\\s]*([\\s\\S]*?)[\\s]*<\\/" + tag + ">");
		Matcher matchedPattern = pattern.matcher(data);
			
		List<String> arrStringSegments = new ArrayList<String>();
        while (matchedPattern.find())
        {
        	arrStringSegments.add(matchedPattern.group(1));
        }
		
		return arrStringSegments;
	}
}
