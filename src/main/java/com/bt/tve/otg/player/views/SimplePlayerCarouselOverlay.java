/*
 * Shows channels and genres in one popup taken from PopupOverlay.getInstance(this), swapping its
 * adapter between the genre and channel lists. onReset rebuilds the channel list for the selected
 * genre and opens the popup at a fixed fraction of the screen. onTitleClick toggles between the
 * two lists, and setTitle loads the channels of a chosen genre. setPlaying dismisses the popup and
 * empties the channels. release3 releases the shared instance and drops both adapters, so
 * genreAdapter has to come back through showGenres before buildHeaderText or restoreChannelList
 * run.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.content.TVChannel;
import app.dai.ChannelOverlayListAdapter;
import app.dai.PrefilledSeriesPopupAdapter;
import app.player.overlay.PopupOverlay;

import java.util.List;

/**
 * TVChannel overlay shown as a popup list, using the shared PopupOverlay instance. Genres and
 * channels swap within that one popup.
 */
public class SimplePlayerCarouselOverlay extends ChannelOverlayPresenter
                              implements PopupOverlay.PopupListener {
    public static final String TAG = "e";
    public final int overlayWidth;
    public final int overlayHeight;
    public PrefilledSeriesPopupAdapter genreAdapter;
    public ChannelOverlayListAdapter channelAdapter;
    public View rootView;

    public SimplePlayerCarouselOverlay(ChannelListController channelListController,
                                       View rootView) {
        super(channelListController);
        this.rootView = rootView;
        // The cast truncates. On a 1920x1080 screen, 1920 × .38 = 729.6 becomes 729, and 1080 ×
        // .51 = 550.8 becomes 550.
        overlayWidth = (int) (TVEApplication.getInstance().getScreenWidth() * .38f);
        overlayHeight = (int) (TVEApplication.getInstance().getScreenHeight() * .51f);
    }

    /**
     * Turns the popup into the genre list with an up icon and passes the genre count as the size
     * hint. genreAdapter has to be non-null.
     */
    public final void expandGenres() {
        PopupOverlay.getInstance(this).refreshLayout();
        PopupOverlay.getInstance(this).dismissContent();
        PopupOverlay.getInstance(this).setPopupTitle(buildHeaderText());
        PopupOverlay.getInstance(this).setIconType(BTIconView.Icon2.UP);
        PopupOverlay.getInstance(this).setPopupAdapter(genreAdapter, false);
        PopupOverlay.getInstance(this).setPopupSizeHint(genreAdapter.getItemCount());
    }

    /**
     * Turns the popup back into the channel list with a down icon and passes the selected channel
     * index to setPopupSizeHint.
     */
    public final void collapseGenres() {
        PopupOverlay.getInstance(this).refreshLayout();
        PopupOverlay.getInstance(this).refreshPopup();
        PopupOverlay.getInstance(this).setPopupTitle(buildHeaderText());
        PopupOverlay.getInstance(this).setIconType(BTIconView.Icon2.DOWN);
        PopupOverlay.getInstance(this).setPopupAdapter(channelAdapter, false);
        PopupOverlay.getInstance(this).setPopupSizeHint(getSelectedIndex());
    }

    /**
     * Returns the first index whose channel number equals the selected channel id, or 0 when
     * nothing matches. Example: numbers [101, 102, 103] with id 103 give 2, and id 999 gives 0.
     */
    public final int findSelectedIndex(List<TVChannel> channels) {
        int selectedChannelId = getSelectedChannelId();
        int selectedIndex = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelNumber() == selectedChannelId) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    @Override
    public void showChannels(List<TVChannel> channels) {
        if (channelAdapter == null) {
            channelAdapter = new ChannelOverlayListAdapter(this);
        }
        channelAdapter.setChannels(channels);
        // The index comes from the base class, not from findSelectedIndex.
        channelAdapter.setSelectedIndex(getSelectedIndex());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public final String buildHeaderText() {
        // genreAdapter and its selected value must be non-null. The live-channels string is shown
        // as-is, and any other genre gets the prefix.
        if (genreAdapter.getSelected().equals(rootView.getContext().getString(R.string.live_channels))) {
            return genreAdapter.getSelected();
        }
        return rootView.getContext().getString(R.string.live_channels_prefix, genreAdapter.getSelected());
    }

    public final void scrollToSelected() {
        // A negative index means nothing is selected, so the popup is left where it is.
        if (getSelectedIndex() > -1) {
            PopupOverlay.getInstance(this).setPopupSizeHint(getSelectedIndex());
        }
    }

    public final void setChannelList(List<TVChannel> channels) {
        Log.d(TAG,"setChannelAdapter");

        // channelAdapter has to exist already. The index is worked out from the new list before
        // that list is set.
        channelAdapter.setSelectedIndex(findSelectedIndex(channels));
        channelAdapter.setChannels(channels);
        PopupOverlay.getInstance(this).setPopupAdapter(channelAdapter, false);
        scrollToSelected();
    }

    public final void restoreChannelList() {
        if (channelAdapter == null) {
            channelAdapter = new ChannelOverlayListAdapter(this);
        }
        // Reads the genre from the base class, loads its channels, marks the selected channel and
        // syncs the genre adapter's selection.
        String selectedGenre = getSelectedGenreName();
        List<TVChannel> channels = getChannels(selectedGenre);
        channelAdapter.setChannels(channels);
        channelAdapter.setSelectedIndex(findSelectedIndex(channels));
        genreAdapter.setSelected(selectedGenre);
    }

    @Override
    public void onTitleClick() {
        // An open popup always collapses to channels. Otherwise the type of the current popup
        // content decides which way to switch.
        if (PopupOverlay.getInstance(this).isPopupShowing()) {
            collapseGenres();
            return;
        }

        if (PopupOverlay.getInstance(this).hasPopupOfType(PrefilledSeriesPopupAdapter.class)) {
            collapseGenres();
        } else {
            expandGenres();
        }
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void setPlaying(boolean force) {
        // force is not used here, so every call dismisses the popup.
        PopupOverlay.dismissCurrent();

        if (channelAdapter != null) channelAdapter.setChannels(null);
    }

    @Override
    public void release3() {
        PopupOverlay.releaseInstance();

        genreAdapter = null;
        channelAdapter = null;
    }

    @Override
    public boolean isLocked() {
        return PopupOverlay.isShowing();
    }

    @Override
    public void setTitle(String s) {
        Log.d(TAG, "onOverlayHeaderItemSelection, genreName=" + s);
        PopupOverlay.getInstance(this).dismissContent();
        PopupOverlay.getInstance(this).setPopupTitle(buildHeaderText());
        PopupOverlay.getInstance(this).setIconType(BTIconView.Icon2.DOWN);
        setChannelList(getChannels(s));
    }

    @Override
    public void selectGenre(String genreName) {
        genreAdapter.setSelected(genreName);
    }

    @Override
    public void onDismissed() {
        onPresenterShown();
    }

    @Override
    public void onReset() {
        restoreChannelList();
        PopupOverlay popupOverlay = PopupOverlay.getInstance(this);
        // The selection drawable and the single-genre hide only apply when showPopup returns true.
        // Scrolling and onPresenterHidden run either way.
        if (popupOverlay.showPopup(channelAdapter, rootView,
                true,
                overlayWidth,
                overlayHeight,
                true,
                buildHeaderText(),
                false)) {
            popupOverlay.setPopupSelection(R.drawable.rounded_rect_lower_half);
            // With a single genre there is nothing to choose from
            if (genreAdapter != null && genreAdapter.getItemCount() == 1) {
                PopupOverlay.getInstance(this).hidePopup();
            }
        }
        scrollToSelected();
        onPresenterHidden();
    }

    @Override
    public void showGenres(List<String> genres) {
        // Only the first list builds the adapter, and later lists are ignored.
        if (genreAdapter == null) {
            genreAdapter = new PrefilledSeriesPopupAdapter(this, genres);
        }
    }

}
