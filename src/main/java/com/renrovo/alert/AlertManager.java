/*
 * Polls an alerts address on a timer, parses the reply into Alerts and publishes at most one alert
 * per clock tick through subjectAlert. Four shared flags gate publishing. divaActive follows the
 * app lifecycle, and managersInactive follows the wizard and midroll streams. The player must
 * first report VideoReady, and enabled is cleared after each publish until a caller sets it again
 * (AlertViewModel does so after the overlay hides). Each alert is shown only inside a window built
 * from its TimeCode, delayTime and validity. Published ids go into a static list so the same alert
 * is not published twice while its window lasts.
 */
package com.renrovo.alert;

import com.renrovo.advertising.IAdvertisingManager;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ImmediateThreadScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerControl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

public class AlertManager implements IDisposable {

    /**
     * Created in the constructor as a ReplaySubject; consumers reach it only through
     * getAlertSubject, and onNext is called once per published alert.
     */
    private ISubject<Alerts> subjectAlert;
    private IParser<List<Alerts>> parserAlert;
    /**
     * Both are milliseconds: pollingInterval spaces the downloads, and delayTime shifts every
     * alert's display window later by that amount.
     */
    private int pollingInterval;
    private int delayTime;
    /**
     * Cleared right before an alert is published, so no further alert goes out until
     * setEnabled(true) is called again.
     */
    private boolean enabled;
    private boolean disposed;
    /**
     * Starts true and is updated only by the lifecycle listener registered in the constructor.
     */
    private boolean divaActive;
    /**
     * True only while the latest wizard-open and midroll-started values are both false.
     */
    private boolean managersInactive;
    private IDisposable alertSubscription;
    private IDisposable allowSubscription;
    /**
     * Holds the best candidate while one tick is evaluated and is reset to null after publishing.
     */
    private Alerts alertChosen;
    private IProductLogger logger;
    private ITimeParser timeParser;
    private String alertPath;
    /**
     * Static, so every AlertManager instance shares the same seen ids until initialiseManager
     * clears them.
     */
    private static List<String> idAlertsAlreadySeen = new ArrayList<String>();
    private Comparator<Alerts> comparator;
    private IPathComposer pathComposer;
    /**
     * Fallback validity of 120000 ms (two minutes), used when an alert's Validity text cannot be
     * parsed.
     */
    private static final int DEFAULT_VALIDITY = 120000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AlertManager(final IDivaPlayerControl<Instant> player, IParser<List<Alerts>> parserAlert,
            String alertPath, int pollingInterval, int delayTime, ITimeParser timeParser, ILifeCycleManager lifeCycleManager,
            IPathComposer pathComposer, IWizardManager wizardManager, IAdvertisingManager advertisingManager, IProductLogger logger) {

        this.parserAlert = parserAlert;
        this.alertPath = alertPath;
        this.pollingInterval = pollingInterval;
        this.delayTime = delayTime;
        this.subjectAlert = new ReplaySubject<Alerts>();
        this.timeParser = timeParser;
        this.pathComposer = pathComposer;
        this.logger = logger;

        divaActive = true;
        managersInactive = true;

        setEnabled(true);

        lifeCycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {

            @Override
            public void onStatuChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State newState) {

                // Buried and Background both stop downloads and publishing, Foreground resumes
                // them, and any other state leaves the flag as it was.
                switch (newState) {

                    case Buried:
                        divaActive = false;
                        break;

                    case Background:
                        divaActive = false;
                        break;

                    case Foreground:
                        divaActive = true;
                        break;

                    default:
                        break;
                }
            }
        });

        // Both sources start with false, so managersInactive is computed before either manager
        // ever emits.
        allowSubscription = Observables.from(wizardManager.getSubjectWizardOpen())
                .startWith(false)
                .combineLatest(
                        Observables
                                .from(advertisingManager.getSubjectMidrollStarted())
                                .startWith(false))
                .subscribe(new Observer<Tuple.Pair<Boolean, Boolean>>() {

                    @Override
                    public void onNext(Tuple.Pair<Boolean, Boolean> item) {

                        // For example, wizard closed (false) and midroll running (true) gives
                        // false, which blocks publishing until the midroll value returns to false.
                        if (!item.getFirstValue() && !item.getSecondValue())
                            managersInactive = true;
                        else
                            managersInactive = false;
                    }
                });

        // The 1-second timer supplies wall-clock time, and the polling timer supplies the latest
        // downloaded list. The download is skipped while the app is inactive, so the last list
        // stays in use.
        alertSubscription = Observables.every(1000, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
                .select(currentTime())
                .combineLatest(Observables.every(this.pollingInterval, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
                        .where(isDivaActive())
                        .select(downloadAlert()))
                .combineLatest(
                        Observables
                                .from(player)
                                .observeOn(ImmediateThreadScheduler.mainInstance)
                                .where(new Predicate<String>() {

                                    @Override
                                    public Boolean invoke(String obj) {
                                        // Accepts only a "playerstatus" notification while the
                                        // player reports VideoReady; take(1) keeps just the first
                                        // one, so once the player has been ready the gate stays
                                        // open.
                                        return obj.equalsIgnoreCase("playerstatus")
                                                && player.getPlayerStatus()
                                                        .equals(PlayerStatus.VideoReady);
                                    }
                                })
                                .take(1))
                .where(new Func<Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String>, Boolean>() {

                    @Override
                    public Boolean invoke(Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String> p) {
                        // Checked again at evaluation time because the clock keeps ticking while
                        // the app is in the background.
                        return divaActive;
                    }
                })
                .where(new Func<Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String>, Boolean>() {

                    @Override
                    public Boolean invoke(Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String> p) {
                        // Blocks evaluation while a wizard or midroll is active; the ticks are
                        // dropped, not queued.
                        return managersInactive;
                    }
                })
                .subscribe(new Observer<Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String>>() {

                    @Override
                    public void onNext(
                            Tuple.Pair<Tuple.Pair<Long, List<Alerts>>, String> item) {

                        // While disabled, ticks are ignored entirely and no seen ids expire.
                        if (enabled) {
                            for (Alerts alert : item.getFirstValue().getSecondValue()) {

                                int validity = 0;
                                try {
                                    // Validity is the raw string the parser stored; parseTime
                                    // turns it into milliseconds.
                                    validity = timeParser.parseTime(alert.Body.Validity, false).intValue();
                                }
                                catch (IllegalArgumentException e) {
                                    // A parse failure such as an unreadable Validity string falls
                                    // back to two minutes instead of dropping the alert.
                                    validity = DEFAULT_VALIDITY;
                                }
                                
                                // Example: TimeCode T, delayTime 5000, validity 30000 gives a
                                // window from T+5000 to T+35000 ms. A tick at T+6000 is inside it,
                                // and one at T+40000 is not.
                                long startTime = alert.TimeCode.getMillis() + delayTime;
                                long endTime = alert.TimeCode.getMillis() + delayTime + validity;

                                // Filtra le notifiche già mostrate o con testo vuoto
                                if (idAlertsAlreadySeen.indexOf(alert.Id) != -1 || alert.Body.Text.equals("")) {
                                	// Elimina dalla lista di idAlertsAlreadySeen le notifiche che hanno superato
                                	// la validità
                                	if (idAlertsAlreadySeen.indexOf(alert.Id) != -1 && item.getFirstValue().getFirstValue().longValue() > endTime ) {
                                		// Reached only for an id already seen whose window has
                                		// ended, so each id is logged and dropped at most once.
                                		logger.deliverLog(
                                				LoggingLevel.DETAILED,
                                				"Alert removed from list of items already seen, with Id: " + alert.Id + " TimeCode: " + alert.TimeCode
                                				+ " delayTime: " + delayTime + " validity: " + validity + "ms",
                                				"info",
                                				"alerts");
                                		// Removing the id keeps the list from growing; the alert
                                		// stays unpublished because its window is already over.
                                		idAlertsAlreadySeen.remove(alert.Id);
                                	}
                                	// Seen or text-less alerts never compete for alertChosen, even
                                	// when they are still inside their window.
                                	continue;
                                }

                                // An alert is eligible when the current time lies inside its
                                // window and its EventId is empty or differs from the path
                                // composer's v.eventid entry.
                                if (startTime <= item.getFirstValue().getFirstValue().longValue()
                                        && item.getFirstValue().getFirstValue().longValue() <= endTime
                                        && (!alert.Body.EventId.equals(pathComposer.getEntry("v.eventid")) || alert.Body.EventId.equals(""))) {
                                    
                                    // Controlla se abbiamo un allarme eligibile all'immediata pubblicazione piu indietro nel tempo
                                    if (alertChosen == null || alertChosen.TimeCode.getMillis() > alert.TimeCode.getMillis()) {

                                        // Among eligible alerts, the one with the earliest
                                        // TimeCode wins; ties keep the alert met first.
                                        alertChosen = alert;
                                    }
                                }
                            }

                            if (alertChosen != null) {

                                // Disabling before onNext means ticks that arrive while the
                                // overlay is showing cannot publish a second alert.
                                setEnabled(false);

                                // Recording the id stops the same alert from being republished on
                                // later ticks within its window.
                                idAlertsAlreadySeen.add(alertChosen.Id);
                                
                                subjectAlert.onNext(alertChosen);

                                // Reset so the next tick's comparison starts fresh rather than
                                // comparing against a published alert.
                                alertChosen = null;
                            }
                        }
                    }
                });
    }

    /**
     * Clears the static seen-id list for all instances, so already shown alerts become publishable
     * again if their windows are still open.
     */
    public static void initialiseManager() {
        idAlertsAlreadySeen.clear();
    }

    /**
     * Exposes the subject only as an IObservable, so callers can subscribe but not push alerts.
     */
    public IObservable<Alerts> getAlertSubject() {
        return subjectAlert;
    }

    /**
     * Runs on each polling tick. It fetches the composed alertPath as text and parses it. On a
     * fetch failure or an empty parse result it logs an error and yields an empty list, so that
     * cycle publishes nothing.
     */
    private Func<Long, List<Alerts>> downloadAlert() {
        return new Func<Long, List<Alerts>>() {
            @Override
            public List<Alerts> invoke(Long args) {

                List<Alerts> listAlerts;
                // The path is composed again on every call, so any change to the composer's
                // entries takes effect on the next poll.
                Exceptional<String> response = new HttpTextProvider().getContentUsingReadAll(pathComposer
                        .compose(alertPath));
                if (!response.hasValue()) {

                    logger.deliverLog(LoggingLevel.STANDARD, "Settings file: Error accessing or parsing alerts path: '"
                            + pathComposer.compose(alertPath) + "', disabling it. Configuration section: alerts, parameter: alertsPath",
                            "error", "alerts");

                    // An empty list rather than null keeps the for-each loop in the subscriber
                    // working.
                    listAlerts = new ArrayList<Alerts>();
                }
                else {

                    listAlerts = parserAlert.parse(response.value());

                    // The parser also returns an empty list for malformed JSON, so this log covers
                    // both invalid content and a valid empty array.
                    if (listAlerts.size() == 0)
                        logger.deliverLog(LoggingLevel.STANDARD, "Settings file: Error accessing or parsing alerts path: '"
                                + pathComposer.compose(alertPath) + "', disabling it. Configuration section: alerts, parameter: alertsPath",
                                "error", "alerts");
                }

                return listAlerts;
            }
        };
    }

    /**
     * Gates the polling timer so nothing is downloaded while the app is buried or in the
     * background.
     */
    private Predicate<Long> isDivaActive() {
        return new Predicate<Long>() {

            @Override
            public Boolean invoke(Long arg1) {
                return divaActive;
            }
        };
    }

    private Predicate<Long> isManagerInactive() {
        return new Predicate<Long>() {

            @Override
            public Boolean invoke(Long arg1) {
                return managersInactive;
            }
        };
    }

    /**
     * Ignores the tick count and stamps each tick with the current epoch milliseconds, which are
     * compared against alert windows.
     */
    private Func<Long, Long> currentTime() {
        return new Func<Long, Long>() {

            @Override
            public Long invoke(Long arg1) {
                return Instant.now().getMillis();
            }
        };
    }

    @Override
    public void dispose() {

        // A second call does nothing; each subscription is disposed once and then nulled.
        if (!disposed) {

            disposed = true;

            if (alertSubscription != null) {
                alertSubscription.dispose();
                alertSubscription = null;
            }

            if (allowSubscription != null) {
                allowSubscription.dispose();
                allowSubscription = null;
            }
        }
    }
}
