/*
 * Backs one external HTML overlay view by publishing URL data, scroll behaviour and pixel content
 * size as bindable properties through raisePropertyChanged. The constructor checks the width and
 * height percentages, parses the polling interval and then picks one of two modes. With an
 * interval of 0, each matching item id from the overlay status subject loads the composed URL.
 * Otherwise the status stream starts or stops a repeating timer that reloads it. Lifecycle changes
 * pause and resume that timer, hiding the overlay blanks the URL, and dispose releases
 * subscriptions and listeners.
 */
package com.renrovo.overlay.html.external;

import android.content.Context;
import android.view.WindowManager;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.overlay.html.HtmlContentFormatter;
import com.renrovo.overlay.html.IHtmlCommandInterpreter;
import com.renrovo.path.IPathComposer;

import java.util.concurrent.TimeUnit;

public class ExternalHtmlViewModel extends ViewModel  {
	
	/**
	 * Smallest nonzero polling interval, in the milliseconds the timer uses; any nonzero parsed
	 * value below it, negatives included, is raised to it, while 0 is kept and selects single-load
	 * mode.
	 */
	private static final int MIN_POLLING_INTERVAL = 1000;
	
	/**
	 * Command names matched case-insensitively in navigation URIs; any URI containing the seek
	 * variant also contains the plain name.
	 */
	private static final String VIDEO_LINK = "video_link" ;
	private static final String VIDEO_LINK_SEEK_ABS = "video_link_seek_abs" ;
	
	private IHtmlCommandInterpreter htmlCommandInterpreter;
	private Context context;
	private IPathComposer pathComposer;
	private boolean isTablet;
	
	private IOverlayManager overlayManager;
	private IOverlayManager.IOverlayManagerListener listener;
	private ILifeCycleManager mediator;
	private ILifeCycleManager.ILifeCycleListener lifeCycleListener;
	/**
	 * Repeating reload timer; it is non-null only between restartPolling and the next
	 * unsuscribePolling or dispose.
	 */
	private IDisposable pollingSubscription;
	/**
	 * Status subscription used only in single-load mode (interval 0); disposed in dispose.
	 */
	private IDisposable singleSubscription;
	
	private String url;
	private int pollingInterval;
	private int id;
	
	private boolean behaviourScroll;
	private int contentHeight;
	private int contentWidth;
	/**
	 * Array handed to the view: empty until the first load, then one composed URL, or about:blank
	 * after this overlay is hidden.
	 */
	private String[] urlData;
	private String wordTag;
	
	/**
	 * Updated only in polling mode, from the latest status value; restartPolling starts a timer
	 * only while it is true.
	 */
	private boolean overlayOpened;
	/**
	 * After setLoad, loading and isLoading hold the same value; loading exists so Loading is
	 * raised only on change.
	 */
	private boolean loading;
	private boolean isLoading;
	private IProductLogger divaLogger;	
	private IDisposable overlaySubscription;
	private String urltonavigate;
	private boolean autoScroll = false;
	private boolean divaActive;
	
