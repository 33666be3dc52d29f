/*
 * Binds the secondary cards list component: a RecyclerView and a section title placed inside a
 * caller-supplied container. inflate attaches the layout's content to that parent and binds the
 * parent, so rootView is the container itself. bind resolves list first, then sectionTitle, and
 * throws naming the first one missing.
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

public final class ComponentSecondaryCardsListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SectionTitleView sectionTitle;

  public ComponentSecondaryCardsListBinding(@NonNull View rootView,
      @NonNull RecyclerView list, @NonNull SectionTitleView sectionTitle) {
    this.rootView = rootView;
    this.list = list;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSecondaryCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the content is always inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the content, which is why parent, not the return value, goes
    // to bind.
    inflater.inflate(R.layout.component_secondary_cards_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSecondaryCardsListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the error path; with both missing, the message names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      SectionTitleView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ComponentSecondaryCardsListBinding(rootView, list, sectionTitle);
    }
    // The failed id is reported by resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
