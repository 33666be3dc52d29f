/*
 * Declares the typed view handles for the score-center templating catalog screen as a data-binding
 * class built on ViewDataBinding. The static bind and inflate methods all lead to two library
 * entry points, ViewDataBinding.bind and ViewDataBinding.inflateInternal. Both are keyed on
 * R.layout.fragment_uicatalog_score_center_templating, and their result is cast to this type. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the overloads marked @Deprecated, which take the component explicitly. Once the object
 * exists, callers reach each picker, tab selector and list view through the public final fields.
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

import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterSimplePicker;
import com.dravirel.uicatalog.R;

/**
 * Abstract, so callers never construct it directly. The static factories return whatever binding
 * the data-binding library creates for this layout, cast to this type.
 */
public abstract class FragmentUicatalogScoreCenterTemplatingBinding extends ViewDataBinding {
  @NonNull
  public final ScoreCenterDropDownContainer scoreCenterDropDownContainer;

  @NonNull
  public final ScoreCenterPickerPageListView scoreCenterLightPickerPageListViewWithoutGroups;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsEndValue;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsMiddleValue;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsStartValue;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupEndValue;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupMiddleValue;

  @NonNull
  public final ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupStartValue;

  @NonNull
  public final ScoreCenterPickerPageListView scoreCenterPickerPageListViewWithGroups;

  @NonNull
  public final ScoreCenterPickerPageListView scoreCenterPickerPageListViewWithoutGroups;

  @NonNull
  public final ScoreCenterSimplePicker scoreCenterSimplePickerWithGroup;

  @NonNull
  public final ScoreCenterSimplePicker scoreCenterSimplePickerWithoutGroup;

  /**
   * The two ScoreCenterTabPicker fields break the scoreCenter prefix naming that every other
   * picker field follows. Use them by these exact names.
   */
  @NonNull
  public final ScoreCenterTabPicker standingsGroupSelector;

  @NonNull
  public final ScoreCenterTabPicker standingsLeagueSelector;

  /**
   * Typed as LinearLayout. Anything that changes that element's type in the layout must change
   * this field's type too.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Every view argument must already be resolved from the inflated layout. The constructor only
   * stores the references and does no lookup or null check of its own.
   */
  public FragmentUicatalogScoreCenterTemplatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScoreCenterDropDownContainer scoreCenterDropDownContainer,
      ScoreCenterPickerPageListView scoreCenterLightPickerPageListViewWithoutGroups,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsEndValue,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsMiddleValue,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithGroupsStartValue,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupEndValue,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupMiddleValue,
      ScoreCenterLinkedPicker scoreCenterLinkedPickerWithoutGroupStartValue,
      ScoreCenterPickerPageListView scoreCenterPickerPageListViewWithGroups,
      ScoreCenterPickerPageListView scoreCenterPickerPageListViewWithoutGroups,
      ScoreCenterSimplePicker scoreCenterSimplePickerWithGroup,
      ScoreCenterSimplePicker scoreCenterSimplePickerWithoutGroup,
      ScoreCenterTabPicker standingsGroupSelector, ScoreCenterTabPicker standingsLeagueSelector,
      LinearLayout widgetContainer) {
    // Hands the component, the root view and _localFieldCount to ViewDataBinding, which uses them
    // for its own observable-field bookkeeping before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreCenterDropDownContainer = scoreCenterDropDownContainer;
    this.scoreCenterLightPickerPageListViewWithoutGroups = scoreCenterLightPickerPageListViewWithoutGroups;
    this.scoreCenterLinkedPickerWithGroupsEndValue = scoreCenterLinkedPickerWithGroupsEndValue;
    this.scoreCenterLinkedPickerWithGroupsMiddleValue = scoreCenterLinkedPickerWithGroupsMiddleValue;
    this.scoreCenterLinkedPickerWithGroupsStartValue = scoreCenterLinkedPickerWithGroupsStartValue;
    this.scoreCenterLinkedPickerWithoutGroupEndValue = scoreCenterLinkedPickerWithoutGroupEndValue;
    this.scoreCenterLinkedPickerWithoutGroupMiddleValue = scoreCenterLinkedPickerWithoutGroupMiddleValue;
    this.scoreCenterLinkedPickerWithoutGroupStartValue = scoreCenterLinkedPickerWithoutGroupStartValue;
    this.scoreCenterPickerPageListViewWithGroups = scoreCenterPickerPageListViewWithGroups;
    this.scoreCenterPickerPageListViewWithoutGroups = scoreCenterPickerPageListViewWithoutGroups;
    this.scoreCenterSimplePickerWithGroup = scoreCenterSimplePickerWithGroup;
    this.scoreCenterSimplePickerWithoutGroup = scoreCenterSimplePickerWithoutGroup;
    this.standingsGroupSelector = standingsGroupSelector;
    this.standingsLeagueSelector = standingsLeagueSelector;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Binds an already inflated view of this layout, using the process-wide default component.
   * Callers that never set one pass through whatever getDefaultComponent returns.
   */
  public static FragmentUicatalogScoreCenterTemplatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the view-binding classes in this package, attachToRoot goes straight to the library's
   * inflate. With a null root, any layout params from the XML root are not resolved against a
   * parent.
   */
  @NonNull
  public static FragmentUicatalogScoreCenterTemplatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUicatalogScoreCenterTemplatingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding returned for this layout id is of this class. A view inflated
    // from another layout makes the cast throw ClassCastException.
    return (FragmentUicatalogScoreCenterTemplatingBinding)bind(bindingComponent, view, R.layout.fragment_uicatalog_score_center_templating);
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogScoreCenterTemplatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding in one step. No separate bind
    // call follows.
    return (FragmentUicatalogScoreCenterTemplatingBinding)ViewDataBinding.<FragmentUicatalogScoreCenterTemplatingBinding>inflateInternal(inflater, R.layout.fragment_uicatalog_score_center_templating, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUicatalogScoreCenterTemplatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for building the screen with no parent: it adds the default component and forwards
    // to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUicatalogScoreCenterTemplatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Fixes parent to null and attach to false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return (FragmentUicatalogScoreCenterTemplatingBinding)ViewDataBinding.<FragmentUicatalogScoreCenterTemplatingBinding>inflateInternal(inflater, R.layout.fragment_uicatalog_score_center_templating, null, false, bindingComponent);
  }
}
