/*
 * Drives a multicam overlay. It loads a playground configuration over HTTP on a pool thread, picks
 * the asset set that best fits the screen, and exposes a background image and a composed camera
 * drawable that views bind to through property names such as BigImage and CamerasImage. When a
 * valid configuration arrives, the steps run in order on the UI thread: updatePlaygroundData
 * fetches the background, updateCameraData fills each camera's image paths, and selectionCamera
 * marks the selected, active and inactive cameras. Each selection starts a light-beam load and a
 * per-camera image load through a bitmap cache, and the camera drawable is rebuilt only once every
 * camera image has arrived and the beam step has finished. Tapping a camera that is not the
 * current one opens its associated video and cancels the maximize action item.
 */
package com.renrovo.multicam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.HttpBitmapProvider;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.tdmf.Cache;
import com.renrovo.commons.tdmf.ICache;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.multicam.interfaces.ICachingBitmap;
import com.renrovo.path.IPathComposer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MulticamViewModel extends ViewModel
{
	/**
	 * Composed URL of the playground configuration; an empty string makes playgroundEntryFromPath
	 * report the field as missing instead of fetching.
	 */
	private String fieldPath;
	/**
	 * Width and height hold the size of the chosen asset from the resolver, not the screen size.
	 */
	private int width;
	private int height;
	private boolean assetEmpty;
	private boolean fieldExist;
	private Drawable playgroundDrawable;
	private MulticamCameraDrawable camerasDrawable;
	/**
	 * Pending image stream per camera Id, rebuilt on every selection; cameras that share an Id
	 * collapse into one entry, so the count compared in updateCamerasDrawable is a count of
	 * distinct Ids.
	 */
	private HashMap<String, Observable<Drawable>> camerasWithObservableDrawable = new HashMap<String, Observable<Drawable>>();
	/**
	 * Images that have arrived for the current selection; once this holds as many entries as the
	 * pending map, the cameras may be drawn.
	 */
	private HashMap<String, Drawable> camerasWithDrawable = new HashMap<String, Drawable>();
	private Drawable drawableBeam;
	private Context context;
	/**
	 * Camera-to-video links; only cameras with a matching association become active or current,
	 * and doTap uses them to choose the video to open.
	 */
	private List<MulticamAssociation> associations;
	private MulticamResolver resolver;
	private String maximizeAction;
	private ActionItem item;
	private IActionItemStore actionItemStore;
	/**
	 * Index into cameras of the current camera, or -1 when none is selected or the selected camera
	 * has no association.
	 */
	private int selectedCameraIndex;
	private List<MulticamPlaygroundCamerasEntry.Camera> cameras;
	/**
	 * Set by setBeam and cleared by resetState; drawCameras runs only while it is true, so each
	 * selection waits for its beam step before drawing.
	 */
	private boolean beamExist;	
	
	/**
	 * Values stored in Camera.state; imageFromPath(Camera) and doTap compare against them with
	 * equals.
	 */
	private static String active = "active";  
	private static String inactive = "inactive";  

	/**
	 * Image keys are built as AssetKey plus one of these suffixes, falling back to "Default" plus
	 * the same suffix, e.g. "Cam1_Active" or "Default_Active".
	 */
	private static String assetDefault = "Default";
	private static String assetActive = "_Active";
	private static String assetInactive = "_Inactive";
	private static String assetSelect = "_Select";
	private static String assetLightbeam = "_Lightbeam";
	
	/**
	 * Last requested camera id, kept so that a selection arriving before the configuration has
	 * loaded is applied again once the cameras exist.
	 */
	private String camId = "";
	/**
	 * Passed to the resolver to pick which asset set of the entry to use.
	 */
	private String pngEntryTarget;

	
	private ICommand openVideo;
	private IAnalyticsEventTracker eventTracker;
	private ICache cache;
	private IContentProvider<Bitmap> provider;
	private ICachingBitmap cachingBitmap;
	private IDisposable playgroundDataSubscription, cameraImageActiveSubscription, playgroundImageSubscription, cameraImageInactiveSubscription, cameraImageSelectSubscription, cameraImageBeamSubscription, associationSubscription, cancelSubscription;
	/**
	 * Asset set chosen by updateCameraData; its Images map supplies every camera's image paths.
	 */
	private MulticamPlaygroundCamerasEntry.Asset best;
	private IPathComposer pathComposer;
	
	
	private IProductLogger logger;
			
	public MulticamViewModel(Context context, 
							 IActionItemStore actionItemStore,
							 List<MulticamAssociation> associations,
							 String maximizeAction,
							 String fieldPathSource,
							 String pngEntryTarget,
							 IObservable<MulticamAssociation> associationSource,
							 IObservable<Boolean> cancelSource,
							 ICommand openVideo,
							 IAnalyticsEventTracker eventTracker,
							 IPathComposer pathComposer,
							 IProductLogger logger)
	{
		
		this.actionItemStore = actionItemStore;
		
		this.maximizeAction = maximizeAction;
		
		fieldPath = pathComposer.compose(fieldPathSource);
		
		this.pathComposer = pathComposer;
		
		this.pngEntryTarget = pngEntryTarget;
		
		this.context = context;
				
		this.associations = associations;
		
		cameras = Collections.emptyList();	
		
		selectedCameraIndex = -1;
		
		resolver = new MulticamResolver();
		
		this.openVideo = openVideo;
		
		this.eventTracker = eventTracker;
		
		//////// CACHING BITMAP           		
		cache = new Cache(50 * 1000);
		provider = new HttpBitmapProvider();
		cachingBitmap = new CachingBitmap(provider, cache);
		////////
        
		item = this.actionItemStore.get(this.maximizeAction);
		item.cancel();
		
		
		this.logger = logger;
		
		// load config asynchronously
		playgroundDataSubscription = Observables.range(0L, 1L, ThreadPoolScheduler.instance)
												.select(playgroundEntryFromPath)
												.where(playgroundValid)
												.observeOn(UiThreadScheduler.instance)
												.subscribe(new Observer<MulticamPlaygroundCamerasEntry>()
												{
													@Override
								                    public void onNext(MulticamPlaygroundCamerasEntry playback)
													{
														// Camera image paths must be filled by
														// updateCameraData before selectionCamera, because
														// imageFromPath(Camera) reads assetSelect,
														// assetActive and assetInactive.
														updatePlaygroundData(playback);
														updateCameraData(playback);
														selectionCamera(camId);
														// The load emits only once, so its subscription is
														// released right after the first item.
														playgroundDataSubscription = unsubscribe(playgroundDataSubscription);
													}
												});
		
		// Each association pushed from outside selects its camera; before the configuration has
		// loaded, cameras is empty, so the call only records camId for later.
		associationSubscription = Observables.from(associationSource)
				   .observeOn(UiThreadScheduler.instance)
				   .subscribe(new Observer<MulticamAssociation>()
				    {
						@Override
						public void onNext(MulticamAssociation ass)
						{
							selectionCamera(ass.camId);
						}
				   	
				    });
		
		// Only a true value cancels the action item; false is ignored.
		cancelSubscription = Observables.from(cancelSource)
		   .observeOn(UiThreadScheduler.instance)
		   .subscribe(new Observer<Boolean>()
		    {
				@Override
				public void onNext(Boolean o)
				{
					if (o)
						item.cancel();
				}
		   	
		    });
			}
	
	public boolean canMaximize()
	{
		return true;
	}
	
	/**
	 * Maximizing cancels the action item, and only if it is still running.
	 */
	public void doMaximize()
	{
		if (item.isRunning())
		{
			item.cancel();
		}
	}
	
	/**
	 * Applies the same checks as doTap, so a tap accepted here reaches the camera lookup.
	 */
	public boolean canTap(float[] coord)
	{
		return coord != null && 
			   coord.length == 2 && 
			   camerasDrawable != null;
	}
	
	public void doTap(float[] coord)
	{			
		if (coord != null &&
			coord.length == 2 &&
			camerasDrawable != null)
		{			
			// The two coordinates are passed as x and y to the drawable, which maps them to a
			// camera or returns null.
			MulticamPlaygroundCamerasEntry.Camera camera = camerasDrawable.getCameraAtNormalPosition(coord[0], coord[1]);    
			
			// Tapping the current camera, empty space, or with no openVideo command does nothing.
			if (camera != null && !camera.current && openVideo != null)
			{
				MulticamAssociation ma = null;
				
				// The loop does not break, so when several associations match the camera Id
				// (ignoring case), the last one wins.
				for (MulticamAssociation ass : associations)
				{
					if (camera.Id.equalsIgnoreCase(ass.camId))
						ma = ass;   
				}
				
				// Analytics are sent only for active cameras; an association with an empty camId
				// is reported as "related".
				if (camera.state.equals(active))
				{
					eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMulticamFieldCameraClick(ma.getMulticamType().toLowerCase(),
							ma.videoId, ma.camId.equals("") ? "related" : ma.camId, true)));
				}												
				
				// Without a matching association no video opens and the action item stays as it
				// is.
				if (ma != null)
				{
					if (openVideo.canExecute(ma))	
					{
						openVideo.execute(ma);
					}

					// After the video request, the maximize action item is looked up again from
					// the store and cancelled.
					ActionItem item = actionItemStore.get(maximizeAction);
					item.cancel();		    		
				}
			}    
		}
	}
	
	
	/**  PUBLIC **/
	
	/**
	 * Method that returns the image of playground
	 * @return Drawable
	 */
	public Drawable getBigImage()
	{			
		return playgroundDrawable;		
	}
	
	/**
	 * Method that returns the drawable that represents the multicam cameras
	 * @return Drawable   
	 */
	public Drawable getCamerasImage()
	{			
		return camerasDrawable;	
	}
	
	/**
	 * Method that returns the width of playground
	 * @return int
	 */
	public int getWidth()
	{
		return width;
	}	
	
	/**
	 * Method that returns the height of playground
	 * @return int
	 */
	public int getHeight()
	{
		return height;
	}
	
	/**
	 * Method that load the width of playground
	 * @param value
	 */
	private void setWidth(int value)
	{
		width = value;
		raisePropertyChanged("Width");
	}
	
	/**
	 * Method that load the height of playground
	 * @param value
	 */
	private void setHeight(int value)
	{
		height = value;
		raisePropertyChanged("Height");
	}
	
	/**
	 * Method used to set if all the asset are present
	 * @param value
	 */
	private void setAssetEmpty(boolean value)
	{
		assetEmpty = value;
		raisePropertyChanged("AssetEmpty");
	}
	
	/** 
	 * Method used to know if all the asset are present
	 * @return boolean
	 */
	public boolean getAssetEmpty()
	{
		return assetEmpty;
	}
	
	/**
	 * Method used to set if all the field are present
	 * @param value
	 */
	private void setFieldExist(boolean value)
	{
		fieldExist = value;
		raisePropertyChanged("FieldExist");
	}

	/** 
	 * Method used to know if all the field are present
	 * @return boolean
	 */
	public boolean getFieldExist()
	{
		return fieldExist;
	}
	
	/** PRIVATE **/
	
	/* IDisposable Block */
	
	private boolean disposed;
	/**
	 * The disposed flag turns repeated calls into no-ops; each unsubscribe returns null, which
	 * clears the field it is assigned to.
	 */
	@Override
	public void dispose()
	{
		if (!disposed)
		{
			disposed = true;
			playgroundDataSubscription = unsubscribe(playgroundDataSubscription);
			cameraImageActiveSubscription = unsubscribe(cameraImageActiveSubscription);
			playgroundImageSubscription = unsubscribe(playgroundImageSubscription);
			cameraImageBeamSubscription = unsubscribe(cameraImageBeamSubscription);
			cameraImageInactiveSubscription = unsubscribe(cameraImageInactiveSubscription);
			cameraImageSelectSubscription = unsubscribe(cameraImageSelectSubscription);
			associationSubscription = unsubscribe(associationSubscription);
			cancelSubscription = unsubscribe(cancelSubscription);
		}
	}

	/**
	 * Does nothing while cameras is empty; otherwise it subscribes to every pending image on the
	 * UI thread and draws when the last one lands.
	 */
	private void updateCamerasDrawable()
	{
		if (cameras.size() > 0)
		{
			// Images from the previous selection are dropped so the size comparison below counts
			// only this selection's arrivals.
			camerasWithDrawable.clear();
			
			for (final Map.Entry<String, Observable<Drawable>>  entry : camerasWithObservableDrawable.entrySet()) 
			{
				Observable<Drawable> observable = entry.getValue();
				observable.observeOn(UiThreadScheduler.instance).subscribe(new Observer<Drawable>()
				{
	
					@Override
					public void onNext(Drawable drawable)
					{
						// A null image is not counted, so the set is drawn only once every camera
						// Id has a non-null image. For example, with three cameras the draw
						// happens on the third arrival, provided the beam step has finished.
						if (drawable != null)
						{
							camerasWithDrawable.put(entry.getKey(), drawable);
	
							if (camerasWithDrawable.size() == camerasWithObservableDrawable.size())
							{
								if (beamExist)
								{
									drawCameras();
								}
							}
						}
					}
						
				});				
			}				
		}			
	}
		
	/**
	 * Builds a new drawable from the current cameras, selected index, images and beam, then
	 * notifies the CamerasImage binding.
	 */
	private void drawCameras()
	{				
		camerasDrawable = new MulticamCameraDrawable(cameras, selectedCameraIndex, camerasWithDrawable, drawableBeam);		
		raisePropertyChanged("CamerasImage");
	}	
	
	private void updatePlaygroundBigDrawable(Drawable drawable)
	{
		playgroundDrawable = drawable;	
		raisePropertyChanged("BigImage");			
	}
	
	/**
	 * Runs on a pool thread, so the FieldExist and AssetEmpty changes here are posted to the UI
	 * thread through postFieldMissing.
	 */
	private Func<Long, MulticamPlaygroundCamerasEntry> playgroundEntryFromPath = new Func<Long, MulticamPlaygroundCamerasEntry>()
	{
	    private IParser<MulticamPlaygroundCamerasEntry> parser = new MulticamPlaygroundEntryParser();
	    private IContentProvider<String> provider = new HttpTextProvider();
	    
	    @Override
	    public MulticamPlaygroundCamerasEntry invoke(Long index)
	    {
	    	MulticamPlaygroundCamerasEntry result;	    	
	        // An empty path yields the Empty entry, which playgroundValid filters out after the
	        // field has been flagged as missing.
	        if (fieldPath.equals("")) 
	        {
	        	postFieldMissing();
	        	return MulticamPlaygroundCamerasEntry.Empty;
	        }
	        else 
	        {    	
	            Exceptional<String> txt = provider.getContent(fieldPath);

	            // Parsed text that comes back Invalid is logged and flagged here but still
	            // returned, and playgroundValid then discards it.
	            if (txt.hasValue())
	            {       	
	            	result = parser.parse(txt.value());
	        		if (result.equals(MulticamPlaygroundCamerasEntry.Invalid))
	        		{
	        			logger.deliverLog(LoggingLevel.STANDARD, "Multicam: error accessing the URL '" + fieldPath + "', parameter: 'configurationFieldURL', configuration section 'multicam'", "error", "Multicam");
	                    postFieldMissing();
	        		}
	        		
	        		return result;
	            }
	            else
	            {
	                // A failed fetch flags the field, logs the URL and yields Invalid.
	                postFieldMissing();
	            	logger.deliverLog(LoggingLevel.STANDARD, "Multicam: error accessing the URL '" + fieldPath + "', parameter: 'configurationFieldURL', configuration section 'multicam'", "error", "Multicam");
	                return MulticamPlaygroundCamerasEntry.Invalid;
	            }
	        }
	    }	    	    
	};
	
	/**
	 * Compares by identity against the two sentinel entries, so only an entry other than those
	 * reaches onNext.
	 */
	private static final Predicate<MulticamPlaygroundCamerasEntry> playgroundValid = new Predicate<MulticamPlaygroundCamerasEntry>() 
	{
		@Override
		public final Boolean invoke(final MulticamPlaygroundCamerasEntry entry) 
		{
			return entry != null && entry != MulticamPlaygroundCamerasEntry.Invalid && entry != MulticamPlaygroundCamerasEntry.Empty;
		}
	};
		
	
	/**
	 * An asset with an empty Target means no usable asset set; the flags are set and cameras keeps
	 * its previous list, so the following selection has nothing new to draw.
	 */
	private void updateCameraData(MulticamPlaygroundCamerasEntry entry)
    {
    	best = bestEntry(entry);
    	if (best.Target.equals(""))
    	{
    		setFieldExist(false);
    		setAssetEmpty(true);
    	}
    	else
    	{    	
    		cameras = entry.Cameras;
    		createAssetOfCamera(best, cameras);
    	}
    }
	
	/**
	 * Mutates the camera objects of the entry in place. For AssetKey "Cam1", assetActive comes
	 * from "Cam1_Active" if present, otherwise from "Default_Active"; the other three images
	 * follow the same rule.
	 */
	private void createAssetOfCamera(MulticamPlaygroundCamerasEntry.Asset best, List<MulticamPlaygroundCamerasEntry.Camera> cameras)
    {
    	for (MulticamPlaygroundCamerasEntry.Camera cam : cameras)
    	{
    		cam.assetActive = best.Images.get(best.Images.containsKey(cam.AssetKey + assetActive) ? cam.AssetKey + assetActive : assetDefault + assetActive);
    		cam.assetInactive = best.Images.get(best.Images.containsKey(cam.AssetKey + assetInactive) ? cam.AssetKey + assetInactive : assetDefault + assetInactive);
    		cam.assetSelect = best.Images.get(best.Images.containsKey(cam.AssetKey + assetSelect) ? cam.AssetKey + assetSelect : assetDefault + assetSelect);
    		cam.assetLightbeam =  best.Images.get(best.Images.containsKey(cam.AssetKey + assetLightbeam) ? cam.AssetKey + assetLightbeam : assetDefault + assetLightbeam);
    	}    	    	
    }
	
	/**
	 * Clears beamExist so drawing waits for the new beam, and returns every camera to inactive and
	 * not current before the new selection is applied.
	 */
	private void resetState()
	{
		beamExist = false;
		
		for (MulticamPlaygroundCamerasEntry.Camera camera : cameras)
		{
			camera.state = inactive;
			camera.current = false;
		}
	}
	
	/**
	 * Starts the beam step first, then marks cameras. For cameras A, B and C with associations for
	 * A and C and C selected: C becomes current, selectedCameraIndex becomes 2, A becomes active
	 * and B stays inactive.
	 */
	private void distinctActiveAndInactive(MulticamPlaygroundCamerasEntry.Camera camera)
	{			
		  
		selectBeamForCamera(camera);
		
		selectedCameraIndex = -1;
		
		for (MulticamAssociation ass : associations)
		{
			String Id = ass.camId;
			for (int i = 0; i < cameras.size(); i++)
			{
				if (cameras.get(i).Id.equalsIgnoreCase(Id) && camera != null && cameras.get(i).Id.equalsIgnoreCase(camera.Id))
				{
					selectedCameraIndex = i;
					cameras.get(i).current = true;							
				}
				else if (cameras.get(i).Id.equalsIgnoreCase(Id))
					cameras.get(i).state = active;					
			}
		}		
	}
	
	/**
	 * Takes the first camera whose Id matches, ignoring case; an unknown or empty Id leaves camera
	 * null, so no camera is marked current.
	 */
	private void selectionCamera(String Id)
	{	
		MulticamPlaygroundCamerasEntry.Camera camera = null;
		
		MulticamViewModel.this.camId = Id;
		
		for (MulticamPlaygroundCamerasEntry.Camera cam : cameras)
		{
			if (cam.Id.equalsIgnoreCase(Id))
			{	
				camera = cam;
				
				break;
			}
		}
		
		resetState();
		
		distinctActiveAndInactive(camera);
		
		updateInactiveActiveSelectedCamera();			
	}
	
	/**
	 * Rebuilds the pending map with one image stream per camera, each chosen by that camera's
	 * state, then hands the map to updateCamerasDrawable to subscribe.
	 */
	private void updateInactiveActiveSelectedCamera()
	{
		camerasWithObservableDrawable.clear();
		
		for (final MulticamPlaygroundCamerasEntry.Camera camera : cameras)
		{    	
			Observable<Drawable> oDrawable = imageFromPath(camera).select(new Func<Bitmap, Drawable>()
			{
				@Override
				public Drawable invoke(Bitmap bitmap)
				{
					return new BitmapDrawable(context.getResources(), bitmap);
				}
			});
			
			camerasWithObservableDrawable.put(camera.Id, oDrawable);			
		}
		
		updateCamerasDrawable();    	
    }
	
	/**
	 * Loads the image under the "Bg" key of the chosen asset set; a null bitmap keeps the previous
	 * background and flips the flags to field missing and asset empty.
	 */
	private void updatePlaygroundData(MulticamPlaygroundCamerasEntry entry)
    {
    	MulticamPlaygroundCamerasEntry.Asset best = bestEntry(entry);
    	if (best.Target.equals(""))
    	{
    		setFieldExist(false);
    		setAssetEmpty(true);
    	}
    	else
    	{        
    		String composedBgPath = pathComposer.compose(best.Images.get("Bg"));
    		imageFromPath(composedBgPath)
    			.select(new Func<Bitmap, Drawable>() 
    			{
					@Override
					public Drawable invoke(Bitmap bitmap)
					{
						return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
					}
				}).observeOn(UiThreadScheduler.instance)
    			.subscribe(new Observer<Drawable>()
				{
					@Override
					public void onNext(Drawable drawable)
					{
						if (drawable != null)
							updatePlaygroundBigDrawable(drawable);
						setFieldExist(drawable != null ? true : false);
						setAssetEmpty(drawable != null ? false : true);
					}
				});
    	}
    }
	
	/**
	 * With no selected camera the beam is cleared at once; otherwise the beam loads
	 * asynchronously, and on arrival drawing is retried, because camera images may already have
	 * all arrived and been held back waiting for beamExist.
	 */
	private void selectBeamForCamera(MulticamPlaygroundCamerasEntry.Camera selectedCamera)
	{
		if (selectedCamera == null)
		{
			setBeam(null);
			camerasWithObservableDrawable.clear();
			updateCamerasDrawable(); 
		}
		else
		{
			 imageFromPath(selectedCamera.assetLightbeam)
			 	.select(new Func<Bitmap, Drawable>() 
			 	{
					@Override
					public Drawable invoke(Bitmap bitmap)
					{
						return new BitmapDrawable(context.getResources(), bitmap);
					}
				})
				.observeOn(UiThreadScheduler.instance)
			 	.subscribe(new Observer<Drawable>() 
			 	{
					@Override
					public void onNext(Drawable drawable) 
					{
						setBeam(drawable);
						updateCamerasDrawable(); 
					}								
				});
		}    
	}
	
	/**
	 * beamExist marks that the beam step has finished, even when the drawable is null, so the
	 * cameras are drawn without a beam.
	 */
	private void setBeam(Drawable drawable)
	{
		beamExist = true;
		drawableBeam = drawable;
	}
	
	/**
	 * Passes the screen's pixel size and pngEntryTarget to the resolver, then publishes the chosen
	 * asset's height and width; both load steps call this, so the two properties are raised twice
	 * per load.
	 */
	private MulticamPlaygroundCamerasEntry.Asset bestEntry(MulticamPlaygroundCamerasEntry entry)
    {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
	
        MulticamPlaygroundCamerasEntry.Asset result = resolver.bestEntry(entry, pngEntryTarget, width, height);
        
        this.setHeight(result.Height);
        this.setWidth(result.Width);
        
        return result;
    }
	
	/**
	 * Accepts null and always returns null, so the caller can dispose and clear a field in one
	 * assignment.
	 */
	private IDisposable unsubscribe(IDisposable disp)
	{
		if (disp != null)
			disp.dispose();
		
		return null;
	}
	
	/**
	 * Hops through the pool scheduler onto the UI thread, so the flag changes and their property
	 * notifications happen on the UI thread even when called from the pool-thread loader.
	 */
	private void postFieldMissing()
	{
		Observables.range(0L, 1L, ThreadPoolScheduler.instance)
				   .observeOn(UiThreadScheduler.instance)
				   .subscribe(new Observer<Long>()
				   {
					   @Override
					   public void onNext(Long index)
					   {
						   setFieldExist(false);
						   setAssetEmpty(true);
					   }
				   });
	}
	
	/**
	 * Composes the raw path before asking the caching loader, so the cache is keyed by the
	 * composed URL.
	 */
	private Observable<Bitmap> imageFromPath(String path)
	{
		String composedPath = pathComposer.compose(path);
		return Observables.asObservable(cachingBitmap.fromUrl(composedPath));
	}
	
	/**
	 * Current takes precedence over state; a state that is neither active nor inactive leaves the
	 * path empty, and it is still composed and requested.
	 */
	private Observable<Bitmap> imageFromPath(MulticamPlaygroundCamerasEntry.Camera camera)
	{
		String path = "";
		
		if (camera.current)
			path = camera.assetSelect;
		else if (camera.state.equals(active))
			path = camera.assetActive;
		else if (camera.state.equals(inactive))
			path = camera.assetInactive;
		
		Observable<Bitmap> observable = Observables.asObservable(cachingBitmap.fromUrl(pathComposer.compose(path)));
		
		return observable;
	}
}
