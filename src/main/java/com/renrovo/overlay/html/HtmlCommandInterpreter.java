/*
 * Executes HTML overlay command strings: doCommands hands the text to the injected list parser,
 * then runs each resulting HtmlCommand in order against the navigation manager, the player
 * control, the open-video command or an Android activity. While walking the list it keeps a
 * running analytics category, and each d3_internal_tracking entry reports that category for the
 * commands before it. getCommandActions wraps the same work in an ActionItem that opens a
 * navigation session and ends it on cancel. Dependencies arrive by injection, and created reads
 * the overlay settings once injection has finished.
 */
package com.renrovo.overlay.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.TN;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.overlays.data.HtmlCommand;
import com.renrovo.overlays.data.HtmlItem;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.OverlaySettings;

import java.util.List;

import org.joda.time.Instant;

public class HtmlCommandInterpreter implements IHtmlCommandInterpreter {
	
	@IInjector.Inject
	private ModuleHtmlConfig config;
	
	@IInjector.Inject
	private IInjector injector;
	
	@IInjector.Inject
	private IPathComposer pathComposer;
	
	@IInjector.Inject
	private IActionItemStore actionItem;
	
	@IInjector.Inject
	private Context context;
	
	@IInjector.Inject
	private IOverlayDataManager overlayDataManager;
	
	@IInjector.Inject
	private IParser<List<HtmlCommand>> commanParser;
	
	@IInjector.Inject
	private IOverlayNavigationManager navigationManager;

	@IInjector.Inject
	private ISettingsProvider settingsProvider;

	private OverlaySettings settings;
	
	private String menuItemNameForTracking;
	
	@IInjector.Inject
	private IAnalyticsEventTracker eventTracker;

	/**
	 * Runs after all injected fields are set, so settingsProvider is available here.
	 */
	@IInjector.InjectCompleted
	public void created(){
		settings = settingsProvider.pull(OverlaySettings.class);
	}
		
	@Override
	public void doCommands(String senderOverlayName, String commands) {
		
		final List<HtmlCommand> intents = this.commanParser.parse(commands);

		// the command type reported by a following d3_internal_tracking command
		AnalyticsTrackingCommand childCommand = AnalyticsTrackingCommand.None;
		
		// Category priority, traced from the branches: Navigation always wins, Link replaces None,
		// Close, Load or Seek, Load replaces None, Close or Seek, Seek replaces None or Close, and
		// Close only replaces None. So nav('a'); link('b'); d3_internal_tracking('t') reports
		// Navigation, while close(); link('b') then tracking reports Link.
		for (HtmlCommand intent : intents) {
			if (intent.name.equals("Close")) {
				performClose(senderOverlayName, intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None) ? AnalyticsTrackingCommand.Close : childCommand;
			} else if (intent.name.equals("CloseAll")) {
				performCloseAll(senderOverlayName, intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None) ? AnalyticsTrackingCommand.Close : childCommand;
			} else if (intent.name.equals("Nav")) {
				performNav(senderOverlayName, intent);
				childCommand = AnalyticsTrackingCommand.Navigation;
			} else if (intent.name.equals("Nav2")) {
				performNav2(senderOverlayName, intent);
				childCommand = AnalyticsTrackingCommand.Navigation;
			} else if (intent.name.equals("Link")) {
				performLink(intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None 
				|| childCommand == AnalyticsTrackingCommand.Close 
				|| childCommand == AnalyticsTrackingCommand.Load 
				|| childCommand == AnalyticsTrackingCommand.Seek) ? AnalyticsTrackingCommand.Link : childCommand;
			} else if (intent.name.equals("VideoSeekAbs")) {
				performSeekAbs(intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None 
				|| childCommand == AnalyticsTrackingCommand.Close)? AnalyticsTrackingCommand.Seek : childCommand;
			} else if (intent.name.equals("VideoLink")) {
				performVideoLink(intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None 
				|| childCommand == AnalyticsTrackingCommand.Close
				|| childCommand == AnalyticsTrackingCommand.Seek) ? AnalyticsTrackingCommand.Load : childCommand;
			} else if (intent.name.equals("VideoLinkSeekAbs")) {
				performVideoLink(intent);
				childCommand = (childCommand == AnalyticsTrackingCommand.None 
				|| childCommand == AnalyticsTrackingCommand.Close
				|| childCommand == AnalyticsTrackingCommand.Seek) ? AnalyticsTrackingCommand.Load : childCommand;
			} else if (intent.name.equals("d3_internal_tracking")) {
				// The category is not reset after tracking, so a later tracking command with no
				// new command in between reports the same category again; while it is still None
				// nothing is tracked, since the switch has no None case.
				trackHtmlCommand(intent.trackingId,childCommand);
			}
		}
	}
	@Override
	public ActionItem getCommandActions(final String senderOverlayName, final String commands) {
		return getCommandActions (senderOverlayName, commands, false);
	}
	@Override
	public ActionItem getCommandActions(final String senderOverlayName,
			final String commands,
			final boolean forceClose) {
		
		// The returned item does nothing until run; its running flag stays set until the
		// navigation manager reports onEnd through the listener or cancel is called.
		return new ActionItem() {
			private IOverlayNavigationManager.IOverlayNavigationListener listener = new IOverlayNavigationManager.IOverlayNavigationListener() {
				@Override
				public void onOverlayOpened(String overlayName) {
				}
				@Override
				public void onOverlayClosed(String overlayName) {
				}
				@Override
				public void onEnd() {
					setRunning(false);						
				}
			};
		
			@Override
			public void run() {
				setRunning(true);
				// With forceClose any current navigation session is ended before a new one begins
				// with this item's listener.
				if (forceClose)
					navigationManager.end();
				navigationManager.begin(listener, this);
				doCommands(senderOverlayName, commands);
			}

			@Override
			public void cancel() {
				// Only a running item ends the session, so cancelling before run or after onEnd
				// leaves other navigation alone.
				if (this.isRunning()) {
					navigationManager.end();
					setRunning(false);
				}
			}
		};
	}
	
