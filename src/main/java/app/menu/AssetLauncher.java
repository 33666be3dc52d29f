/*
 * Decides how a tapped, searched, alerted or long-pressed item is opened: details page, collection
 * page, playback, article, upsell or login. showAssetFull and showCollectionItemIn try handlers in
 * a fixed order: showCollection, then the app.menu PlaybackLauncher, then showArticle, then the
 * upsell or login check. Each returns true once it has taken the item, and only if none does is
 * playback started through the app.playback PlaybackLauncher, tracked as PLAY_EVENT or PLAY_VOD.
 * The many short public methods fix default arguments and forward to these paths. Separately,
 * checkDeviceOverrides turns device configuration JSON into an error that can block a playback
 * type.
 */
package app.menu;

import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import app.analytics.AnalyticsEvent;
import app.assetdetails.AssetDetailsFragment;
import app.assetdetails.AssetDetailsFragment2;
import app.content.TVChannel;
import app.content.ContentItem;
import app.content.ContentNode;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.Programme;
import app.content.Shelf;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ContentSource;
import app.navigation.BtNativeBridge;
import app.overlay.PackshotPage;
import app.playback.PlaybackLauncher;
import app.repository.AppRepository;
import app.tasks.RemoveFromContinueWatchingTask;

import galvemex.EpgOverlayDialogFragment;
import galvemex.UpsellInfoFragment;

/**
 * This class abstract the launching of VOD, catchup assets and channels.
 */
public class AssetLauncher {
	public static final String TAG = "e";

	/** Device config overrides that can disable playback types, read from JSON */
	public static class DeviceConfig {

		@SerializedName("linearDisabled")
		public boolean mLinearDisabled;

		@SerializedName("catchupDisabled")
		public boolean mCatchupDisabled;

		@SerializedName("vodDisabled")
		public boolean mVodDisabled;
	}

	/** The various types of content playback */
	public enum PlaybackType {
		LINEAR,
		CATCHUP,
		VOD
	}

	/** @return error if the configuration indicates that playback is not available */
	public static AppError checkDeviceOverrides(PlaybackType playbackType) {
		AppError error = null;

		// detect the overriden declaration that may disable access
		StringBuilder deviceConfig = new StringBuilder();

		BtNativeBridge bridge = new BtNativeBridge();
		bridge.getDeviceConfig(deviceConfig);
		DeviceConfig receivedDeivceConfig = null;
		try {
			receivedDeivceConfig = GsonParser.fromJson(
        deviceConfig.toString(), DeviceConfig.class);
		} catch (Exception e) {
			Log.e(TAG, "Failed to parse device config overrides", e);
		}
		String disableMessage = null;
		if (receivedDeivceConfig != null) {
			switch (playbackType) {
				case LINEAR:
					disableMessage = receivedDeivceConfig.mLinearDisabled ?
							"Linear disabled" : null;
					break;
				case CATCHUP:
					disableMessage = receivedDeivceConfig.mCatchupDisabled ?
							"Catch up disabled" : null;
					break;
				case VOD:
					disableMessage = receivedDeivceConfig.mVodDisabled ?
							"VOD disabled" : null;
					break;
			}
		}
		if (disableMessage != null) {
			// One code, VC101, covers all three types; only the message differs, and the two
			// trailing fields are empty.
			error = AppError.createError("VC101", disableMessage, "" , "");
		}

		return error;
	}


	// from SearchResultsAdapter - focus on search-result
	public static void showSearchResult(Packshot packshot, String context) {
		// Search results always open the details page, with no playback, collection or article
		// routing.
		logAction("fromSearch");
    AnalyticsEvents.trackItemContext(AnalyticsEvent.SEARCH_SELECT_VOD, packshot, context);
		AssetDetailsFragment.newInstance(packshot, context);
	}

