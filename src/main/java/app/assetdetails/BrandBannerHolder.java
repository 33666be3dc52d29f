/*
 * Binds a reduced top banner with a title, a strapline and a banner image. The item's text is
 * preferred, and the anchor's is used when the item's is null or empty. No play actions are bound
 * here, and each image resets the banner to full width and wrapped height.
 */
package app.assetdetails;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.content.ContentItem;
import app.content.ImageRef;
import app.content.Packshot;

public class BrandBannerHolder {

    public TextView brandTitle;
    public BTDraweeView banner;
    public TextView baseStrapline;

    public BrandBannerHolder(View single) {
        bindViews(single);
    }

    public final void bindViews(View singleView) {
        brandTitle = (TextView) singleView.findViewById(R.id.brand_title);
        banner = (BTDraweeView) singleView.findViewById(R.id.banner);
        baseStrapline = (TextView) singleView.findViewById(R.id.base_strapline);
    }

    public void bind(Packshot anchor, ContentItem item) {
        // A null item leaves the previous text and image in place. Otherwise the item's extras are
        // set from the anchor's parent type before the banner is bound.
        if (item == null) {
            return;
        }
        brandTitle.setTag(anchor.getParentType());
        if (!setTextOrHide(brandTitle, item.getTitle())) {
            setTextOrHide(brandTitle, anchor.getTitle());
        }
        //strapline
        if (!setTextOrHide(baseStrapline, item.getSeriesId())) {
            setTextOrHide(baseStrapline, anchor.getSeriesId());
        }

        item.setExtras(anchor.getParentType());
        bindBanner(item);
    }

    public final void bindBanner(ContentItem item) {
        setBannerImage(item.getRating());
    }


    public void setBannerImage(ImageRef image) {
        ViewGroup.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        banner.setLayoutParams(layoutParam);
        banner.setImage(image);
    }

    /**
     * Returns false and hides the view for null or empty text, true otherwise, with no phone
     * strapline handling.
     */
    public final boolean setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return false;
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        return true;
    }
}
