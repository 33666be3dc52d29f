/*
 * Shows a RecyclerView in place of a carousel while content loads. setSize picks the small or
 * medium card size, installs an adapter that inflates five placeholder cards at that size, and
 * then freezes layout. Card sizes are worked out once in the constructor from dimension resources,
 * and the same arrays go to the adapter and view holders.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;

import app.content.CarouselConfig;

public class PackshotRecyclerView extends RecyclerView {
    /**
     * Index 0 holds the width and index 1 the height, in pixels, as read by PackshotViewHolder.
     */
    public final int[] smallSize = new int[2];
    public final int[] mediumSize = new int[2];

    public PackshotRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackshotRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Adds three lines of text_m plus one subtitle margin under each image. With text_m at
        // 40px and a 12px margin that is 132px, so a 300px carousel height becomes 432px.
        final int secondaryTextHeight =
                // Usually secondary text consists of 3 lines
                getResources().getDimensionPixelSize(R.dimen.text_m) * 3 +
                // And there's a margin between text and image
                getResources().getDimensionPixelSize(R.dimen.content_subtitle_margin_t);

        smallSize[0] = getResources().getDimensionPixelSize(R.dimen.carousel_small_w);
        smallSize[1] = getResources().getDimensionPixelSize(R.dimen.carousel_small_h) + secondaryTextHeight;

        mediumSize[0] = getResources().getDimensionPixelSize(R.dimen.carousel_medium_w);
        mediumSize[1] = getResources().getDimensionPixelSize(R.dimen.carousel_medium_h) + secondaryTextHeight;
    }


    public void setSize(final String size) {
        // valueOf throws IllegalArgumentException for a name that is not a CarouselSize constant.
        // A constant other than Small or Medium sets no adapter, but layout is still frozen.
        CarouselConfig.CarouselSize carouselSize = CarouselConfig.CarouselSize.valueOf(size);
        switch (carouselSize) {
            case Small:
                super.setAdapter(new PlaceholderAdapter(smallSize));
                break;
            case Medium:
                super.setAdapter(new PlaceholderAdapter(mediumSize));
                break;
        }
        setLayoutFrozen(true);
    }

    public static class PackshotViewHolder extends ViewHolder {
        public PackshotViewHolder(final View itemView, final int[] size) {
            super(itemView);
            // Changes the inflated item's layout params in place; they exist because
            // onCreateViewHolder inflates with the parent.
            itemView.getLayoutParams().width = size[0];
            itemView.getLayoutParams().height = size[1];
        }
    }

    public static class PlaceholderAdapter extends RecyclerView.Adapter<PackshotViewHolder> {
        public final int[] sizes;

        public PlaceholderAdapter(final int[] sizes) {
            this.sizes = sizes;
        }

        @Override
        public int getItemViewType(final int position) {
            // Using the layout id as the view type lets onCreateViewHolder inflate it directly.
            return R.layout.packshot_placeholder;
        }

        @Override
        public PackshotViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new PackshotViewHolder(holder, sizes);
        }

        @Override
        public void onBindViewHolder(final PackshotViewHolder holder, final int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }
}
