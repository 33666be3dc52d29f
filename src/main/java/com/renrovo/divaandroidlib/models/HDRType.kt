/*
 * HDR kinds, parsed from text by fromString.
 */
package com.renrovo.divaandroidlib.models

import java.util.Locale

enum class HDRType {
	none,
	hdr10;

	companion object {
		/**
		 * Matching ignores case, so "HDR10" gives hdr10; anything else gives none.
		 */
		fun fromString(string: String) : HDRType {
			return when (string.lowercase(Locale.getDefault())){
				"hdr10"         -> hdr10
				else            -> none
			}
		}
	}
}
