/*
 * Binds the article_related_matches_widget layout, whose children are inflated directly into a
 * caller-supplied parent, which then becomes the binding's root. bind() looks up the header
 * TextView and the RelatedMatchesListView by ID and throws on the first one it cannot find, so a
 * returned binding always has both.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.articlebody.relatedmatches.RelatedMatchesListView;

public final class ArticleRelatedMatchesWidgetBinding implements ViewBinding {
  /**
   * Plain View because the root is the parent the children were added to, whatever its type.
   */
  private final View rootView;

  public final TextView headerTitle;

  public final RelatedMatchesListView matchesList;

  private ArticleRelatedMatchesWidgetBinding(View rootView,
      TextView headerTitle, RelatedMatchesListView matchesList) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.matchesList = matchesList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ArticleRelatedMatchesWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required: the layout has no root of its own here, so without one there is
    // nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.article_related_matches_widget, parent);
    // inflate(layout, parent) attaches to parent, so parent is the tree that gets searched.
    return bind(parent);
  }

  public static ArticleRelatedMatchesWidgetBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.matchesList;
      RelatedMatchesListView matchesList = (RelatedMatchesListView) ViewBindings.findChildViewById(rootView, id);
      if (matchesList == null) {
        break missingId;
      }

      return new ArticleRelatedMatchesWidgetBinding(rootView, headerTitle, matchesList);
    }
    // id holds the lookup that broke out; with headerTitle present but matchesList absent, the
    // message names matchesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
