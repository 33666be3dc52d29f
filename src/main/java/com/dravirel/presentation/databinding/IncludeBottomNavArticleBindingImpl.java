/*
 * IncludeBottomNavArticleBinding over the plain include_bottom_nav_article layout: its views are
 * found by id (its root is the right navigation's layout).
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.BaseArticleViewModel;

public class IncludeBottomNavArticleBindingImpl extends IncludeBottomNavArticleBinding {

  public IncludeBottomNavArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root itself is passed as the ConstraintLayout field, so this layout's root must be a
    // ConstraintLayout or the cast throws. The image, label and title views are found under it.
    super(bindingComponent, root, 0,
        (ImageView) root.findViewById(R.id.rightNavigationImageView),
        (TextView) root.findViewById(R.id.rightNavigationLabelTextView),
        (ConstraintLayout) root,
        (TextView) root.findViewById(R.id.rightNavigationTitleTextView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bottomNavViewModel is taken; any other id returns false to tell the caller this
    // binding has no such variable.
    if (BR.bottomNavViewModel == variableId) {
      // A value that is not a BaseArticleViewModel throws ClassCastException; null is accepted and
      // clears the model.
      setBottomNavViewModel((BaseArticleViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBottomNavViewModel(@Nullable BaseArticleViewModel bottomNavViewModel) {
    // Stored only: executeBindings is empty, so none of the three views is updated from the model.
    this.mBottomNavViewModel = bottomNavViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
