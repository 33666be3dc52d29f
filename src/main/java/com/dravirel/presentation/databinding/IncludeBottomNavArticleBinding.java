/*
 * Base binding for the article bottom navigation include: it holds the four right-side navigation
 * views and a BaseArticleViewModel variable. Its static methods inflate or bind the
 * include_bottom_nav_article layout through ViewDataBinding's helpers. A concrete subclass
 * supplies setBottomNavViewModel and the binding work.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.R;
import com.dravirel.presentation.article.BaseArticleViewModel;

public abstract class IncludeBottomNavArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rightNavigationImageView;

  @NonNull
  public final TextView rightNavigationLabelTextView;

  @NonNull
  public final ConstraintLayout rightNavigationLayout;

  @NonNull
  public final TextView rightNavigationTitleTextView;

  @Bindable
  protected BaseArticleViewModel mBottomNavViewModel;

  /**
   * Receives views already located in the inflated layout; _localFieldCount goes to the base class
   * to size the slots for observed sources.
   */
  public IncludeBottomNavArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rightNavigationImageView, TextView rightNavigationLabelTextView,
      ConstraintLayout rightNavigationLayout, TextView rightNavigationTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightNavigationImageView = rightNavigationImageView;
    this.rightNavigationLabelTextView = rightNavigationLabelTextView;
    this.rightNavigationLayout = rightNavigationLayout;
    this.rightNavigationTitleTextView = rightNavigationTitleTextView;
  }

  /**
   * Subclasses decide how the model is applied; the getter below returns mBottomNavViewModel,
   * which is null until a model is stored there.
   */
  public abstract void setBottomNavViewModel(@Nullable BaseArticleViewModel bottomNavViewModel);

  @Nullable
  public BaseArticleViewModel getBottomNavViewModel() {
    return mBottomNavViewModel;
  }

  /**
   * Uses the app-wide default binding component; when attachToRoot is true, the inflated layout is
   * added to root.
   */
  @NonNull
  public static IncludeBottomNavArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the caller must attach
   * the root view.
   */
  @NonNull
  public static IncludeBottomNavArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomNavArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, passing this layout's resource id so that the matching
    // binding is created.
    return ViewDataBinding.<IncludeBottomNavArticleBinding>inflateInternal(inflater, R.layout.include_bottom_nav_article, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeBottomNavArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeBottomNavArticleBinding>inflateInternal(inflater, R.layout.include_bottom_nav_article, null, false, component);
  }

  /**
   * Binds an existing view with the default component. The cast to this type expects the view to
   * be the root of include_bottom_nav_article.
   */
  public static IncludeBottomNavArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomNavArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeBottomNavArticleBinding)bind(component, view, R.layout.include_bottom_nav_article);
  }
}
