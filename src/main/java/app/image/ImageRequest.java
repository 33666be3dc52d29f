/*
 * Loads one image into an ImageView through a memory cache, holding the view only weakly. start2
 * waits for layout when the view has no size, then uses a cached drawable keyed by URL and
 * measured size, or shows the placeholder and hands a FetchTask to the executor. The fetched
 * drawable is cached, cross-faded in and reported through onTargetReady. cancel sets the job's
 * flag, which start2, FetchTask and ShowTask each check before acting.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import common.DeviceCellView;
import common.PlayerController;
import common.ThreadPools;
import bitmap.BitmapFetcher;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.concurrent.Executor;

public abstract class ImageRequest {

  private final Executor executor = ThreadPools.get();

  /**
   * Shared cancellation state for this request; the show step is also run through it.
   */
  private final DeviceCellView job = new DeviceCellView();

  private final WeakReference<ImageView> target;

  private final Context context;

  private final MemoryCache cache;

  private final LoadOptions options;

  /** The width of target image View */
  private int width;

  /** The height of target image View */
  private int height;

  private ViewTreeObserver.OnPreDrawListener preDrawListener;

  public ImageRequest(
      Context context, MemoryCache cache, ImageView view, LoadOptions options) {
    this.context = context;
    this.cache = cache;
    this.options = options;

    target = new WeakReference<>(view);
  }

  private void fadeIn(@Nullable final Drawable drawable) {
    ImageView target = this.target.get();

    if (drawable == null || target == null) {
      return;
    }

    // Cross-fades over 200 ms from a transparent layer to the new drawable.
    Drawable start = new ColorDrawable(j0.a_2.c(context, android.R.color.transparent));
    final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {start, drawable});
    target.setImageDrawable(transitionDrawable);
    transitionDrawable.startTransition(200);
    // Animated images on API 28 and later do not play until started.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
      if (drawable instanceof AnimatedImageDrawable) {
        ((AnimatedImageDrawable) drawable).start();
      }
    }
  }

  public void cancel() {
    ImageView view = target.get();
    // The listener is removed and the reference cleared only while the view is alive; the job is
    // cancelled either way.
    if (view != null && preDrawListener != null) {
      view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
      target.clear();
    }

    job.cancel();
  }

  /** Starts the request */
  public void start2() {
    // Don't do anything if this request is cancelled
    if (job.isCancelled()) {
      return;
    }

    ImageView view = target.get();

    // A collected view still gets onTargetReady, with null; nothing loads.
    if (view == null) {
      onTargetReady(null);
      return;
    }

    width = view.getWidth();
    height = view.getHeight();

    // Only when both sides are zero; a view with one nonzero side loads at that size.
    if (width == 0 && height == 0) {
      // Wait for the view to be laid out before loading
      preDrawListener =
          new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              ImageView view = target.get();

              if (view == null) {
                return true;
              }

              // Removed at once so the listener runs a single time; returning true lets each frame
              // draw.
              view.getViewTreeObserver().removeOnPreDrawListener(this);

              if (!view.getViewTreeObserver().isAlive()) {
                return true;
              }

              int height = view.getHeight();
              int width = view.getWidth();
              // Still unsized after a layout pass: reports readiness without loading instead of
              // waiting again.
              if (height == 0 && width == 0) {
                // Not ready again
                onTargetReady(view);
                return true;
              }

              start2();
              return true;
            }
          };
      view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
      return;
    }

    Drawable drawable = cache.get(getCacheKey());
    if (drawable != null) {
      view.setImageDrawable(drawable);
      onTargetReady(view);
    } else {
      // A zero resource means no placeholder; the view is then cleared so a previous image does
      // not stay visible during the fetch.
      if (options.getPlaceholderRes() != 0) {
        view.setImageResource(options.getPlaceholderRes());
      } else {
        // Default
        view.setImageDrawable(null);
      }

      executor.execute(new FetchTask(view));
    }
  }

  @Nullable
  private Drawable fetchDrawable() throws IOException {
    // Trim the cache before loading
    cache.trim();
    // Returns null, so nothing is shown or cached, when the view is gone or there is no URL.
    if (target.get() == null) {
      return null;
    }

    if (options.getUrl() == null) {
      return null;
    }


    // Desired size comes from options, -1 unless setSize was called; the measured view size is
    // passed alongside.
    int desiredWidth = options.getWidth();
    int desiredHeight = options.getHeight();

    // A malformed URL throws MalformedURLException, an IOException, which FetchTask logs.
    BitmapFetcher.Result fetchResult = BitmapFetcher.fetch(context, new URL(options.getUrl()), width, height, desiredWidth, desiredHeight);

    if (fetchResult == null) {
      return null;
    }

    cache.put(getCacheKey(), fetchResult.drawable, fetchResult.extra);

    return fetchResult.drawable;
  }

  /**
   * @return The cache key that we use to save or get the URL bytes.
   */
  private String getCacheKey() {
    // Size is part of the key, so a 100x50 view caches under the URL followed by ",size(100x50)",
    // apart from other sizes.
    return options.getUrl() == null ? "" : (options.getUrl() + ",size(" + width + "x" + height + ")");
  }


  /**
   * Called when the target is ready to show the image.
   *
   * @param view The view to apply the image to.
   */
  public abstract void onTargetReady(@Nullable ImageView view);


  /**
   * Fetches and decodes an image from the given URL. </p> Caches the result by URL and size.
   */
  class FetchTask implements Runnable {

    private final ImageView _view2;

    public FetchTask(ImageView view) {
      _view2 = view;
    }

    @Override
    public void run() {
      // Checked again because cancel may arrive while the task is queued.
      if (job.isCancelled()) {
        return;
      }

      try {
        Drawable drawable = fetchDrawable();

        // A null drawable or an IOException ends the request without calling onTargetReady.
        if (drawable != null) {
          job.setTask(new ShowTask(this, drawable));
          job.run();
        }
      } catch (IOException ex) {
        PlayerController.logError(ex, "Unable to fetch bitmap");
      }
    }

    /** Shows the Drawable for a given ImageView */
    class ShowTask implements Runnable {

      private final Drawable drawable;

      public ShowTask(FetchTask fetchTask, Drawable drawable) {
        this.fetchTask = fetchTask;
        this.drawable = drawable;
      }

      @Override
      public void run() {
        // Cancellation between fetch and show still skips the fade and callback.
        if (job.isCancelled()) {
          return;
        }

        fadeIn(drawable);
        onTargetReady(fetchTask._view2);
      }

      private final FetchTask fetchTask;
    }
  }
}
