/*
 * Binds an app-banner feed row: bind loads the banner image and installs a click handler that logs
 * the banner's analytics id and then opens its dialog.
 */
package app.player.overlay;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.analytics.AnalyticsEvent;
import app.content.AppBannerItem;
import app.error.AnalyticsEvents;
import galvemex.AppBannerDialog;

/**
 * Feed row with an app banner; a click opens the banner dialog of the promoted app.
 */
public class AppBannerViewHolder extends CarouselViewHolder {

    public final BTDraweeView bannerImage;

    public AppBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.app_banner_image);
    }

    public void setOnImageLoaded(AppBannerItem item, BTDraweeView.OnImageLoadedListener listener) {
        bannerImage.setOnImageLoadedListener(listener);
    }

    public void bind(AppBannerItem item) {
        bannerImage.setImage(item.getImage());
        // The handler is replaced on every bind, so a recycled row always acts for the item it was
        // last bound to.
        itemView.setOnClickListener(v -> {
            AnalyticsEvents.trackContext(AnalyticsEvent.APP_BANNER_CLICK, item.getAppBanner().getAnalyticsId());
            AppBannerDialog.Companion.show(item.getAppBanner());
        });
    }
}
