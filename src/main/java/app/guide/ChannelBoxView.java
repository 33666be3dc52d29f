/*
 * A clickable box for one channel in the programme guide's channel column, showing the channel
 * logo or, as a fallback, its title. The constructor inflates the item layout and binds the name
 * and logo views, and setChannel must be called before loadLogo or a click does anything.
 * setChannel prefetches the logo URL and fills in the title text only when there is no URL or
 * prefetch returns false. A successful logo load later hides the title, a failed one is reported
 * to analytics, and each measure pass resizes the logo to 16:9 of its height.
 */
package app.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.PendingUiTask;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.error.AnalyticsEvents;
import app.error.ContentSource;
import app.playback.PlaybackLauncher;

public class ChannelBoxView extends FrameLayout implements View.OnClickListener {
    public static final String logTag = ChannelBoxView.class.getSimpleName();

    public TVChannel channel;
    public BTDraweeView logoView;
    public TextView nameView;

    /**
     * Called by the logo view after each image load; on success the fallback title is hidden so
     * only the logo shows.
     */
    private void onLogoLoaded(BTDraweeView view, boolean success, String url) {
        if (success) {
            nameView.setVisibility(View.GONE);
        } else {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, url);
        }
    }

    @SuppressLint("InflateParams")
    public ChannelBoxView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.item_channelbox_epg, null, false);
        bindViews(layout);
        addView(layout);
        setOnClickListener(this);
    }

    public final void bindViews(View layout) {
        nameView = layout.findViewById(R.id.channel_name);
        logoView = layout.findViewById(R.id.channel_logo);
        logoView.setOnImageLoadedListener(this::onLogoLoaded);
    }

    public void loadLogo() {
        logoView.setImage(channel.getLogoEpgImage());
    }

    // Keeps the logo at a 16:9 width for its measured height
    public final void applyAspectRatio() {
        // Example: a measured height of 90 px gives a width of 160 px, and the int cast drops any
        // fraction.
        logoView.getLayoutParams().width = (int) (logoView.getMeasuredHeight() * (16f / 9f));
    }

    @Override
    public void onClick(View view) {
        // Clicks before setChannel, or on a channel that is not watchable, only log and start
        // nothing.
        if (channel != null) {
            if (channel.isWatchable()) {
                PendingUiTask.openChannel(channel.getId());
                PlaybackLauncher.playWhenReady(AnalyticsEvent.EPG_PLAY_CHANNEL, channel, ContentSource.EPG, null);
            } else if (Log.enabled()) {
                Log.v(logTag, "Channel not watchable:" + channel);
            }
        } else if (Log.enabled()) {
            Log.w(logTag, "No channel set yet");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must follow super.onMeasure, because the logo width is derived from the height measured
        // there.
        applyAspectRatio();
    }

    public void setChannel(TVChannel channel) {
        this.channel = channel;
        // channel and its logo image must be non-null; only the URL itself may be null or empty.
        String logoUrl = channel.getLogoEpgImage().getUrl();
        boolean usingStrings = true;
        if (logoUrl != null && !logoUrl.equals("")) {
            usingStrings = !logoView.prefetch(logoUrl);
        }
        if (usingStrings) {
            nameView.setText(channel.getTitle());
        }
    }

    public void setLayoutParams(int row) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(EpgView.channelBarWidth, EpgView.dateTimeRowHeight);
        // Stacks boxes down the column: row 0 sits at the top, and with a row height of 100 and a
        // separator of 2, row 2 sits 204 px down.
        params.topMargin = row * (EpgView.dateTimeRowHeight + EpgView.verticalSeparatorHeight);
        setLayoutParams(params);
    }
}
