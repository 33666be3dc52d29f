/*
 * Backs a title bar for a list of video references: when built it may start the first video,
 * decides whether the multicam icon shows, then follows the video currently playing in the
 * viewport. Each viewport item arrives on the UI thread and updates the title, the selected
 * association and a one-based "position/total" indicator, and each change is raised as a property
 * notification. doOpenField uses the selected association for click tracking and toggles the
 * action item. dispose ends the viewport subscription.
 */
package com.renrovo.multicam;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.ActionItem;

import java.util.ArrayList;
import java.util.List;

public class MulticamTitleViewModel extends ViewModel {

    // Fields
    private boolean disposed;
    private IDisposable videoSubscription;
	/**
	 * One-based position of the last viewport item within videoReferences; it is 0 before any item
	 * arrives, or when the item is not in the list.
	 */
	private int currentSelected = 0;
    private ActionItem actionItemField;

    private boolean needToDelegateStartOfVideo;
    private boolean iconVisibility;
	private String videoIndicator;
	private String title;
    private String videoId;
    private String camId;
    private boolean enabledIconField;
    private MulticamAssociation selected;
    private IAnalyticsEventTracker eventTracker;

    public MulticamTitleViewModel(IObservable<MulticamAssociation> videoPlayingInViewport,
                                  final List<MulticamAssociation> videoReferences,
                                  boolean needToTriggerFirstVideo,
                                  ICommand startVideoCommand, ActionItem actionItem, IAnalyticsEventTracker eventT, boolean enabledIcon) {

        actionItemField = actionItem;
        eventTracker = eventT;
        this.enabledIconField = enabledIcon;

        List<MulticamAssociation> multicamList = new ArrayList<MulticamAssociation>();

        // The first video starts only when the caller asks for it and the command accepts the
        // list; canExecute is called before the emptiness test, so it also receives an empty list.
        if (needToTriggerFirstVideo && startVideoCommand.canExecute(videoReferences) && videoReferences.size() > 0) {
            startVideoCommand.execute(videoReferences);
        }

        // With no references the icon is never set, so it keeps its default of false.
        if(videoReferences.size() > 0) {
            multicamList =
            Iterables.monoFrom(videoReferences)
                    .where(isMulticam())
                    .toList();

            // The icon shows only when the caller enables it and at least one reference has a
            // non-empty camId.
            if(enabledIconField) {
                if (multicamList.size() > 0) {
                    setIconVisibility(true);
                } else {
                    setIconVisibility(false);
                }
            } else {
                setIconVisibility(false);
            }
        }

		if (disposed) return;

        videoSubscription =
                Observables.from(videoPlayingInViewport)
                        .observeOn(UiThreadScheduler.instance)
                        .subscribe(new Observer<MulticamAssociation>() {
                            @Override
                            public void onNext(MulticamAssociation item) {
                                setTitle(item.title);
                                selected = item;
                                // indexOf matches by equals and counts from zero, so an item at
                                // index 1 of three references gives "2/3"; an item missing from
                                // the list gives -1 + 1, shown as "0/3".
                                currentSelected = videoReferences.indexOf(item);
                                currentSelected +=1;
                                setVideoIndicator(currentSelected +"/"+ videoReferences.size());
                            }
                        });

    }

	private void setTitle(String value) {

		title = value;
		raisePropertyChanged("Title");
	}
	public String getTitle() { return title; }

	private void setVideoIndicator(String value) {

		videoIndicator = value;
		raisePropertyChanged("VideoIndicator");
	}
	public String getVideoIndicator() { return videoIndicator; }

    public boolean getIconVisibility() { return iconVisibility; }

    /**
     * Notifies only when the value actually changes, unlike the title and indicator setters, which
     * notify on every assignment.
     */
    private void setIconVisibility(boolean value) {
        if(iconVisibility != value) {
            iconVisibility = value;
            raisePropertyChanged("IconVisibility");
        }
    }

	/**
	 * The open action is allowed exactly when the icon is visible.
	 */
	public boolean canOpenField() {
		return iconVisibility;
	}

    /**
     * Toggles the action: a running item is cancelled, otherwise a click is tracked and the item
     * run. Tracking reads selected, which stays null until the first viewport video arrives, so a
     * click before then runs the item untracked.
     */
    public void doOpenField() {
        if (actionItemField != null) {
            if (actionItemField.isRunning()) {
                actionItemField.cancel();
            } else {
                if (selected != null) {
                    AnalyticsPayload analyticsActionPayload = new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMulticamFieldClick(selected.multicamType.toLowerCase(), true));
                    eventTracker.track(analyticsActionPayload);
                }
                actionItemField.run();
            }
        }
	}

    // Predicates
    private static Predicate<MulticamAssociation> isMulticam() {
        return new Predicate<MulticamAssociation>() {
            @Override
            public Boolean invoke(MulticamAssociation item) {
                // camId must be non-null; an empty string marks a reference as not multicam.
                return !item.camId.equals("");
            }
        };
    }

    @Override
    public void dispose()
    {
        // Repeated calls do nothing, and clearing the reference after disposing means the
        // subscription is released only once.
        if (disposed) return;

        disposed = true;

        if (videoSubscription != null) {
            videoSubscription.dispose();
            videoSubscription = null;
        }
    }
}
