/*
 * Binds the item_alert_header_expandable layout, a ConstraintLayout root that contains a
 * RecyclerView list, an arrow ImageView, an inner ConstraintLayout header and two TextViews.
 * inflate creates the view tree and hands it to bind. bind resolves the five children in a fixed
 * order and throws as soon as one of them is absent. The binding keeps no state beyond these final
 * view references, which are all set in the private constructor.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ItemAlertHeaderExpandableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the spelling of the view id it is bound from. Renaming it means renaming
   * R.id.expandebaleList in the layout too.
   */
  @NonNull
  public final RecyclerView expandebaleList;

  @NonNull
  public final ImageView headerArrow;

  /**
   * A nested ConstraintLayout found inside the root, which is a separate view from the rootView
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout headerExpandable;

  @NonNull
  public final TextView headerExpandableText;

  @NonNull
  public final TextView headerInfoExpandableText;

  private ItemAlertHeaderExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView expandebaleList, @NonNull ImageView headerArrow,
      @NonNull ConstraintLayout headerExpandable, @NonNull TextView headerExpandableText,
      @NonNull TextView headerInfoExpandableText) {
    this.rootView = rootView;
    this.expandebaleList = expandebaleList;
    this.headerArrow = headerArrow;
    this.headerExpandable = headerExpandable;
    this.headerExpandableText = headerExpandableText;
    this.headerInfoExpandableText = headerInfoExpandableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView afterwards, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_alert_header_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertHeaderExpandableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    // Lookups stop at the first miss. For example, if the list, arrow and header are found but
    // headerExpandableText is absent, id is left at R.id.headerExpandableText and
    // headerInfoExpandableText is never searched.
    missingId: {
      id = R.id.expandebaleList;
      RecyclerView expandebaleList = ViewBindings.findChildViewById(rootView, id);
      if (expandebaleList == null) {
        break missingId;
      }

      id = R.id.headerArrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.headerExpandable;
      ConstraintLayout headerExpandable = ViewBindings.findChildViewById(rootView, id);
      if (headerExpandable == null) {
        break missingId;
      }

      id = R.id.headerExpandableText;
      TextView headerExpandableText = ViewBindings.findChildViewById(rootView, id);
      if (headerExpandableText == null) {
        break missingId;
      }

      id = R.id.headerInfoExpandableText;
      TextView headerInfoExpandableText = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoExpandableText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. All five children are known
      // to be non-null at this point.
      return new ItemAlertHeaderExpandableBinding((ConstraintLayout) rootView, expandebaleList,
          headerArrow, headerExpandable, headerExpandableText, headerInfoExpandableText);
    }
    // The resource name of the failing id is joined to a fixed prefix so the exception identifies
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
