package app.image;

import android.content.Context;
import android.widget.ImageView;

/** Loads images from URL's */
public interface ImageLoader {

  /** Informs the consumer when an image has been applied */
  interface Callback {
    /** Called when an image has been applied */
    void onLoaded();
  }

  /**
   * Load an image asynchronously
   *
   * @param context The host context
   * @param view The view to apply the image to
   * @param options The load options.
   */
  void load(Context context, ImageView view, LoadOptions options);
}
