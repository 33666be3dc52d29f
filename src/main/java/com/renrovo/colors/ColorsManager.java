/*
 * Builds the app's color table once injection completes. Each of the 26 KEY_COLOR_ keys is filled
 * from the matching ColorsSettings field, every value is passed through pathComposer.compose, and
 * entries that are not valid "0x" colors are logged and removed. The filtered map is then wrapped
 * in ColorsResolver, which supplies fallbacks for missing keys, and in ColorsViewModel, which
 * callers get from getColorViewModel. The steps in created() must keep their order: the map must
 * exist before filling, filling must come before filtering, and filtering must finish before the
 * resolver wraps the map.
 */
package com.renrovo.colors;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.util.DivaUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ColorsManager implements IColorsManager {

	private ColorsSettings colorsSettings;
	/**
	 * Maps KEY_COLOR_ constants to hex color strings. After created() it holds only the entries
	 * that passed validation.
	 */
	private HashMap<String, String> colors;
	private ColorsResolver colorsResolver;
	private ColorsViewModel colorsViewModel;
	
	/**
	 * Keys into the color map; ColorsResolver looks colors up by these same constants.
	 */
	public static final String KEY_COLOR_BASE1="base1";
	public static final String KEY_COLOR_BASE2="base2";
	public static final String KEY_COLOR_BASE3="base3";
	
	// App settings
	public static final String KEY_COLOR_BG="bg";
	public static final String KEY_COLOR_HEADERBG="headerBg";
	public static final String KEY_COLOR_HEADERFG="headerFg";
	public static final String KEY_COLOR_MENUBUTTONBG="menuButtonBg";
	public static final String KEY_COLOR_MENUBUTTONBGSELECTED="menuButtonBgSelected";
	public static final String KEY_COLOR_MENUBUTTONFG="menuButtonFg";
	public static final String KEY_COLOR_MENUBUTTONFGSELECTED="menuButtonFgSelected";

	
	//Overlay settings
	public static final String KEY_COLOR_CONTROLBARBG="controlbarBg";
	public static final String KEY_COLOR_CONTROLBARFG="controlbarFg";
	public static final String KEY_COLOR_CONTROLBARBUTTONBG="controlbarButtonBg";
	public static final String KEY_COLOR_CONTROLBARBUTTONBGSELECTED="controlbarButtonBgSelected";
	public static final String KEY_COLOR_CONTROLBARBUTTONFG="controlbarButtonFg";
	public static final String KEY_COLOR_CONTROLBARBUTTONFGSELECTED="controlbarButtonFgSelected";
	
	public static final String KEY_COLOR_CONTROLBARLIVEBUTTONBG="controlbarLiveButtonBg";
	public static final String KEY_COLOR_CONTROLBARLIVEBUTTONBGSELECTED="controlbarLiveButtonBgSelected";
	public static final String KEY_COLOR_CONTROLBARLIVEBUTTONFG="controlbarLiveButtonFg";
	public static final String KEY_COLOR_CONTROLBARLIVEBUTTONFGSELECTED="controlbarLiveButtonFgSelected";
	
	public static final String KEY_COLOR_CONTROLBARPROGRESBARBG="controlbarProgresBarBg";
	public static final String KEY_COLOR_CONTROLBARTIMELINEBG="controlbarTimelineBg";
	public static final String KEY_COLOR_CONTROLBARTIMELINEFG="controlbarTimelineFg";
	public static final String KEY_COLOR_CONTROLBARSCRUBBERBG="controlbarScrubberBg";
	public static final String KEY_COLOR_CONTROLBARZOOMFRAMEBG="controlbarZoomFrameBg";
	
	public static final String KEY_COLOR_OVERLAYHIGHTLIGHTFG="overlayHightlightFg";
	
	@IInjector.Inject private ISettingsProvider settingsProvider;
	@IInjector.Inject private IPathComposer pathComposer;
	@IInjector.Inject private IProductLogger divaLogger;
	
	@IInjector.InjectCompleted
	protected void created() {
		// A fresh map is made on each call, so a repeated created() starts from empty.
		colors = new HashMap<String, String>();
		colorsSettings = settingsProvider.pull(ColorsSettings.class);
		buildMapForColors();
		discardUnusedItems();
		colorsResolver = new ColorsResolver(this.colors);
		colorsViewModel = new ColorsViewModel(colorsResolver);
	}
	
	@Override
	public ColorsViewModel getColorViewModel() {
		// Null until created() has run.
		return colorsViewModel;
	}
	
	/**
	 * Puts one entry for each key constant. A setting left null is stored as a null value, which
	 * HashMap allows.
	 */
	private HashMap<String, String> buildMapForColors(){
		this.colors.put(KEY_COLOR_BASE1, colorsSettings.base1);
		this.colors.put(KEY_COLOR_BASE2, colorsSettings.base2);
		this.colors.put(KEY_COLOR_BASE3, colorsSettings.base3);

		//appSettings
		this.colors.put(KEY_COLOR_BG, colorsSettings.bg);
		this.colors.put(KEY_COLOR_HEADERBG, colorsSettings.headerBg);
		this.colors.put(KEY_COLOR_HEADERFG, colorsSettings.headerFg);

		this.colors.put(KEY_COLOR_MENUBUTTONBG, colorsSettings.menuButtonBg);
		this.colors.put(KEY_COLOR_MENUBUTTONBGSELECTED, colorsSettings.menuButtonBgSelected);
		this.colors.put(KEY_COLOR_MENUBUTTONFG, colorsSettings.menuButtonFg);
		this.colors.put(KEY_COLOR_MENUBUTTONFGSELECTED, colorsSettings.menuButtonFgSelected);

		//Overlay settings
		this.colors.put(KEY_COLOR_CONTROLBARBG, colorsSettings.controlbarBg);
		this.colors.put(KEY_COLOR_CONTROLBARFG, colorsSettings.controlbarFg);
		this.colors.put(KEY_COLOR_CONTROLBARBUTTONBG, colorsSettings.controlbarButtonBg);
		this.colors.put(KEY_COLOR_CONTROLBARBUTTONBGSELECTED, colorsSettings.controlbarButtonBgSelected);
		this.colors.put(KEY_COLOR_CONTROLBARBUTTONFG, colorsSettings.controlbarButtonFg);
		this.colors.put(KEY_COLOR_CONTROLBARBUTTONFGSELECTED, colorsSettings.controlbarButtonFgSelected);

		this.colors.put(KEY_COLOR_CONTROLBARLIVEBUTTONBG, colorsSettings.controlbarLiveButtonBg);
		this.colors.put(KEY_COLOR_CONTROLBARLIVEBUTTONBGSELECTED, colorsSettings.controlbarLiveButtonBgSelected);
		this.colors.put(KEY_COLOR_CONTROLBARLIVEBUTTONFG, colorsSettings.controlbarLiveButtonFg);
		this.colors.put(KEY_COLOR_CONTROLBARLIVEBUTTONFGSELECTED, colorsSettings.controlbarLiveButtonFgSelected);

		this.colors.put(KEY_COLOR_CONTROLBARPROGRESBARBG, colorsSettings.controlbarProgresBarBg);
		this.colors.put(KEY_COLOR_CONTROLBARTIMELINEBG, colorsSettings.controlbarTimelineBg);
		this.colors.put(KEY_COLOR_CONTROLBARSCRUBBERBG, colorsSettings.controlbarScrubberBg);
		this.colors.put(KEY_COLOR_CONTROLBARTIMELINEFG, colorsSettings.controlbarTimelineFg);
		this.colors.put(KEY_COLOR_CONTROLBARZOOMFRAMEBG, colorsSettings.controlbarZoomFrameBg);

		this.colors.put(KEY_COLOR_OVERLAYHIGHTLIGHTFG, colorsSettings.overlayHightlightFg);
		
		return this.colors;
	}
	
	private HashMap<String, String> discardUnusedItems() {
		Iterator<Map.Entry<String, String>> it = this.colors.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, String> e = it.next();
			// Replacing the value of an existing key is not a structural change, so the iteration
			// goes on without ConcurrentModificationException. After the put, e.getValue() returns
			// the composed value, so the check below tests what compose produced.
			this.colors.put(e.getKey(), pathComposer.compose(e.getValue()));
			
			// Values that are not valid "0x" colors are logged and removed
			if (!e.getValue().startsWith("0x") || !DivaUtil.isColorAndroidValid(e.getValue())) {
				
				// For example "#FF0000" fails the prefix test and is dropped, so ColorsResolver
				// later uses its fallback chain for that key.
				divaLogger.deliverLog(
						LoggingLevel.DEBUG,
						"key: " + e.getKey() + " with value: " + e.getValue() + " is not valid, item discarded", "info", "colors");
				// Removing through the iterator keeps the loop valid; removing from the map
				// directly here would make the next it.next() fail.
				it.remove();
			}
		}
		return this.colors;
	}
}
