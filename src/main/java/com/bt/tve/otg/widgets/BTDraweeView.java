/*
 * Shows a remote image whose requested width comes from the view's measured size, and reloads it
 * through the Fresco pipeline whenever the source or the size changes. setImage stores the
 * ImageRef, and onMeasure records width and height. Both of them call reload, which asks the
 * ImageRef for a spec at getRequiredWidth, builds an ImageRequest (with optional postprocessor and
 * headers) and installs a new controller. imageLoadListener then resizes the view to the loaded
 * image's aspect ratio and reports success or failure to the OnImageLoadedListener. In the layout
 * editor, Fresco is not touched and fixed backgrounds are drawn instead.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.FrescoHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.content.ImageRef;



/**
 * Drawee view for packshots which loads an image sized from its measured width or height.
 */
public class BTDraweeView extends SimpleDraweeView {

    public static final String TAG = BTDraweeView.class.getSimpleName();

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    public interface OnImageLoadedListener {
        void onImageLoaded(BTDraweeView btDraweeView, boolean success, String errMsg);
    }

    /**
     * Shared, static instance of the left-aligned, vertically centred scale type defined below.
     */
    public static ScalingUtils.ScaleType scaleType = new PackshotScaleType();

    public ImageRef imageSource;

    /**
     * -1 until onMeasure has recorded a size; setImage skips loading while both width and height
     * are still negative.
     */
    public int width = -1;
    public int height = -1;

    public BasePostprocessor postprocessor;
    public OnSizeChangedListener sizeChangedListener;
    public OnImageLoadedListener imageLoadedListener;

    /**
     * Stays null in edit mode or until Fresco is available; prefetch fills it lazily.
     */
    public ImagePipeline imagePipeline = null;

    /**
     * Fits the child inside the parent using the smaller scale factor, pins it to the parent's
     * left edge and centres it vertically.
     */
    public static class PackshotScaleType extends ScalingUtils.AbstractScaleType {

