/*
 * Backs the multicam video list. The constructor runs the execute command once with the whole list
 * when the command accepts it and the list is non-empty. It then follows selectedItem on the UI
 * thread to keep the selection in sync and publishes the list. doOpenVideo marks the chosen item
 * as selected, reports a list click to analytics and hands the item to the openVideo command.
 */
package com.renrovo.multicam;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;

public class MulticamListViewModel extends ViewModel {

    private List<MulticamAssociation> videoReferences;
    private String contentNotAvailableCaption;
    private MulticamAssociation current;
    private ICommand openVideo;
    private boolean emptyVisibilityList;
    private IAnalyticsEventTracker eventTracker;

    public MulticamListViewModel(final List<MulticamAssociation> videoReferences,
                                 final ICommand execute,
                                 final ICommand openVideo,
                                 final IObservable<MulticamAssociation> selectedItem,
                                 final IAnalyticsEventTracker eventTracker,
                                 final IProductLogger logger,
                                 final IVocabulary vocabulary) {

        this.openVideo = openVideo;
        this.eventTracker = eventTracker;
        setContentNotAvailableCaption(vocabulary.getWord("diva_novideoavailable"));

        // canExecute is asked before the size check, so it is consulted even for an empty list;
        // execute runs only for a non-empty one.
        if (execute.canExecute(videoReferences) && videoReferences.size() > 0) {
            execute.execute(videoReferences);
        }

        // Selections pushed from outside go through the same setter as doOpenVideo, so
        // SelectedItemMulticam is raised either way, delivered on the UI thread.
        Observables.from(selectedItem)
                .observeOn(UiThreadScheduler.instance)
                .subscribe(new Observer<MulticamAssociation>() {

                    @Override
                    public void onNext(MulticamAssociation mc) {
                        setSelectedItemMulticam(mc);
                    }
                });
        setMulticamVideos(videoReferences);
    }

    public boolean canOpenVideo(MulticamAssociation video) {
        return true;
    }

    public void doOpenVideo(MulticamAssociation videoReference) {
        // A null command, or one that refuses the item, leaves the selection and analytics
        // untouched.
        if (openVideo != null && openVideo.canExecute(videoReference)) {
            setSelectedItemMulticam(videoReference);

            // Items with an empty camId are reported with "related" in the camera field, and the
            // multicam type is lowercased.
            eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMulticamListClick(videoReference.multicamType.toLowerCase(), videoReference.videoId, (videoReference.camId.equals("")) ? "related" : videoReference.camId, true)));

            openVideo.execute(videoReference);
        }
    }

    private void setMulticamVideos(List<MulticamAssociation> videoReferences) {
        this.videoReferences = videoReferences;

        raisePropertyChanged("MulticamVideos");

        // The flag starts false, so a non-empty first list raises no EmptyVisibilityList change,
        // while a null or empty one raises it once.
        setEmptyVisibilityList(this.videoReferences == null || this.videoReferences.size() <= 0);
    }

    public List<MulticamAssociation> getMulticamVideos() {
        return this.videoReferences;
    }

    /**
     * Raises the change on every call, even when the same item is set again.
     */
    private void setSelectedItemMulticam(MulticamAssociation videoReference) {
        current = videoReference;
        raisePropertyChanged("SelectedItemMulticam");
    }

    public MulticamAssociation getSelectedItemMulticam() {
        return this.current;
    }

    public boolean getEmptyVisibilityList() {
        return emptyVisibilityList;
    }

    private void setEmptyVisibilityList(boolean emptyVisibilityList) {
        if (this.emptyVisibilityList != emptyVisibilityList) {
            this.emptyVisibilityList = emptyVisibilityList;
            raisePropertyChanged("EmptyVisibilityList");
        }
    }

    public String getContentNotAvailableCaption() {return contentNotAvailableCaption; }

    private void setContentNotAvailableCaption(String contentNotAvailableCaption) {
        // Compares references, not string contents.
        if (this.contentNotAvailableCaption != contentNotAvailableCaption) {
            this.contentNotAvailableCaption = contentNotAvailableCaption;
            raisePropertyChanged("ContentNotAvailableCaption");
        }
    }

}
