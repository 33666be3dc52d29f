/*
 * Builds NexStreamPlayer instances from an injected activity, configuration and logger, plus three
 * preset engine properties. Each create call reads the video max bitrate from the configuration
 * and converts it. It then passes that bitrate, the subtitle layout, the render view ids and the
 * property list to the player, and stores the player's plugin version for getVideoPluginVersion.
 * The injector sets the fields marked for injection after construction, so create relies on
 * injection having run.
 */
package com.renrovo.playback.lanlaza;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NexStreamPlayerFactory implements IMediaPlayerFactory {

	private static final int NEX_PROP_DATA_INACTIVITY_TIMEOUT = 30;
	private static final int NEX_PROP_SOCKET_CONNECTION_TIMEOUT = 20;
	private static final int NEX_PROP_SOURCE_OPEN_TIMEOUT = 63;

	@IInjector.Inject
	private Activity activity;
	@IInjector.Inject
	private ModuleDivaConfig divaConfig;
	@IInjector.Inject
	private IProductLogger logger;
	private ModuleLanlazaConfig config;
	private List<String> supportFormats;
	private Long maxBitrate;
	private String version;

	public NexStreamPlayerFactory() {
		version = "";
		// Each of the three timeout ids gets the value 20000; because ids are map keys, setting
		// the same id again would replace its entry.
		this.config = new ModuleLanlazaConfig(
				new NexPlayerProperty(NEX_PROP_SOURCE_OPEN_TIMEOUT, 20000),
				new NexPlayerProperty(NEX_PROP_DATA_INACTIVITY_TIMEOUT, 20000),
				new NexPlayerProperty(NEX_PROP_SOCKET_CONNECTION_TIMEOUT, 20000)
		);
		supportFormats = new ArrayList<>();
	}

	@Override
	public IMediaPlayer create(Context context, Uri addressUri) {

		String maxBitrateKbps = divaConfig.configuration.configurationMap.get("video").get("maxbitratekbps");
		// A null or empty value gives 0; otherwise the parsed number is shifted left by 10, which
		// multiplies it by 1024, so "1500" becomes 1536000. A non-numeric value throws
		// NumberFormatException.
		this.maxBitrate = isNullOrEmpty(maxBitrateKbps) ? 0 : Long.parseLong(maxBitrateKbps) << 10;

		// The properties are copied into an array in HashMap iteration order, not in the order
		// they were added.
		IMediaPlayer player = new NexStreamPlayer(context, logger, activity, divaConfig.subtitleLayout, divaConfig.idRenderer608, divaConfig.idRenderer708, this.maxBitrate, config.getNexPlayerProperties()
				.values()
				.toArray(new NexPlayerProperty[config.getNexPlayerProperties()
						.size()]));

		// Overwritten on every create, so getVideoPluginVersion reports the last player built and
		// returns an empty string before the first one.
		version = player.getVideoVersionPlugin();

		return player;
	}

	/**
	 * Same steps as the Uri overload, but the address arrives as a string.
	 */
	@Override
	public IMediaPlayer create(Context context, String addressString) {

		String maxBitrateKbps = divaConfig.configuration.configurationMap.get("video").get("maxbitratekbps");
		this.maxBitrate = isNullOrEmpty(maxBitrateKbps) ? 0 : Long.parseLong(maxBitrateKbps) << 10;

		IMediaPlayer player = new NexStreamPlayer(context, logger, activity, divaConfig.subtitleLayout, divaConfig.idRenderer608, divaConfig.idRenderer708, this.maxBitrate, config.getNexPlayerProperties()
				.values()
				.toArray(new NexPlayerProperty[config.getNexPlayerProperties()
						.size()]));

		version = player.getVideoVersionPlugin();

		return player;
	}

	@Override
	public List<String> getSupportVideoFormat() {
		// Replaces the list with a fixed-size list on each call, so callers cannot add or remove
		// entries.
		supportFormats = Arrays.asList("HLS", "MP4");
		return supportFormats;
	}

	@Override
	public String getVideoPluginVersion() {
		return  this.version;
	}

	/**
	 * A reported video data error is ignored here.
	 */
	@Override
	public void notifyVideoDataError () {
	}

	/**
	 * Returns a boxed Boolean in which an empty string counts the same as null.
	 */
	private Boolean isNullOrEmpty(String s) {
		return s == null || s.equals("");
	}
}
