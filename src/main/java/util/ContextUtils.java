package util;

import android.content.Context;

/**
 * Context helpers.
 */
public final class ContextUtils {
  private ContextUtils() {}

  /** The application context of the given context, or the context itself when it has none. */
  public static Context getApplicationContext(Context context) {
    Context app = context.getApplicationContext();
    return app != null ? app : context;
  }
}
