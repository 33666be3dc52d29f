/*
 * FragmentUicatalogScoreCenterTemplatingBinding over the plain fragment_uicatalog_score_center_templating layout: its views are found by id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the templating layout's pickers, page lists and tab pickers. It declares no
 * variables and binds nothing after the constructor.
 */
public class FragmentUicatalogScoreCenterTemplatingBindingImpl extends FragmentUicatalogScoreCenterTemplatingBinding {

  public FragmentUicatalogScoreCenterTemplatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The zero is the count of observable local fields. The other arguments go positionally to the
    // base constructor, so their order must match its parameters. Several ids share a widget
    // class: the linked picker appears six times, with and without groups, at start, middle and
    // end values. Swapping two views of the same class would still compile but would put each view
    // in the other's field. A view missing from the layout yields a null field.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterDropDownContainer),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLightPickerPageListViewWithoutGroups),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithGroupsEndValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithGroupsMiddleValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithGroupsStartValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithoutGroupEndValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithoutGroupMiddleValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterLinkedPickerWithoutGroupStartValue),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterPickerPageListViewWithGroups),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterPickerPageListViewWithoutGroups),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterSimplePicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterSimplePickerWithGroup),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterSimplePicker) root.findViewById(com.dravirel.uicatalog.R.id.scoreCenterSimplePickerWithoutGroup),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker) root.findViewById(com.dravirel.uicatalog.R.id.standingsGroupSelector),
        (com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker) root.findViewById(com.dravirel.uicatalog.R.id.standingsLeagueSelector),
        (android.widget.LinearLayout) root.findViewById(com.dravirel.uicatalog.R.id.widgetContainer));
    // Tags root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Requests the first rebind, which reaches the empty executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // No dirty flags exist, so requesting a rebind is all that invalidation does.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing can be pending because nothing is bound.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused, as the layout has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so a change never reports a rebind.
    return false;
  }

  /**
   * Left empty because no layout expression targets these views.
   */
  @Override
  protected void executeBindings() {
  }
}