	public static void showAsset(final DiscoveryFeedItem sportPubAsset, final String context,
                                  final Shelf contentNode, final ContentSource sourceType,
                                  final int assetPosition, final boolean confirmAutoPlay) {

		showAssetFull(sportPubAsset, context, contentNode, sourceType, assetPosition, confirmAutoPlay, false);
	}

	public static void showUpcoming(DiscoveryFeedItem sportPubAsset, ContentNode contentNode, int assetPosition) {
		showAsset(sportPubAsset, contentNode.getContext(), null,
				ContentSource.UPCOMING, assetPosition, false);
	}

	public static void showAssetFull(final DiscoveryFeedItem sportPubAsset, final String context,
			final Shelf contentNode, final ContentSource sourceType,
			final int assetPosition, final boolean confirmAutoPlay,
			final boolean confirmContinueWatching) {
		logAction("show");

		// On an emulator every asset goes straight to the details page and skips all routing
		// below. A JONSNOW source is tracked as DETAIL_FROMHERO, anything else as
		// DETAIL_FROMPACKSHOT.
		if (DeviceFlags.isEmulator()) {
      AnalyticsEvent analytics = sourceType.equals(ContentSource.JONSNOW) ? AnalyticsEvent.DETAIL_FROMHERO : AnalyticsEvent.DETAIL_FROMPACKSHOT;
			AnalyticsEvents.trackTileEvent(analytics, context, sourceType, sportPubAsset, assetPosition);
			AssetDetailsFragment.newInstance(sportPubAsset, context);
			return;
		}

		// The order matters: a collection or brand is claimed before any playback attempt. A
		// non-playable article skips showArticle, which requires isPlayable, and lands in
		// showUpsellOrLogin instead.
		if (showCollection(sportPubAsset.getParentType(), sportPubAsset, context, sourceType, assetPosition)) {
			Log.v(TAG, "Handled by showCollection");
			return;
		}

		// This is the app.menu PlaybackLauncher, distinct from the imported app.playback one used
		// for the final fallback.
		if (app.menu.PlaybackLauncher.playProgramme(sportPubAsset, context, contentNode, sourceType, assetPosition, confirmContinueWatching)) {
			Log.v(TAG, "Handled by AssetLauncherDelegate");
			return;
		}

		if (showArticle(sportPubAsset, sportPubAsset.getParentType(), context, sourceType, assetPosition)) {
			Log.v(TAG, "Handled by showArticle");
			return;
		}

		if (showUpsellOrLogin(sportPubAsset, contentNode, context, sourceType, null, assetPosition, confirmAutoPlay)) {
			Log.v(TAG, "Handled by showUpsellOrLogin");
			return;
		}

    // Reached only for playable items that no handler claimed. An EVENT parent or content type
    // reports PLAY_EVENT; anything else reports PLAY_VOD.
    AnalyticsEvent analytics = isEventAsset(sportPubAsset) ? AnalyticsEvent.PLAY_EVENT : AnalyticsEvent.PLAY_VOD;
    AnalyticsEvents.trackTileEvent(analytics, context, sourceType, sportPubAsset, assetPosition);
		PlaybackLauncher.playByType(sportPubAsset, contentNode, sourceType, context);
	}

	public static void showCollectionItem(final ItemCollection itemCollection, final ItemCollection.MediaItem collectionItem,
				   final ContentItem contentItem,  final String channelName,
				   final int position, final String currentContext) {

		showCollectionItemIn(itemCollection, collectionItem, contentItem, channelName, position, currentContext, ContentSource.COLLECTION);
	}

