/*
 * Mutable holder for a URI, a location and integer width and height. Its equals and hashCode both
 * cover all four fields and accept null strings, so two items match exactly when every field
 * matches.
 */
package com.renrovo.overlays.data;

public class HtmlItem {
	public  String Uri = "";
	public  String location = "";
	public int width = 0;
	public int height = 0;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field hashes as 0, matching equals treating two nulls as equal.
		result = prime * result + ((Uri == null) ? 0 : Uri.hashCode());
		result = prime * result + height;
		result = prime * result
				+ ((location == null) ? 0 : location.hashCode());
		result = prime * result + width;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means an instance of any subclass never equals a plain HtmlItem.
		if (getClass() != obj.getClass())
			return false;
		HtmlItem other = (HtmlItem) obj;
		if (Uri == null) {
			if (other.Uri != null)
				return false;
		} else if (!Uri.equals(other.Uri))
			return false;
		if (height != other.height)
			return false;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		if (width != other.width)
			return false;
		return true;
	}

}
