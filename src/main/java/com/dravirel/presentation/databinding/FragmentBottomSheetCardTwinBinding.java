/*
 * Binds the twin card bottom sheet layout, a ConstraintLayout that holds a close icon and a
 * GroupCardView, using plain view binding. inflate builds the fragment_bottom_sheet_card_twin
 * tree. bind then looks up the two required children and returns a binding only when both are
 * present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.presentation.R;
import com.dravirel.uicomponents.ui.compose.feed.twin.widget.GroupCardView;

public final class FragmentBottomSheetCardTwinBinding implements ViewBinding {
  /**
   * Holds rootView itself, cast to ConstraintLayout in bind.
   */
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final GroupCardView groupCardComponent;

  public FragmentBottomSheetCardTwinBinding(ConstraintLayout root,
      ImageView closeIcon, GroupCardView groupCardComponent) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.groupCardComponent = groupCardComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetCardTwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetCardTwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand so bind gets the layout root, not the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_card_twin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetCardTwinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // closeIcon is looked up first, so when both children are absent the error names closeIcon.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.groupCardComponent;
      GroupCardView groupCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (groupCardComponent == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a root of another type throws
      // ClassCastException here.
      return new FragmentBottomSheetCardTwinBinding((ConstraintLayout) rootView, closeIcon,
          groupCardComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
