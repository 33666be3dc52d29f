/*
 * Shows each alert published by AlertManager in the "alert.overlay" overlay and exposes its text
 * as bound properties. On each alert it registers an overlay listener, fills Title, Description
 * and GameTime, shows the overlay and tracks an open event. Once the overlay is shown, a hide is
 * scheduled after displayTime ms. Closing or opening the video cancels that timer and hides the
 * overlay at once. After the overlay is hidden, the listener is removed and AlertManager is
 * re-enabled 500 ms later, which allows the next alert.
 */
package com.renrovo.alert;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IOverlayManager;

import java.util.concurrent.TimeUnit;

public class AlertViewModel extends ViewModel {

    private ICommand videoSelectedCommand;
    private IOverlayManager manager;
    private AlertManager alertManager;
    private IOverlayManager.IOverlayManagerListener listener;
    private String title;
    private String description;
    private String gameTime;
    private boolean visibilityDescription;
    private boolean visibilityGameTime;
    private IAnalyticsEventTracker eventTracker;
    private Runnable runnableHide;
    private IDisposable subscription;
    private boolean disposed;
    /**
     * The alert on screen; read by the close and open actions for their analytics and the video
     * command.
     */
    private Alerts currentAlert;

    private static final String GOAL_ALERT = "goalAlert";

    public AlertViewModel(final AlertManager alertManager,
            final IOverlayManager manager, ActionItem actionItem,
            ICommand videoSelectedCommand, final int displayTime, IAnalyticsEventTracker eventTracker) {
        
        this.manager = manager;
        this.alertManager = alertManager;
        this.videoSelectedCommand = videoSelectedCommand;
        this.eventTracker = eventTracker;

        listener = new IOverlayManager.IOverlayManagerListener() {

            @Override
            public void onOverlayShown(String name) {

                // displayTime is in milliseconds; runnableHide closes the overlay then unless
                // doClose or doOpenVideo stops it first.
                if (name.equals("alert.overlay"))
                    UiThreadScheduler.instance.schedule(runnableHide, displayTime, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onOverlayHidden(String name) {

                if (name.equals("alert.overlay")) {

                    // The listener is added again for each new alert in onNext, so it stays
                    // registered only while an alert is on screen.
                    manager.removeListener(listener);

                    // re-enable alerts shortly after the overlay is hidden
                    UiThreadScheduler.instance.schedule(new Runnable() {

                        @Override
                        public void run() {
                            // Undoes AlertManager's setEnabled(false) from publishing, so alerts
                            // resume half a second after the overlay closes.
                            alertManager.setEnabled(true);
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                }
            }
            
            @Override
            public void onOverlayDestroyed(String name) {
                
            }

            @Override
            public void onOverlayCreated(String name) {
                
            }
        };

        // Kept in a field so the scheduled hide can be cancelled with UiThreadScheduler.stop.
        runnableHide = new Runnable() {
            
            @Override
            public void run() {
                
                closeAndRelease();
            }
        };

        subscription = Observables.from(Observables.asObservable(alertManager.getAlertSubject())).subscribe(new Observer<Alerts>() {

            @Override
            public void onNext(Alerts alert) {
            
                // Registered before show so onOverlayShown fires and starts the auto-hide timer.
                manager.addListener(listener);

                currentAlert = alert;

                // Parser output guarantees non-null Text, and Detail and GameTime default to "",
                // so the setters never see null.
                setTitle(alert.Body.Text);
                setDescription(alert.Body.Detail);
                setGameTime(alert.Body.GameTime);

                manager.begin()
                        .show("alert.overlay")
                        .commit();

                eventTracker.track(new AnalyticsPayload(
                        new AnalyticsCoreEvents.AnalyticsAlertOpen(alert.Body.VideoId, GOAL_ALERT, false)));
            }
        });
    }

    private void setTitle(String title) {
    
        this.title = title;
        // Always raises, even when the title is unchanged.
        raisePropertyChanged("Title");
    }

    public String getTitle() {

        return this.title;
    }

    private void setVisibilityDescription(boolean visibilityDescription) {

        // Raises the change only when the value actually flips.
        if (this.visibilityDescription != visibilityDescription) {

            this.visibilityDescription = visibilityDescription;
            raisePropertyChanged("VisibilityDescription");
        }
    }

    public boolean isVisibilityDescription() {

        return this.visibilityDescription;
    }

    private void setVisibilityGametime(boolean visibilityGameTime) {

        if (this.visibilityGameTime != visibilityGameTime) {

            this.visibilityGameTime = visibilityGameTime;
            raisePropertyChanged("VisibilityGametime");
        }
    }

    public boolean isVisibilityGametime() {

        return this.visibilityGameTime;
    }

    private void setDescription(String description) {
    
        // An empty description hides the field but keeps the previous value in the description
        // field.
        if (description.equals(""))
            setVisibilityDescription(false);
        
        else {
            
            setVisibilityDescription(true);
            this.description = description;
            raisePropertyChanged("Description");
        }
    }

    public String getDescription() {
        
        return this.description;
    }

    private void setGameTime(String gameTime) {

        // Same rule as setDescription: "" only hides the field.
        if (gameTime.equals(""))
            setVisibilityGametime(false);
        
        else {
            
            setVisibilityGametime(true);
            this.gameTime = gameTime;
            raisePropertyChanged("GameTime");
        }
    }

    public String getGameTime() {
        
        return gameTime;
    }

    /**
     * Shared by the auto-hide timer and both user actions; hiding triggers onOverlayHidden, which
     * re-enables the manager.
     */
    private void closeAndRelease() {
    
        manager.begin()
                .hide("alert.overlay")
                .commit();

        eventTracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsAlertClose(currentAlert.Body.VideoId, GOAL_ALERT, false)));
    }

    public boolean canClose() {

        return true;
    }

    public void doClose() {
        
        // Cancels the pending auto-hide so the overlay is not hidden again later.
        UiThreadScheduler.instance.stop(runnableHide);
        
        eventTracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsAlertCloseClick(currentAlert.Body.VideoId, GOAL_ALERT, true)));

        closeAndRelease();
    }

    public boolean canOpenVideo() {
        
        return true;
    }

    public void doOpenVideo() {
        
        // With no command, or when it refuses this alert, nothing happens and the overlay stays
        // until its timer fires.
        if (videoSelectedCommand != null && videoSelectedCommand.canExecute(this.currentAlert)) {
            
            videoSelectedCommand.execute(currentAlert);
            
            eventTracker.track(new AnalyticsPayload(
                    new AnalyticsCoreEvents.AnalyticsAlertClick(currentAlert.Body.VideoId, GOAL_ALERT, true)));
            
            UiThreadScheduler.instance.stop(runnableHide);

            closeAndRelease();
        }
    }

    @Override
    public void dispose() {
        
        // Only the alert subscription is released, and a second call does nothing.
        if (!disposed) {
            
            disposed = true;
            
            if (subscription != null) {
                
                subscription.dispose();
                subscription = null;
            }
        }
    }
}
