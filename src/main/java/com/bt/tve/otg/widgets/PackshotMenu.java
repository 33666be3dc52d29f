/*
 * Builds and runs a context menu for a packshot, filling a supplied LinearLayout with one row per
 * option and acting on taps. buildOptions picks the options from the packshot view. A channel view
 * gets record and now/next rows based on its programme, and any other view gets a favourite toggle
 * plus, for continue-watching feed items, a remove row. Both get a synopsis row, and phones also
 * get cancel. Each click goes through onOptionSelected to an action that starts a background task
 * or opens an overlay or pairing screen, often then calling the DismissListener. The record flow
 * shares channel, pendingRequest and the row ids, so buildOptions must run first.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.FontHelper;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.content.AssetFlagRegistry;
import app.content.TVChannel;
import app.content.DiscoveryFeedItem;
import app.content.MediaInfo2;
import app.content.Packshot;
import app.content.Programme;
import app.content.Recording;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.overlay.PackshotPage;
import app.tasks.FavouriteToggleTask;
import app.tasks.PooledTask;
import app.tasks.RecordTask;
import app.tasks.RemoveFromContinueWatchingTask;
import galvemex.EpgOverlayDialogFragment;
import pairing.PairingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one menu; the constructor takes the container and callbacks, while channel,
 * packshot and pendingRequest are filled in later by buildOptions and the record flow.
 */
public class PackshotMenu {
    public static final String TAG = "f";

    /**
     * Called to close the menu after most actions; a record click that goes on to scheduling
     * leaves the menu open.
     */
    public final DismissListener dismissListener;
    public final LinearLayout optionsContainer;
    public final PackshotView packshotView;

    /**
     * Screen location passed to every analytics event and to the PackshotPage opened for info.
     */
    public final String location;

    /**
     * Passed through unchanged to RemoveFromContinueWatchingTask.
     */
    public final int style;

    public static final String addFavouriteLabel;
    public static final String removeFavouriteLabel;
    public static final String recordEpisodeLabel;
    public static final String recordSeriesLabel;
    public static final String synopsisLabel;
    public static final String removeContinueWatchingLabel;

    public static final String cancelLabel;
    public static final int textSizeMedium;
    public static final int spacingSmall;

    static {
        // Resolved once, when the class loads, from the application's activity resources, so
        // TVEApplication must already be initialised and these values stay fixed afterwards.
        Resources resources = TVEApplication.getInstance().getActivityResources();

        addFavouriteLabel = resources.getString(R.string.add_favourite);
        removeFavouriteLabel = resources.getString(R.string.remove_favourite);
        recordEpisodeLabel = resources.getString(R.string.record_episode);
        recordSeriesLabel = resources.getString(R.string.record_series);

        synopsisLabel = resources.getString(R.string.view_synopsis);
        removeContinueWatchingLabel = resources.getString(R.string.remove_from_continue_watching);
        cancelLabel = resources.getString(R.string.cancel);
        // Pixel sizes, applied as raw px in createTextRow.
        spacingSmall = resources.getDimensionPixelSize(R.dimen.spacing_s);
        textSizeMedium = resources.getDimensionPixelSize(R.dimen.text_m);

    }

    /**
     * Set only by buildOptions for a ChannelPackshotView; the now/next, channel info and record
     * paths all read it.
     */
    public TVChannel channel;

