package com.renrovo.divaandroidlib.utils

import com.renrovo.divaandroidlib.Commons
import java.util.Calendar
import java.util.Locale

class DivaStrings
{
    companion object {
        fun toTime(time: Long):String
        {
            val cTime=Commons.Dates.getCalendar(time)
            // HOUR_OF_DAY is the 24-hour field (0 to 23), so durations of 12 hours or more keep their hours.
            val h=cTime.get(Calendar.HOUR_OF_DAY)
            val m=cTime.get(Calendar.MINUTE)
            val s=cTime.get(Calendar.SECOND)
            // Hours are omitted when zero: 65 seconds gives "01:05", and 2 hours gives "2:00:00".
            return if (h==0) String.format(Locale.ITALY,"%1\$02d:%2\$02d",m,s) else String.format(
                Locale.ITALY,if (h>9) "%1\$02d:%2\$02d:%3\$02d" else "%1\$d:%2\$02d:%3\$02d",h,m,s)
        }
    }
}
