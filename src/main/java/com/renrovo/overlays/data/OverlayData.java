/*
 * Record of an id, a track id and a time code, with two shared sentinel instances for empty and
 * invalid data. Equality on the base class compares all three fields and requires identical
 * classes. Each sentinel subclass replaces equals with a type test, so any two instances of that
 * subclass are equal whatever their fields. hashCode is inherited unchanged, so it still depends
 * on the public, mutable fields.
 */
package com.renrovo.overlays.data;

import org.joda.time.DateTime;

public class OverlayData {

	/**
	 * Both sentinels start with the default field values below, so their hash codes match each
	 * other and a fresh OverlayData.
	 */
	public static final OverlayData Empty = new EmptyOverlayData();
	public static final OverlayData Invalid = new InvalidOverlayData();
	public static class EmptyOverlayData extends OverlayData {
		@Override
		public boolean equals(Object obj) {
			return obj instanceof OverlayData.EmptyOverlayData;
		}
	}
	public static class InvalidOverlayData extends OverlayData {
		@Override
		public boolean equals(Object obj) {
			return obj instanceof OverlayData.InvalidOverlayData;
		}
	}
	
	public String Id = "";
	public String TrackID = "";
	/**
	 * Defaults to the epoch instant, millisecond 0, in the default time zone.
	 */
	public DateTime TimeCode = new DateTime(0L);

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Id == null) ? 0 : Id.hashCode());
		result = prime * result
				+ ((TimeCode == null) ? 0 : TimeCode.hashCode());
		result = prime * result
				+ ((TrackID == null) ? 0 : TrackID.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// A plain OverlayData with default fields is therefore not equal to Empty, though Empty,
		// using its own equals, also rejects it.
		if (getClass() != obj.getClass())
			return false;
		OverlayData other = (OverlayData) obj;
		if (Id == null) {
			if (other.Id != null)
				return false;
		} else if (!Id.equals(other.Id))
			return false;
		// Joda-Time DateTime.equals also compares the chronology, so the same instant in two time
		// zones is not equal here.
		if (TimeCode == null) {
			if (other.TimeCode != null)
				return false;
		} else if (!TimeCode.equals(other.TimeCode))
			return false;
		if (TrackID == null) {
			if (other.TrackID != null)
				return false;
		} else if (!TrackID.equals(other.TrackID))
			return false;
		return true;
	}

}
