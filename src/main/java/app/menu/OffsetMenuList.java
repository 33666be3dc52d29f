package app.menu;

import app.content.ContentNode;
import app.content.DiscoveryFeedItem;
import app.content.Shelf;
import app.error.ContentSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel adapter which only shows the feed items from an offset onwards
 */
public class OffsetMenuList extends CarouselAdapter {
    /**
     * Index of the first item this adapter shows.
     */
    public final int startIndex;

    /**
     * Creates the adapter with the index of the first item to show.
     */
    public OffsetMenuList(ContentNode menuGroup, List<DiscoveryFeedItem> items, boolean navigable, String menuName, int offsetPosition) {
        super(menuGroup, items, menuName, navigable);
        startIndex = offsetPosition;
    }

    @Override
    public List<DiscoveryFeedItem> getItems() {
        List<DiscoveryFeedItem> subList;
        // An offset at or past the end gives an empty list rather than failing in subList.
        if (items.size() > startIndex) {
            subList = items.subList(startIndex, items.size());
        } else {
            subList = new ArrayList<>();
        }
        return subList;
    }

    @Override
    public void trackItemClick(PackshotViewHolder viewHolder, String errorId, Shelf shelf, int position) {
        // Clicks report positions in the shortened list; adding the offset maps back to items,
        // e.g. position 0 with offset 3 is item 3.
        int adjustedPosition = position + startIndex;

        final DiscoveryFeedItem discoveryFeedItem = items.get(adjustedPosition);
        AssetLauncher.showAssetDefault(discoveryFeedItem, shelf, ContentSource.FEED, adjustedPosition);
    }


}
