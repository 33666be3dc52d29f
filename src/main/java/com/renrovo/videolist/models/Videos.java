/*
 * Wraps a list of Video objects as the result type of the feed parsers, with equality based on
 * that list.
 */
package com.renrovo.videolist.models;

import java.util.ArrayList;
import java.util.List;

public class Videos {
	/**
	 * A single shared instance built around one list, so every holder of Videos.empty sees the
	 * same list object and any change made through it.
	 */
	public static Videos empty = new Videos(new ArrayList<Video>());
	
	private List<Video> listVideo;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((listVideo == null) ? 0 : listVideo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Videos other = (Videos) obj;
		if (listVideo == null) {
			if (other.listVideo != null)
				return false;
		} else if (!listVideo.equals(other.listVideo))
			return false;
		return true;
	}

	public Videos(List<Video> listVideo) {
		this.listVideo = listVideo;
	}

	public List<Video> getListVideo() {
		return listVideo;
	}

	public void setListVideo(List<Video> listVideo) {
		this.listVideo = listVideo;
	}

	
}
