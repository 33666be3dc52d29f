/*
 * Holds one overlay message for a culture: its identifiers, title, HTML link, data blob, time code
 * and a list of PNG variants, each with target, alignment, sizes and links. Fields are public and
 * start as empty strings, zero, the epoch or an empty list, so a fresh entry holds no nulls.
 * selectPngEntryFor picks the variant for a target whose width is closest to a requested width.
 * Two shared sentinel instances, Empty and Invalid, stand for the no-content and failed-parse
 * results.
 */
package com.renrovo.overlays.data;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

// Contains visual assets to display for an entry at a specific culture
public class OverlayEntry {
    /**
     * One image variant of an entry; equals and hashCode cover all ten fields, so variants built
     * from identical markup compare equal, and list equality in OverlayEntry depends on this.
     */
    public static class PngEntry {
        public String Alignment = "";
        public String AlignmentBase = "";
        public int TargetWidth = 0;
        public int TargetHeight = 0;
        public int Width = 0;
        public int Height = 0;
        public String Target = "";
        public String PNGUri = "";
        public String HARXMLUri = "";
        public String HTMLUri = "";

        @Override
        public int hashCode() {
			// Folds each field as result = 31 * result + h, starting from 1; a null string adds 0
			// and int fields are added directly.
			int prime = 31;
			int result = 1;
			result = prime * result
					+ (this.Alignment == null ? 0 : this.Alignment.hashCode());
			result = prime
					* result
					+ (this.AlignmentBase == null ? 0 : this.AlignmentBase
							.hashCode());
			result = prime * result
					+ (this.HARXMLUri == null ? 0 : this.HARXMLUri.hashCode());
			result = prime * result
					+ (this.HTMLUri == null ? 0 : this.HTMLUri.hashCode());
			result = prime * result + this.Height;
			result = prime * result
					+ (this.PNGUri == null ? 0 : this.PNGUri.hashCode());
			result = prime * result
					+ (this.Target == null ? 0 : this.Target.hashCode());
			result = prime * result + this.TargetHeight;
			result = prime * result + this.TargetWidth;
			result = prime * result + this.Width;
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
			PngEntry other = (PngEntry) obj;
			if (this.Alignment == null) {
				if (other.Alignment != null)
					return false;
			} else if (!this.Alignment.equals(other.Alignment))
				return false;
			if (this.AlignmentBase == null) {
				if (other.AlignmentBase != null)
					return false;
			} else if (!this.AlignmentBase.equals(other.AlignmentBase))
				return false;
			if (this.HARXMLUri == null) {
				if (other.HARXMLUri != null)
					return false;
			} else if (!this.HARXMLUri.equals(other.HARXMLUri))
				return false;
			if (this.HTMLUri == null) {
				if (other.HTMLUri != null)
					return false;
			} else if (!this.HTMLUri.equals(other.HTMLUri))
				return false;
			if (this.Height != other.Height)
				return false;
			if (this.PNGUri == null) {
				if (other.PNGUri != null)
					return false;
			} else if (!this.PNGUri.equals(other.PNGUri))
				return false;
			if (this.Target == null) {
				if (other.Target != null)
					return false;
			} else if (!this.Target.equals(other.Target))
				return false;
			if (this.TargetHeight != other.TargetHeight)
				return false;
			if (this.TargetWidth != other.TargetWidth)
				return false;
			if (this.Width != other.Width)
				return false;
			return true;
		}
    }

    /**
     * Sentinels equal only instances of their own subclass, and OverlayEntry.equals checks
     * getClass, so a plain entry holding only default values never equals Empty even though every
     * field matches.
     */
    public static final OverlayEntry Empty = new EmptyOverlayEntry();
    public static final OverlayEntry Invalid = new InvalidOverlayEntry();

    /**
     * Defaults to the epoch instant rather than null, so a new entry's hash and equality always
     * include a time code.
     */
    public DateTime TimeCode = new DateTime(0L);
    public String MsgID = "";
    public String VideoID = "";
    public String TrackID = "";
    public String Title = "";
    public String Culture = "";
    public String HTMLUri = "";
    public String DataBlob = "";
    public List<PngEntry> PngEntries = new ArrayList<PngEntry>();

