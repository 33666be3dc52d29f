/*
 * A retained fragment that hosts the programme guide, creating one EpgView on its first view
 * creation and tying the guide's start, stop and release to the fragment lifecycle. Guide data
 * reloads when the stored TV region differs from the last one read, when the fragment is flagged
 * active on resume, and when the network returns after a refresh that ran offline. On phones,
 * landscape outside multi-window mode counts as fullscreen. In that mode the tabs, toolbar and
 * menu are hidden and the toolbar container loses its top margin. The selected genre is saved with
 * instance state and replayed into the guide as its search query.
 */
package app.guide;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.google.android.material.appbar.AppBarLayout;

import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.build.PreferenceStore;
import app.error.AnalyticsEvents;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;

public class EpgFragment extends TabbedFragment implements NetworkMonitor.NotificationListener {
    public static final String logTag = EpgFragment.class.getSimpleName();

    public EpgView epgController;
    /**
     * Set when a data refresh ran without a connection; onNotify uses it to reload once the state
     * is no longer DISCONNECTED.
     */
    public boolean wasDisconnected;
    /**
     * While true, a phone is never treated as fullscreen.
     */
    public boolean inMultiWindow;
    public String selectedGenre = "";
    public NetworkMonitor networkMonitor;
    /**
     * Region last applied to the guide data, compared with the stored preference to detect a
     * change.
     */
    public String region;

    /**
     * Posted from onConfigurationChanged, and skipped once instance state has been saved.
     */
    private void refreshIfActive() {
        if (!isStateSaved()) {
            updateLayout();
        }
    }

