/*
 * Retained fragment that loads the channel genre list with a GenresTask and shows it in a grid. A
 * loading spinner shows while the task runs, and an error view covers a failed or empty result.
 * showLoading starts the load, and onGenres picks which of the grid and error view is visible and
 * hands the names to a ChannelAdapter created on first use. Loads start on the first view creation
 * and on a TV region change. They also start when the fragment is flagged active on resume, and
 * when a network notice arrives while the error view shows.
 */
package app.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.build.PreferenceStore;
import app.decoration.GridSpacingDecoration2;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.navigation.TabbedFragment;
import app.tasks.GenresTask;
import app.tasks.PooledTask;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;

/**
 * Displays a list of channel genres.
 */
public class WatchLiveFragment extends TabbedFragment implements GenresTask.GenresCallback,
        NetworkMonitor.NotificationListener  {

    public static final String TAG = ChannelAdapter.class.getSimpleName();

    public PooledTask loadTask;
    public RecyclerView recyclerView;
    public View loadingSpinner;
    public ChannelAdapter adapter;
    public BTErrorView errorView;
    public RecyclerView.ItemDecoration gridDecoration;
    public String region;
    public AppBarLayout appBarLayout;

    /**
     * Number of grid columns.
     */
    public final int computeColumnCount() {
        // Fits as many tile widths plus spacing as the screen allows after one spacing on each
        // side, with at least 2. A 1080 px screen with 16 px spacing and 300 px tiles gives 1048 /
        // 316 = 3 columns.
        int spacing = getResources().getDimensionPixelSize(R.dimen.tile_card_spacing);
        int w = getResources().getDimensionPixelSize(R.dimen.carousel_small_w) + spacing;
        int screenW = TVEApplication.getInstance().getScreenWidth() - (2 * spacing);
        return Math.max(2, screenW / w);
    }

    public String getPageName() {
        // Falls back to "Unknown" when there is no main menu.
        String pageName = getMainMenu() != null ?  ChannelTabs.getItemLabel(ChannelTabs.channelListTabKey, getMainMenu().getChildren()) : "Unknown";
        return pageName;
    }

    @Override
    public String getScreenName() {
        return WatchLiveFragment.class.getName();
    }

    public final void setChannels(String[] channels) {
        // The adapter is created on the first result and afterwards only given new genres, so the
        // grid keeps the same adapter across reloads.
        if (adapter == null) {
            adapter = new ChannelAdapter(this, Arrays.asList(channels));
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.setGenres(Arrays.asList(channels));
        }
    }

    public void showNoChannels() {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setMessageResIds(R.string.no_channels_title, R.string.no_channels_description);
    }

    public final void fadeOutSpinner() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(1000);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingSpinner.setAnimation(animation);
    }

    @Override
    public void onGenres(String[] channels, AppError error) {
        if (!isAdded())  {
            Log.v(TAG, "Abandoned - ignoring onGenresLoaded");
            return;
        }
        loadTask = null;
        fadeOutSpinner();
        // A null result is a failure: the error view shows the error, and an empty array is passed
        // on so the adapter still gets a list.
        if (channels == null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorResponse(error);
            channels = new String[]{};
        }
        else if (channels.length == 0) {
            // An empty result shows the no-channels message with the grid hidden, the app bar
            // expanded without animation and nested scrolling off.
            errorView.setVisibility(View.VISIBLE);
            errorView.setMessageResIds(R.string.no_channels_title, R.string.no_channels_description);
            recyclerView.setVisibility(View.GONE);
            appBarLayout.setExpanded(true, false);
            recyclerView.setNestedScrollingEnabled(false);
            setChannels(channels);
            return;
        }
        else {
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(true);
        }
        // Runs on the failure and non-empty paths; the empty branch returns first, so its grid stays hidden.
        recyclerView.setVisibility(View.VISIBLE);
        setChannels(channels);
    }

    public final void showLoading() {
        recyclerView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
        // Each call starts a new task, and the loadTask reference is replaced without the earlier
        // task being cancelled.
        loadTask = new GenresTask(true, this);
        loadTask.execute(PooledTask.ExecutorType.EPG);
    }

    public final boolean isRegionChanged() {
        // Compares the stored TV region, or the default when none is stored, with the region read
        // at the last view creation or region reload.
        return !PreferenceStore.getInstance().getString("TV_REGION", getString(R.string.default_region))
                .equals(region);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEvents.trackContext(AnalyticsEvent.WATCH_LIVE, getPageName());
        // The instance is retained across configuration changes, which is why onCreateView may
        // find contentView already built.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // contentView survives while the instance is retained, so views are found and the first
        // load started only once. Later view creations reload only if the region changed.
        if (contentView == null) {
            super.inflateContent(inflater, container, R.layout.fragment_watchlive);
            recyclerView = contentView.findViewById(R.id.recycler_main);
            loadingSpinner = contentView.findViewById(R.id.loading_spinner);
            errorView = contentView.findViewById(R.id.error_view);
            appBarLayout = contentView.findViewById(R.id.appbar_layout);

            Bundle args = getArguments();

            showLoading();

            if(getMainMenu() != null)
                ChannelTabs.show(getParentFragmentManager(), ChannelTabs.channelListTabKey, contentView.findViewById(R.id.channeltabs), getMainMenu().getChildren(), args);

        }
        else if (isRegionChanged()) {
            showLoading();
        }

        region = PreferenceStore.getInstance().getString("TV_REGION", getString(R.string.default_region));

        // The old decoration is removed before a new one is added, so recreated views do not stack
        // their spacing.
        if (gridDecoration != null) {
            recyclerView.removeItemDecoration(gridDecoration);
        }

        int spacing = recyclerView.getResources().getDimensionPixelOffset(R.dimen.tile_card_spacing);
        gridDecoration = new GridSpacingDecoration2(computeColumnCount(), spacing);
        recyclerView.addItemDecoration(gridDecoration);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), computeColumnCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Channel items take one column; any other item spans the full row.
                return adapter.isChannelAt(position) ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        loadingSpinner.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the animation stops the spinner fade while paused.
        loadingSpinner.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The active flag is used once: it is reset to false and triggers a single reload.
        if(isActive()) {
            setActive(false);
            showLoading();
        }
        // The region is updated before loading, so isRegionChanged is false afterwards.
        if (isRegionChanged()) {
            region = PreferenceStore.getInstance().getString("TV_REGION", getString(R.string.default_region));
            showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The grid's layout manager state is saved under this key and restored in
        // onViewStateRestored.
        outState.putParcelable("recyclerview.scrollposition", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so network notices arrive only while the
        // fragment is started.
        NetworkMonitor.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        NetworkMonitor.getInstance().removeListener(this);
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable("recyclerview.scrollposition"));
        }
    }

    @Override
    public void onNotify(String status) {
        if ("DISCONNECTED".equals(status)) {
            return;
        }
        // A visible error view means the last load failed or was empty, so the whole list is
        // reloaded; otherwise an existing adapter is told of the new status.
        if (errorView.getVisibility() == View.VISIBLE) {
            Log.d(TAG, status + " reloading channels");
            errorView.setVisibility(View.GONE);
            showLoading();
        }
        else if (adapter != null) {
            Log.d(TAG, status + " reloading adapter");
            adapter.onConnectionStatus(status);
        }
    }
}
