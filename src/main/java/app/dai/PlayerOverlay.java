/*
 * Declares the contract for a player control overlay: playback commands such as seek, pause,
 * resume, stop, speed and volume; visibility of controls, chrome, popups, loading and subtitles;
 * track and options lists backed by RecyclerView adapters and view holders; picture-in-picture
 * entry and exit; and queries for position, duration, live edge and playing state. Because it
 * extends PopupOverlay.PopupListener, any implementer also receives that listener's callbacks, so
 * one object serves as both overlay and popup listener.
 */
package app.dai;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tve.otg.widgets.BTIconView;

import app.player.overlay.PopupOverlay;

public interface PlayerOverlay extends PopupOverlay.PopupListener {

    void showControls();

    void hideControls();

    boolean isScrubbing();

    boolean isBuffering();

    void setPlaybackSpeed(float speed);

    View getSeekBar();

    void setChromeVisible(boolean enabled);

    void hideChrome();

    void showPopup();

    void dismissPopup();

    String getTag();

    View getProgressView();

    View getPlayButton();

    View getCastButton();

    View getSubtitleView();

    SeriesPopupAdapter getAudioTrack();

    View getTitleView();

    RecyclerView getTrackList();

    void showLoading();

    View getBackButton();

    void toggleFullscreen();

    void refreshControls();

    boolean isPlaying();

    void hideLoading();

    void hideLoading2();

    Handler getHandler();

    void startAutoHide();

    SelectableListAdapter getOptionsMenu();

    void setVolume(float v);

    int getPlaybackPosition();

    int getItemPosition(RecyclerView.ViewHolder holder);

    int getDuration();

    void setProgress(int transformToProgress);

    int getItemCount();

    boolean isAtLiveEdge();

    void resumePlayback();

    void bindItem(RecyclerView.ViewHolder holder);

    void nextEpisode();

    void setAnchorView(View view);

    float getPlaybackSpeed();

    void showError();

    void seekTo(int pos);

    void clearSelection();

    void resetTimer();

    void pausePlayback();

    void stopPlayback();

    BTIconView getCastIcon();

    void setControlsEnabled(boolean enabled);

    void release();

    void exitPictureInPicture();

    void showControlsWithDelay();

    void hideSubtitles();

    void enterPictureInPicture();

}
