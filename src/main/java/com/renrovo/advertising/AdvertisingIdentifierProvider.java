/*
 * Resolves advertising URLs for the preroll, midroll and postroll slots of a video from an ad
 * template that is downloaded over HTTP in the background. After injection, created builds the
 * parser and composes the template URL from the advertising settings. The first roll request
 * starts the download, and every later request waits on the same Future. Each request picks the
 * first template whose key equals the slot's progress value and whose typeKey equals the roll
 * type. It then picks the first target matching the video's live or on-demand state, falling back
 * to a wildcard target. It returns each item's attributes composed into a path, and records the
 * chosen ad's ID, name and language for the getters.
 */
package com.renrovo.advertising;

import android.content.Context;

import com.renrovo.advertising.AdTemplate.Item;
import com.renrovo.advertising.AdTemplate.Target;
import com.renrovo.advertising.AdTemplate.Template;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AdvertisingIdentifierProvider implements IAdvertisingIdentifierProvider
{
	@IInjector.Inject	private Context context;
	@IInjector.Inject	private IPathComposer pathComposer;
	@IInjector.Inject	private IProductLogger logger;
	@IInjector.Inject	private ISettingsProvider settings;
	
	/**
	 * Runs once the injected fields are set, because it needs settings and pathComposer. It must
	 * run before any roll request, since the download task reads advertisingUrl and the parser.
	 */
	@IInjector.InjectCompleted
	protected void created()
	{
		final AdvertisingSettings s = settings.pull(AdvertisingSettings.class);
		
		advertisingIdentifierProviderParser = new AdvertsingIdentifierProviderParser(logger);	
		advertisingUrl = pathComposer.compose(s.adTemplatePath);		
	}
	
	@Override
	public List<String> getPrerolls(final VideoData vData) 
	{
		 // For prerolls, the video's preroll value is the template key to match.
		 return getRollsFor(vData, vData.preroll, TYPE_PREROLL);
	}
	
	@Override
	public List<String> getMidrolls(final VideoData vData, String timeProgress) 
	{
		// Performs the same lookup as getRollsFor, but the template key is the caller's
		// timeProgress rather than a field of the video.
		beginDownloadAdvertising();
		
		Template template = null;
		
		try 
		{
			// get() blocks the calling thread until the download task ends. If the thread is
			// interrupted or the task threw, template stays null and the method returns an empty
			// list.
			template = 
					Iterables.monoFrom(adTemplate.get().templates)
							 .where(templateForVideoDataAdType(timeProgress))
							 .where(templateForTypeKey(TYPE_MIDROLL))
							 .firstOrDefault();			
		} 
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (ExecutionException e)
		{
			logger.deliverLog(LoggingLevel.STANDARD, "Error loading the AD Template: " + e.getCause(),
					EVENT_TYPE_ERROR, CATEGORY_ADVERTISEMENT);
		}
	
		if (template == null)
			return Collections.emptyList();
		
		setID(template.key);
		setName(template.name);
		
		// Exact state matches come first in the concatenation, so a wildcard target is chosen only
		// when none match. For example, with targets [*, LIVE] and a live video, LIVE is returned.
		final Target target = 
				Iterables.monoFrom(template.targets)
					 	 .where(targetForVideoData(vData))
						 .concat(Iterables.monoFrom(template.targets).where(targetForAny))
						 .firstOrDefault();
		
		if (target == null)
			return Collections.emptyList();
		
		setLang(target.language);
		
		// Each item's attributes string is passed through the path composer, giving one URL per
		// item in item order.
		final List<String> e = Iterables.monoFrom(target.items)
										.select(attributesFromTemplate)
										.toList();
		
		return (e != null ? e : Collections.<String>emptyList());
	}
	
	@Override
	public List<String> getPostrolls(final VideoData vData)
	{
		return getRollsFor(vData, vData.postroll, TYPE_POSTROLL);
	}

	@Override
	public String getID() 
	{
		return adID;
	}

	private void setID(String value) 
	{
		this.adID = value;
	}
   
	@Override
	public String getLang() 
	{
		return lang;
	}

	private void setLang(String value) 
	{
		this.lang = value;
	}
	
	@Override
	public String getName() 
	{
		return adName;
	}

	private void setName(String value) 
	{
		this.adName = value;
	}
	
	
	/**
	 * Shared lookup for prerolls and postrolls. ID and name are set as soon as a template is
	 * found, even if no target then matches, so in that case getLang still returns the language
	 * from an earlier call.
	 */
	private List<String> getRollsFor(final VideoData vData, String timeProgress, String type) 
	{
		beginDownloadAdvertising();
		
		Template template = null; 
		
		try
		{
			template =  
					Iterables.monoFrom(adTemplate.get().templates)
							 .where(templateForVideoDataAdType(timeProgress))
							 .where(templateForTypeKey(type))
							 .firstOrDefault();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (ExecutionException e)
		{
			logger.deliverLog(LoggingLevel.STANDARD, "Error loading the AD Template: " + e.getCause(),
					EVENT_TYPE_ERROR, CATEGORY_ADVERTISEMENT);
		}
		
		if (template == null)
			return Collections.emptyList();
		
		setID(template.key);
		setName(template.name);
		
		final Target target = 
				Iterables.monoFrom(template.targets)
					 	 .where( targetForVideoData(vData) )
						 .concat( Iterables.monoFrom(template.targets).where( targetForAny ) )
						 .firstOrDefault();
		
		if (target == null)
			return Collections.emptyList();

		setLang(target.language);
		
		final List<String> e = Iterables.monoFrom(target.items)
										.select( attributesFromTemplate )
										.toList();
		
		return e != null ? e : Collections.<String>emptyList();
	}
	
	/**
	 * Only a call that finds adTemplate null starts a download. Later calls reuse the stored
	 * Future, including one that failed, so each of them logs the failure again instead of
	 * retrying.
	 */
	private void beginDownloadAdvertising() 
	{
		if ( adTemplate != null)
			return;
		
		ExecutorService es = Executors.newFixedThreadPool(1);
		adTemplate = es.submit(new Callable<AdTemplate>() 
		{
			@Override
			public AdTemplate call() 
			{ 				
				return doDownloadAdvertisingAsync(); 
			}
		});
		// shutdown lets the submitted task finish but accepts no further tasks, so the pool's
		// single thread ends after this one download.
		es.shutdown();
	}
	
	/**
	 * An empty URL yields AdTemplate.empty without any network access. A fetch with no value is
	 * logged and also yields the empty template. Otherwise the response body is parsed.
	 */
	private AdTemplate doDownloadAdvertisingAsync()
	{
		if (advertisingUrl.equals(""))
			return AdTemplate.empty;
		
		final Exceptional<String> data =  new HttpTextProvider().getContent(advertisingUrl);
		
		logger.deliverLog( 
				LoggingLevel.DEBUG, 
				new StringBuilder()
						.append("Download adTemplatePath '")
						.append(advertisingUrl)
						.append("' (defined in configuration advertisement/adTemplatePath)")
						.toString(),
				EVENT_TYPE_ERROR, CATEGORY_ADVERTISEMENTIDENTIFIER);
		
		if ( data.hasValue() == false )
		{
			logger.deliverLog( 
						LoggingLevel.STANDARD, 
						new StringBuilder()
								.append("Error connecting to the AD Template URL '")
								.append(advertisingUrl)
								.append("' (defined in configuration advertisement/adTemplatePath)")
								.toString(),
						EVENT_TYPE_ERROR, CATEGORY_ADVERTISEMENT);
			
			return AdTemplate.empty;
		}
		
		return advertisingIdentifierProviderParser.parse(data.value());
	}

	private Predicate<Template> templateForVideoDataAdType(final String videoDataAdType)
	{
		return new Predicate<AdTemplate.Template>()
		{
			@Override
			public Boolean invoke(Template value)
			{
				return value != null && value.key != null && value.key.equals(videoDataAdType);
			}
		};
	}
	private Predicate<Template> templateForTypeKey(final String typeKey)
	{
		return new Predicate<AdTemplate.Template>()
		{
			@Override
			public Boolean invoke(Template value)
			{
				// A null typeKey on the template compares unequal here instead of throwing,
				// because the call is made on the argument.
				return value != null && value.key != null && typeKey.equals(value.typeKey);
			}
		};
	}
	
	/**
	 * The live or on-demand state is computed once, when the predicate is built, not for each
	 * target.
	 */
	private Predicate<Target> targetForVideoData(final VideoData videoData)
	{
		return new Predicate<AdTemplate.Target>()
		{
			// asset state 2 marks a live video
			final private String videoState = videoData.assetState == 2 ? VIDEO_LIVE : VIDEO_VOD;			
			
			@Override
			public Boolean invoke(Target value)
			{
				return value != null  && value.key != null && value.key.equals(videoState);
			}
		};
	}
	
	private Func<Item, String> attributesFromTemplate = new Func<AdTemplate.Item, String>()
	{
		@Override
		public String invoke(Item value)
		{
			return pathComposer.compose(value.attributes);
		}
	};
	
	/**
	 * Used as the fallback stream after the exact-state matches.
	 */
	private Predicate<Target> targetForAny = new Predicate<AdTemplate.Target>()
	{
		@Override
		public Boolean invoke(Target value)
		{
			return value != null && value.key != null && value.key.equals(VIDEO_ANY);
		}
	};
	
	/**
	 * These three hold details of the last ad served. They are overwritten by each call that finds
	 * a template.
	 */
	private String adID;
	private String lang;
	private String adName;
	private String advertisingUrl;
	private AdvertsingIdentifierProviderParser advertisingIdentifierProviderParser;
	/**
	 * Null until the first roll request, after which it holds the single pending or completed
	 * download.
	 */
	private Future<AdTemplate> adTemplate;
	/**
	 * Built directly rather than by the injector, so created has not run for this instance when it
	 * is constructed.
	 */
	public static final AdvertisingIdentifierProvider empty = new AdvertisingIdentifierProvider();
	
	/**
	 * A target key that matches any video state.
	 */
	private static final String VIDEO_ANY = "*";
	private static final String VIDEO_LIVE = "LIVE";
	private static final String VIDEO_VOD = "ONDEMAND";
	
	/**
	 * Compared against each template's typeKey to select the roll slot.
	 */
	private static final String TYPE_PREROLL = "PRE";
	private static final String TYPE_MIDROLL = "MID";
	private static final String TYPE_POSTROLL = "POS";
	
	private static final String CATEGORY_ADVERTISEMENTIDENTIFIER = "advertisementidentifierprovider";
	private static final String CATEGORY_ADVERTISEMENT =  "advertisement";
	
	private static final String EVENT_TYPE_ERROR = "error";
}