        /** Scales the image to fit, aligned to the left and centred vertically */
        @Override
        public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX,
                float focusY, float scaleX, float scaleY) {
            final float minRatio = Math.min(scaleX, scaleY);
            final float xTrans = (float) parentRect.left;
            // Example: parent (0,0,300,200), child 400x200, scaleX 0.75, scaleY 1 gives minRatio
            // 0.75. The scaled height is 150, so yTrans = 0 + (200 - 150) * 0.5 = 25 and xTrans =
            // 0.
            final float yTrans = (float) parentRect.top + ((float) parentRect.height() - ((float) childHeight * minRatio))
                    * 0.5f;
            outTransform.setScale(minRatio, minRatio);
            // Adding 0.5 before the int cast rounds the non-negative offsets to the nearest pixel.
            outTransform.postTranslate((int) (xTrans + 0.5f), (int) (yTrans + 0.5f));
        }
    }

    public BTDraweeView(final Context context) {
        super(context);
        init(context, null);
    }

    public BTDraweeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BTDraweeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attributeSet) {
        // The layout editor has no initialised Fresco, so the pipeline is only fetched at runtime.
        if (!isInEditMode()) {
            imagePipeline = Fresco.getImagePipeline();
        }

        // Corners are rounded unless the XML attribute turns them off.
        boolean roundedCorners = true; // default

        if (attributeSet != null) { // custom attrs
            // Index 0 of R.styleable.BTDraweeView is read as the rounded-corners flag; reordering that
            // array changes which attribute is read.
            final TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.BTDraweeView);
            roundedCorners = attrs.getBoolean(0, true);
            attrs.recycle();
        }

        setRoundedCorners(roundedCorners);
    }

    private String getDebugTag() {
        // Prefers the view tag, then the view id, and falls back to the identity hash when the id
        // is NO_ID, so log lines from several instances can be told apart.
        return TAG + "-" + (null != getTag() ? getTag() : (getId() == View.NO_ID ? this.hashCode() : getId()));
    }

    /**
    * @return the image spec for this view or null, if no image source is associated
    */
    private ImageRef.ImageSpec getImageSpec() {
        ImageRef.ImageSpec imageSpec;
        // Both null and the shared EMPTY reference mean there is no image, which makes reload show
        // the placeholder.
        if (imageSource != null && imageSource != ImageRef.EMPTY) {
            imageSpec = imageSource.getPackshotSpec(getRequiredWidth());
        } else {
            imageSpec = null;
        }
        return imageSpec;
    }

    /** Retrieve a new {@link PipelineDraweeControllerBuilder} for this view */
    private PipelineDraweeControllerBuilder getNewControllerBuilder() {
        // Passing the current controller lets the builder reuse it rather than allocating a new
        // one on each reload.
        return Fresco.newDraweeControllerBuilder().setOldController(getController());
    }

    /**
     * @return  the required packshot width based upon the current width/height or saved width
     */
    private int getRequiredWidth() {
        // A measured width wins. Otherwise the width is derived from the height, e.g. height 180
        // gives (int) (180 * 1.7777778) = 320. With both at -1 this gives a negative width.
        if (width > 0) {
            return width;
        } else {
            return (int) (height * 1.7777778F);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int oldWidth = width;
        final int oldHeight = height;

        // Height is always taken from the spec, but width is only replaced when the width mode is
        // EXACTLY; otherwise the previously stored width is kept.
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);

            // A zero exact width means nothing can be sized yet, so loading waits for a later
            // measure pass.
            if (width <= 0) {
                return;
            }
        } else {
            if (height <= 0) {
                return;
            }
        }

        // Reloading only on a real size change keeps repeated measure passes from restarting the
        // request.
        if (oldHeight != height || oldWidth != width) {
            // With no usable width, the height-derived width from getRequiredWidth is used for the
            // request.
            if (width <= 0) {
                Log.v(getDebugTag(), "mWidth <= 0 - not loading");
                if (height <= 0) {
                    Log.v(getDebugTag(), "mHeight <= 0 - not loading, calling requestLayout()");
                    // Posting defers the new layout request until after the current measure pass
                    // has finished.
                    post(this::requestLayout);
                    return;
                }
            }

            reload();
            if (null != sizeChangedListener) {
                sizeChangedListener.onSizeChanged(width, height);
            }
        }
    }

    public void resetImage() {
        // Setting EMPTY rather than null still makes getImageSpec return null, so later reloads
        // keep showing the placeholder.
        imageSource = ImageRef.EMPTY;
        showPlaceholder();
    }

    /**
     * Queries the image pipeline for a specific URL.
     *
     * @param urlString absolute URL to look up
     * @return the pipeline's result for the URL, or false if Fresco is not initialised
     */
    public boolean prefetch(final String urlString) {
        // the pipeline may not have been available when this view was created
        if (imagePipeline == null) {
            // Both Fresco and the pipeline factory must report initialised before getImagePipeline
            // is called.
            if (Fresco.hasBeenInitialized() && ImagePipelineFactory.hasBeenInitialized()) {
                imagePipeline = Fresco.getImagePipeline();
            }
        }

        if (imagePipeline != null) {
            // Only the in-memory bitmap cache is checked; no download is started here.
            return imagePipeline.isInBitmapMemoryCache(Uri.parse(urlString));
        } else {
            Log.w(TAG, "Attempt to use Fresco when not initialised");
            return false;
        }
    }

    public final void showPlaceholder() {
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.main_bg);
        } else {
            // Clearing the URI makes the hierarchy fall back to its placeholder drawable.
            setImageURI((Uri) null);
        }
    }

    @Override
    public void setAspectRatio(final float aspectRatio) {
        // A ratio of 0 is replaced by 1.7777778 so the view never gets a zero aspect ratio.
        super.setAspectRatio((aspectRatio == 0) ? 1.7777778F : aspectRatio);
    }

    public void setImage(final ImageRef newImage) {

        // An equal ImageRef is ignored so that rebinding the same content does not restart the
        // load; a null newImage always passes through.
        if (newImage != null && newImage.equals(imageSource)) {
            // no change
            return;
        }
        if (newImage != null) {
            setContentDescription(newImage.getLabel());
        }

        imageSource = newImage;

        // Before the first measure there is no size to request, so onMeasure performs the first
        // load instead.
        if (width < 0 && height < 0) {
            return;
        }

        reload();
    }

    public void setOnImageLoadedListener(OnImageLoadedListener onImageLoadedListener) {
        imageLoadedListener = onImageLoadedListener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        sizeChangedListener = onSizeChangedListener;
    }

    public void setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
    }

    public void setRoundedCorners(final boolean enabled) {
        if (enabled) {
            // The radius comes from a dimension resource and is applied to all four corners.
            final int rounding = getContext().getResources().getDimensionPixelSize(R.dimen.packshot_corners);
            getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(rounding));
        } else {
            getHierarchy().setRoundingParams(null);
        }
    }

    public final boolean showFailureIfInvalid() {
        // Only placeholder sources get the failure drawable; progress bar removal applies to them
        // too.
        if (imageSource != null && imageSource.isPlaceholder()) {
            getHierarchy().setFailureImage(ContextCompat.getDrawable(getContext(), R.drawable.drawee_failure_bg));
            getHierarchy().setProgressBarImage(null);
            return true;
        } else {
            return false;
        }
    }

    // Fresco Listener
    public final BaseControllerListener<ImageInfo> imageLoadListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            // Logging is skipped entirely when logging is disabled, to avoid building the message.
            if (Log.enabled()) {
                Log.w(getDebugTag(), "Failed to load image " + getImageSpec() + " due to " + throwable.getMessage());
                // If there is no message, log the full stack trace
                if (throwable.getMessage() == null) {
                    Log.e(TAG, "Image load failure: ", throwable);
                }
            }
            // With a listener attached, the listener decides how to show the failure. Without one,
            // the view falls back to a solid failure colour.
            if (null != imageLoadedListener) {
                imageLoadedListener.onImageLoaded(BTDraweeView.this, false,
                        throwable.getMessage() == null ? "Unknown" : throwable.getMessage());
            } else {
                setBackgroundResource(R.color.failed_packshot);
            }
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            // The aspect-ratio change is posted to the view's queue so that it runs later on the
            // UI thread, not inside the pipeline callback.
            post(() -> onImageReady(imageInfo));
        }

        private void onImageReady(ImageInfo imageInfo) {
            // The view is resized to the real image proportions, e.g. a 640x360 image gives 640 /
            // 360 = 1.7777778.
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            if (null != imageLoadedListener) {
                imageLoadedListener.onImageLoaded(BTDraweeView.this, true, null);
            }
        }
    };

    public final void reload() {
        if (isInEditMode()) {
            // In the layout editor a checkered background is shown instead of touching Fresco.
            setBackgroundResource(R.drawable.checkered_repeat);
            return;
        }

        final ImageRef.ImageSpec imageSpec = getImageSpec();

        // With no spec or no URI, placeholder ImageRefs get the failure drawable, and all others
        // keep the plain placeholder.
        if (imageSpec == null || imageSpec.toUri() == null) {
            showPlaceholder();
            if (!showFailureIfInvalid()) {
                showPlaceholder();
            }
        } else {
            // Placeholder sources keep explicit failure and placeholder drawables. Real images
            // clear the failure drawable so that a failed load leaves whatever is already shown.
            if (imageSource.isPlaceholder()) {
                getHierarchy().setFailureImage(ContextCompat.getDrawable(getContext(), R.drawable.drawee_failure_bg));
                getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(getContext(), R.drawable.drawee_placeholder_bg));
            } else {
                getHierarchy().setFailureImage(null);
            }

            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(imageSpec.toUri());
            if (null != postprocessor) {
                imageRequest.setPostprocessor(postprocessor);
            }

            ImageRequest request;

            // Specs with headers go through FrescoHelper so the headers travel with the request;
            // the others use a plain build.
            if (imageSpec.hasHeaders()) {
                Log.v(getDebugTag(), "Using custom headers for " + imageSpec.url);
                request = FrescoHelper.HeadersImageRequest.create(imageRequest, imageSpec.headers);
            } else {
                request = imageRequest.build();
            }

            final PipelineDraweeControllerBuilder controllerBuilder = getNewControllerBuilder()
                    .setControllerListener(imageLoadListener)
                    .setImageRequest(request);

            // Installing the controller starts the load; results arrive at imageLoadListener.
            setController(controllerBuilder.build());
        }
    }
}
