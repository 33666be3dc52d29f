/*
 * Model for the title bar. It shows the video title from the VideoData stream and a logo whose URL
 * is composed at construction. Logo taps are tracked in analytics and then open the click URL in a
 * view intent. The constructor gathers version strings that a debug dialog shows on every tenth
 * doOpenVersion call. It starts in title mode; setScore switches it once to score mode. dispose
 * ends the video subscription.
 */
package com.renrovo.title.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;

import java.util.List;

public class TitleViewModel extends ViewModel {

	private TitleScoreViewModel score;
	IObservable<VideoData> videoDatas;
    private IDisposable videoDataSubscription;
	
	private String title;
	private boolean visibilityScore;
	private ColorsViewModel colors;
	private String logoUrl = "";
	private String logoClick;
	
	private boolean hasScore = false;
	private boolean hasTitle = true;
	
	private Context context;
	private IMediaPlayerFactory playerFactory;
	/**
	 * Counts taps since the last dialog; it stays between 0 and 9 between calls.
	 */
	private int counter;	
	/**
	 * Plugin version lines joined by newlines, filled once in the constructor.
	 */
	private StringBuilder mediaTrackingPluginsVersion;
	private final String supportLibraryVersion;
	private final String appCompatVersion;
	private final String mediaRouterVersion;
	private final String imaVersion;
	private final String gaVersion;
	private final String castVersion;
	private final String adVersion;
	private final String gvrsdkVersion;
	private static String DEBUG = "DEBUG";
	private String buildVersion;
	private final String divaVersion;
	
	private IAnalyticsEventTracker tracker;
	private IPathComposer pathComposer;	