    /**
     * Applies the fullscreen decision to the toolbar and menu on every device, and on phones also
     * to the tabs and the toolbar container's margin; the app bar is expanded whenever it is
     * shown.
     */
    public final void updateLayout() {
        NavigationManager.setToolbarVisible(hasToolbar());
        updateMenuVisibility();

        if (TVEApplication.getInstance().isPhone()) {
            View tabsContainer = contentView.findViewById(R.id.channeltabs);
            View toolbarContainer = contentView.findViewById(R.id.appbar_container);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)toolbarContainer.getLayoutParams();
            if (isPlayerFullscreen()) {
                tabsContainer.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            } else {
                tabsContainer.setVisibility(View.VISIBLE);
                layoutParams.topMargin = TVEApplication.getDimensionPixels(R.dimen.toolbar_h);
                AppBarLayout appBarLayout = contentView.findViewById(R.id.appbar_layout);
                appBarLayout.setExpanded(true);
            }
        }
    }

    public final String getAnalyticsPage() {
        // Uses the EPG tab node's label as the analytics page name, or Unknown when there is no
        // main menu.
        return getMainMenu() != null ?
                ChannelTabs.getItemLabel(ChannelTabs.epgTabKey, getMainMenu().getChildren()) : "Unknown";
    }

    public final boolean regionChanged() {
        // A missing preference falls back to the default region; before region is first assigned
        // it is null, so this returns true.
        String currentRegion =
            PreferenceStore.getInstance().getString(
                    "TV_REGION",
                    getString(R.string.default_region)
            );
        return !currentRegion.equals(region);
    }

    public final void refreshChannelData() {
        epgController.clearCache();
        epgController.loadData();
        // An offline refresh is flagged so onNotify repeats the load when connectivity returns.
        if (!NetworkMonitor.getInstance().isConnected()) {
            wasDisconnected = true;
        }
    }

    public void updateMenuVisibility() {
        NavigationManager.setVisibility(isContentVisible() ? View.VISIBLE : View.GONE);
    }

    public final void restoreGenre(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing key yields null, and a null or empty genre is not passed to the guide.
        selectedGenre = bundle.getString("selected_genre");
        // In onCreate the guide does not exist yet, so only the field is restored, and the call at
        // the end of onCreateView applies it.
        if (epgController != null && !TextUtils.isEmpty(selectedGenre)) {
            epgController.setSearchQuery(selectedGenre);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void setFullscreen(boolean enabled) {
        // Only phones are affected: fullscreen allows rotation with no fixed orientation,
        // otherwise rotation is disabled and portrait is forced.
        if (TVEApplication.getInstance().isPhone()) {
            if (enabled) {
                ((BaseTVActivity)getActivity()).setAllowRotation(true);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                ((BaseTVActivity)getActivity()).setAllowRotation(false);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public String getScreenName() {
        return EpgFragment.class.getName();
    }

    @Override
    public boolean isContentVisible() {
        if (isPlayerFullscreen()) {
            return false;
        }
        return super.isContentVisible();
    }

    @Override
    public boolean hasToolbar() {
        if (isPlayerFullscreen()) {
            return false;
        }
        return super.hasToolbar();
    }

    @Override
    public void onNotify(String state) {
        // Reloads once on the first non-DISCONNECTED state after an offline refresh, then clears
        // the flag so later notifications do not reload.
        if (!state.equals("DISCONNECTED") && wasDisconnected) {
            epgController.loadData();
            wasDisconnected = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Posting runs the layout update on a later pass of the main loop, after this callback has
        // returned.
        final Handler handler = new Handler();
        handler.post(() -> refreshIfActive());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the main menu is null here, the page is reported as Unknown.
        AnalyticsEvents.trackContext(AnalyticsEvent.EPG, getAnalyticsPage());
        restoreGenre(savedInstanceState);

        networkMonitor = NetworkMonitor.getInstance();
        // Registered here and removed in onDestroy, so the listener lasts as long as the fragment.
        networkMonitor.addListener(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        /*
         * If the contentView is null that indicates this is the first time it is being displayed.
         * If we have already inflated the rootview this isn't the first time so don't bother
         * inflating it and instead flush the program data if the region has changed.
         */
        if (contentView == null) {
            super.inflateContent(inflater, container, R.layout.fragment_tvguide);
        } else if (epgController != null && regionChanged()) {
            refreshChannelData();
        }

        if (getMainMenu() == null) {
            // Implies the app is restarting
            Log.e(logTag, "App should be restarting - not continuing onCreateView");
            return contentView;
        }

        // Recorded on every view creation, so later regionChanged checks compare against this
        // value.
        region =
            PreferenceStore.getInstance().getString(
                "TV_REGION",
                getString(R.string.default_region)
            );

        // Created once; since the fragment is retained, later view creations reuse both this guide
        // and the existing contentView.
        if (epgController == null) {
            epgController = new EpgView();
            epgController.attachToView(contentView, getAnalyticsPage(), getActivity(), getViewLifecycleOwner());
        }
        // Tabs are rebuilt on each view creation with this screen's key, which marks the EPG tab
        // as selected.
        ChannelTabs.show(getChildFragmentManager(), ChannelTabs.epgTabKey, contentView, getMainMenu().getChildren(), getArguments());

        restoreGenre(savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.removeListener(this);
        }
        if (epgController != null) {
            epgController.release();
        }
        // Leaving the screen returns phones to portrait with rotation disabled.
        setFullscreen(false);
        super.onDestroy();
    }

    public final boolean isPlayerFullscreen() {
        if (TVEApplication.getInstance().isPhone()) {
            // Example: a phone in landscape is fullscreen unless in multi-window mode; a phone in
            // portrait, or any tablet, never is.
            if (inMultiWindow) {
                return false;
            }
            return !TVEApplication.getInstance().isPortrait();
        }
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindow) {
        super.onMultiWindowModeChanged(inMultiWindow);
        this.inMultiWindow = inMultiWindow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null guide means onCreateView returned early without a main menu, so there is nothing
        // to resume.
        if (epgController == null) {
            Log.d(logTag, "App is restarting - abandoning onResume");
            return;
        }

        updateLayout();

        epgController.onStart();

        // The stored region is copied before the reload, so the next regionChanged returns false
        // until the preference changes again.
        if (regionChanged()) {
            region =
                PreferenceStore.getInstance().getString(
                    "TV_REGION",
                    getString(R.string.default_region)
                );
            refreshChannelData();
        }

        // An active flag forces one reload and is then cleared, so it acts only once per time it
        // is set.
        if (this.isActive()) {
            this.setActive(false);
            this.refreshChannelData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (epgController != null) {
            // The guide's current query overrides the restored field, so the latest selection is
            // what gets saved.
            selectedGenre = epgController.getSearchQuery();
        }
        outState.putString("selected_genre", selectedGenre);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setRetainInstance(true); // keeps our Fragment around
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Multi-window mode can only be queried from API 24; on older versions the field keeps
            // its last value, initially false.
            inMultiWindow = getActivity().isInMultiWindowMode();
        }
        // Outside multi-window mode the phone may rotate while this screen is started.
        setFullscreen(!inMultiWindow);
    }

    @Override
    public void onStop() {
        if (epgController != null) {
            epgController.onStop();
        }
        // We only want to reset fullscreen state if we don't have multiwindow and we're
        // actually quitting the Activity (not e.g. just rotating the screen).
        if (getActivity() != null) {
            // Cases: a rotation outside multi-window keeps rotation allowed; a real stop outside
            // multi-window, or any stop in multi-window, forces portrait.
            setFullscreen(!inMultiWindow && getActivity().isChangingConfigurations());
        }
        super.onStop(); // always do this at end
    }
}
