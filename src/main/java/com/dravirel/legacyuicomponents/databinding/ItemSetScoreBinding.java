/*
 * Binds item_set_score, whose views are inflated directly into a required parent that then serves
 * as rootView. bind searches that root in a fixed order for four BoldSwitcherTextView children:
 * two set scores and two tie scores. It returns a binding only when every one exists, and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.BoldSwitcherTextView;

public final class ItemSetScoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BoldSwitcherTextView setScore1;

  @NonNull
  public final BoldSwitcherTextView setScore2;

  @NonNull
  public final BoldSwitcherTextView setTieScore1;

  @NonNull
  public final BoldSwitcherTextView setTieScore2;

  public ItemSetScoreBinding(@NonNull View rootView,
      @NonNull BoldSwitcherTextView setScore1, @NonNull BoldSwitcherTextView setScore2,
      @NonNull BoldSwitcherTextView setTieScore1, @NonNull BoldSwitcherTextView setTieScore2) {
    this.rootView = rootView;
    this.setScore1 = setScore1;
    this.setScore2 = setScore2;
    this.setTieScore1 = setTieScore1;
    this.setTieScore2 = setTieScore2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetScoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views have no other container to go into, and
    // bind needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_set_score, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSetScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if setScore1 and setScore2 exist but setTieScore1
    // does not, id ends as R.id.setTieScore1.
    missingId: {
      id = R.id.setScore1;
      BoldSwitcherTextView setScore1 = ViewBindings.findChildViewById(rootView, id);
      if (setScore1 == null) {
        break missingId;
      }

      id = R.id.setScore2;
      BoldSwitcherTextView setScore2 = ViewBindings.findChildViewById(rootView, id);
      if (setScore2 == null) {
        break missingId;
      }

      id = R.id.setTieScore1;
      BoldSwitcherTextView setTieScore1 = ViewBindings.findChildViewById(rootView, id);
      if (setTieScore1 == null) {
        break missingId;
      }

      id = R.id.setTieScore2;
      BoldSwitcherTextView setTieScore2 = ViewBindings.findChildViewById(rootView, id);
      if (setTieScore2 == null) {
        break missingId;
      }

      return new ItemSetScoreBinding(rootView, setScore1, setScore2, setTieScore1, setTieScore2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