	public ExternalHtmlViewModel(
			IActionMetadataRegistry actions, 
			IPathComposer pathComposer, 
			Context context, 
			String url, 
			IOverlayStatusManager overlayStatusManager, 
			String actionPrefix, 
			int id,
			IProductLogger divaLogger,
			String wordTag,
			String pollingIntervalString,
			ITimeParser timeParser,
			ILifeCycleManager mediator,
			IOverlayManager overlayManager,
			int widthPercentage, 
			int heightPercentage,
			boolean isTablet,
			String iconUrl,
			boolean autoScroll,
			IHtmlCommandInterpreter htmlCommandInterpreter) {

		// Leaving foreground stops the polling timer; on return it restarts only if
		// unsuscribePolling had actually disposed a timer, which clears divaActive. dispose
		// removes it.
		this.mediator = mediator;
		this.lifeCycleListener = new ILifeCycleManager.ILifeCycleListener(){

			@Override
			public void onStatuChanged(ILifeCycleManager.State oldstate, ILifeCycleManager.State actualstate) {
				switch (actualstate) {
				// Buried and Background stop the timer but leave overlayOpened as it was, so a
				// later Foreground resumes polling for an overlay that is still open.
				case Buried:
					unsuscribePolling();
					break;
				case Background:
					unsuscribePolling();
					break;
				case Foreground:
					if(!divaActive){
						restartPolling();
						divaActive = true;
					}
					break;
				default:
					break;
				}
			}
			
		};
		mediator.addListener(this.lifeCycleListener);

		// Starts true so a Foreground event does nothing until a running timer has actually been
		// stopped; in single-load mode no timer exists, so it stays true.
		divaActive = true;
		
		this.context = context;
		this.isTablet = isTablet;
		
		this.divaLogger = divaLogger;
		this.url = url;
		this.id = id;

		this.pathComposer = pathComposer;		
		this.autoScroll = autoScroll;
		this.htmlCommandInterpreter = htmlCommandInterpreter;
		
		this.wordTag = wordTag;
		// A percentage outside 0..100 is logged and replaced by the default before being turned
		// into pixels. Example: 150 on a 1080-pixel-wide screen logs and uses 30, giving 1080 * 30
		// / 100 = 324.
		if (isInRange(widthPercentage)) {
			setContentWidth(widthPercentage);	
		} else {
			divaLogger.prepareLogForWrong(String.valueOf(widthPercentage), ExternalHtmlSettings.DEFAULT_WIDTH+"%", "customOverlays", "percentageWidth", wordTag, "custom overlays", true);	
			setContentWidth(Integer.parseInt(ExternalHtmlSettings.DEFAULT_WIDTH));
		}
		
		// Same rule for height, measured against the height left after the app's bars; e.g. 100
		// with 1600 available pixels gives 1600.
		if (isInRange(heightPercentage)) {
			setContentHeight(heightPercentage);
		} else {
			divaLogger.prepareLogForWrong(String.valueOf(heightPercentage), ExternalHtmlSettings.DEFAULT_HEIGHT+"%", "customOverlays", "percentageHeight", wordTag, "custom overlays", true);	
			setContentHeight(Integer.parseInt(ExternalHtmlSettings.DEFAULT_HEIGHT));
		}
		
		// Empty rather than null so getUrlData has a value before the first load.
		urlData = new String[0];
		this.overlayManager = overlayManager;
		

		try {
			// The result is used as milliseconds; an IllegalArgumentException falls back to 0,
			// which selects single-load mode below.
			pollingInterval = timeParser.parseTime(pollingIntervalString, false).intValue();

		}
		catch (IllegalArgumentException e) {
			divaLogger.deliverLog(
		   LoggingLevel.STANDARD,
			    new StringBuilder()
					            .append("Wrong value '")
					            .append(pollingIntervalString)
					            .append("' for the custom overlay '")
					            .append(wordTag)
					            .append("', using 0 sec as default. Configuration section: customOverlays, parameter in items: pollingInterval")
					            .toString(),
			    "warning",
			    "custom overlays");
			pollingInterval = 0;
		}
		
		// Example: a parsed 250 becomes 1000, while 0 and any value from 1000 up pass unchanged.
		if (pollingInterval != 0 && pollingInterval < MIN_POLLING_INTERVAL) {
			divaLogger.deliverLog(
					   LoggingLevel.DETAILED,
					    new StringBuilder()
							            .append("Polling interval set to '")
							            .append(pollingIntervalString)
							            .append("' for the custom overlay '")
							            .append(wordTag)
							            .append("', using 1 sec as default. Configuration section: customOverlays, parameter in items: pollingInterval")
							            .toString(),
					    "warning",
					    "custom overlays");
			pollingInterval = MIN_POLLING_INTERVAL;
		}
		
		// Builds the name the same way as ModuleExternalHtml.OVERLAY_NAME plus id, so only this
		// overlay's hide event swaps the URL for about:blank.
		listener = new IOverlayManager.IOverlayManagerListener() {

			public void onOverlayShown(String overlayName) {}
			
			public void onOverlayHidden(String overlayName) {
				if (overlayName.equals("overlay.externalhtml." + id)) {
					String[] urlData = {"about:blank"};
					setUrlData(urlData);
				}
			}

			public void onOverlayDestroyed(String overlayName) {
				
			}

			@Override
			public void onOverlayCreated(String overlayName) {
				
			}
		};
		
		overlayManager.addListener(listener);
		
		if (pollingInterval == 0) {
			// Single-load mode: each emission equal to the action prefix plus id recomposes the
			// URL and pushes it on the thread pool; other ids are ignored and nothing is stopped.
			singleSubscription = Observables.from(overlayStatusManager.getSubject())
					.observeOn(ThreadPoolScheduler.instance)
					.subscribe(new Observer<String>() {
						public void onNext(String itemId) {
							if (itemId.equals(actionPrefix + id)) {
								String[] urlData = {pathComposer.compose(url)};
								setUrlData(urlData);					
							}
						}
					});
		}
		else {
			// Polling mode: this observer has no observeOn, so it runs on the emitting thread. Any
			// value other than this overlay's id, empty included, counts as closed and stops the
			// timer; a match restarts it.
			overlaySubscription = Observables.from(overlayStatusManager.getSubject()).subscribe(new Observer<String>() {
				@Override
				public void onNext(String value) {

					overlayOpened = 
							!value.equals("") &&
							value.equals(actionPrefix + id);

					if (!overlayOpened) {
						unsuscribePolling();
					}
					else {						
						restartPolling();
					}
				}			
			});
		}
		
		// Scroll starts enabled; each later restartPolling call sets it to the configured
		// autoScroll.
		setBehaviourScroll(true);

	}

