/*
 * Resolves every named UI color from the map that ColorsManager filtered, with a fallback when a
 * key is absent. Background getters fall back to another background getter or to a base color, and
 * base colors fall back to three built-in defaults, so each chain ends in a fixed value.
 * Foreground getters fall back to black or white, whichever checkFgColor picks for the resolved
 * background. For example, getControlbarLiveButtonFg with no live, button or base2 entries
 * resolves base2 to "0x0E2454", which packs to 926804, below the threshold, so it returns white.
 */
package com.renrovo.colors;

import android.graphics.Color;

import com.renrovo.util.DivaUtil;

import java.util.HashMap;

/**
 * class intendeed for resolving if exist a color with the key passed with the method or set the default one
 */
public class ColorsResolver {

	/**
	 * Held by reference, not copied, so it shares the map ColorsManager built.
	 */
	private HashMap<String, String> mapColors = null;
	/**
	 * Only checkFgColor returns these two.
	 */
	private static final String BLACK = "0x000000";
	private static final String WHITE = "0xffffff";
	
	/**
	 * End of every fallback chain when the matching base key is missing.
	 */
	public static final String base1_default  = "0x0B1D45";
	public static final String base2_default = "0x0E2454";
	public static final String base3_default = "0x7299C6";

	public ColorsResolver(HashMap<String, String> colors) {
		this.mapColors = colors;
	}

	/**
	 * A key dropped by ColorsManager as invalid is absent here, so it takes the fallback.
	 */
	public String getBase1() {
		return (mapColors.get(ColorsManager.KEY_COLOR_BASE1) != null) ? mapColors.get(ColorsManager.KEY_COLOR_BASE1)
				: base1_default;
	}

	public String getBase2() {
		return (mapColors.get(ColorsManager.KEY_COLOR_BASE2) != null) ? mapColors.get(ColorsManager.KEY_COLOR_BASE2)
				: base2_default;
	}

	public String getBase3() {
		return (mapColors.get(ColorsManager.KEY_COLOR_BASE3) != null) ? mapColors.get(ColorsManager.KEY_COLOR_BASE3)
				: base3_default;
	}

	public String getOverlayHighlightFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_OVERLAYHIGHTLIGHTFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_OVERLAYHIGHTLIGHTFG) : getBase3();
	}

	public String getControlbarScrubberBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARSCRUBBERBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARSCRUBBERBG) : getBase3();
	}

	public String getControlbarTimelineBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARTIMELINEBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARTIMELINEBG) : getBase1();
	}

	public String getControlbarProgresBarBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARPROGRESBARBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARPROGRESBARBG) : getBase2();
	}

	/**
	 * Three levels deep: first its own key, then the live button's selected background. That
	 * background falls back to the plain button's selected background and then to base3, and the
	 * foreground is derived from whichever background results.
	 */
	public String getControlbarLiveButtonFgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONFGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONFGSELECTED) : checkFgColor(getControlbarLiveButtonBgSelected());
	}

	public String getControlbarLiveButtonFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONFG) : checkFgColor(getControlbarLiveButtonBg());
	}

	public String getControlbarLiveButtonBgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONBGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONBGSELECTED) : getControlbarButtonBgSelected();
	}

	public String getControlbarLiveButtonBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARLIVEBUTTONBG) : getControlbarButtonBg();
	}

	public String getControlbarButtonFgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONFGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONFGSELECTED) : checkFgColor(getControlbarButtonBgSelected());
	}

	public String getControlbarButtonFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONFG) : checkFgColor(getControlbarButtonBg());
	}

	public String getControlbarButtonBgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONBGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONBGSELECTED) : getBase3();
	}

	public String getControlbarButtonBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARBUTTONBG) : getBase2();
	}

	/**
	 * Falls back to getBg, which falls back to base1, so with neither key set the control bar uses
	 * the same color as the app background.
	 */
	public String getControlbarBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARBG) : getBg();
	}

	public String getControlbarFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARFG) : checkFgColor(getControlbarBg());
	}

	public String getMenuButtonFgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_MENUBUTTONFGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_MENUBUTTONFGSELECTED) : checkFgColor(getMenuButtonBgSelected());
	}

	public String getMenuButtonFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_MENUBUTTONFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_MENUBUTTONFG) : checkFgColor(getMenuButtonBg());
	}

	public String getMenuButtonBgSelected() {
		return (mapColors.get(ColorsManager.KEY_COLOR_MENUBUTTONBGSELECTED) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_MENUBUTTONBGSELECTED) : getBase3();
	}

	public String getMenuButtonBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_MENUBUTTONBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_MENUBUTTONBG) : getBase2();
	}

	public String getHeaderFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_HEADERFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_HEADERFG) : checkFgColor(getHeaderBg());
	}

	public String getHeaderBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_HEADERBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_HEADERBG) : getBase1();
	}

	public String getBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_BG) != null) ? mapColors.get(ColorsManager.KEY_COLOR_BG)
				: getBase1();
	}

	public String getControlbarTimelineFg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARTIMELINEFG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARTIMELINEFG) : checkFgColor(getControlbarTimelineBg());
	}

	public String getControlbarZoomFrameBg() {
		return (mapColors.get(ColorsManager.KEY_COLOR_CONTROLBARZOOMFRAMEBG) != null) ? mapColors
				.get(ColorsManager.KEY_COLOR_CONTROLBARZOOMFRAMEBG) : getBase3();
	}

	/**
	 * choice between white or black on the background pass as parameter
	 * 
	 * @param color
	 *            in HEX format
	 * @return black or white in HEX format
	 */
	private String checkFgColor(String color) {
		// 8388607 is 0x7FFFFF, so the packed value is compared mainly on red. Red below 0x7F gives
		// white and red of 0x80 or more gives black. Red of exactly 0x7F gives white unless green
		// and blue are both 0xFF. Base3's default "0x7299C6" packs to 0x7299C6, below the limit,
		// so it gets white; "0x800000" packs to 8388608 and gets black.
		return (luminosity(color, 1f) < 8388607) ? WHITE : BLACK;
	}

	/**
	 * scales each RGB channel of the color and returns it packed as 0xRRGGBB
	 * 
	 * @param luminotityFactor
	 *            from 0 to 1 (0 = black and 1 = unchanged)
	 */
	private int luminosity(String hexColor, float luminotityFactor) {
		// Color.parseColor throws IllegalArgumentException if the transformed string can't be
		// parsed. The alpha byte of the parsed int is masked off below.
		int color = Color.parseColor(DivaUtil.transformIntoAndroidColor(hexColor));
		// Clamped to 0..1; checkFgColor passes 1f, so the channels come through unchanged.
		luminotityFactor = Math.min(Math.max(luminotityFactor, 0f), 1f);
		// The & 0xFF after each shift strips alpha and any sign bits, leaving one 8-bit channel to
		// scale and move back into place.
		int red = ((int) (((color >> 16) & 0xFF) * luminotityFactor)) << 16;
		int green = ((int) (((color >> 8) & 0xFF) * luminotityFactor)) << 8;
		int blue = (int) ((color & 0xFF) * luminotityFactor);
		return red | green | blue;
	}
}
