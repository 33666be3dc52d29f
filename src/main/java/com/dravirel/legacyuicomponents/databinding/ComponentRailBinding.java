/*
 * Wraps the rail layout, which pairs a PagerRecyclerView with a SectionTitleView, in a holder
 * whose views are attached straight into a caller-supplied parent. inflate adds the layout's views
 * to that parent and then passes the parent itself to bind, so the parent becomes the binding root
 * rather than a new child view. bind looks up both children by id and builds the holder only when
 * both are found.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.PagerRecyclerView;
import com.dravirel.legacyuicomponents.widget.SectionTitleView;

public final class ComponentRailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PagerRecyclerView railRecycler;

  @NonNull
  public final SectionTitleView railTitle;

  private ComponentRailBinding(@NonNull View rootView, @NonNull PagerRecyclerView railRecycler,
      @NonNull SectionTitleView railTitle) {
    this.rootView = rootView;
    this.railRecycler = railRecycler;
    this.railTitle = railTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added into it and it is then bound as the root,
    // so a null parent fails here with the argument's name rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent
    // and returns parent, so the returned value can be ignored.
    inflater.inflate(R.layout.component_rail, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentRailBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    // Each lookup first stores its id in id, and a failed lookup breaks out of the block with that
    // id still set. For example, if railRecycler is found but railTitle is not, the code after the
    // block reports railTitle's id.
    missingId: {
      id = R.id.railRecycler;
      PagerRecyclerView railRecycler = ViewBindings.findChildViewById(rootView, id);
      if (railRecycler == null) {
        break missingId;
      }

      id = R.id.railTitle;
      SectionTitleView railTitle = ViewBindings.findChildViewById(rootView, id);
      if (railTitle == null) {
        break missingId;
      }

      return new ComponentRailBinding(rootView, railRecycler, railTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
