package app.image;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** Contains options for {@link ImageLoader} to display an image */
public final class LoadOptions {
  private final String url;

  private final int placeholderRes;

  private final ImageLoader.Callback callback;

  private final int width;

  private final int height;

  private LoadOptions(Builder builder) {
    url = builder.url;
    placeholderRes = builder.placeholderRes;
    callback = builder.callback;
    width = builder.width;
    height = builder.height;
  }

  /**
   * The URL may be null; the loader then never fetches and caches nothing.
   */
  public static Builder builder(String url) {
    return new Builder(url);
  }

  public ImageLoader.Callback getCallback() {
    return callback;
  }

  @DrawableRes
  public int getPlaceholderRes() {
    return placeholderRes;
  }

  @Nullable
  public String getUrl() {
    return url;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  /** Builder for creating a new {@link LoadOptions} */
  public static final class Builder {
    private final String url;
    @DrawableRes private int placeholderRes;

    private ImageLoader.Callback callback;

    /**
     * Minus one marks a size that was never set.
     */
    private int width = -1;
    private int height = -1;

    private Builder(String url) {
      this.url = url;
    }

    /**
     * Builder state is copied into final fields, so later builder changes do not affect built
     * options.
     */
    public LoadOptions build() {
      return new LoadOptions(this);
    }

    /**
     * Both dimensions are set together; passing zero or negative values is not checked here.
     */
    public Builder setSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    /**
     * Resource used as a placeholder when the image is loading.
     *
     * @param placeholderRes A drawable resource to use as the placeholder.
     */
    public Builder setPlaceholderRes(@DrawableRes int placeholderRes) {
      this.placeholderRes = placeholderRes;
      return this;
    }

    /**
     * Callback notified when the image has loaded.
     *
     * @param callback The callback to notify, or null for none.
     */
    public Builder setCallback(@Nullable ImageLoader.Callback callback) {
      this.callback = callback;
      return this;
    }
  }
}
