/*
 * Lazily loads four app typefaces from font resources and caches them in static fields, so every
 * later call gets the same Typeface object. The apply methods get the cached typeface through the
 * view's own context and set it on the TextView.
 */
package com.bt.tve.otg.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class FontHelper {
  /**
   * Each cache stays null until its getter first runs. If the load gives null, the field stays
   * null and the next call loads again.
   */
  public static Typeface regularTypeface;
  public static Typeface boldTypeface;
  public static Typeface mediumTypeface;
  public static Typeface lightTypeface;

  // Font resource ids
  public static int regularFontRes = 2131296257;
  public static int mediumFontRes = 2131296256;
  public static int boldFontRes = 2131296258;
  public static int lightFontRes = 2131296259;

  /**
   * The view's context is only used for the first load; after that the cached typeface is reused
   * whatever context is passed.
   */
  public static void applyMediumFont(TextView v) {
    v.setTypeface(getMediumTypeface(v.getContext()));
  }

  public static void applyBoldFont(TextView v) {
    v.setTypeface(getBoldTypeface(v.getContext()));
  }

  public static void applyLightFont(TextView v) {
    v.setTypeface(getLightTypeface(v.getContext()));
  }

  public static Typeface getMediumTypeface(Context context) {
    if (mediumTypeface == null) {
      mediumTypeface = loadFont(context, mediumFontRes);
    }
    return mediumTypeface;
  }

  public static Typeface getRegularTypeface(Context context) {
    if (regularTypeface == null) {
      regularTypeface = loadFont(context, regularFontRes);
    }
    return regularTypeface;
  }

  public static Typeface getBoldTypeface(Context context) {
    if (boldTypeface == null) {
      boldTypeface = loadFont(context, boldFontRes);
    }
    return boldTypeface;
  }

  public static Typeface getLightTypeface(Context context) {
    if (lightTypeface == null) {
      lightTypeface = loadFont(context, lightFontRes);
    }
    return lightTypeface;
  }

  /**
   * Loads synchronously through ResourcesCompat. Only the getters call it, and only on a cache
   * miss.
   */
  public static Typeface loadFont(Context context, int fontRes) {
    return ResourcesCompat.getFont(context, fontRes);
  }
}
