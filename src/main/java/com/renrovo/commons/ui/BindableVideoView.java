package com.renrovo.commons.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BindableVideoView extends VideoView {
	public BindableVideoView(Context context,AttributeSet set) {
		super(context,set);
	}
	public BindableVideoView(Context context,AttributeSet set,int i) {
		super(context,set,i);
	}
	//========================================================================
	// BASE BINDING
	// binding: source (string)
	//========================================================================
	private String source;
	public String getSource() { return this.source; }
	public void setSource(String source) {
		this.source = source;
		// Setting the source both loads and starts playback, so every bind begins the video from
		// the start; a null source is stored but not loaded.
		if (this.source == null) return;
		this.setVideoURI(Uri.parse(this.source));
		this.start();
	}
}