    /**
     * Collects options in display order, then inflates them. For a channel the order is record
     * rows, synopsis, now/next, then cancel on phones. For another packshot it is favourite if
     * live, synopsis, remove if the item comes from the continue-watching carousel, then cancel on
     * phones. Each call appends rows to optionsContainer, so calling it twice adds a second set.
     */
    public void buildOptions() {
        ArrayList<MenuOption> menuOptions = new ArrayList<MenuOption>();

        if (packshotView instanceof ChannelPackshotView) {
            channel = ((ChannelPackshotView) packshotView).getChannel();

            // Uses the same getProgramOrDefault lookup as scheduleRecording, and offers no record
            // rows when it returns null.
            Programme now = channel.getProgramOrDefault();
            if (now != null) {
                addRecordOptions(menuOptions, now);
            }
        }
        else {
            // A packshot assigned before this call takes precedence over the one held by the view.
            if (packshot == null && packshotView != null) {
                packshot = packshotView.getPackshot();
            }
            // Stops here because the favourite, remove and info paths all read packshot.
            if (packshot == null) {
                throw new NullPointerException("mPackshotObj is unexpectedly null");
            }

            addFavouriteOption(menuOptions);
        }
        addInfoOption(menuOptions);
        addNowNextOption(menuOptions);
        addRemoveOption(menuOptions);
        addCloseOption(menuOptions);

        addOptionViews(menuOptions);
    }

    /**
     * A null list adds nothing. Each option is told whether it is last; with three options, only
     * index 2 gets true, which hides the separator on tablets.
     */
    public final void addOptionViews(List<MenuOption> menuOptions) {
        if (menuOptions == null) {
            return;
        }

        for (int i = 0; i < menuOptions.size(); i++) {
            MenuOption menuOption = menuOptions.get(i);
            boolean lastOptionInList = (i == menuOptions.size() - 1);

            addOptionView(menuOption, lastOptionInList);
        }
    }

    @SuppressLint("InflateParams")
    public final void addOptionView(final MenuOption option, boolean isLastOption) {
        Context context = TVEApplication.getInstance().getActivityContext();

        ViewGroup optionView;
        // Now/next and cancel rows use their own builders and get no view id. Every other option
        // gets an icon row and an id, so record rows can be found again later.
        switch (MenuOption.getId(option)) {
            case MenuOption.NOW_NEXT_OPTION_ID:
                optionView = createNowNextRow(context);
                break;

            case MenuOption.CLOSE_OPTION_ID:
                optionView = createTextRow(option, context);
                break;

            default:
                optionView = createIconRow(option, context, isLastOption);
                setOptionId(option, optionView);
        }
        // The lambda captures the option so the shared handler knows which action to run; the
        // clicked row is passed along as the view.
        optionView.setOnClickListener(v -> onOptionClick(option, v));
        optionsContainer.addView(optionView);
    }

    /**
     * These ids let updateRecordOption and setRecordingStatus find the record rows through
     * optionsContainer.findViewById; an info row keeps no id.
     */
    public final void setOptionId(MenuOption option, ViewGroup optionView) {
        if (MenuOption.getId(option) == MenuOption.FAVOURITE_OPTION_ID) {
            optionView.setId(R.id.favourite_id);
        }
        else if (MenuOption.getId(option) == MenuOption.RECORD_SINGLE_OPTION_ID) {
            optionView.setId(R.id.record_episode_id);
        }
        else if (MenuOption.getId(option) == MenuOption.RECORD_SERIES_OPTION_ID) {
            optionView.setId(R.id.record_series_id);
        }
        else if (MenuOption.getId(option) == MenuOption.REMOVE_OPTION_ID) {
            optionView.setId(R.id.remove_from_list_id);
        }
    }

    public final ViewGroup createNowNextRow(Context context) {
        // With a null parent the XML root's layout attributes are not applied; the row takes
        // default params from optionsContainer when it is added.
        ViewGroup nowNext = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_optionsmenu_onnext, null);

        // No separator line on the last item of the tablet menu
        if (! TVEApplication.getInstance().isPhone()) {
            nowNext.findViewById(R.id.separator).setVisibility(View.GONE);
        }

        TextView onNextTitle = nowNext.findViewById(R.id.onnext_title);
        TextView onNextTime = nowNext.findViewById(R.id.onnext_time);
        // A null current programme swaps the title and time layout for the no-info view.
        Programme programme = channel.getCurrentProgram();

