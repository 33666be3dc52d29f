/*
 * Turns pushed chapter data into a sorted chapter list and tracks which chapter matches the
 * player's position. It does this by wrapping the player's base behavior. created() maps the push
 * collection into ChapterItems and registers this object as the player's behavior selector. Every
 * collection change republishes a list sorted by start time. During playback, onUpdateTimes picks
 * the current chapter and, with trimmed chapters on, narrows the reported time window to that
 * chapter. selectChapter, onSeekCalled and onUpdateTimes share the forcing/forced fields: a
 * user-picked chapter stays selected across a seek until playback moves more than 10 s past its
 * start.
 */
package com.renrovo.chapter.overlay;

import com.renrovo.chapter.data.ChapterItem;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.data.GenericTimelineEntry;
import com.renrovo.models.DetailedChapter;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerBehaviorSelector;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;
import com.renrovo.playback.viewmodels.TransformableCollection;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

public class ChaptersHandler implements IChapterItemsProvider, IDivaPlayerBehaviorSelector<Instant>, IDivaPlayerBehavior<Instant>,
	IDisposable {
	@IInjector.Inject
    private ModuleChaptersConfig config;
	@IInjector.Inject
    private IDivaPlayerControl<Instant> player;
    @IInjector.Inject
    private IDivaPlayerBehaviorSelector<Instant> baseBehaviorSelector;
    @IInjector.Inject
	private IPushEngineProxy pushEngineProxy;
    @IInjector.Inject
    private ISettingsProvider settingProvider;
    @IInjector.Inject
	private IColorsManager colorManager;
    @IInjector.Inject
	private ITimeParser timeParser;
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;

	/**
	 * Replay size 1 lets late subscribers get the latest selection, or the latest list, at once.
	 */
	private ISubject<ChapterItem> selectedItemChanges = new ReplaySubject<ChapterItem>(1);
	private ISubject<List<ChapterItem>> chapterItemsChanges = new ReplaySubject<List<ChapterItem>>(1);

	/**
	 * Set by getBehavior. While it is null, every player callback is a no-op or passes its input
	 * through.
	 */
	private IDivaPlayerBehavior<Instant> baseBehavior;
	private IPushCollection<ChapterItem> chaptersCollection;
    private PushEngineSettings settings;
    private DivaCoreSettings divaCoreSettings;

	private IDisposable collectionSubscription;
	private List<ChapterItem> chapterItems;
	private ChapterItem selectedItem;
	private boolean disposed;
	/**
	 * forcingChapterItem is set by selectChapter and waits for the next onSeekCalled. That call
	 * moves it into forcedChapterItem, which then overrides the time-based lookup.
	 */
	private ChapterItem forcedChapterItem;
    private ChapterItem forcingChapterItem;
	/**
	 * Length in milliseconds the last trimmed chapter is stretched to when the reported end is
	 * nearer than this.
	 */
	private int baseExpectedVideoDuration;

    @IInjector.InjectCompleted
	protected void created() {
		settings = settingProvider.pull(PushEngineSettings.class);
		divaCoreSettings = settingProvider.pull(DivaCoreSettings.class);

        // Drops chapters with an empty title and maps the rest to ChapterItems. The throttle
        // batches bursts of changes into 50 ms windows on the UI thread.
        chaptersCollection = TransformableCollection.from(pushEngineProxy.getCollection("chapterType", DetailedChapter.class))
                .where(new Predicate<DetailedChapter>(){
                        @Override
                        public Boolean invoke(DetailedChapter p) { return !p.body.Title.equals(""); }
                })
                .select(chapterFromTimelineEntry(colorManager))
                .throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);

        // From here on the player asks this object for its behavior, so getBehavior can slip it in
        // front of the base behavior.
        player.setPlayerBehaviorSelector(this);

		collectionSubscription = Observables.from(chaptersCollection).subscribe(new Observer<CollectionEvent<ChapterItem>>() {
			@Override
			public void onNext(CollectionEvent<ChapterItem> item) {
                // Takes a fresh snapshot of the whole collection on each event rather than
                // applying the event itself. Sorting by begin is needed because
                // computeCurrentTimeChapter and onUpdateTimes assume ascending start times.
                List<ChapterItem> list = Iterables.monoFrom(chaptersCollection).toList();
                Collections.sort(list, new Comparator<ChapterItem>() {
                    @Override
                    public int compare(ChapterItem o1, ChapterItem o2) {
                        return (o1 == null || o2 == null ) ? -1 : o1.getBegin().compareTo(o2.getBegin());
                    }
                });
                setChapterItems(list);
			}
		});

        try {
            baseExpectedVideoDuration = timeParser.parseTime(divaCoreSettings.baseExpectedVideoDuration, false).intValue();
        } catch (IllegalArgumentException ex) {
            // Fallback when the setting can't be parsed: 7200000 ms, which is two hours.
            baseExpectedVideoDuration = 7200000;
        }
    }

    @Override
    public IObservable<List<ChapterItem>> onChapterItemChanges() {
        return chapterItemsChanges;
    }

    @Override
    public IObservable<ChapterItem> onSelectedChapterItemChanges() {
        return selectedItemChanges;
    }

    @Override
    public void selectChapter(ChapterItem item) {
        // Ignored while an earlier pick is still waiting for its seek, so a second quick pick
        // can't replace the pending one. Forcing before the seek means onSeekCalled can lock in
        // this item, so the time-based lookup can't switch away from it during the jump.
        if (item != null && forcingChapterItem == null) {
            this.forceChapterItem(item);
            this.setCurrentChapterItem(item);
            player.seek(item.getBegin());
        }
    }

	@Override
	public IDivaPlayerBehavior<Instant> getBehavior(VideoData vd) {
        // Keeps the base behavior for this video and returns itself, so every callback below
        // passes through this class first.
        baseBehavior = baseBehaviorSelector.getBehavior(vd);
        return this;
    }

	@Override
	public void onPlayerReady(IDivaPlayerControl<Instant> player, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) baseBehavior.onPlayerReady(player, timeResolver);
	}

	@Override
	public void onPlayerSuspend(IDivaPlayerControl<Instant> player, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) baseBehavior.onPlayerSuspend(player, timeResolver);
	}

	@Override
	public void onPlayerBuried(IDivaPlayerControl<Instant> player, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) baseBehavior.onPlayerBuried(player, timeResolver);
	}

	@Override
	public void onPlayerResume(
			IDivaPlayerControl<Instant> player,
			DivaPlayerContext<Instant> context,
			PlayerStatus previousStatus,
			IDivaPlayerTimeResolver<Instant> timeResolver,
			boolean isOverlayVisible,
			Long playHeadRestoreCompensation) {

        if (baseBehavior != null) baseBehavior.onPlayerResume(player, context, previousStatus, timeResolver, isOverlayVisible, playHeadRestoreCompensation);
	}

	@Override
	public void onVideoEnded(IDivaPlayerControl<Instant> player, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) baseBehavior.onVideoEnded(player, timeResolver);
	}

	@Override
	public Instant onSeekCalled(IDivaPlayerControl<Instant> player, Instant time, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) {
            // Must run before delegating: it turns a pending pick into the forced chapter for this
            // seek, and clears it if no pick is pending.
            forceChapterItemCheckOnSeek();
            return baseBehavior.onSeekCalled(player, time, timeResolver);
        } else {
            return time;
        }
	}

	@Override
	public boolean onCanPlay(IDivaPlayerControl<Instant> player, IDivaPlayerTimeResolver<Instant> timeResolver) {
        if (baseBehavior != null) {
            return baseBehavior.onCanPlay(player, timeResolver);
        } else {
            return true;
        }
	}

	@Override
	public void setDvrType(int dvrType) {
        if (baseBehavior != null) baseBehavior.setDvrType(dvrType);
	}

	@Override
	public DivaPlayerContext<Instant> onUpdateTimes(IDivaPlayerControl<Instant> player, DivaPlayerContext<Instant> ctx, IDivaPlayerTimeResolver<Instant> timeResolver) {
        // The base behavior computes the times first. This method then only adjusts the context it
        // returns.
        if (baseBehavior == null) return ctx;

        ctx = baseBehavior.onUpdateTimes(player, ctx, timeResolver);

        Instant start = ctx.getStartPosition();
        Instant current = ctx.getCurrentPosition();
        Instant end = ctx.getEndPosition();
        if (player.getPlayerStatus() == PlayerStatus.Playing || player.getPlayerStatus() == PlayerStatus.Paused) {
            // The forced item is dropped first if playback has moved past its tolerance, so the
            // lookup that follows can fall back to position.
            forceValidateChapterItemOnTime(ctx.getCurrentPosition());
            setCurrentChapterItem(computeCurrentTimeChapter(ctx.getCurrentPosition()));
            if (chapterItems != null && chapterItems.size() > 0 && selectedItem != null && divaCoreSettings.trimmedChapters) {
                // If selectedItem is not in the list, index is -1: start keeps the context value
                // and the first chapter acts as the next one.
                int index = chapterItems.indexOf(selectedItem);
                if (index >= 0) {
                    start = selectedItem.getBegin();
                }
                if (index < chapterItems.size() - 1) {
                    ChapterItem nextItem = chapterItems.get(index + 1);
                    Instant nextItemStart = nextItem.getBegin();
                    if (index == 0) {
                        long st = start.getMillis();
                        long cu = current.getMillis();
                        // Only for the first chapter: if playback is more than 20 s before its
                        // start (for example at 10 s when the chapter begins at 60 s), the player
                        // jumps to the chapter start.
                        if (cu < st - seekTolerance) {
                            player.seek(start);
                        }
                    }
                    // Next chapter's start becomes the end, the end of the video window and the
                    // expected end, so the timeline shows only this chapter.
                    ctx = new DivaPlayerContext<Instant>(start, current, nextItemStart, ctx.getVideoStartPosition(), nextItemStart, ctx.getOriginalVideoStart(), nextItemStart);
                } else {
                    // Last chapter: the result holds end minus start in milliseconds. For example,
                    // start 3600000 and end 4000000 give 400000. That is under 7200000, so the end
                    // becomes 10800000.
                    Instant dur = end.minus(start.getMillis());
                    if (dur.getMillis() < baseExpectedVideoDuration) {
                        end = start.plus(baseExpectedVideoDuration);
                        ctx = new DivaPlayerContext<Instant>(start, current, end, ctx.getVideoStartPosition(), end, ctx.getOriginalVideoStart(), end);
                    } else {
                        ctx = new DivaPlayerContext<Instant>(start, current, ctx.getEndPosition(), ctx.getVideoStartPosition(), ctx.getEndPosition(), ctx.getOriginalVideoStart(), ctx.getExpectedEnd());
                    }
                }
            }
        } else {
            // When the player is neither playing nor paused, a plain context is rebuilt from the
            // base values with no chapter trimming.
            ctx = new DivaPlayerContext<Instant>(start, current, end, ctx.getOriginalVideoStart(), end);
        }
        return ctx;
	}

	@Override
	public void dispose() {
		// The flag makes repeated calls harmless. The subscription is disposed first, so no more
		// list updates reach the subjects once they are disposed.
		if (!disposed) {
			disposed = true;
			collectionSubscription.dispose();
			selectedItemChanges.dispose();
            chapterItemsChanges.dispose();
		}
	}

	private void setCurrentChapterItem(ChapterItem item) {
		// Compares references, so the subject only emits when a different object (null included)
		// becomes current.
		if (selectedItem != item) {
			selectedItem = item;
			selectedItemChanges.onNext(item);
		}
	}

	private void setChapterItems(List<ChapterItem> items) {
		chapterItems = items;
		chapterItemsChanges.onNext(items);
	}

	/**
	 * A forced item wins outright. Otherwise it takes the last chapter whose begin is not after
	 * the time. With begins 0, 300 s and 900 s, a time of 450 s gives the 300 s chapter. If the
	 * time is before every chapter, the result is the first chapter with trimmed chapters on, and
	 * null otherwise.
	 */
	private ChapterItem computeCurrentTimeChapter(Instant time) {
        ChapterItem res = null;
        if (chapterItems != null && chapterItems.size() > 0) {
            if (forcedChapterItem != null) {
                res = forcedChapterItem;
            } else {
                for(ChapterItem item : chapterItems) {
                    if (item.getBegin().isAfter(time)) break;
                    res = item;
                }
                if (res == null && chapterItems.size() > 0 && divaCoreSettings.trimmedChapters) {
                    res = chapterItems.get(0);
                }
            }
        }
		return res;
	}

    /**
     * Both tolerances are in milliseconds: 20 s before the first chapter triggers a seek back, and
     * 10 s past a forced chapter's start releases it.
     */
    private static final long seekTolerance = 20*1000;
    private static final long targetSelectedTolerance = 10*1000;
    private void forceChapterItem(ChapterItem item) {
        forcingChapterItem = item;
        forcedChapterItem = null;
    }
    private void forceChapterItemCheckOnSeek() {
        forcedChapterItem = forcingChapterItem;
        forcingChapterItem = null;
    }
    private void forceValidateChapterItemOnTime(Instant time) {
        // Strictly after: with a forced begin of 60 s the item holds at exactly 70 s and is
        // released at 70.001 s.
        if (forcedChapterItem != null && time.isAfter(forcedChapterItem.getBegin().plus(targetSelectedTolerance))) {
            forcedChapterItem = null;
        }
    }

    /**
     * Accepts only non-null entries whose Type is exactly "chapter".
     */
    private Predicate<GenericTimelineEntry> isChapterEntry = new Predicate<GenericTimelineEntry>() {
        @Override
        public Boolean invoke(GenericTimelineEntry e) {
            return e != null && e.Type != null && e.Type.equals("chapter");
        }
    };

    /**
     * Same snapshot-and-sort as the collection subscription in created(), packaged as a function
     * of the event.
     */
    private Func<CollectionEvent<ChapterItem>, List<ChapterItem>> chapterItemsFromCollectionEvent = new Func<CollectionEvent<ChapterItem>, List<ChapterItem>>() {
        @Override
        public List<ChapterItem> invoke(CollectionEvent<ChapterItem> item) {
            List<ChapterItem> list = Iterables.monoFrom(chaptersCollection).toList();
            Collections.sort(list, new Comparator<ChapterItem>() {
                @Override
                public int compare(ChapterItem o1, ChapterItem o2) {
                    return (o1 == null || o2 == null ) ? -1 : o1.getBegin().compareTo(o2.getBegin());
                }
            });
            return list;
        }
    };
    /**
     * Static, so it captures only the colors manager. A missing TimeCode maps to the epoch, and
     * each item takes the colors view model current at mapping time.
     */
    private static Func<DetailedChapter, ChapterItem> chapterFromTimelineEntry(final IColorsManager colorManager) {
        return new Func<DetailedChapter, ChapterItem>() {
            @Override
            public final ChapterItem invoke(final DetailedChapter item) {
                return new ChapterItem(
                        item.body.Subtitle, item.body.Title, new Instant(((item.TimeCode != null) ? item.TimeCode.getMillis() : 0L)),
                        colorManager.getColorViewModel()
                );
            }
        };
    }
}
