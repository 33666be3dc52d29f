/*
 * Declares the data-binding holder for the catalog screen of assorted widgets: a toolbar, banner,
 * embeds, error and filter views, nine match-information views, a poll, a sponsor and a
 * watch-schedule card. The class is abstract. Its static factories pass the layout id to
 * ViewDataBinding, which builds the concrete binding, and the result is cast back to this type.
 * The overloads that take no component fetch DataBindingUtil's default component and delegate to
 * the overloads that take one, so every route ends in the same library calls.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.BannerView;
import com.dravirel.legacyuicomponents.widget.BronzeSponsor;
import com.dravirel.legacyuicomponents.widget.DynamicToolbar;
import com.dravirel.legacyuicomponents.widget.EmbedsTable;
import com.dravirel.legacyuicomponents.widget.QuickPollComponent;
import com.dravirel.legacyuicomponents.widget.card.WatchScheduleCard;
import com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView;
import com.dravirel.uicatalog.R;
import com.dravirel.uicomponents.ui.xml.widget.ErrorView;
import com.dravirel.uicomponents.ui.xml.widget.filtering.FilteringOptionsView;

public abstract class FragmentUicatalogOtherBinding extends ViewDataBinding {
  @NonNull
  public final DynamicToolbar articleToolbar;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final LinearLayout embedsList;

  @NonNull
  public final EmbedsTable embedsTable;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FilteringOptionsView filterOptions;

  @NonNull
  public final MatchInformationView matchInformationView1;

  @NonNull
  public final MatchInformationView matchInformationView2;

  @NonNull
  public final MatchInformationView matchInformationView3;

  @NonNull
  public final MatchInformationView matchInformationView4;

  @NonNull
  public final MatchInformationView matchInformationView5;

  @NonNull
  public final MatchInformationView matchInformationView6;

  @NonNull
  public final MatchInformationView matchInformationView7;

  @NonNull
  public final MatchInformationView matchInformationView8;

  @NonNull
  public final MatchInformationView matchInformationView9;

  @NonNull
  public final QuickPollComponent quickPollComponent;

  @NonNull
  public final BronzeSponsor sponsorView;

  @NonNull
  public final WatchScheduleCard watchScheduleCard;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * The first three arguments go straight to ViewDataBinding; the rest are stored once in final
   * fields. This class declares no bindable variables of its own.
   */
  public FragmentUicatalogOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicToolbar articleToolbar, BannerView bannerView, LinearLayout embedsList,
      EmbedsTable embedsTable, ErrorView errorView, FilteringOptionsView filterOptions,
      MatchInformationView matchInformationView1, MatchInformationView matchInformationView2,
      MatchInformationView matchInformationView3, MatchInformationView matchInformationView4,
      MatchInformationView matchInformationView5, MatchInformationView matchInformationView6,
      MatchInformationView matchInformationView7, MatchInformationView matchInformationView8,
      MatchInformationView matchInformationView9, QuickPollComponent quickPollComponent,
      BronzeSponsor sponsorView, WatchScheduleCard watchScheduleCard, LinearLayout widgetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleToolbar = articleToolbar;
    this.bannerView = bannerView;
    this.embedsList = embedsList;
    this.embedsTable = embedsTable;
    this.errorView = errorView;
    this.filterOptions = filterOptions;
    this.matchInformationView1 = matchInformationView1;
    this.matchInformationView2 = matchInformationView2;
    this.matchInformationView3 = matchInformationView3;
    this.matchInformationView4 = matchInformationView4;
    this.matchInformationView5 = matchInformationView5;
    this.matchInformationView6 = matchInformationView6;
    this.matchInformationView7 = matchInformationView7;
    this.matchInformationView8 = matchInformationView8;
    this.matchInformationView9 = matchInformationView9;
    this.quickPollComponent = quickPollComponent;
    this.sponsorView = sponsorView;
    this.watchScheduleCard = watchScheduleCard;
    this.widgetContainer = widgetContainer;
  }

  /**
   * The view must have been inflated from fragment_uicatalog_other, because the deprecated
   * overload binds against that layout id.
   */
  public static FragmentUicatalogOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUicatalogOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUicatalogOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a subclass of this type for this layout id. A view from
    // another layout does not satisfy that.
    return (FragmentUicatalogOtherBinding)bind(component, view, R.layout.fragment_uicatalog_other);
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed on unchanged, so with attachToRoot true the
    // inflated view is added to root.
    return (FragmentUicatalogOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uicatalog_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUicatalogOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false. The caller must attach the result's root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means nothing is attached, and the layout has no container to
    // resolve its layout parameters against.
    return (FragmentUicatalogOtherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_uicatalog_other, null, false, component);
  }
}
