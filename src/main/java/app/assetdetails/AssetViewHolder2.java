/*
 * A RecyclerView holder for asset details rows that builds a different helper depending on the
 * layout it was inflated from. The error row gets an ErrorViewController, the lite top banner gets
 * a BrandBannerHolder, and trailer and tab rows get the progress packshot. Most bind methods check
 * for their helper and do nothing without it; bindAsset instead expects the packshot to be
 * present. On an episode card a packshot click goes through two Handler posts, from
 * packshotClickListener to retryRunnable to playRunnable. playRunnable copies watched progress
 * onto the series and episode before opening the collection item.
 */
package app.assetdetails;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.ProgressPackshotView;

import app.content.ContentItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.error.AppError;
import app.menu.AssetLauncher;

public class AssetViewHolder2 extends RecyclerView.ViewHolder {
    //ContentView for use only in assetdetails_topbanner_lite.xml
    public BrandBannerHolder bannerHolder;
    public ErrorViewController errorHolder;
    public Runnable playRunnable;
    public Runnable retryRunnable;
    public View.OnClickListener packshotClickListener;

    public ProgressPackshotView progressPackshot;

    /**
     * At most one of errorHolder, bannerHolder and progressPackshot is set, chosen by layoutId;
     * any other layout sets none.
     */
    public AssetViewHolder2(View view, int layoutId) {
        super(view);
        switch (layoutId) {
            case R.layout.assetdetails_errorview:
                errorHolder = new ErrorViewController(view);
                break;
            case R.layout.assetdetails_topbanner_lite:
                bannerHolder = new BrandBannerHolder(view);
                break;
            case R.layout.series_trailer_layout:
            case R.layout.item_asset_tabs_lite:
                progressPackshot = (ProgressPackshotView) view.findViewById(R.id.packshot);
                break;
            default:
                break;
        }
    }

    /**
     * Reattaches the listener stored by bindEpisodeCard, passing null if no episode card has been
     * bound yet.
     */
    public void bindClickListener() {
        if (progressPackshot != null) {
            progressPackshot.setOnPackshotClickListener(packshotClickListener);
        }
    }

    public void unbindClickListener() {
        if (progressPackshot != null) {
            progressPackshot.setOnPackshotClickListener(null);
        }
    }

    /**
     * progressPackshot must be non-null. The packshot's progress is set from the episode's
     * duration, and play is bound to the packshot directly only when DeviceFlags.isSupported().
     */
    public final void bindEpisodeCard(ContentItem assetToPlay,
                                      ItemCollection anchoredSeries,
                                      ItemCollection.MediaItem episode,
                                      String assetName,
                                      int position,
                                      BTIconView certificate,
                                      BTIconView protectedIcon,
                                      String itemTitle) {


        playRunnable = () -> playWithProgress(anchoredSeries, episode, assetToPlay, assetName, position, itemTitle);
        certificate.setVisibility(View.VISIBLE);
        certificate.setCertificate(episode.getCertificate());

        protectedIcon.setVisibility(!episode.isProtected() ? View.GONE : View.VISIBLE);

        this.progressPackshot.setProgress(episode.getDuration());
        this.progressPackshot.setProgressBarVisibility(View.VISIBLE);

        // A click posts retryRunnable, which posts playRunnable, so playback starts two
        // message-loop turns after the click.
        retryRunnable = this::runPlayRunnable;
        packshotClickListener = this::runRetryRunnable;

        progressPackshot.setOnPackshotClickListener(packshotClickListener);
        if (DeviceFlags.isSupported()) {
            this.progressPackshot.bindPlayAction(position, playRunnable);
        }
    }

    private void playWithProgress(ItemCollection anchoredSeries, ItemCollection.MediaItem episode, ContentItem assetToPlay, String assetName, int position, String itemTitle) {
        // Watched time is copied only once the packshot has received progress; until then the
        // series and episode keep their own values.
        if (progressPackshot != null && progressPackshot.hasProgressReceived()) {
            anchoredSeries.setWatchedTimeMs(progressPackshot.getWatchedTimeMs());
            episode.setWatchedTimeMs(progressPackshot.getWatchedTimeMs());
        }
        AssetLauncher.showCollectionItem(anchoredSeries, episode, assetToPlay, assetName, position, itemTitle);
    }

    private void runRetryRunnable(View views) {
        new Handler().post(this.retryRunnable);
    }

    private void runPlayRunnable() {
        new Handler().post(this.playRunnable);
    }

    public void bindBanner(Packshot packshotAnchor, ContentItem anchoredItem) {
        if (bannerHolder != null) {
            bannerHolder.bind(packshotAnchor, anchoredItem);
        }
    }


    public void bindAsset(ContentItem assetToPlay,
                          ItemCollection anchoredSeries,
                          Packshot packshotAnchor,
                          int position,
                          String itemTitle,
                          String assetName) {


        // The certificate and subtitles icons are looked up on every bind.
        BTIconView certificate = (BTIconView) this.itemView.findViewById(R.id.certificate);
        BTIconView protectedIcon = (BTIconView) this.itemView.findViewById(R.id.subtitles);
        // Requires a layout that set progressPackshot. Anchors that are not MediaItems get only
        // the packshot, with no click or play actions.
        progressPackshot.bind(packshotAnchor, itemTitle);
        if (packshotAnchor instanceof ItemCollection.MediaItem) {
            bindEpisodeCard(assetToPlay, anchoredSeries, (ItemCollection.MediaItem) packshotAnchor, assetName, position, certificate, protectedIcon, itemTitle);
        }
    }

    public void bindErrorView(AppError error) {
        if (errorHolder == null) {
            return;
        }
        errorHolder.showErrorResponse(error);
    }

    /**
     * Forwards the start and end values to the error view's message; for any other layout it does
     * nothing.
     */
    public void updateProgress(int startProgress, int endProgress) {
        if (errorHolder == null) {
            return;
        }
        errorHolder.showErrorMessage(startProgress, endProgress);
    }
}