    /**
     * Returns the variant whose Target equals alignment ignoring case and whose TargetWidth is
     * nearest to width, or null when none matches or PngEntries is null; alignment must not be
     * null because equalsIgnoreCase is called on it. For width 800 and candidates of TargetWidth
     * 720 and 1024 the deltas are 80 and 224, so the 720 one wins.
     */
    public PngEntry selectPngEntryFor(int width, String alignment) {
        PngEntry bestChoice = null;
        int bestDelta = Integer.MAX_VALUE;

        if (PngEntries != null){
            for (PngEntry pngEntry : PngEntries) {
                if (alignment.equalsIgnoreCase(pngEntry.Target)){
                    int delta = Math.abs(width - pngEntry.TargetWidth);
                    // Strict less-than keeps the earlier entry on a tie: for width 800,
                    // TargetWidths 700 and 900 both give 100 and the first listed is returned.
                    if (delta < bestDelta) {
                        bestDelta = delta;
                        bestChoice = pngEntry;
                    }
                }
            }
        }
        return bestChoice;
    }

    static class InvalidOverlayEntry extends OverlayEntry {
        private InvalidOverlayEntry() {
        }

        @Override
        public boolean equals(Object obj) {
            // Any two InvalidOverlayEntry objects are equal whatever their fields hold; hashCode
            // is inherited and still computed from the fields.
            return obj instanceof InvalidOverlayEntry;
        }
    }

    static class EmptyOverlayEntry extends OverlayEntry {
        private EmptyOverlayEntry() {
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof EmptyOverlayEntry;
        }
    }

    @Override
    public int hashCode() {
		// Uses the same nine fields as equals, so equal entries hash alike; the list hash depends
		// on each PngEntry.hashCode and on element order.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (this.Culture == null ? 0 : this.Culture.hashCode());
		result = prime * result
				+ (this.DataBlob == null ? 0 : this.DataBlob.hashCode());
		result = prime * result
				+ (this.HTMLUri == null ? 0 : this.HTMLUri.hashCode());
		result = prime * result
				+ (this.MsgID == null ? 0 : this.MsgID.hashCode());
		result = prime * result
				+ (this.TimeCode == null ? 0 : this.TimeCode.hashCode());
		result = prime * result
				+ (this.Title == null ? 0 : this.Title.hashCode());
		result = prime * result
				+ (this.TrackID == null ? 0 : this.TrackID.hashCode());
		result = prime * result
				+ (this.VideoID == null ? 0 : this.VideoID.hashCode());
		result = prime * result
				+ (this.PngEntries == null ? 0 : this.PngEntries.hashCode());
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
		OverlayEntry other = (OverlayEntry) obj;
		if (this.Culture == null) {
			if (other.Culture != null)
				return false;
		} else if (!this.Culture.equals(other.Culture))
			return false;
		if (this.DataBlob == null) {
			if (other.DataBlob != null)
				return false;
		} else if (!this.DataBlob.equals(other.DataBlob))
			return false;
		if (this.HTMLUri == null) {
			if (other.HTMLUri != null)
				return false;
		} else if (!this.HTMLUri.equals(other.HTMLUri))
			return false;
		if (this.MsgID == null) {
			if (other.MsgID != null)
				return false;
		} else if (!this.MsgID.equals(other.MsgID))
			return false;
		if (this.TimeCode == null) {
			if (other.TimeCode != null)
				return false;
		} else if (!this.TimeCode.equals(other.TimeCode))
			return false;
		if (this.Title == null) {
			if (other.Title != null)
				return false;
		} else if (!this.Title.equals(other.Title))
			return false;
		if (this.TrackID == null) {
			if (other.TrackID != null)
				return false;
		} else if (!this.TrackID.equals(other.TrackID))
			return false;
		if (this.VideoID == null) {
			if (other.VideoID != null)
				return false;
		} else if (!this.VideoID.equals(other.VideoID))
			return false;
		// List equality compares element by element in order, so the same variants in a different
		// order make two entries unequal.
		if (this.PngEntries == null) {
			if (other.PngEntries != null)
				return false;
		} else if (!this.PngEntries.equals(other.PngEntries))
			return false;
		return true;
	}
}
