/*
 * Binds item_match_hero_set_score, a layout inflated straight into a caller-supplied parent, so
 * that parent becomes rootView and the three children are looked up under it. inflate requires a
 * non-null parent, adds the layout's views to it, and then calls bind on that parent. bind looks
 * up the guideline and both score TextViews in order, and builds the binding only if all three are
 * found.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ItemMatchHeroSetScoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline blacksdkGuideline;

  @NonNull
  public final TextView setScore;

  @NonNull
  public final TextView setTieScore;

  public ItemMatchHeroSetScoreBinding(@NonNull View rootView,
      @NonNull Guideline blacksdkGuideline, @NonNull TextView setScore,
      @NonNull TextView setTieScore) {
    this.rootView = rootView;
    this.blacksdkGuideline = blacksdkGuideline;
    this.setScore = setScore;
    this.setTieScore = setTieScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchHeroSetScoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent, rather
    // than a separate inflated view, is passed to bind.
    inflater.inflate(R.layout.item_match_hero_set_score, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMatchHeroSetScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so after a break the exception names the first
    // missing view. For example, if the guideline is found but setScore is missing, the message
    // reports the setScore resource name.
    missingId: {
      id = R.id.blacksdk_guideline;
      Guideline blacksdkGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blacksdkGuideline == null) {
        break missingId;
      }

      id = R.id.setScore;
      TextView setScore = ViewBindings.findChildViewById(rootView, id);
      if (setScore == null) {
        break missingId;
      }

      id = R.id.setTieScore;
      TextView setTieScore = ViewBindings.findChildViewById(rootView, id);
      if (setTieScore == null) {
        break missingId;
      }

      return new ItemMatchHeroSetScoreBinding(rootView, blacksdkGuideline, setScore, setTieScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