	private void performLink(HtmlCommand intent) {
		// The location goes through the path composer before being parsed as a URI and opened with
		// an ACTION_VIEW intent via the injected context.
		final Uri path = Uri.parse(pathComposer.compose(intent.location));
		final Intent goToLink = new Intent(Intent.ACTION_VIEW, path);
		this.context.startActivity(goToLink);
	}
	private void performSeekAbs(HtmlCommand intent) {
		final IDivaPlayerControl<Instant> control = this.injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {});
		
		// Seeks only when the target lies inside the video's start and end positions, bounds
		// included; with start 0 ms and end 60000 ms, a seek to 60000 is performed and one to
		// 61000 is ignored.
		if ((control.getPlayerContext().getVideoStartPosition().getMillis()
		<= intent.seekPosition.getMillis())
		&& (control.getPlayerContext().getVideoEndPosition().getMillis()
		>= intent.seekPosition.getMillis())) {
			control.seek(intent.seekPosition);
		}
	}
	private void performVideoLink(HtmlCommand intent) {
		// The open-video command runs only when it is configured, the command has a non-empty
		// videoId and canExecute accepts it; otherwise nothing happens.
		if ( (this.config.getCommandOpenVideo() != null)
		&& (!intent.videoId.equals(""))
		&& this.config.getCommandOpenVideo().canExecute(intent) ) {
			this.config.getCommandOpenVideo().execute(intent);
		}
	}
	private void performClose(final String senderOverlayName, HtmlCommand intent) {
		this.navigationManager.close(senderOverlayName);
	}
	private void performCloseAll(final String senderOverlayName, HtmlCommand intent) {
		// Ends the whole navigation session instead of closing one overlay by name.
		this.navigationManager.end();
	}
	private void performNav(final String senderOverlayName, final HtmlCommand command) {
		// With both the sender name and the location empty, the location has to be looked up from
		// overlay data, so navigation is deferred to performNavAsync; otherwise the sender is
		// replaced at once.
		if (senderOverlayName.equals("") && (command.location.equals("")))
			this.performNavAsync(senderOverlayName, command);
		else {
			final OverlayHtmlConfig cfg = new OverlayHtmlConfig(command.location, command.animation, command.trackId) ;
			this.navigationManager.navigateReplace(command.trackId, cfg, senderOverlayName);
		}
	}
	private void performNav2(final String senderOverlayName, final HtmlCommand command){
		final OverlayHtmlConfig cfg = new OverlayHtmlConfig(command.location, command.animation, command.trackId) ;
		// Unlike Nav, this navigates without replacing the sender overlay.
		this.navigationManager.navigate(command.trackId, cfg);
	}
	private void trackHtmlCommand(String trackingId,AnalyticsTrackingCommand command){
		switch (command) {
		case Close:
			eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayHtmlClose(trackingId, true)));
			break;
		case Link:
			eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayHtmlLink(trackingId, true)));
			break;
		case Navigation:
			eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayHtmlNavigation(trackingId, true)));
			break;
		case Load:			
			eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayHtmlVideoLoad(trackingId, true)));
			break;
		case Seek:			
			eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayHtmlSeek(trackingId, true)));
			break;
		}
	}
	/**
	 * Analytics categories used by doCommands; None means no category yet and is never tracked.
	 */
	enum AnalyticsTrackingCommand{
		None,Navigation, Link, Close, Load,Seek;
	}
	private void performNavAsync(final String senderOverlayName, final HtmlCommand command){
		// The HTML item lookup runs on the thread pool, and navigation is then posted back to the
		// UI thread; an empty command location falls back to the item's location.
		ThreadPoolScheduler.instance.schedule(new Runnable() {
			
			@Override
			public void run() {
				HtmlItem item = overlayDataManager.immediateHtmlItemForTrackId(command.trackId);
				final String location = command.location.equals("")?item.location:command.location;
				final OverlayHtmlConfig cfg = new OverlayHtmlConfig(location, command.animation, command.trackId) ;	
				
				UiThreadScheduler.instance.schedule(new Runnable() {
					
					@Override
					public void run() {
						HtmlCommandInterpreter.this.navigationManager.navigate(command.trackId, cfg);
					}
				});
				
			}
		});
	}
	
}