	public TitleViewModel(
			IAnalyticsEventTracker tracker,
			IObservable<VideoData> videoDatas,
			Context context, 
			IMediaPlayerFactory playerFactory,
			IPathComposer pathComposer,
			List<IMediaPlayerLifecycleWatcher> plugins,
			String logoUrl,
			String logoClick) {
		
		mediaTrackingPluginsVersion = new StringBuilder("");
			this.counter = 0;
	    	PackageInfo pInfo = null;
	    	try {
	        	// Flag 0 asks for basic package info only; its versionName becomes buildVersion.
	        	pInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
	    	buildVersion = "App packageName: " + pInfo.versionName;
	    	// Joined from three path composer entries; for example, entries 4, 2 and 1 give "Diva
	    	// 4.2.1".
	    	divaVersion = "Diva " + pathComposer.getEntry("Diva.MajorVersion") + "." + pathComposer.getEntry("Diva.MinorVersion") + "." + pathComposer.getEntry("Diva.PatchVersion");
	    	 
		imaVersion = "IMA SDK v3 3.7.4";
		gaVersion = "Play Services Google Analytics 11.4.2";
		castVersion = "Play Services Google Cast 11.4.2";
		adVersion = "Play Services Google Ads 11.4.2";
		appCompatVersion = "AppCompat v7 26.1.0";
		mediaRouterVersion = "MediaRouter v7 26.1.0";
		supportLibraryVersion = "Support v4 26.1.0";
		gvrsdkVersion = "GVRSDK 1.40.0";
		
		this.playerFactory = playerFactory;
		this.title = "";
		this.context = context;
		// The last watcher is found with indexOf and gets no trailing newline. For example,
		// watchers reporting "a" and "b" give "a", a newline, then "b".
		for (IMediaPlayerLifecycleWatcher plugin : plugins) {
			if(plugins.indexOf(plugin) == plugins.size() -1){
				mediaTrackingPluginsVersion.append(plugin.getVersionPluginMediaTracking());
			} else {
				mediaTrackingPluginsVersion.append(plugin.getVersionPluginMediaTracking() + "\n");
			}
		}
		// Subscribed only after title is set to "", because setTitle compares against the current
		// title.
		this.registerVideoDatas(videoDatas);
		
		// Composed once here, so later changes to path entries do not update the logo URL.
		this.setLogoUrl(pathComposer.compose(logoUrl));
		this.logoClick = logoClick;
		this.pathComposer = pathComposer;
		
		this.tracker = tracker;
	}

	public TitleScoreViewModel getScore() {
		return score;
	}

	/**
	 * Switches to score mode for good, since nothing sets the flags back. Only "Score" is raised;
	 * the two mode flags change without events of their own.
	 */
	public void setScore(TitleScoreViewModel value) {
		this.hasScore = true;
		this.hasTitle = false;
		this.score = value;
		this.raisePropertyChanged("Score");
	}
	
	public void setColors(ColorsViewModel value){
		this.colors = value;
		this.raisePropertyChanged("Colors");
	}
	
	public ColorsViewModel getColors(){
		return this.colors;
	}
	
	private void setTitle(String value){
		if (!this.title.equals(value)){
			this.title = value;
			this.raisePropertyChanged("Title");
		}
	}
	
	public String getTitle(){
		return title;
	}
	
	private void setLogoUrl(String value){
		if (!this.logoUrl.equals(value)){
			this.logoUrl = value;
			this.raisePropertyChanged("LogoUrl");
		}
	}
	
	public String getLogoUrl(){
		return logoUrl;
	}
	
	public void doOpenLogoClick(){
		// Composed at tap time, so the path entries current at that moment are substituted.
		String path = this.pathComposer.compose(logoClick);
		Uri uri = Uri.parse(path);
		final Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(webIntent);
	}
	
	/**
	 * Besides returning the answer, every call records an analytics event: deeplink when logoClick
	 * is non-empty, no-deeplink otherwise.
	 */
	public boolean canOpenLogoClick(){
		boolean result;
		if (!logoClick.equals("")){
			this.tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsBrandingClickDeeplink(true)));
			result = true;
		} else {
			this.tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsBrandingClickNoDeeplink(true)));
			result = false;
		}
		
		return result;
	}
	
	public boolean canOpenVersion(){
			return true;
	}
	
	public void doOpenVersion(){
		// The counter is increased on each tap and reset when it reaches 10, so the dialog
		// appears on every tenth tap.
		counter++;
		if (counter == 10){
			counter = 0;
			// The dialog is built and shown through the UI thread scheduler, where Android allows
			// creating views.
			UiThreadScheduler.instance.schedule(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
		        	builder.setTitle(DEBUG);
		        	builder.setCancelable(false);
		            // Versions appear one per line in a fixed order, with the plugin versions just
		            // before the last line.
		            builder.setMessage(
		            			divaVersion + "\n" +
		            			buildVersion + "\n" +
		            			playerFactory.getVideoPluginVersion() + "\n" +
		            			imaVersion + "\n" +
		            			gaVersion + "\n" +
		            			adVersion + "\n" +
		            			castVersion + "\n" +
		            			appCompatVersion + "\n" +
		            			supportLibraryVersion + "\n" +
		            			mediaRouterVersion + "\n" + 
		            			mediaTrackingPluginsVersion.toString() + "\n" +
		            			gvrsdkVersion
		            			);
		            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {		                        
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                        
		                        dialog.dismiss();
		                }
		            });
		            AlertDialog alert = builder.create();
		            alert.show();
				}
		    });	
		}
	}
	
	public boolean getHasScore(){
		return this.hasScore;
	}

	public boolean getHasTitle(){
		return hasTitle;
	}
	
	public void registerVideoDatas(IObservable<VideoData> videoDatas) {

		videoDataSubscription = videoDatas.subscribe(new Observer<VideoData>() {
			@Override
			public void onNext(VideoData data) {
				// Null items are ignored and keep the current title.
				if (data != null){
					TitleViewModel.this.setTitle(data.title);
				}
			}
		});
	}
	

	
    @Override
    public void dispose() {
        super.dispose();
        // The null check and the reset make a repeated dispose a no-op for the subscription.
        if (this.videoDataSubscription != null)
            this.videoDataSubscription.dispose();
        this.videoDataSubscription = null;
    }
	
}
