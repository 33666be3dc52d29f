/*
 * Picks the largest asset for one target name that fits a given width and height, and returns a
 * fresh empty Asset rather than null when none qualifies.
 */
package com.renrovo.multicam;

import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.reactive.Predicate;

import java.util.Iterator;

public class MulticamResolver {
	public MulticamPlaygroundCamerasEntry.Asset bestEntry(
			MulticamPlaygroundCamerasEntry data, final String pngEntryTarget,
			int itemWidth, int maxHeight) {
		MulticamPlaygroundCamerasEntry.Asset winner = null;
		// Only the camera list is checked here; a missing or empty one yields the default asset
		// without looking at the assets.
		if (data == null || data.Cameras == null || data.Cameras.size() <=  0)
			return new MulticamPlaygroundCamerasEntry.Asset();
		
		int maxw = 0;
		int maxh = 0;
		
		// picks the largest asset for the target that still fits into the given bounds
		for (Iterator<?> iterator = Iterables.monoFrom(data.AssetsList.Assets)
				.where(new Predicate<MulticamPlaygroundCamerasEntry.Asset>(){
			public Boolean invoke(MulticamPlaygroundCamerasEntry.Asset x){
				return x.Target.equalsIgnoreCase(pngEntryTarget);
			}
		}).iterator(); iterator.hasNext();) {
			MulticamPlaygroundCamerasEntry.Asset asset = (MulticamPlaygroundCamerasEntry.Asset) iterator.next();
			// A candidate must fit both bounds and be strictly larger than the current winner in
			// both dimensions. With bounds 300x200, 100x100 wins first, then 250x150 replaces it,
			// but 280x120 is skipped because 120 is not above 150. Ties keep the earlier asset.
			if (
				itemWidth >= asset.Targetwidth && asset.Targetwidth > maxw 
					&&
				maxHeight >= asset.Targetheight && asset.Targetheight > maxh
			) {
				winner = asset;				
				maxw = asset.Targetwidth;
				maxh = asset.Targetheight;
			}
		}

		if (winner == null)
			winner = new MulticamPlaygroundCamerasEntry.Asset();
		
		return winner;
	}
}
