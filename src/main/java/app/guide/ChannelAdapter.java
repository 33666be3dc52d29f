/*
 * Builds a flat RecyclerView list in which each genre name is followed by that genre's channels,
 * drawing genre strings as header rows and TVChannel objects as packshot rows. Setting the genres
 * starts one background task per genre: a feed task for the live-channels genre and a per-genre
 * channels task otherwise. Each task reports through a ContentLoadCallback bound to its genre. A
 * non-empty result is stored and the list rebuilt; an empty result drops the genre, and when no
 * loads remain and no genre has channels the fragment shows its no-channels state.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.player.overlay.PackshotFactory;
import app.tasks.ChannelsTask;
import app.tasks.FeedChannelsTask;
import app.tasks.PooledTask;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ContentSource;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.ChannelPackshotView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a list of channels available to the watch live page
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Supplies the page name for packshots and analytics, and receives showNoChannels.
	 */
	public final WatchLiveFragment callback;
	/**
	 * The items: Genre names and Channel objects are possible elements.
	 */
	public final List<Object> items;
	/**
	 * Keyed by genre; an entry is removed when its task reports back, so an empty map means every
	 * load has finished.
	 */
	public Map<String, PooledTask> loaders;
	/**
	 * A null value means the genre is still loading; a missing key means its load returned no
	 * channels.
	 */
	public Map<String, List<TVChannel>> channelsByGenre;
	public List<String> genres;

	public ChannelAdapter(WatchLiveFragment callback, List<String> genres) {
		this.callback = callback;
		items = new ArrayList<>();
		setGenres(genres);
	}

	public boolean isChannelAt(int position) {
		return (getItemViewType(position) == ViewType.CHANNEL.getValue());
	}

	/**
	 * Any state other than "DISCONNECTED", null included, clears each channel's current programme
	 * and redraws.
	 */
	public void onConnectionStatus(String state) {
		if ("DISCONNECTED".equals(state)) {
			return;
		}
		for (Object item : items) {
			if (item instanceof TVChannel) {
				((TVChannel) item).clearCurrentProgram();
			}
		}
		notifyDataSetChanged();
	}

	public void setGenres(List<String> genres) {
		this.genres = genres;
		createLoaders();
	}

	/**
	 * Keeps the order of genres and always adds the header; e.g. genres [A, B] with A holding two
	 * channels and B still loading gives [A, ch1, ch2, B].
	 */
	public final synchronized void rebuildItems() {
		items.clear();
		for (String genre : genres) {

			items.add(genre);

			if (!channelsByGenre.containsKey(genre)) {
				continue;
			}

			List<TVChannel> genreChannels = channelsByGenre.get(genre);
			if (genreChannels == null) {
				continue;
			}
			items.addAll(genreChannels);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Any item that is not a TVChannel is treated as a genre header.
		return items.get(position) instanceof TVChannel ? ViewType.CHANNEL.getValue() : ViewType.GENRE.getValue();
	}

	/**
	 * Needs a non-null genres list; the final rebuild shows every header at once, before any load
	 * finishes.
	 */
	public final void createLoaders() {
		channelsByGenre = new HashMap<>();
		loaders = new HashMap<>();

		for (String genre : genres) {
			channelsByGenre.put(genre, null);

			// Only the genre equal to the live_channels string resource uses the feed task.
			if (genre.equals(TVEApplication.getInstance().getString(R.string.live_channels))) {
				loaders.put(genre, new FeedChannelsTask(null, 0, new ContentLoadCallback(genre)));
			} else {
				loaders.put(genre, new ChannelsTask(genre, true, new ContentLoadCallback(genre)));
			}

			// Tasks start at once, so callbacks may arrive after this loop ends.
			loaders.get(genre).execute(PooledTask.ExecutorType.DEFAULT);
		}
		rebuildItems();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof GenreViewHolder) {
			GenreViewHolder genreHolder = (GenreViewHolder) holder;
			String genreName = (String) items.get(position);
			List<TVChannel> channels = channelsByGenre.get(genreName);
			if (channels == null) {

				// A genre whose load returned nothing stays in items until the next rebuild, so
				// its header is hidden here rather than removed.
				if (loaders.get(genreName) == null) {
					genreHolder.title.setVisibility(View.GONE);
				} else {
					// Where DeviceFlags.isSupported() is true, headers are hidden whether or not
					// channels have loaded.
					genreHolder.title.setVisibility(DeviceFlags.isSupported() ? View.GONE : View.VISIBLE);
					genreHolder.title.setText(genreName);
				}

			} else {
				if (DeviceFlags.isSupported()) {
					genreHolder.title.setVisibility(View.GONE);
				} else {
					genreHolder.title.setVisibility(View.VISIBLE);
					genreHolder.title.setText(genreName);
				}
			}
		} else if (holder instanceof ChannelViewHolder) {
			ChannelViewHolder itemHolder = (ChannelViewHolder) holder;
			itemHolder.packshot.setChannel((TVChannel) items.get(position));
			itemHolder.packshot.setContext(callback.getPageName());
			itemHolder.packshot.setLinkType(ContentSource.LIVE);
			// The listener keeps the position from bind time and uses it to index items on click.
			itemHolder.packshot.setOnPackshotClickListener((v) -> onPackshotClicked(position, v));
		}
	}

	private void onPackshotClicked(int position, View v) {
		AnalyticsEvents.trackLinkChannel(AnalyticsEvent.WATCH_LIVE_PLAY, callback.getPageName(), ContentSource.LIVE, (TVChannel) items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final RecyclerView.ViewHolder viewHolder;

		// Any view type other than GENRE gets a channel holder.
		if (viewType == ViewType.GENRE.getValue()) {
			viewHolder = new GenreViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.watch_live_carousel_container, parent, false));
		} else {
			viewHolder = new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_packshot, parent, false), parent,
				R.layout.channel_packshot);
		}

		return viewHolder;
	}

	public enum ViewType {

		GENRE(0), CHANNEL(1);

		private final int value;

		ViewType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static class GenreViewHolder extends RecyclerView.ViewHolder {
		public final TextView title;

		public GenreViewHolder(View v) {
			super(v);
			title = (TextView) v.findViewById(R.id.text_name);
			// Each header hides its loading placeholder.
			v.findViewById(R.id.loading_placeholder_view).setVisibility(View.GONE);
		}
	}

	public static class ChannelViewHolder extends RecyclerView.ViewHolder {

		public final ChannelPackshotView packshot;

		public ChannelViewHolder(View v, View overflowContext, int layoutId) {
			super(v);
			packshot = (ChannelPackshotView)PackshotFactory.createPackshot(v, layoutId);
			packshot.setOverflowContext(overflowContext);
		}
	}

	/**
	 * Implements both task listener interfaces so either kind of task reports to one handler.
	 */
	public class ContentLoadCallback implements ChannelsTask.ChannelsLoadListener, FeedChannelsTask.ChannelsCallback {

		public final String genre;

		public ContentLoadCallback(String genre) {
			this.genre = genre;
		}

		@Override
		public void onChannelsLoaded(TVChannel[] channels, AppError error) {
			// Removing the loader first makes the check below count this genre as finished.
			loaders.remove(genre);
			if (null != channels && channels.length > 0) {
			  channelsByGenre.put(genre, Arrays.asList(channels));
			  rebuildItems();
			} else {
				channelsByGenre.remove(genre);
				notifyDataSetChanged();
				// E.g. genres A and B: A returns three channels and B returns none, so B is
				// removed, loaders is empty, A remains, and nothing is shown; if A was also empty,
				// showNoChannels runs.
				if (null == loaders || loaders.isEmpty()) {
					if (channelsByGenre.isEmpty()) {
						callback.showNoChannels();
					}
				}
			}

		}

		@Override
		public void onChannels(TVChannel[] data, AppError appError) {
			// Feed results follow the same path as per-genre results.
			onChannelsLoaded(data, appError);
		}
	}
}
