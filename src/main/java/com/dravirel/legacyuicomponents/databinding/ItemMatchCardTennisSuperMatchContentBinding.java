/*
 * Binds item_match_card_tennis_super_match_content, a layout made of one
 * TennisSuperSportsMatchCardWidget that is its root, and exposes it as both rootView and
 * tennisSuperMatchCardWidget. inflate(inflater) delegates with a null parent and no attach. The
 * three-argument inflate creates the view, adds it to the parent when asked, and passes it to
 * bind, which casts it.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.setsports.TennisSuperSportsMatchCardWidget;

public final class ItemMatchCardTennisSuperMatchContentBinding implements ViewBinding {
  @NonNull
  public final TennisSuperSportsMatchCardWidget rootView;

  @NonNull
  public final TennisSuperSportsMatchCardWidget tennisSuperMatchCardWidget;

  public ItemMatchCardTennisSuperMatchContentBinding(
      @NonNull TennisSuperSportsMatchCardWidget rootView,
      @NonNull TennisSuperSportsMatchCardWidget tennisSuperMatchCardWidget) {
    this.rootView = rootView;
    this.tennisSuperMatchCardWidget = tennisSuperMatchCardWidget;
  }

  @Override
  @NonNull
  public TennisSuperSportsMatchCardWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardTennisSuperMatchContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCardTennisSuperMatchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_card_tennis_super_match_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardTennisSuperMatchContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast is enough because the widget is the layout root rather than a child found by ID.
    TennisSuperSportsMatchCardWidget tennisSuperMatchCardWidget = (TennisSuperSportsMatchCardWidget) rootView;

    return new ItemMatchCardTennisSuperMatchContentBinding((TennisSuperSportsMatchCardWidget) rootView,
        tennisSuperMatchCardWidget);
  }
}