	/**
	 * Clears divaActive only when a live timer was disposed, which lets the next Foreground event
	 * restart polling; a second call does nothing.
	 */
	private void unsuscribePolling(){		
		if(pollingSubscription!=null){
			divaActive = false;
			pollingSubscription.dispose();
			pollingSubscription = null;
		}
	}
	
	/**
	 * Disposes the old timer before creating a new one so restarts do not stack timers; when the
	 * overlay is not open it starts nothing but still applies autoScroll.
	 */
	private void restartPolling(){
				
		if(overlayOpened) {			
			if(pollingSubscription != null) {
				pollingSubscription.dispose();
			}
			// Fires every pollingInterval milliseconds on the thread pool; each tick recomposes
			// the URL and raises UrlData, even when the URL is unchanged.
			pollingSubscription = Observables.every(
					pollingInterval, 
					TimeUnit.MILLISECONDS, 
					ThreadPoolScheduler.instance).
					observeOn(ThreadPoolScheduler.instance)
					.subscribe(new Observer<Long>() {
						@Override
						public void onNext(Long value) {
							String[] urlData = {pathComposer.compose(url)};
							setUrlData(urlData);	
							
						}
			
					});
		}	
		setBehaviourScroll(autoScroll);
	}
	
	/**
	 * True only when the lower-cased URI contains the command placeholder, as written, together
	 * with one of the video link names.
	 */
	public boolean canNavigate(String navigateToUri) {
		return (navigateToUri.toLowerCase().contains(HtmlContentFormatter.D3_COMMAND_PLACEHOLDER) && 
				(navigateToUri.toLowerCase().contains(VIDEO_LINK.toLowerCase()) 
				|| navigateToUri.toLowerCase().contains(VIDEO_LINK_SEEK_ABS.toLowerCase())));
	}

	public void doNavigate (String navigateToUri){
		doCommandsFromNavigationUri(navigateToUri);
	}
	
	/**
	 * Upper-cases the whole URI, drops the placeholder's length from the front and sends the rest
	 * to the interpreter under OVERLAY_NAME plus id; a URI with no video link name sends nothing.
	 */
	private void doCommandsFromNavigationUri(String uriCommands){
		String videoLinkString = "";
		if (uriCommands.toUpperCase().contains(VIDEO_LINK.toUpperCase()) || uriCommands.toUpperCase().contains(VIDEO_LINK_SEEK_ABS.toUpperCase())) {
			String commands = this.extractCommandStringFromUri(uriCommands.toUpperCase());
			videoLinkString = commands;
		}
		if (!videoLinkString.equals("")) {
			String overlayId = ModuleExternalHtml.OVERLAY_NAME + this.id;
			htmlCommandInterpreter.doCommands(overlayId, videoLinkString);
		}
	}

	/**
	 * Precondition: the placeholder sits at the start, since exactly that many leading characters
	 * are dropped without being compared.
	 */
	private String extractCommandStringFromUri(String uriCommands){		
		return uriCommands.substring(HtmlContentFormatter.D3_COMMAND_PLACEHOLDER.length());
	}
	
	/**
	 * Disposes whichever subscriptions exist and detaches the overlay and lifecycle listeners.
	 */
	public void dispose() {
		// Cleared first, so any later restartPolling call starts no new timer.
		overlayOpened = false;
		if(pollingSubscription != null)
		{
			pollingSubscription.dispose();
			pollingSubscription = null;
		}
		
		if(singleSubscription != null) {
			
			singleSubscription.dispose();
			singleSubscription = null;
		}

		if(overlaySubscription != null) {
			overlaySubscription.dispose();
			overlaySubscription = null;
		}
		
		overlayManager.removeListener(listener);
		mediator.removeListener(lifeCycleListener);
	}
	
	
	/**
	 * Stores the array as given and raises UrlData on every call, even for the same URL; timer and
	 * subscription callbacks call it from pool threads.
	 */
	private void setUrlData(String[] urlData) {
		this.urlData = urlData;
		raisePropertyChanged("UrlData");
	}
	
