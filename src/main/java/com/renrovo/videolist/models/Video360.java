/*
 * Extends Video with a behaviour string, the path of the source video list and a flag that only
 * the setter changes. Unlike the inherited fields, these three can be changed after construction.
 */
package com.renrovo.videolist.models;

/**
 * equals and hashCode come from Video and compare only the five inherited fields, so two Video360
 * objects that differ only in behaviour, path or flag are equal.
 */
public class Video360 extends Video {
	private String behaviour;
	private String originalVideoListPath;
	private boolean ignorDifferentVideoId;

	public String getBehaviour() {
		return behaviour;
	}

	public void setBehaviour(String behaviour) {
		this.behaviour = behaviour;
	}

	public String getOriginalVideoListPath() {
		return originalVideoListPath;
	}

	public void setOriginalVideoListPath(String originalVideoListPath) {
		this.originalVideoListPath = originalVideoListPath;
	}
	
	public boolean isIgnorDifferentVideoId() {
		return ignorDifferentVideoId;
	}

	public void setIgnorDifferentVideoId(boolean ignorDifferentVideoId) {
		this.ignorDifferentVideoId = ignorDifferentVideoId;
	}

	/**
	 * The flag is not a constructor argument, so it starts false until setIgnorDifferentVideoId is
	 * called.
	 */
	public Video360(String title, String imageUrl, String videoUrl, String id,
			String label, String behaviour, String originalVideoListPath) {
		super(title, imageUrl, videoUrl, id, label);
		this.behaviour = behaviour;
		this.originalVideoListPath = originalVideoListPath;
	}
}
