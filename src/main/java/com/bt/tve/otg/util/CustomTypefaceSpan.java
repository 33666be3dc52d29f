package com.bt.tve.otg.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that applies a given typeface, faking bold or italic where the typeface
 * lacks a style already set on the paint.
 */
@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan {

  public final int color;
  public final Typeface typeface;

  public CustomTypefaceSpan(String family, Typeface type) {
    super(family);
    this.typeface = type;
    this.color = Color.WHITE;
  }

  public static void applyToPaint(Paint p, Typeface typeface, int color) {
    Typeface oldType = p.getTypeface();

    int oldStyle = oldType == null ? 0 : oldType.getStyle();
    // Styles the paint asks for but the typeface lacks, for example bold wanted from a regular
    // face, are faked below.
    int fakeStyle = oldStyle & ~typeface.getStyle();

    if ((fakeStyle & Typeface.BOLD) != 0) {
      p.setFakeBoldText(true);
    }
    if ((fakeStyle & Typeface.ITALIC) != 0) {
      // A skew of -0.25 slants glyphs to the right, standing in for a missing italic.
      p.setTextSkewX(-0.25f);
    }
    p.setTypeface(typeface);

    // White stands for "keep the paint's colour"
    if (color != Color.WHITE) {
      p.setColor(color);
    }
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    applyToPaint(paint, typeface, color);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyToPaint(paint, typeface, color);
  }
}
