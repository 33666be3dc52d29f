/*
 * Backs a RecyclerView of search results that holds one kind of content at a time, chosen by the
 * last add or set call. addArticles and addEpgs append pages to items, while setChannels replaces
 * the list. setError shows a failed page by appending the AppError itself as a footer row, and the
 * next append removes it through removePendingFooter. getItemViewType returns a layout id,
 * onCreateViewHolder inflates it and lets ViewHolder pick an error view or a packshot, and
 * onBindViewHolder binds by contentType. items stays null until the first add, set or error, which
 * must come before the list is queried.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.ChannelPackshotView;
import com.bt.tve.otg.widgets.PackshotView;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.content.ContentSummary2;
import app.content.DiscoveryFeedItem;
import app.content.Packshot;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ContentSource;
import app.error.ErrorHandler;
import app.overlay.PackshotClickTarget;
import app.player.overlay.PackshotFactory;

import galvemex.SearchOverlayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for search results: articles, channels or programmes, with an error footer for a failed page
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    /**
     * Instance constants compared against contentType; -1 means no content has been set.
     */
    public final int TYPE_ARTICLE = 1;
    public final int TYPE_CHANNEL = 2;
    public final int TYPE_PROGRAMME = 3;

    /**
     * Content objects of the current type, plus an AppError row while a failed page is shown.
     */
    public List<Object> items;
    public int contentType = -1;
    /**
     * Set to the RecyclerView parent on each onCreateViewHolder, and used for overflow menus and
     * for the context in EPG clicks.
     */
    public View parentView;

    /**
     * True from setError until removePendingFooter, which stops a second footer from being added.
     */
    public boolean paginationPending;
    public ErrorHandler paginationListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PackshotClickTarget packshotView;
        public BTErrorView errorView;

        /**
         * type is the layout id from getItemViewType. The error layout gets only errorView and
         * every other layout only packshotView, so the unused field stays null.
         */
        public ViewHolder(View v, int type) {
            super(v);
            if (type == R.layout.paginated_error_view) {
                this.errorView = v.findViewById(R.id.error_view);
            } else {
                this.packshotView = PackshotFactory.createPackshot(v, type);
            }
        }
    }

    public void addArticles(List<DiscoveryFeedItem> articles) {
        // Switches contentType to articles even if the list held other content.
        contentType = TYPE_ARTICLE;
        // The first call fills a new list and refreshes everything. Later calls drop any error
        // footer first, then announce only the appended range.
        if (items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(articles);
            notifyDataSetChanged();
        } else {
            removePendingFooter();
            // startPos is the size before the append; with 4 items and 3 new ones the rows land at
            // 4 to 6.
            int startPos = this.items.size();
            this.items.addAll(articles);
            notifyItemRangeInserted(startPos, articles.size());
        }
    }

    public void addEpgs(List<ContentSummary2> epgs) {
        // Programme summaries page the same way as addArticles.
        contentType = TYPE_PROGRAMME;
        if (items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(epgs);
            notifyDataSetChanged();
        } else {
            removePendingFooter();
            int startPos = this.items.size();
            this.items.addAll(epgs);
            notifyItemRangeInserted(startPos, epgs.size());
        }
    }

    public void setError(final AppError error, final ErrorHandler errorHandler) {
        // A second error while a footer is pending is ignored, and so is its handler.
        if (this.paginationPending) {
            return;
        }
        this.paginationPending = true;

        this.paginationListener = errorHandler;

        // Without earlier results the error becomes the only row.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.add(error);
            notifyDataSetChanged();
        } else {
            // Same offset as the adds: with 4 items the footer goes to index 4.
            int startPos = this.items.size();
            this.items.add(error);
            notifyItemRangeInserted(startPos, 1);
        }
    }

    public boolean isPaginationPending() {
        return paginationPending;
    }

    /**
     * Clears the pending flag and removes the last item only when it is an error footer, notifying
     * the removal.
     */
    public final void removePendingFooter() {
        this.paginationPending = false;
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        // With five rows whose last is an error, index 4 is removed and notified. A content row in
        // last place is left alone.
        int footerIndex = this.items.size() - 1;
        if (this.items.get(footerIndex) instanceof AppError) {
            this.items.remove(footerIndex);
            notifyItemRemoved(footerIndex);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Error rows are checked first because they share the list with content of any type; their
        // actions go to the handler stored by setError.
        if (items.get(position) instanceof AppError) {
            holder.errorView.bindError((AppError) items.get(position), paginationListener);
            return;
        }

        // Rows are cast by contentType, so apart from the footer the list must hold only objects
        // of that type.
        switch (contentType) {

            case TYPE_ARTICLE:
                final Packshot article = (Packshot) items.get(position);
                PackshotView articleView = (PackshotView) holder.packshotView;
                articleView.bind(article, "search-result");
                // Article clicks open the details page through AssetLauncher with the
                // "search-result" context.
                articleView.setOnPackshotClickListener(view -> SearchResultsAdapter.onArticleSearchClick(article, view));
                articleView.setOverflowContext(this.parentView);
                break;

            case TYPE_CHANNEL:
                ChannelPackshotView channelView = (ChannelPackshotView) holder.packshotView;
                channelView.setChannel((TVChannel) items.get(position));
                channelView.setContext("search-result");
                channelView.setOverflowContext(this.parentView);
                channelView.setLinkType(ContentSource.LIVE);
                // Channel clicks report the selection as a live channel link.
                channelView.setOnPackshotClickListener(view -> onChannelClick(position, view));
                break;

            case TYPE_PROGRAMME:
                PackshotView epgView = (PackshotView) holder.packshotView;
                ContentSummary2 epgItem = (ContentSummary2) items.get(position);
                String epgMasterId = epgItem.getId();
                epgView.setPackshot(epgItem);
                // Programme rows use a plain click listener. The id is read at bind time and
                // passed to the search overlay with the localized search title.
                epgView.setOnClickListener(view -> onEpgClick(epgItem, epgMasterId, view));
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        this.parentView = parent;
        return new ViewHolder(view, viewType);
    }

    private void onChannelClick(final int position, View packshotView) {
        AnalyticsEvents.trackLinkChannel(AnalyticsEvent.SEARCH_SELECT_CHANNEL, "search-result",
            ContentSource.LIVE, (TVChannel) this.items.get(position));
    }

    public static void onArticleSearchClick(Packshot article, View packshotView) {
        AssetLauncher.showSearchResult(article, "search-result");
    }

    private void onEpgClick(ContentSummary2 contentSummary, String masterId, View packshotView) {
        AnalyticsEvents.trackLinkAsset(AnalyticsEvent.SEARCH_SELECT_EPG, "search-result", ContentSource.EPG, contentSummary);
        SearchOverlayFragment.showSearch(masterId, parentView.getContext().getString(R.string.search));
    }

    public void setChannels(final List<TVChannel> channels) {
        // contentType switches to channels, and paginationPending keeps whatever value it had.
        contentType = TYPE_CHANNEL;
        // Each call replaces the items with the new channels, then refreshes.
        this.items = new ArrayList<>();
        this.items.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // View types are layout ids, so onCreateViewHolder can inflate them directly. Articles and
        // programmes share the grid packshot layout.
        if (items.get(position) instanceof AppError) {
            return R.layout.paginated_error_view;
        }

        switch (contentType) {
            case TYPE_ARTICLE:
            case TYPE_PROGRAMME:
                return R.layout.view_all_grid_packshot;

            case TYPE_CHANNEL:
                return R.layout.channel_packshot;

            // Not expecting this state
            default:
                return -1;
        }
    }
}
