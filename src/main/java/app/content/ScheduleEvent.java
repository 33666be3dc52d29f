/*
 * Schedule entry built from JSON or a parcel, with a transient day label, month and year derived
 * from its start time in postLoad. postLoad also fills a missing start with the current time and a
 * missing end one second after the start, and it must run before those derived fields are read.
 * createEmpty builds a placeholder entry the same way.
 */
package app.content;

import android.os.Parcel;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScheduleEvent extends DiscoveryFeedItem {

    @SerializedName("testEvent")
    private boolean mIsTestEvent = false;

    public transient String dayLabel;
    public transient int month, year;

    /**
     * postLoad never gives placeholders the today label, though they can still get the tomorrow
     * label.
     */
    public transient boolean placeholder;

    public static final Creator<ScheduleEvent> CREATOR = new Creator<ScheduleEvent>() {
        public ScheduleEvent createFromParcel(Parcel p) {
            return new ScheduleEvent(p);
        }
        public ScheduleEvent[] newArray(int size) {
            return new ScheduleEvent[size];
        }
    };

    public ScheduleEvent() {
        super();
    }

    /**
     * The placeholder flag is set before postLoad so that the label logic sees it.
     */
    public static ScheduleEvent createEmpty(String id, Date eventStartTime) {
        ScheduleEvent s = new ScheduleEvent();
        s.mType = "Empty";
        s.mEventStartTime = eventStartTime;
        s.placeholder = true;
        s.setId(id);
        s.postLoad();
        return s;
    }

    public ScheduleEvent(Parcel s) {
        super(s);
        // The test flag is read after the superclass fields, mirroring writeToParcel.
        mIsTestEvent = s.readByte() == 1;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthName() {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 first so that changing the month cannot roll over, as setting
        // February on the 31st would otherwise do.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, month);
        return cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    public int getYear() {
        return year;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isTestEvent() {
        return mIsTestEvent;
    }

    /**
     * The pending task opens the event after login, so only a logged-out user needs one.
     */
    public boolean needsPendingTask() {
        return !LoginRepository.isLoggedIn();
    }

    @Override
    public void postLoad() {
        super.postLoad();
        Date d = getEventStartTime();
        if (d == null) {
            d = new Date();
            mEventStartTime = d;
        }
        if (getEventEndTime() == null) {
            // Event must end somewhere! So add a second.
            mEventEndTime = new Date(mEventStartTime.getTime() + 1000L);
        }
        Calendar today = Calendar.getInstance();
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        // One calendar is reused: first for now, then for tomorrow, then for the event start.
        today.add(Calendar.DATE, 1);
        int tomorrowMonth = today.get(Calendar.MONTH);
        int tomorrowDay = today.get(Calendar.DAY_OF_MONTH);
        today.setTime(d);
        int day = today.get(Calendar.DAY_OF_MONTH);
        // The month is zero-based, as in Calendar, and getMonthName relies on that.
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);

        if (day == todayDay && month == todayMonth && !placeholder) {
            dayLabel = TVEApplication.getInstance().getString(R.string.today);
        } else if ((day == tomorrowDay) && (month == tomorrowMonth)) {
            dayLabel = TVEApplication.getInstance().getString(R.string.tomorrow);
        } else {
            // Otherwise the label is a short weekday, a two-digit day and a short month, such as
            // Sat 05 Apr in an English locale.
            dayLabel = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                    + " " + String.format(Locale.UK, "%02d", day) + " "
                    + today.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        }
    }
    @Override
    public void writeToParcel(Parcel s, int flags) {
        super.writeToParcel(s, flags);
        s.writeByte((byte) (mIsTestEvent ? 1 : 0));
    }
}
