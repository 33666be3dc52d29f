/*
 * Holds typed references to the quick poll component's background, choices container, section
 * title and subject text. inflate does not create a separate root: it inflates the layout's
 * content into the given parent and then binds the parent itself, so rootView is the caller's
 * ViewGroup. bind checks the four children in a fixed order and throws on the first one it cannot
 * find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.SectionTitleView;

public final class ComponentQuickPollBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout choices;

  @NonNull
  public final SectionTitleView sectionTitle;

  @NonNull
  public final TextView subject;

  /**
   * rootView is kept as a plain View because it is whatever container the content was inflated
   * into.
   */
  public ComponentQuickPollBinding(@NonNull View rootView, @NonNull View background,
      @NonNull LinearLayout choices, @NonNull SectionTitleView sectionTitle,
      @NonNull TextView subject) {
    this.rootView = rootView;
    this.background = background;
    this.choices = choices;
    this.sectionTitle = sectionTitle;
    this.subject = subject;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentQuickPollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check gives a clear message; a
    // parent is mandatory because the content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the content to parent, which is why
    // bind receives parent rather than a new root.
    inflater.inflate(R.layout.component_quick_poll, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentQuickPollBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background, choices, sectionTitle, subject; if several are absent the message
    // names the earliest, e.g. missing choices and subject reports choices.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.choices;
      LinearLayout choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      SectionTitleView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      return new ComponentQuickPollBinding(rootView, background, choices, sectionTitle, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
