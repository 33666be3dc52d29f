package app.image;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A performant {@link ImageLoader} for {@link ImageView}'s. </p> Automatically cancels {@link
 * ImageRequest}'s for the same {@link ImageView}.
 */
public class ImageViewLoader implements ImageLoader {
  private final MemoryCache cache;

  // Weak reference cleans up automatically when GCd
  private final Map<ImageView, ImageRequest> requests = new WeakHashMap<>();

  public ImageViewLoader(Context context) {
    cache = new MemoryCache(context);
  }

  @Override
  public void load(Context context, final ImageView view, final LoadOptions options) {
    // Any earlier request for this view is cancelled first, so a recycled view never shows a stale
    // image over the new one.
    cancelRequest(view);

    ImageRequest imageRequest =
        new ImageRequest(context, cache, view, options) {

          @Override
          public void onTargetReady(ImageView target) {
            // A null target means the view was collected before loading; the callback is skipped.
            if (target == null) {
              return;
            }

            // Remove the request
            requests.remove(target);

            ImageLoader.Callback callback = options.getCallback();
            if (callback != null) {
              callback.onLoaded();
            }
          }
        };

    // Registered before start2, so a cached hit that calls onTargetReady synchronously removes
    // this entry rather than leaving it behind.
    requests.put(view, imageRequest);

    imageRequest.start2();
  }

  private void cancelRequest(ImageView view) {
    if (view == null) {
      return;
    }

    ImageRequest imageRequest = requests.remove(view);
    if (imageRequest != null) {
      // Cancel the running request
      imageRequest.cancel();
    }
  }
}
