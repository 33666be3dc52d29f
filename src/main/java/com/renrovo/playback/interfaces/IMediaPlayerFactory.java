/*
 * Creates media players from a Uri or a string, reports plugin version and supported formats, and
 * receives video data error notices.
 */
package com.renrovo.playback.interfaces;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public interface IMediaPlayerFactory 
{
	public abstract IMediaPlayer create(Context context, Uri uri);
	String getVideoPluginVersion();
	List<String> getSupportVideoFormat();
	/**
	 * VideoDatasProvider calls this once per failure streak.
	 */
	void notifyVideoDataError();
	abstract IMediaPlayer create(Context context, String string);
}