        // No programme info available
        if (programme == null) {
            nowNext.findViewById(R.id.onnext_layout).setVisibility(View.GONE);
            nowNext.findViewById(R.id.onnext_noinfo).setVisibility(View.VISIBLE);
        }
        else {
            onNextTitle.setText(programme.getTitle());
            onNextTime.setText(programme.formatTimeRange());
        }

        return nowNext;
    }

    /**
     * Builds the cancel row in code as a centred, white, light-font label sized in raw pixels with
     * small vertical padding. One LayoutParams instance serves both the wrapper and the text view.
     */
    public final ViewGroup createTextRow(MenuOption option, Context context) {
        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        rowLayout.setLayoutParams(lp);

        TextView row = new TextView(context);
        FontHelper.applyLightFont(row);
        row.setLayoutParams(lp);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMedium);
        row.setText(MenuOption.getLabel(option));
        row.setPadding(0, spacingSmall, 0, spacingSmall);
        row.setGravity(Gravity.CENTER);
        rowLayout.addView(row);

        return rowLayout;
    }

    /**
     * The holder stored as the row's tag carries the icon view, so toggleFavourite can later read
     * which favourite icon is shown. On tablets the last row loses its separator, while phones
     * keep every separator.
     */
    public final ViewGroup createIconRow(MenuOption option, Context context, boolean isLastOption) {
        OptionViewHolder optionViewHolder = new OptionViewHolder();
        ViewGroup optionView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_bottom_dialog, null);
        BTIconView icon = optionView.findViewById(R.id.option_icon);
        TextView label = optionView.findViewById(R.id.option_name);

        icon.setIcon(MenuOption.getIcon(option));
        label.setText(MenuOption.getLabel(option));

        if (!TVEApplication.getInstance().isPhone()) {
            if (isLastOption) {
                optionView.findViewById(R.id.separator).setVisibility(View.GONE);
            }
        }

        optionViewHolder.setIcon(icon);
        optionView.setTag(optionViewHolder);
        return optionView;
    }

    public final void addCloseOption(List<MenuOption> menuOptions) {
        // Tablets get no cancel row.
        if (TVEApplication.getInstance().isPhone()) {
            menuOptions.add(new MenuOption(MenuOption.CLOSE_OPTION_ID, cancelLabel, BTIconView.Icon2.CLOSE));
        }
    }

    public final void addInfoOption(List<MenuOption> menuOptions) {
        menuOptions.add(new MenuOption(MenuOption.INFO_OPTION_ID, synopsisLabel, BTIconView.Icon2.INFO));
    }

    /**
     * Only live packshots get a favourite row. When AssetFlagRegistry.onLogout(id) returns true,
     * the row shows the remove label with the full icon; otherwise it shows the add label with the
     * empty icon. toggleFavourite reads that icon back as the current state.
     */
    public final void addFavouriteOption(List<MenuOption> menuOptions) {
        if (packshot.isLive()) {
            if (AssetFlagRegistry.onLogout(packshot.getId())) {
                menuOptions.add(new MenuOption(MenuOption.FAVOURITE_OPTION_ID, removeFavouriteLabel, BTIconView.Icon2.FAVOURITE_FULL));
            }
            else {
                menuOptions.add(new MenuOption(MenuOption.FAVOURITE_OPTION_ID, addFavouriteLabel, BTIconView.Icon2.FAVOURITE_EMPTY));
            }
        }
    }

    public final void addRemoveOption(List<MenuOption> menuOptions) {
        // A null packshot fails the instanceof check and adds nothing.
        if (packshot instanceof DiscoveryFeedItem && ((DiscoveryFeedItem) packshot).isFromCWCarousel()) {
            menuOptions.add(new MenuOption(MenuOption.REMOVE_OPTION_ID, removeContinueWatchingLabel, BTIconView.Icon2.DELETE));
        }
    }

    public final void addNowNextOption(List<MenuOption> menuOptions) {
        if (packshotView instanceof ChannelPackshotView) {
            // Label and icon are null because createNowNextRow fills this row from the channel's
            // current programme.
            menuOptions.add(new MenuOption(MenuOption.NOW_NEXT_OPTION_ID, null, null));
        }
    }

    public final void addRecordOptions(List<MenuOption> menuOptions, Programme programme) {
        // UNDEFINED or FAILED offers both episode and series. REQUESTED_SINGLE or NOT_STARTED
        // offers only series. Any other status adds no record row. Each row also requires the
        // programme to allow that kind of recording.
        if (programme.getRecordingStatus() == Recording.RecordingStatus.UNDEFINED || programme.getRecordingStatus() == Recording.RecordingStatus.FAILED) {
            addRecordEpisodeOption(menuOptions, programme);
            addRecordSeriesOption(menuOptions, programme);
        }
        else if (programme.getRecordingStatus() == Recording.RecordingStatus.REQUESTED_SINGLE || programme.getRecordingStatus() == Recording.RecordingStatus.NOT_STARTED) {
            addRecordSeriesOption(menuOptions, programme);
        }
    }

    public final void addRecordSeriesOption(List<MenuOption> menuOptions, Programme programme) {
        if (programme.hasSeriesRecord()) {
            menuOptions.add(new MenuOption(MenuOption.RECORD_SERIES_OPTION_ID, recordSeriesLabel, BTIconView.Icon2.RECORD_SERIES));
        }
    }

    public final void addRecordEpisodeOption(List<MenuOption> menuOptions, Programme programme) {
        if (programme.hasEventRecord()) {
            menuOptions.add(new MenuOption(MenuOption.RECORD_SINGLE_OPTION_ID, recordEpisodeLabel, BTIconView.Icon2.RECORD));
        }
    }

    private void onOptionClick(MenuOption option, View v) {
        onOptionSelected(option, v);
    }

    /**
     * Record clicks do not dismiss, so setRecordingStatus can show the requested state in the
     * still-open menu; remove and now/next dismiss inside their own methods.
     */
    public final void onOptionSelected(MenuOption option, View view) {
        switch (MenuOption.getId(option)) {
            case MenuOption.FAVOURITE_OPTION_ID:
                // The tag is the OptionViewHolder stored by createIconRow.
                toggleFavourite((OptionViewHolder) view.getTag());
                break;

            case MenuOption.RECORD_SERIES_OPTION_ID:
                startRecord(view, true);
                break;

            case MenuOption.RECORD_SINGLE_OPTION_ID:
                startRecord(view, false);
                break;

            case MenuOption.INFO_OPTION_ID:
                openInfo();
                break;

            case MenuOption.NOW_NEXT_OPTION_ID:
                openNowNext();
                break;

            case MenuOption.REMOVE_OPTION_ID:
                removeFromContinueWatching();
                break;
            default:
                break;
        }

        // Only cancel, favourite and info are dismissed here.
        if (MenuOption.getId(option) == MenuOption.CLOSE_OPTION_ID ||
            MenuOption.getId(option) == MenuOption.FAVOURITE_OPTION_ID ||
            MenuOption.getId(option) == MenuOption.INFO_OPTION_ID) {
            dismissListener.onDismiss();
        }
    }

    public final void removeFromContinueWatching() {
        // Needs a packshot with an id and a remove callback. The cast relies on the packshot being
        // a DiscoveryFeedItem, which holds whenever addRemoveOption added the row. The callback
        // hears onRemoveStarted before the task runs, and the menu closes whether or not the task
        // started.
        if (packshot != null && packshot.getId() != null && packshotListener != null) {
            DiscoveryFeedItem discoveryObj = (DiscoveryFeedItem) packshot;
            RemoveFromContinueWatchingTask.RemoveCallback removeCallback = packshotListener;
            removeCallback.onRemoveStarted(discoveryObj);
            RemoveFromContinueWatchingTask task = new RemoveFromContinueWatchingTask(style, discoveryObj, removeCallback);
            task.execute(PooledTask.ExecutorType.DEFAULT);
        }
        else {
            Log.v(TAG, "mPackshotObj parameters are null");
        }
        dismissListener.onDismiss();
    }

    public final void openNowNext() {
        // With no current programme nothing happens and the menu stays open.
        if (channel.getCurrentProgram() != null) {
            AnalyticsEvents.trackChannelContext(AnalyticsEvent.POPOVER_NOW_NEXT, location, channel, "");
            EpgOverlayDialogFragment.showForProgramme(channel, channel.getCurrentProgram());
            dismissListener.onDismiss();
        }
    }

    public final void toggleFavourite(final OptionViewHolder optionViewHolder) {
        // Proceeds when logged in, or when logged out and promptLogin(null) returns false; a true
        // result from promptLogin stops the toggle.
        if (!(!LoginRepository.isLoggedIn() && LoginRepository.INSTANCE.promptLogin(null))) {
            AnalyticsEvents.trackItemContext(AnalyticsEvent.POPOVER_FAVOURITE, packshot, location);
            BTIconView update = optionViewHolder.getIcon();
            // A full icon means the item is currently a favourite, which is the argument
            // setFavourite expects.
            setFavourite(update.getIcon() == BTIconView.Icon2.FAVOURITE_FULL);
        }
    }

    public final void startRecord(final View optionView, final boolean recordSeries) {
        // The row is disabled to block repeat taps. Every path in handleRecordClick enables it
        // again, and the scheduling path does so once the task reports back.
        optionView.setEnabled(false);
        handleRecordClick(recordSeries, optionView);
    }

    public final void openInfo() {
        // Channel menus open the channel overlay; any other packshot opens a PackshotPage for the
        // item.
        if (packshotView instanceof ChannelPackshotView) {
            AnalyticsEvents.trackChannelContext(AnalyticsEvent.POPOVER_INFO, location, channel, "");
            EpgOverlayDialogFragment.showForChannel(channel);
        }
        else {
            AnalyticsEvents.trackItemContext(AnalyticsEvent.POPOVER_INFO, packshot, location);
            new PackshotPage(location)
                    .withPackshot(packshot)
                    .enable()
                    .show();
        }
    }

    /**
     * Toggles the favourite state of the packshot
     *
     * @param isFavourite whether the packshot is currently a favourite
     */
    public final void setFavourite(boolean isFavourite) {
        // Receives the current state. For example, a row showing the full icon passes true, which
        // logs FAVOURITE_REMOVE_POPOVER and hands true to FavouriteToggleTask. Missing id or
        // parent type only logs, and the menu closes either way.
        if (packshot != null && packshot.getId() != null && packshot.getParentType() != null) {
            if (!isFavourite) {
                AnalyticsEvents.trackItemContext(AnalyticsEvent.FAVOURITE_ADD_POPOVER, packshot, location);
            }
            else {
                AnalyticsEvents.trackItemContext(AnalyticsEvent.FAVOURITE_REMOVE_POPOVER, packshot, location);
            }
            new FavouriteToggleTask(isFavourite, packshot.getId(), packshot.getParentType()).execute(PooledTask.ExecutorType.DEFAULT);
        }
        else {
            Log.v(TAG, "mPackshotObj parameters are null");
        }
        dismissListener.onDismiss();
    }

    /**
     * Tag object that links an icon row to its icon view.
     */
    public static class OptionViewHolder {

        public OptionViewHolder() {}

        public BTIconView icon;

        public BTIconView getIcon() {
            return icon;
        }

        public void setIcon(BTIconView icon) {
            this.icon = icon;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Immutable option description. The id constants choose both the row builder in addOptionView
     * and the action in onOptionSelected, so each id must stay distinct.
     */
    public static class MenuOption {
        private final static int FAVOURITE_OPTION_ID = 1;
        private final static int INFO_OPTION_ID = 2;
        private final static int CLOSE_OPTION_ID = 3;
        private final static int RECORD_SINGLE_OPTION_ID = 4;
        private final static int RECORD_SERIES_OPTION_ID = 5;
        private final static int NOW_NEXT_OPTION_ID = 6;
        private final static int REMOVE_OPTION_ID = 7;

        public final int id;
        public final String label;
        public final BTIconView.Icon2 icon;

        public MenuOption(int id, String label, BTIconView.Icon2 icon) {
            this.id = id;
            this.label = label;
            this.icon = icon;
        }

        public final int getId() {
            return id;
        }

        public final String getLabel() {
            return label;
        }

        public final BTIconView.Icon2 getIcon() {
            return icon;
        }

        public static int getId(MenuOption menuOption) {
            return menuOption.getId();
        }

        public static String getLabel(MenuOption menuOption) {
            return menuOption.getLabel();
        }

        public static BTIconView.Icon2 getIcon(MenuOption menuOption) {
            return menuOption.getIcon();
        }

    }

    public static DismissListener getDismissListener(PackshotMenu packshotMenu) {
        return packshotMenu.dismissListener;
    }

    /**
     * Marks the row and the programme as requested before the task runs, keeping the programme's
     * previous status so onRecordingUpdated can put it back. For example, a series request on an
     * UNDEFINED programme shows a tick and sets REQUESTED_SERIES, and the callback later restores
     * UNDEFINED. pendingRequest holds the running task.
     */
    public final void scheduleRecording(boolean isSeries, View v) {
        Programme nowPlaying = channel.getProgramOrDefault();
        if (nowPlaying != null) {
            // Needs the matching record row, found by the id from setOptionId, to exist in
            // optionsContainer.
            setRecordingStatus(isSeries);

            Recording.RecordingStatus oldStatus = nowPlaying.getRecordingStatus();
            if (isSeries) {
                nowPlaying.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SERIES);
            }
            else {
                nowPlaying.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SINGLE);
            }
            pendingRequest = new RecordTask(nowPlaying, isSeries, (mediaInfo, error) -> {
                onRecordingUpdated(v, nowPlaying, oldStatus, isSeries, mediaInfo, error);
            });
            pendingRequest.execute(PooledTask.ExecutorType.DEFAULT);
        }
        else {
            v.setEnabled(true);
            Log.e(TAG, "No EPGNow entry to set to record");
        }
    }

    /**
     * Always re-enables the row and restores the programme's previous status. A null
     * pendingRequest means nothing is outstanding, so the result is ignored. When the returned
     * media info's description equals the programme's, the request is cleared and
     * updateRecordOption puts back the row's original label and icon.
     */
    private void onRecordingUpdated(View v, Programme programmeItem, Recording.RecordingStatus oldStatus, boolean isSeries, MediaInfo2 mediaInfoBean, AppError error) {
        v.setEnabled(true);
        programmeItem.setRecordingStatus(oldStatus);
        if (pendingRequest == null) {
            // No pending request
            return;
        }

        String m = mediaInfoBean.getInfoDescription();

        if (m != null && m.equals(programmeItem.getInfoDescription())) {
            pendingRequest = null;
            updateRecordOption(isSeries);
        }
    }

    /**
     * Receives remove-from-continue-watching callbacks; when null, the remove action only logs and
     * dismisses.
     */
    public final RemoveFromContinueWatchingTask.RemoveCallback packshotListener;
    /**
     * Filled from packshotView by buildOptions when not assigned beforehand.
     */
    public Packshot packshot;
    /**
     * The record task in flight; onRecordingUpdated clears it on a matching result.
     */
    public RecordTask pendingRequest;

    public PackshotMenu(DismissListener dismissListener, LinearLayout optionsContainer, PackshotView packshotView, String location, int style, RemoveFromContinueWatchingTask.RemoveCallback packshotListener) {
        this.dismissListener = dismissListener;
        this.optionsContainer = optionsContainer;
        this.packshotView = packshotView;
        this.location = location;
        this.style = style;
        this.packshotListener = packshotListener;
    }

    /**
     * Restores the default record label and icon on either the series row or the episode row.
     */
    public final void updateRecordOption(boolean isSeries) {
        if (isSeries) {
            View optionView = optionsContainer.findViewById(R.id.record_series_id);
            ((TextView) optionView.findViewById(R.id.option_name)).setText(recordSeriesLabel);
            ((BTIconView) optionView.findViewById(R.id.option_icon)).setIcon(BTIconView.Icon2.RECORD_SERIES);
        }
        else {
            View optionView = optionsContainer.findViewById(R.id.record_episode_id);
            ((TextView) optionView.findViewById(R.id.option_name)).setText(recordEpisodeLabel);
            ((BTIconView) optionView.findViewById(R.id.option_icon)).setIcon(BTIconView.Icon2.RECORD);
        }
    }

    public final void setRecordingStatus(boolean isSeries) {
        // Labels are indexed by RecordingStatus ordinal, so the recorded_status array must list
        // its entries in enum order; REQUESTED_SERIES, for example, takes the string at its own
        // ordinal position.
        String[] recordedStatuses = TVEApplication.getInstance().getActivityResources().getStringArray(R.array.recorded_status);
        if (isSeries) {
            View optionView = optionsContainer.findViewById(R.id.record_series_id);
            ((TextView) optionView.findViewById(R.id.option_name)).setText(recordedStatuses[Recording.RecordingStatus.REQUESTED_SERIES.ordinal()]);
            ((BTIconView) optionView.findViewById(R.id.option_icon)).setIcon(BTIconView.Icon2.TICK);
        }
        else {
            View optionView = optionsContainer.findViewById(R.id.record_episode_id);
            ((TextView) optionView.findViewById(R.id.option_name)).setText(recordedStatuses[Recording.RecordingStatus.REQUESTED_SINGLE.ordinal()]);
            ((BTIconView) optionView.findViewById(R.id.option_icon)).setIcon(BTIconView.Icon2.TICK);
        }
    }

    /**
     * User has selected a record option
     *
     * @param view View selected
     */
    public final void handleRecordClick(boolean isSeries, View view) {
        // Logs the pairing state, then picks a path from two flags. Registered but not
        // authenticated schedules the recording. Authenticated, registered or not, shows error
        // Y144 with a re-pair action. Neither opens pairing and closes the menu.
        boolean registered = PreferenceStore.getInstance().hasStbId();
        boolean authenticated = TVEApplication.hasActiveSession();
        AnalyticsEvents.trackChannelContext(AnalyticsEvent.YOUVIEW_RECORD, "Packshot menu", channel, AnalyticsEvents.pairingState(registered, authenticated));

        if (registered && ! authenticated) {
            scheduleRecording(isSeries, view);
        }
        else if (authenticated) {
            view.setEnabled(true);

            AppError error = AppError.createError("Y144", "Pairing Broken", "", null);
            // handleError does nothing. Only RE_PAIR is claimed: it starts pairing and dismisses
            // the menu when PairingActivity.start returns true. Any other action returns false.
            ErrorHandler2.showError(error, new ErrorHandler() {
                @Override
                public void handleError(AppError error) {
                }

                @Override
                public boolean handleAction(AppError error, AppError.ErrorActionType action) {
                    if (action == AppError.ErrorActionType.RE_PAIR) {
                        String caller = "Re-pair action from " + error.getErrorCode();
                        boolean pairObjExists = PairingActivity.start(caller);
                        if (pairObjExists) {
                            dismissListener.onDismiss();
                        }
                        return true;
                    }

                    return false;
                }
            });
        }
        else {
            view.setEnabled(true);
            PairingActivity.start("Packshot menu");
            dismissListener.onDismiss();
        }
    }
}
