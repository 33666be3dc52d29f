/*
 * Holds one video entry: title, image URL, video URL, id and label, all set once in the
 * constructor and only read afterwards. Equality and hashing cover all five fields, with two nulls
 * in the same field treated as equal.
 */
package com.renrovo.videolist.models;

import java.io.Serializable;

public class Video implements Serializable {
	
	private String title;
	private String imageUrl;
	private String videoUrl;
	private String id;
	
	private String label;
	
	public Video(String title, String imageUrl, String videoUrl, String id, String label) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.videoUrl = videoUrl;
		this.id = id;
		this.label = label;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
	
	public String getLabel() {
		return label;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((imageUrl == null) ? 0 : imageUrl.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result
				+ ((videoUrl == null) ? 0 : videoUrl.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a Video360 is never equal to a plain Video, even with
		// identical fields.
		if (getClass() != obj.getClass())
			return false;
		Video other = (Video) obj;
		if (imageUrl == null) {
			if (other.imageUrl != null)
				return false;
		} else if (!imageUrl.equals(other.imageUrl))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (videoUrl == null) {
			if (other.videoUrl != null)
				return false;
		} else if (!videoUrl.equals(other.videoUrl))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
}
