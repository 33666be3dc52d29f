/*
 * Holds the views of one carousel row: a wallpaper image with a gradient overlay, a name label, a
 * horizontal item list and an optional loading indicator. bindViews must run before the other
 * methods, since every view field starts null and is filled from the item view by id. The gradient
 * drawable is static, shared by all holders and built once from the first context passed in.
 * Showing items hides the loading indicator and attaches the adapter, and a wallpaper without a
 * usable URL falls back to clearing the wallpaper.
 */
package app.player.overlay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.PackshotRecyclerView;

import app.content.ImageRef;
import app.menu.CarouselAdapter;
import androidx.core.content.ContextCompat;

public class CarouselViewHolder {
    public static final String TAG = "e";

    public final View itemView;
    public BTDraweeView wallpaper;
    public TextView nameView;
    public RecyclerView recycler;
    public View loadingView;
    public RecyclerView.LayoutManager layoutManager;
    public View gradientView;
    /**
     * Shared by every holder; created lazily by createGradient and reused from then on.
     */
    public static GradientDrawable gradient;

    public CarouselViewHolder(View itemView) {

        this.itemView = itemView;
    }

    /**
     * Returns the cached drawable when it exists, so later calls ignore their context. The colours
     * run dark, clear, clear, dark, darkening the wallpaper at both ends.
     */
    public static GradientDrawable createGradient(Context context) {
        if (gradient == null) {
            gradient = new GradientDrawable();

            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.primary_dark),
                    ContextCompat.getColor(context, R.color.primary_dark_0),
                    ContextCompat.getColor(context, R.color.primary_dark_0),
                    ContextCompat.getColor(context, R.color.primary_dark)
            };

            // Explicit stops are applied only on API 29 and later: dark fades to clear by 15%,
            // stays clear until 50%, then darkens back by 100%. Older versions spread the four
            // colours evenly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                gradient.setColors(colors,
                        new float[]{
                                0.0f,
                                0.15f,
                                0.50f,
                                1.0f
                        });
            } else {
                gradient.setColors(colors);
            }
        }
        return gradient;
    }

    public void clearWallpaper() {
        // gradientView stands in for the wallpaper views being bound; wallpaper is then used
        // without its own null check.
        if (gradientView != null) {
            if (Log.enabled()) {
                Log.v(TAG, "Clearing carousel wallpaper");
            }
            gradientView.setBackground(null);
            wallpaper.resetImage();
            // Clearing the description keeps a recycled row from describing the image it no longer
            // shows.
            wallpaper.setContentDescription("");
        }
    }

    public TextView getNameView() {
        return nameView;
    }

    public View getView() {
        return itemView;
    }

    public void hideCarousel() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        recycler.setVisibility(View.GONE);

    }

    public void bindViews() {
        wallpaper = this.itemView.findViewById(R.id.carousel_wallpaper);
        gradientView = this.itemView.findViewById(R.id.carousel_wallpaper_gradient);
        nameView = this.itemView.findViewById(R.id.text_name);
        recycler = this.itemView.findViewById(R.id.recycler_child);
        loadingView = this.itemView.findViewById(R.id.carousel_loading);
    }

    public void setWallpaper(ImageRef imageRef) {
        // A null ref or one without a URL clears both the gradient and the image instead of
        // loading anything.
        if (imageRef == null || !imageRef.hasUrl()) {
            clearWallpaper();
        } else {
            if (Log.enabled()) {
                Log.v(TAG, "Setting carousel wallpaper to " + imageRef);
            }
            gradientView.setBackground(createGradient(wallpaper.getContext()));
            wallpaper.setImage(imageRef);
        }
    }

    public void showItems(CarouselAdapter adapter) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        recycler.setVisibility(View.VISIBLE);
        recycler.setAdapter(adapter);
    }

    public void setName(String carouselName) {
        // A null name shows as empty text, so a reused row never keeps the previous name.
        nameView.setText(carouselName != null ? carouselName : "");
    }


    public void hideLoadingIndicator() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    public void setupLayoutManager() {
        // Horizontal, not reversed, built on the application context; recycler must already be
        // bound.
        layoutManager = new LinearLayoutManager(TVEApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
    }

    public void setContentVisible(boolean visible) {
        // The cast assumes the item view sits in a RecyclerView. Hiding sets the height to 1 px as
        // well as GONE; showing restores wrap-content height.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.height = 1;
            itemView.setVisibility(View.GONE);
        }
    }

    public void setPackshotSize(String size) {
        // Only a PackshotRecyclerView accepts a size; any other list ignores the call.
        if (recycler instanceof PackshotRecyclerView) {
            ((PackshotRecyclerView) recycler).setSize(size);
        }
    }
}
