/*
 * Fills or hides a shelf's header from its view-all info: a packshot image that may launch a
 * trailer promo, an icon, a description and the shelf name as title. The constructor looks up
 * every header view once from the given root, and bind decides each view's visibility from which
 * fields are non-empty. launchAction is the click path from the packshot to promo playback.
 */
package app.player.overlay;

import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.content.ImageRef;
import app.content.Shelf;
import app.playback.PlaybackLauncher;

public class HeaderHolder {

    public final View packshotFrame;
    public final View headerTitleFrame;
    public final BTDraweeView headerImage;
    public final View playBtn;
    public final BTDraweeView headerIcon;
    public final TextView headerTitle;
    public final TextView headerDesc;

    public HeaderHolder(View root) {
        this.packshotFrame = root.findViewById(R.id.packshot_frame);
        this.headerTitleFrame = root.findViewById(R.id.header_title_frame);
        this.headerImage = root.findViewById(R.id.header_image);
        this.playBtn = root.findViewById(R.id.play_btn);
        this.headerIcon = root.findViewById(R.id.header_icon);
        this.headerTitle = root.findViewById(R.id.header_title);
        this.headerDesc = root.findViewById(R.id.header_desc);
    }

    public void bind(Shelf shelf) {
        Shelf.ViewAllInfo viewAllInfo = shelf.getViewAll();
        // The whole header is removed when DeviceFlags.isSupported() is true or the shelf has no
        // view-all info; both cases hide all seven views.
        if (DeviceFlags.isSupported() || viewAllInfo == null) {
            this.packshotFrame.setVisibility(View.GONE);
            this.headerTitleFrame.setVisibility(View.GONE);
            this.headerImage.setVisibility(View.GONE);
            this.playBtn.setVisibility(View.GONE);
            this.headerIcon.setVisibility(View.GONE);
            this.headerTitle.setVisibility(View.GONE);
            this.headerDesc.setVisibility(View.GONE);
        } else {
            // Set when any of packshot, icon or description has content; below it decides whether
            // the title shows on non-phone devices.
            boolean hasHeader = false;

            if (viewAllInfo.getPromoPackshotImagePath() != null && !viewAllInfo.getPromoPackshotImagePath().isEmpty()) {
                headerImage.setImage(ImageRef.createWithPlaceholder(ImageRef.ImageType.CONFIG, viewAllInfo.getPromoPackshotImagePath(), null, true));

                hasHeader = true;

                // Only a packshot with a non-empty trailer id becomes clickable; without one the
                // play button is hidden but the image stays.
                if (viewAllInfo.getTrailerId() != null && !viewAllInfo.getTrailerId().isEmpty()) {
                    this.packshotFrame.setOnClickListener(view -> launchAction(shelf, view));
                } else {
                    playBtn.setVisibility(View.GONE);
                }

                if (!TVEApplication.getInstance().isPhone()) {
                    // setPadding takes pixels, so this is a fixed 20 px left inset, not a
                    // density-scaled value.
                    headerTitleFrame.setPadding(20, 0, 0, 0);
                }

            } else {
                packshotFrame.setVisibility(View.GONE);
            }

            if (viewAllInfo.getIconImagePath() != null && !viewAllInfo.getIconImagePath().isEmpty()) {
                headerIcon.setImage(ImageRef.create(ImageRef.ImageType.CONFIG, viewAllInfo.getIconImagePath(), shelf.getName()));
                hasHeader = true;
            } else {
                headerIcon.setVisibility(View.GONE);
            }

            // Trimmed before the empty check, so a description of only spaces counts as absent and
            // its view is hidden.
            if (viewAllInfo.getDescription() != null && !viewAllInfo.getDescription().trim().isEmpty()) {
                headerDesc.setText(viewAllInfo.getDescription());
                hasHeader = true;
            } else {
                headerDesc.setVisibility(View.GONE);
            }

            // Phones always show the shelf name; other devices show it only when some other header
            // content exists, so a bare title is not shown there.
            if ((TVEApplication.getInstance().isPhone() || hasHeader)) {
                headerTitle.setVisibility(View.VISIBLE);
                headerTitle.setText(shelf.getName());
            } else {
                headerTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on the shelf having view-all info, which bind has confirmed before wiring this as the
     * packshot click listener.
     */
    public static void launchAction(Shelf shelf, View v) {
        PlaybackLauncher.playPromo(shelf.getViewAll().createItem(shelf.getName()), shelf.getContext());
    }
}
