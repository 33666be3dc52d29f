/*
 * Typed view holder for the component_mixed_cards_component layout, exposing a RecyclerView and a
 * SectionTitleView. inflate adds the layout's views into the supplied parent and binds that parent
 * as the root, so the holder's root is the caller's container. bind looks up both children and
 * throws, naming the missing id, if either is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.SectionTitleView;

public final class ComponentMixedCardsComponentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView mixedRecyclerView;

  @NonNull
  public final SectionTitleView mixedTitle;

  public ComponentMixedCardsComponentBinding(@NonNull View rootView,
      @NonNull RecyclerView mixedRecyclerView, @NonNull SectionTitleView mixedTitle) {
    this.rootView = rootView;
    this.mixedRecyclerView = mixedRecyclerView;
    this.mixedTitle = mixedTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMixedCardsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so null is rejected explicitly, with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views become parent's children and bind
    // searches parent for them.
    inflater.inflate(R.layout.component_mixed_cards_component, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentMixedCardsComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // mixedRecyclerView is resolved before mixedTitle, and the break leaves id on whichever one
    // failed.
    missingId: {
      id = R.id.mixedRecyclerView;
      RecyclerView mixedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mixedRecyclerView == null) {
        break missingId;
      }

      id = R.id.mixedTitle;
      SectionTitleView mixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mixedTitle == null) {
        break missingId;
      }

      return new ComponentMixedCardsComponentBinding(rootView, mixedRecyclerView, mixedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
