/*
 * Builds the multicam screen's view models from a video list fetched over HTTP. When injection
 * completes, created() registers two overlay opener action items and composes the list URL from
 * settings and config. It then starts the download on a one-thread executor and blocks on the
 * result, filtering, mapping and reordering the parsed videos into videoReferences. getViewModel()
 * then builds one aggregate: list, title and camera view models when any video survived, or an
 * error view model when none did. dispose() tears the aggregate down, so the next getViewModel()
 * builds it again.
 */
package com.renrovo.multicam;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.ActionItem;
import com.renrovo.core.OverlayOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.multicam.interfaces.IModuleMulticamViewModelLocator;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathEntry;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MulticamSettings;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ModuleMulticamViewModelLocator implements IModuleMulticamViewModelLocator, IDisposable {
    /**
     * Entry keys handed to the path composer, paired with config.videoRef and
     * config.videoRefVersion, when created() composes the list URL.
     */
    private static final String cam_videoRef = "cam.videoRef";
    private static final String cam_videoRefVersion = "cam.videoRefVersion";
    private String mrssVideoListPath;

    @IInjector.Inject private IProductLogger logger;
    @IInjector.Inject private ISettingsProvider settings;
    @IInjector.Inject private IColorsManager colorsManager;
    @IInjector.Inject private Context context;
    @IInjector.Inject private IOverlayManager overlayManager;
    @IInjector.Inject private IActionItemStore store;
    @IInjector.Inject private ModuleMulticamConfig config;
    @IInjector.Inject private IVocabulary vocabulary;
    @IInjector.Inject private IAnalyticsEventTracker eventTracker;
    @IInjector.Inject private ModuleDivaConfig divaConfig;
    @IInjector.Inject private IPathComposer pathComposer;
    private MulticamSettings setting;
    /**
     * Starts as an empty list, so a download that throws leaves zero references and
     * createViewModel chooses the error view model; on success it is replaced by the reordered
     * list.
     */
    private List<MulticamAssociation> videoReferences = new ArrayList<MulticamAssociation>();
    /**
     * Scratch value written by the mapping step for each video; only the last mapped video's URL
     * remains after created().
     */
    private String thumbnailsUrl;
    /**
     * Opener registered under config.maximizeActionName, read back from the store and handed to
     * the title view model.
     */
    private ActionItem actionItemField;
    /**
     * Opener for the error overlay, read back from the store; MulticamErrorViewModel runs it when
     * it is built.
     */
    private ActionItem actionItem;
    /**
     * Result of the one download; once beginDownload has set it, later calls start no second
     * download.
     */
    private Future<VideoMrss> videoMrss;
    private boolean disposed;
    private MulticamViewModel multicamViewModel;
    private MulticamErrorViewModel multicamErrorViewModel;
    private MulticamTitleViewModel multicamTitleViewModel;
    private MulticamListViewModel multicamListViewModel;
    /**
     * Built lazily by createViewModel and cleared by dispose.
     */
    private AggregateMulticamViewModel viewModel;
    private IParser<VideoMrss> parser;

    @IInjector.InjectCompleted
    protected void created() {

        // Must be loaded before the URL is composed and before reorderMulticamAndRelated, which
        // reads enable360Cameras from it.
        setting = settings.pull(MulticamSettings.class);

        // Created before beginDownload because doDownloadAsync, on the worker thread, calls it.
        parser = new MulticamVideoMrssParser(logger);

        OverlayOpenerActionItem openerItemError = new OverlayOpenerActionItem("multicam.error", "", "multicam.error.overlay", "", overlayManager);

        OverlayOpenerActionItem openerItem = new OverlayOpenerActionItem(config.maximizeActionName, "", "multicam.overlay.field", "", overlayManager);

        // Both openers are stored first and then fetched by name, so actionItem and
        // actionItemField hold whatever the store returns for those names.
        store.put(openerItemError);
        store.put(openerItem);

        actionItem = store.get("multicam.error");
        actionItemField = store.get(config.maximizeActionName);

        // Beginning the download..
        mrssVideoListPath = pathComposer.compose(setting.mrssVideoListPath, PathEntry.of(cam_videoRef, config.videoRef), PathEntry.of(cam_videoRefVersion, config.videoRefVersion));

        beginDownload(mrssVideoListPath);

        // get() blocks the injecting thread until the worker finishes, so created() does not
        // return before the list is fetched and parsed; either caught exception leaves
        // videoReferences as its empty initial list.
        try {
            videoReferences = reorderMulticamAndRelated(Iterables.monoFrom(videoMrss.get().videos)
                                                 .where(new Predicate<VideoData>() {
                                                     @Override

                                                                 public Boolean invoke(final VideoData video) {
                                                                     // A video passes when at least one supported format
                                                                     // matches, ignoring case, the format of at least one
                                                                     // of its sources; for example supported ["hls"] and
                                                                     // sources ["MP4", "HLS"] passes.
                                                                     return Iterables.monoFrom(config.videoFormatSupported).where(new Predicate<String>() {
                                                                         @Override

                                                                         public Boolean invoke(final String format) {
                                                                             for (final VideoData.VideoSource videoSource : video.videosources.videosources) {
                                                                                 if (format.equalsIgnoreCase(videoSource.format))
                                                                                     return true;
                                                                             }
                                                                             return false;
                                                                         }
                                                                     }).toList().size() > 0;
                                                                 }
                                                             })
                                                 .select(new Func<VideoData, MulticamAssociation>() {
                                                     @Override
                                                     public MulticamAssociation invoke(VideoData data) {
                                                         // An empty thumbnail URL is composed from
                                                         // setting.pathThumbnails with the camera id as the
                                                         // cam.id entry; otherwise the video's own URL is
                                                         // passed through the composer.
                                                         if (data.thumbnailurl.equals("")) {
                                                             thumbnailsUrl = pathComposer.compose(setting.pathThumbnails, PathEntry.of("cam.id", data.camId));
                                                         } else {
                                                             thumbnailsUrl = pathComposer.compose(data.thumbnailurl);
                                                         }

                                                         // Untitled camera videos fall back to the vocabulary
                                                         // word keyed by their camId; an untitled video with
                                                         // no camId keeps its empty title.
                                                         String dataTitle = data.title.equals("") && !data.camId.equals("") ? vocabulary.getWord(data.camId) : data.title;

                                                         String multicamLabel = "";
                                                         // Picks one of four vocabulary keys: a non-empty
                                                         // camId marks a multicam video and an empty one a
                                                         // related video, and is360 selects the 360 variant
                                                         // of either.
                                                         if (!data.camId.equals("")) {
                                                             if (data.is360) {
                                                                 multicamLabel = vocabulary.getWord("diva_label_multicam_360");
                                                             } else {
                                                                 multicamLabel = vocabulary.getWord("diva_label_multicam");
                                                             }
                                                         } else {
                                                             if (data.is360) {
                                                                 multicamLabel = vocabulary.getWord("diva_label_related_360");
                                                             } else {
                                                                 multicamLabel = vocabulary.getWord("diva_label_related");
                                                             }
                                                         }

                                                         // The source VideoData is kept because
                                                         // reorderMulticamAndRelated reads is360 from it.
                                                         return new MulticamAssociation(data.camId, data.videoid, dataTitle, multicamLabel, data.description, thumbnailsUrl, config.multicamType, data);
                                                     }
                                                 }).toList());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    @Override
    public AggregateMulticamViewModel getViewModel() {

        createViewModel();

        return viewModel;

    }

    private void createViewModel() {

        // Builds only once; later calls return the same aggregate until dispose clears it.
        if (viewModel == null) {

            viewModel = new AggregateMulticamViewModel();

            viewModel.setColors(colorsManager.getColorViewModel());

            if (videoReferences.size() > 0) {

                // The list view model is optional, while the title and camera view models are
                // always built when there are references.
                if (config.listEnabled) {
                    multicamListViewModel = new MulticamListViewModel(videoReferences, config.commandOpenAutomagically, config.commandOpenVideo, config.subject, eventTracker, logger, vocabulary);
                    viewModel.setMulticamList(multicamListViewModel);
                }

                // The boolean argument is true only when divaConfig.tablet is false and
                // config.listEnabled is false.
                multicamTitleViewModel = new MulticamTitleViewModel(config.subject, videoReferences, !divaConfig.tablet && !config.listEnabled, config.commandOpenAutomagically, actionItemField, eventTracker, setting.enabledFieldIcon);
                viewModel.setMulticamTitle(multicamTitleViewModel);

                multicamViewModel = new MulticamViewModel(context,
                                                            store,
                                                            videoReferences,
                                                            config.maximizeActionName,
                                                            setting.fieldFeedPath,
                                                            setting.pngEntryTarget,
                                                            config.subject,
                                                            config.subjectBack,
                                                            config.commandOpenVideo,
                                                            eventTracker,
                                                            pathComposer,
                                                            logger);
                viewModel.setMulticam(multicamViewModel);

            } else {
                // Its constructor runs actionItem at once, so the error overlay opener fires as
                // soon as getViewModel finds no references.
                multicamErrorViewModel = new MulticamErrorViewModel(context, vocabulary, actionItem);
                viewModel.setMulticamError(multicamErrorViewModel);

            }

        }

    }

    private void beginDownload(final String url) {
        // Repeated calls reuse the first Future instead of starting another download.
        if (videoMrss == null) {
            // One worker thread; shutdown() right after submit lets the submitted task finish
            // while the executor accepts no new work, and its thread ends afterwards.
            ExecutorService es = Executors.newFixedThreadPool(1);
            videoMrss = es.submit(new Callable<VideoMrss>() {
                @Override
                public VideoMrss call() {
                    // An empty URL returns VideoMrss.empty without any HTTP request.
                    return url.equals("") ? VideoMrss.empty : doDownloadAsync(url);
                }
            });
            es.shutdown();
        }
    }


    /**
     * Runs on the executor thread and returns VideoMrss.empty for an empty URL or a failed fetch,
     * otherwise whatever the parser makes of the body.
     */
    private VideoMrss doDownloadAsync(String url) {
        if (url.equals("")) return VideoMrss.empty;
        final Exceptional<String> content = new HttpTextProvider().getContent(url);
        if (!content.hasValue()) {
            // The failure is logged, not thrown, so created() gets an empty list and the error
            // view model follows.
            logger.deliverLog(LoggingLevel.STANDARD, ("Multicam: error accessing the URL '" +
                    url + "', parameter: '" +
                    "videoListURL" + "', configuration section 'multicam'"), "error", "multicam");
            return VideoMrss.empty;
        }

        return parser.parse(content.value());
    }

    @Override
    public void dispose() {
        // Only the aggregate is disposed and cleared; videoReferences and the downloaded result
        // stay in place.
        if (viewModel != null) {
            viewModel.dispose();
            viewModel = null;
        }

        disposed = true;
    }

    /**
     * Groups associations by camId (empty means related) and is360, keeping input order inside
     * each group. With enable360Cameras the result is multicam 360, related 360, multicam,
     * related; without it the 360 items are dropped. For example [R, M360, M, R360] gives [M360,
     * R360, M, R] when enabled and [M, R] when disabled.
     */
    private List<MulticamAssociation> reorderMulticamAndRelated(List<MulticamAssociation> associations) {
        List<MulticamAssociation> multicam = new ArrayList<MulticamAssociation>();
        List<MulticamAssociation> related = new ArrayList<MulticamAssociation>();
        List<MulticamAssociation> related360 = new ArrayList<MulticamAssociation>();
        List<MulticamAssociation> multicam360 = new ArrayList<MulticamAssociation>();
        List<MulticamAssociation> items = new ArrayList<MulticamAssociation>();

        for (MulticamAssociation item: associations) {
            if (!item.camId.equals("")) {
                if (item.videoData.is360) {
                    multicam360.add(item);
                } else {
                    multicam.add(item);
                }
            } else {
                if (item.videoData.is360) {
                    related360.add(item);
                } else {
                    related.add(item);
                }
            }
        }

        if (setting.enable360Cameras) {
            items.addAll(multicam360);
            items.addAll(related360);
        }
        items.addAll(multicam);
        items.addAll(related);

        return items;
    }

}
