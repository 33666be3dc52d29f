/*
 * Tracks whether the current video carries interactive data. After injection, created() pulls the
 * core settings, trims the configured video kinds, and maps each incoming VideoData to true or
 * false by its kind. The result is kept in videoWithData and offered to other observers through
 * subscribe. checkCollectionAndData combines that flag with a class check.
 */
package com.renrovo.core;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.data.MidRollEntry;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class DataApprover implements IDataApprover {
	
	@IInjector.Inject
	private IProductLogger divaLogger;
	private DivaCoreSettings divaSettings;
	private IObservable<Boolean> source;
	private boolean videoWithData;
	private List<String> kindListCleaned;
	
	@IInjector.Inject
	private IObservable<VideoData> videoDatas;
	@IInjector.Inject
	private ISettingsProvider settingsProvider;
	
	private Func<VideoData, Boolean> hasData = new Predicate<VideoData>() {
		public Boolean invoke(VideoData o) {
			// A "*" anywhere in the CSV accepts every kind; otherwise the lowercased, trimmed kind
			// must equal a trimmed entry, which getVideoKindsWithData has already lowercased.
			return divaSettings.videoKindsWithDataCsv.contains("*") || getKindListCleaned().contains(o.kind.toLowerCase().trim());
		}
	};
	
	@IInjector.InjectCompleted 
	@SuppressWarnings({ "unused" })
	protected void created() {
		kindListCleaned = new ArrayList<String>();
		divaSettings = settingsProvider.pull(DivaCoreSettings.class);
		cleanKindList(divaSettings.getVideoKindsWithData());
		divaLogger.deliverLog(LoggingLevel.DETAILED, "Settings file: section 'behaviour', value of parameter 'kindWithData': " + getKindListCleaned(), "info", "behaviour");
		// Only changes in the result pass on: kinds "live", "live", "vod" with only "vod"
		// configured yield false and then true, with the second "live" dropped.
		source = Observables.from(videoDatas).select(hasData).distinctUntilChanged().replay(1).refCount();
		// This internal subscription keeps videoWithData equal to the latest result, which
		// checkCollectionAndData reads synchronously.
		source.subscribe(new Observer<Boolean>(){
			@Override
			public void onNext(Boolean t) {
				if(t){
					videoWithData = true;
				}
				else{
					videoWithData = false;
				}
			}
		});
	}

	public IDisposable subscribe(IObserver<Boolean> observer) {
		return source.subscribe(observer);
	}
	
	private void cleanKindList(List<String> kindList) {
		String kindClean;
		for(String kind : divaSettings.getVideoKindsWithData()){			
			// The value is wrapped in '#' so leading and trailing spaces show in the debug log.
			divaLogger.deliverLog(LoggingLevel.DEBUG, "kind dirty: #" + kind + "#", "info", "data approver");
			kindClean = kind.trim();
			divaLogger.deliverLog(LoggingLevel.DEBUG, "kind cleaned: #" + kindClean + "#", "info", "data approver");
			kindListCleaned.add(kindClean);
		}
	}
	
	private List<String> getKindListCleaned() {
		return kindListCleaned;
	}

	@Override
	public <T> boolean checkCollectionAndData(Class<T> classLookedFor) {
		// isAssignableFrom is true when the class is MidRollEntry or one of its supertypes, such
		// as Object.class, so those return true even for videos without data.
		return classLookedFor.isAssignableFrom(MidRollEntry.class) || videoWithData;
	}
}