	/**
	 * Same handler order as showAssetFull, but with no emulator shortcut and no logAction.
	 * showCollection is tracked with position -1, and the collection's ContentItem is passed on to
	 * the upsell. The later steps run only when playCollectionItem returns false.
	 */
	public static void showCollectionItemIn(final ItemCollection itemCollection, final ItemCollection.MediaItem collectionItem,
											 final ContentItem contentItem,  final String channelName,
											 final int position, final String currentContext, final ContentSource contentSource) {

		if (showCollection(collectionItem.getContentType2(), collectionItem, currentContext, contentSource, -1)) {
			return;
		}

		if (!app.menu.PlaybackLauncher.playCollectionItem(itemCollection, collectionItem, contentItem, channelName, currentContext, contentSource, false)) {

			if (showArticle(collectionItem, collectionItem.getContentType2(), currentContext, contentSource, position)) {
				return;
			}

			if (showUpsellOrLoginDefault(collectionItem, currentContext, contentSource, contentItem)) {
				return;
			}

      AnalyticsEvent analytics = isEventEpisode(collectionItem) ? AnalyticsEvent.PLAY_EVENT : AnalyticsEvent.PLAY_VOD;
      AnalyticsEvents.trackTileEvent(analytics, currentContext, contentSource, collectionItem, position);
			PlaybackLauncher.playFeature(collectionItem, itemCollection, contentItem, channelName, currentContext, contentSource);
		}
	}

	/**
	 * Event alerts in the player skip the collection, article and upsell checks. They go straight
	 * to playback and fall back to playFeature when playCollectionItem declines.
	 */
	public static void showEventPlayerAlert(ItemCollection.MediaItem mediaItem, String currentContext) {
		if (!app.menu.PlaybackLauncher.playCollectionItem(null, mediaItem, null, null, currentContext, ContentSource.IN_PLAYER_ALERT, false)) {
			PlaybackLauncher.playFeature(mediaItem, null, null, null, currentContext, ContentSource.IN_PLAYER_ALERT);
		}
	}

	public static void showPlayerAlert(DiscoveryFeedItem alertItem, String currentContext) {
		AssetLauncher.showAssetFull(alertItem, currentContext, null,
				ContentSource.IN_PLAYER_ALERT, -1, false, false);
	}

	public static void showInPlayerAlert(DiscoveryFeedItem alertItem, String currentContext) {
		showAssetFull(alertItem, currentContext, null,
				ContentSource.IN_PLAYER_ALERT, -1, false, false);
	}

	/**
	 * From inside the player no shelf or position is known, and confirmContinueWatching is set to
	 * true.
	 */
	public static void playInPlayer(DiscoveryFeedItem sportPubAsset, String currentContext) {
		showAssetFull(sportPubAsset, currentContext, null,
				ContentSource.PLAYER, -1, false, true);
	}

	/**
	 * Each flow that logs an action resets the shared repository, with the reason prefixed by
	 * "AssetLauncher - ".
	 */
	public static void logAction(String action) {
		AppRepository.INSTANCE.reset("AssetLauncher - " + action);
	}


	public static void showSearchAsset(DiscoveryFeedItem sportPubAsset, String context, int assetPosition) {
		showAsset(sportPubAsset, context, null, ContentSource.SEARCH, assetPosition, false);
	}


	public static void showAssetFromSource(DiscoveryFeedItem sportPubAsset, String context, ContentSource sourceType, int assetPosition) {
		showAsset(sportPubAsset, context, null, sourceType, assetPosition, false);
	}

	public static void showAssetDefault(final DiscoveryFeedItem asset, final Shelf contentNode, final ContentSource sourceType, final int assetPosition) {
		showAssetWithShelf(asset, contentNode, sourceType, assetPosition, false);
	}

	public static void showAssetAtPosition(DiscoveryFeedItem sportPubAsset, String context, ContentSource sourceType, int assetPosition) {
		showAssetAtPositionFlagged(sportPubAsset, context, sourceType, assetPosition, false);
	}

	public static void showAssetWithShelf(final DiscoveryFeedItem asset, final Shelf contentNode, final ContentSource sourceType, final int assetPosition, boolean confirmAutoPlay) {
		showAsset(asset, contentNode.getContext(), contentNode, sourceType, assetPosition, confirmAutoPlay);
	}

