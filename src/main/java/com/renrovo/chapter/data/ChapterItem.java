/*
 * Holds one chapter's display data: subtitle, title, start instant and a colors view model.
 * Equality and hashing use only subtitle, begin and title, so two items with the same text and
 * start are equal even when their colors differ. The Empty and Invalid sentinels both come from
 * the private constructor with empty strings, the epoch instant and null colors, so they are equal
 * to each other under equals.
 */
package com.renrovo.chapter.data;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.interactive.ViewModel;

import org.joda.time.Instant;

public class ChapterItem extends ViewModel {
	/**
	 * Stores the arguments as given, with no null checks; equals and hashCode tolerate null
	 * fields.
	 */
	public ChapterItem(String subtitle, String title, Instant beginTimeCode, ColorsViewModel colors) { this.subtitle = subtitle; this.title = title; this.begin = beginTimeCode; this.colors = colors; }

	public static final ChapterItem Empty = new ChapterItem();

	public static final ChapterItem Invalid = new ChapterItem();

	private ColorsViewModel colors;

	public ColorsViewModel getColors() {
		return colors;
	}

	private String title;

    public String getTitle() {
        return this.title;
    }

	private String subtitle;

    public String getSubtitle() {
        return this.subtitle;
    }

	private Instant begin;

    public Instant getBegin() {
        return this.begin;
    }

	/**
	 * Used only for the sentinels: empty strings and the epoch instant, leaving colors null.
	 */
	private ChapterItem() {
		title = "";
		subtitle = "";
		begin = new Instant(0);
	}

	@Override
	public String toString() {
		// Prints the subtitle under the "id" label.
		return  "ActionItem " +
				"id = " + subtitle + ", " +
				"title = " + title + ", " +
				"beginTimeCode = " + begin +
				"";
	}

	/**
	 * Combines subtitle, begin and title with the usual prime-31 scheme, matching the fields that
	 * equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((subtitle == null) ? 0 : subtitle.hashCode());
		result = prime * result + ((begin == null) ? 0 : begin.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a plain
		// ChapterItem.
		if (getClass() != obj.getClass())
			return false;
		ChapterItem other = (ChapterItem) obj;
		if (subtitle == null) {
			if (other.subtitle != null)
				return false;
		} else if (!subtitle.equals(other.subtitle))
			return false;
		if (begin == null) {
			if (other.begin != null)
				return false;
		} else if (!begin.equals(other.begin))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}
}
