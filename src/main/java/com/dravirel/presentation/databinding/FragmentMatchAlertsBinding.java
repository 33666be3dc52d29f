/*
 * Binds the match-alerts layout, a toolbar above an alert list, to a MatchAlertsViewModel. All
 * inflate and bind overloads end in ViewDataBinding with fragment_match_alerts. The concrete
 * subclass then passes the found toolbar and list into the protected constructor and implements
 * setViewModel. getViewModel returns whatever that setter last stored in mViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.legacyuicomponents.widget.alerts.AlertListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.alert.MatchAlertsViewModel;

public abstract class FragmentMatchAlertsBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar alertableToolbar;

  @NonNull
  public final AlertListView matchPageAlertList;

  @Bindable
  protected MatchAlertsViewModel mViewModel;

  protected FragmentMatchAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicToolbar alertableToolbar, AlertListView matchPageAlertList) {
    // The local field count goes to the base class first, which uses it to allocate slots for
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertableToolbar = alertableToolbar;
    this.matchPageAlertList = matchPageAlertList;
  }

  public abstract void setViewModel(@Nullable MatchAlertsViewModel viewModel);

  @Nullable
  public MatchAlertsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMatchAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless one was registered, and defers to the full
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes layout params. When it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<FragmentMatchAlertsBinding>inflateInternal(inflater, R.layout.fragment_match_alerts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and without parent layout params.
    return ViewDataBinding.<FragmentMatchAlertsBinding>inflateInternal(inflater, R.layout.fragment_match_alerts, null, false, component);
  }

  public static FragmentMatchAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of fragment_match_alerts. The base lookup result is cast to
    // this type.
    return (FragmentMatchAlertsBinding)bind(component, view, R.layout.fragment_match_alerts);
  }
}
