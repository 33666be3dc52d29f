/*
 * Registers a "MillisToDate" converter with the view binder, reads the seek-back interval from
 * core settings and lazily builds one aggregate view model holding the color view model and a
 * Chromecast mode view model. created() runs once injection completes, and getViewModel relies on
 * it: seekMilliseconds keeps its default 0 if the mode view model is built before created() has
 * run. A seek value that fails to parse falls back to 10000 ms and is logged.
 */
package com.renrovo.chromecast;

import android.text.format.DateUtils;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Instant;

public class ModuleChromecastLocator implements IModuleChromecastLocator {

    @IInjector.Inject private IViewBinder viewBinder;
    @IInjector.Inject private IProductLogger logger;
    @IInjector.Inject private ITimeParser timeParser;
    @IInjector.Inject private IColorsManager colorsManager;
    @IInjector.Inject private ISettingsProvider settingsProvider;
    @IInjector.Inject private IChromecastManager managerChromecast;
    @IInjector.Inject private IAnalyticsEventTracker tracker;
    private AggregateChromecastViewModel viewModel;
    private DivaCoreSettings divaCoreSettings;
    private int seekMilliseconds;

    /**
     * Converts a millisecond count to display text for bindings. convertBack gives null, so the
     * binding only works one way, and a null value becomes "--".
     */
    private static IValueConverter timeToStringConverter = new IValueConverter() {
        public final Object convertBack(Object value, Class<?> targetType, Object parameter, Locale locale) {
            return null;
        }

        public final Object convert(Object value, Class<?> targetType, Object parameter, Locale locale) {
            String ret = "--";

            if (value == null) {
                return ret;
            } else {
                // The value may be any boxed number; it is read as a long count of millis.
                Duration duration = new Duration(((Number) value).longValue());
                // Very large values are treated as absolute dates counted from year 0
                if (duration.getStandardDays() > 150L) {
                    // The span from year 0 to 1970 in UTC, subtracted below, turns a count
                    // measured from year 0 into a Date counted from the Unix epoch. Only the time
                    // of day is then formatted, using the default locale and time zone.
                    DateTime dateTime = new DateTime(0, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC);
                    Instant zero  = dateTime.toInstant();
                    DateTime epochDateTime = new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC);
                    Instant oneseventy  = epochDateTime.toInstant();
                    Duration diff = new Duration(zero, oneseventy);
                    Date date = new Date(duration.getMillis() - diff.getMillis());
                    ret = DateFormat.getTimeInstance().format(date);
                } else {
                    // Up to 150 days (12,960,000,000 ms) is shown as elapsed time. Integer
                    // division drops leftover millis, so 90500 ms becomes 90 s and formats as
                    // "01:30".
                    ret = DateUtils.formatElapsedTime(duration.getMillis()/1000);
                }
                return ret;
            }
        }
    };

    @IInjector.InjectCompleted
    protected void created() {
        viewBinder.registerConverter("MillisToDate", timeToStringConverter);
        this.divaCoreSettings = settingsProvider.pull(DivaCoreSettings.class);
        try {
            // The parsed value is narrowed to int, and only IllegalArgumentException is caught
            // here.
            this.seekMilliseconds = timeParser.parseTime(this.divaCoreSettings.seekBackMilliseconds, false).intValue();
        } catch (IllegalArgumentException e) {
            this.seekMilliseconds = 10000;
            logger.deliverLog(LoggingLevel.STANDARD, "Settings file: error parsing time value: '" + this.divaCoreSettings.seekBackMilliseconds + "'. Using 10 secs as default." + " Section: behaviour" + ". Parameter: seekBackInterval", "error", "behaviour");
        }
    }
    @Override
    public AggregateChromecastViewModel getViewModel() {
        createViewMode();
        return viewModel;
    }

    /**
     * Builds the view model once; later calls return the same instance, so every overlay that asks
     * for it shares its state.
     */
    private void createViewMode( ) {
        if (viewModel == null) {
            viewModel = new AggregateChromecastViewModel();
            viewModel.setColors(colorsManager.getColorViewModel());
            viewModel.setChromecastMode(
                    new ChromecastModeViewModel(managerChromecast, tracker, seekMilliseconds)
            );
        }
    }

}
