/*
 * Turns VideoData into V.-prefixed path entries and keeps the composer's shared store current with
 * each VideoData that the injected source emits. After injection the class registers itself with
 * the composer for VideoData. start() then subscribes, and every emitted value goes to
 * setEntriesForData, which calls back into entriesFor here. dispose() ends the subscription, after
 * which new values no longer reach the store.
 */
package com.renrovo.path;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IVideoDatasProvider;

import java.util.HashMap;
import java.util.Map;

public class VideoDataPathProvider implements IPathEntryProvider, IDisposable {

	@IInjector.Inject
	private IVideoDatasProvider videoDatas;

	@IInjector.Inject
	private IPathComposer composer;

	/**
	 * Set by start() and cleared by dispose(), so calling dispose() again does nothing.
	 */
	IDisposable videoDataSubscription;

	@IInjector.InjectCompleted
	protected void created() {
		// This registration is what lets setEntriesForData, called from the observer in start(),
		// find a provider; without it, emitted values would yield null and be skipped.
		composer.registerProvider(VideoData.class, this);
	}

	public void start() {
		videoDataSubscription = videoDatas.subscribe(new Observer<VideoData>() {

			@Override
			public void onNext(VideoData next) {
				composer.setEntriesForData(next);
			}
		});
	}

	@Override
	public Map<String, String> entriesFor(Object data) {
		VideoData vd = (VideoData) data;
		Map<String, String> ret = new HashMap<>();
		setValueForKey(ret, "V.AssetId", vd.AssetID);
		setValueForKey(ret, "V.ID", vd.videoid);
		setValueForKey(ret, "V.Title", vd.title);
		// The int state always yields text, so 0 becomes "0". The other fields may be null, and
		// the composer drops those.
		setValueForKey(ret, "V.AssetState", Integer.toString(vd.assetState));
		setValueForKey(ret, "V.Area", vd.area);
		setValueForKey(ret, "V.Section", vd.section);
		setValueForKey(ret, "V.Kind", vd.kind);
		setValueForKey(ret, "V.EventId", vd.eventID);
		setValueForKey(ret, "V.Tournament", vd.tournament);
		setValueForKey(ret, "V.Category1", vd.category1);
		setValueForKey(ret, "V.Category2", vd.category2);
		setValueForKey(ret, "V.Category3", vd.category3);
		setValueForKey(ret, "V.Category4", vd.category4);
		setValueForKey(ret, "V.Category5", vd.category5);
		setValueForKey(ret, "V.Category6", vd.category6);
		setValueForKey(ret, "V.Category7", vd.category7);
		setValueForKey(ret, "V.Category8", vd.category8);
		setValueForKey(ret, "V.Category9", vd.category9);
		setValueForKey(ret, "V.Category10", vd.category10);

		return ret;
	}

	@Override
	public void dispose() {
		if (videoDataSubscription != null) {
			videoDataSubscription.dispose();
			videoDataSubscription = null;
		}
	}

	/**
	 * Null values are kept here; PathComposer removes them before storing or substituting.
	 */
	private void setValueForKey(Map<String, String> pathEntries, String key, String value) {
		pathEntries.put(key, value);
	}
}