	public static void showLongPress(final Packshot longAsset, final Shelf source) {
		showAssetLongPress(longAsset, source, null, -1, null, null);
	}

	public static void showAssetLongPress(final Packshot longAsset, final Shelf source,
			final String contextPath, final int position, RemoveFromContinueWatchingTask.RemoveCallback removeCallback, Runnable removeAction) {
		logAction("fromAssetLongPress");
		// A shelf's own context wins over the passed path. When source is null the passed path is
		// used, and showLongPress leaves that path null.
		final String usedContextPath = source != null ? source.getContext() : contextPath;
		AnalyticsEvents.trackItemContext(AnalyticsEvent.POPOVER, longAsset, usedContextPath);
		// POPOVER is tracked either way, but the popover page opens only when isPlayable returns
		// false.
		if (!app.menu.PlaybackLauncher.isPlayable(longAsset, usedContextPath, position)) {
			new PackshotPage(usedContextPath)
					.withPackshot(longAsset)
					.withDetails(source)
					.withPosition(position)
					.withCallback(removeCallback)
					.withRunnable(removeAction)
					.show();
		}
	}

	public static void showAssetPopover(final Packshot longAsset, final String contextPath, final int position, final Runnable removeAction) {
		showAssetLongPress(longAsset, null, contextPath, position, null, removeAction);
	}

	public static boolean isEventEpisode(ItemCollection.MediaItem collectionItem) {
		// An item counts as an event if either its parent type or its own content type is EVENT;
		// isEventAsset applies the same test to feed items.
		return ContentType.EVENT.equals(collectionItem.getParentType()) ||
				ContentType.EVENT.equals(collectionItem.getContentType2());
	}

	public static boolean isEventAsset(DiscoveryFeedItem asset) {
		return ContentType.EVENT.equals(asset.getParentType()) ||
				ContentType.EVENT.equals(asset.getContentType2());
	}

	public static void showAssetAtPositionFlagged(DiscoveryFeedItem sportPubAsset, String context, ContentSource sourceType, int assetPosition, boolean autoplay) {
		showAsset(sportPubAsset, context, null, sourceType, assetPosition, autoplay);
	}

	public static void showChannel(TVChannel channel, String currentContext, ContentSource source) {
		showChannelInternal(channel, currentContext, source, false);
	}

	public static void showChannelLongPressDefault(TVChannel channel, String currentContext) {
		showChannelLongPress(channel, currentContext, null);
	}

	public static void showChannelLongPress(TVChannel channel, String currentContext, Programme focusEpg) {
		logAction("fromChannelLongPress");
		AnalyticsEvents.trackChannelContext(AnalyticsEvent.POPOVER, currentContext, channel, "");
		// Emulators get the EPG overlay focused on the given programme; other devices get the
		// packshot page with the channel and EPG item.
		if(DeviceFlags.isEmulator()) {
			EpgOverlayDialogFragment.showForProgramme(channel, focusEpg);
		} else {
			new PackshotPage(currentContext)
					.withChannel(channel)
					.withEpgItem(focusEpg)
					.show();
		}
	}

	public static void showChannelInternal(TVChannel channel, String currentContext, ContentSource source, boolean autoplay) {
		logAction("withTvChannel");
		// The channel page opens only for an autoplay request on a supported device for an
		// unsubscribed channel, and is tracked as a deeplink. Every other case, including an
		// unsubscribed channel without autoplay, requests linear playback.
		if (autoplay && DeviceFlags.isSupported() && !channel.isSubscribed()) {
			AnalyticsEvents.trackLinkChannel(AnalyticsEvent.SHOW_ASSET_DETAILS, currentContext, ContentSource.DEEPLINK, channel);
			new PackshotPage(currentContext).withChannel(channel).show();
		} else {
			PlaybackLauncher.playWhenReady(AnalyticsEvent.PLAY_LINEAR, channel, source, currentContext);
		}
	}

