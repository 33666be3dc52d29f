/*
 * Holds the menu sections that ModuleMenu turns into overlays and data subscriptions, and that
 * OverlayMenuFactory receives by injection. The five-argument constructor builds one section with
 * no trackID. The varargs constructor wraps the given sections with Arrays.asList, so that list is
 * fixed-size and backed by the array passed in.
 */
package com.renrovo.overlay.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleMenuConfig {

	public final List<MenuSection> menuSections;
	
	public ModuleMenuConfig(String menuActionsPrefix, 
			String overlayLocation,
			String overlayAnimation,
			String pattern,
			int menuLayout) {
		menuSections = new ArrayList<MenuSection>();
		menuSections.add(new MenuSection(menuActionsPrefix, overlayLocation, overlayAnimation, pattern, menuLayout));
	}
	
	public ModuleMenuConfig(MenuSection... menuSection) {
		menuSections = Arrays.asList(menuSection);
	}

	/**
	 * Settings for one section: the prefix given to its action names, the overlay location,
	 * animation, store pattern and layout id.
	 */
	public static final class MenuSection {
		public final String menuActionsPrefix;
		public final String overlayLocation;
		public final String overlayAnimation;
		public final String actionItemsPattern;
		public final int menuLayout;
		
		/**
		 * The only mutable field; the first constructor leaves it null, which ModuleMenu accepts,
		 * while an empty string makes ModuleMenu skip the section's data subscription.
		 */
		public String trackID;
		
		public MenuSection(String menuActionsPrefix,
				String overlayLocation,
				String overlayAnimation,
				String actionItemsPattern,
				int menuLayout) {
			this.menuActionsPrefix = menuActionsPrefix;
			this.overlayLocation = overlayLocation;
			this.overlayAnimation = overlayAnimation;
			this.actionItemsPattern = actionItemsPattern;
			this.menuLayout = menuLayout;
		}
		
		public MenuSection(String trackID, String menuActionsPrefix,
				String overlayLocation,
				String overlayAnimation,
				String actionItemsPattern,
				int menuLayout) {
			this.menuActionsPrefix = menuActionsPrefix;
			this.trackID = trackID;
			this.overlayLocation = overlayLocation;
			this.overlayAnimation = overlayAnimation;
			this.actionItemsPattern = actionItemsPattern;
			this.menuLayout = menuLayout;
		}
	}
}