	public String[] getUrlData() {
		return this.urlData;
	}
	
	/**
	 * Raises BehaviourScroll on every call, even when the value is unchanged.
	 */
	private void setBehaviourScroll(boolean behaviourScroll) {
		this.behaviourScroll = behaviourScroll;
		raisePropertyChanged("BehaviourScroll");
	}
	
	public boolean getBehaviourScroll() {
		return behaviourScroll;
	}
	
	/**
	 * Converts a percentage to pixels of the current screen width with integer division and raises
	 * ContentWidth only on change; e.g. 33 of 1080 gives 35640 / 100 = 356.
	 */
	private void setContentWidth(int contentWidth) {
		int newContentWidth = calculateAvailableWidthForOverlays() * contentWidth / 100;
		if (newContentWidth != this.contentWidth) {
			this.contentWidth = newContentWidth;
			raisePropertyChanged("ContentWidth");
		}
	}
	
	public int getContentWidth() {
		return this.contentWidth;
	}
	
	/**
	 * Same conversion against the available height, raising ContentHeight only on change.
	 */
	private void setContentHeight(int contentHeight) {
		int newContentHeight = calculateAvailableHeightForOverlays() * contentHeight / 100;
		if (newContentHeight != this.contentHeight) {
			this.contentHeight = newContentHeight;
			raisePropertyChanged("ContentHeight");
		}
	}

	public int getContentHeight() {
		return this.contentHeight;
	}

	private void setLoading(boolean loading) {
		if(loading != this.loading)
		{
			this.loading = loading;
			raisePropertyChanged("Loading");
		}
	}
	
	public boolean isLoading(){
		return loading;
	}
	
	public boolean isLoad() {
		return this.isLoading;
	}

	/**
	 * Sets both flags, raises Load on every call and Loading only when the value changed.
	 */
	public void setLoad(boolean isLoading) {
		this.isLoading = isLoading;
		setLoading(isLoading);
		raisePropertyChanged("Load");
	}
	
	/**
	 * Bounds are inclusive: 0 and 100 are both accepted.
	 */
	private boolean isInRange(int val) {
		return val >= 0 && val <= 100;
	}
		
	/**
	 * Uses the default display's full width with nothing subtracted.
	 */
	private int calculateAvailableWidthForOverlays(){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int contentScreenWidth = windowManager.getDefaultDisplay().getWidth(); 
		
		return contentScreenWidth;				
	}
	
	/**
	 * Screen height minus the menu bar, the timeline controller (tablet or smartphone dimension)
	 * and, on tablets only, the header. Example: 1920 - (0 + 120 + 200) = 1600. The dimensions are
	 * looked up by name, and getDimensionPixelSize throws for an id that does not resolve.
	 */
	private int calculateAvailableHeightForOverlays(){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int headerDimen= 0;
		if (isTablet) {
			headerDimen = 
					context.getResources().getDimensionPixelSize(
					context.getResources().getIdentifier("header_height", "dimen", context.getPackageName()));
		}
		
		int menuDimen = 
				context.getResources().getDimensionPixelSize(
						context.getResources().getIdentifier("menu_height", "dimen", context.getPackageName()));
		
		int timeLineControllerDimen = 0;
		if (isTablet) {
			timeLineControllerDimen = 
					context.getResources().getDimensionPixelSize(
							context.getResources().getIdentifier("tl_controller_height", "dimen", context.getPackageName()));			
		}
		else {
			timeLineControllerDimen = 
					context.getResources().getDimensionPixelSize(
							context.getResources().getIdentifier("tl_controller_height_modal_smartphone", "dimen", context.getPackageName()));			
		}
		
		int contentScreenHeight = windowManager.getDefaultDisplay().getHeight();
		
		int contentHeight = 
			contentScreenHeight - 
			(headerDimen + menuDimen + timeLineControllerDimen);
			
		return contentHeight;
	}

	/* CHECKSTYLE : OFF */
	public String getUrlToNavigate() {
		return urltonavigate;
	}

	/* CHECKSTYLE : OFF */
	public void setUrlToNavigate(String urltonavigate) {
		this.urltonavigate = urltonavigate;
		// A non-empty value is sent at once to the interpreter keyed by the word tag; null or an
		// empty string is only stored.
		if(urltonavigate != null && !urltonavigate.equalsIgnoreCase("")){
			String overlayId = wordTag;
			htmlCommandInterpreter.doCommands(overlayId, urltonavigate);
		}
	}
}