	public static boolean showArticle(Packshot asset, ContentType contentType, String contextPath, ContentSource sourceType, int assetPosition) {
		// Claims only playable items of type ARTICLE, and tracks SHOW_ARTICLES before the URL
		// check. Only DiscoveryFeedItem and MediaItem carry a URL. A missing or empty URL is
		// logged and still returns true, so the caller stops routing and nothing opens.
		if (asset.isPlayable() && ContentType.ARTICLE.equals(contentType)) {
			AnalyticsEvents.trackTileEvent(AnalyticsEvent.SHOW_ARTICLES, contextPath, sourceType, asset, assetPosition);
			String articleUrl = null;
			if (asset instanceof DiscoveryFeedItem) {
				articleUrl = ((DiscoveryFeedItem) asset).getUrl();
			} else if(asset instanceof ItemCollection.MediaItem) {
				articleUrl = ((ItemCollection.MediaItem) asset).getUrl();
			}

			if (TextUtils.isEmpty(articleUrl)) {
				Log.e(TAG, "Article url is unexpectedly missing, asset=" + asset.getTitle());
                return true;
            }
			ArticleFragment.show(articleUrl, asset, contextPath);
			return true;
		}
		return false;
	}

	public static boolean showCollection(ContentType contentType, Packshot asset, String contextPath, ContentSource sourceType, int assetPosition) {
		// Collections and box sets (brands) are claimed only on supported devices; the details
		// page loads either.
		if (DeviceFlags.isSupported() && (ContentType.COLLECTION.equals(contentType) || ContentType.BRAND.equals(contentType))) {
			// Tracks SHOW_COLLECTION and opens the collection details page. For any other type the
			// method returns false and the caller moves on to its next handler.
			AnalyticsEvents.trackTileEvent(AnalyticsEvent.SHOW_COLLECTION, contextPath, sourceType, asset, assetPosition);
			AssetDetailsFragment2.showFragment(asset, contextPath);
			return true;
		}
		return false;
	}

	public static boolean showUpsellOrLoginDefault(Packshot asset, String contextPath, ContentSource sourceType, ContentItem collection) {
		// Passes no shelf, position -1 and no autoplay, so a logged-out user always gets the login
		// prompt rather than the details page.
		return showUpsellOrLogin(asset, null, contextPath, sourceType, collection, -1, false);
	}

	// an item that cannot be played shows an upsell when logged in, otherwise the details page or the login
	public static boolean showUpsellOrLogin(Packshot recommendedAssetItem, Shelf contentNode, String contextPath, ContentSource sourceType, ContentItem collection, int assetPosition, boolean autoplay) {
		// Playable items return false, so the caller goes on to playback. Any other item returns
		// true whichever branch runs, so a non-playable item never reaches playback from these
		// callers. The deeplink details page needs both autoplay and a supported device.
		if (recommendedAssetItem.isPlayable()) {
			return false;
		}
		LoginRepository appLogin = LoginRepository.INSTANCE;
		if (appLogin.isLoggedIn()) {
			UpsellInfoFragment.showProductWithInfo(recommendedAssetItem, sourceType, contextPath, assetPosition, collection);
		} else if (autoplay && DeviceFlags.isSupported()) {
			AnalyticsEvents.trackTileEvent(AnalyticsEvent.SHOW_ASSET_DETAILS, contextPath, ContentSource.DEEPLINK, recommendedAssetItem, assetPosition);
			new PackshotPage(contextPath)
					.withPackshot(recommendedAssetItem)
					.withDetails(contentNode)
					.show();
		} else {
			AnalyticsEvents.trackTileEvent(AnalyticsEvent.SHOW_LOGIN, contextPath, sourceType, recommendedAssetItem, assetPosition);
			appLogin.promptLogin(null);
		}
		return true;
	}
}
