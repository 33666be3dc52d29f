/*
 * FragmentUicatalogOtherBinding over the plain fragment_uicatalog_other layout: its views are found by id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a layout with no variables. The views are looked up once in the constructor, and
 * nothing is bound to them afterwards.
 */
public class FragmentUicatalogOtherBindingImpl extends FragmentUicatalogOtherBinding {

  public FragmentUicatalogOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The zero is the count of observable local fields. The views follow in the order of the base
    // binding's constructor parameters, each found by id under root and cast to its widget class.
    // So the order here must match that constructor, and each id must name a view of the cast
    // type. A view absent from the inflated layout gives a null field.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.DynamicToolbar) root.findViewById(com.dravirel.uicatalog.R.id.articleToolbar),
        (com.dravirel.legacyuicomponents.widget.BannerView) root.findViewById(com.dravirel.uicatalog.R.id.bannerView),
        (android.widget.LinearLayout) root.findViewById(com.dravirel.uicatalog.R.id.embedsList),
        (com.dravirel.legacyuicomponents.widget.EmbedsTable) root.findViewById(com.dravirel.uicatalog.R.id.embedsTable),
        (com.dravirel.uicomponents.ui.xml.widget.ErrorView) root.findViewById(com.dravirel.uicatalog.R.id.errorView),
        (com.dravirel.uicomponents.ui.xml.widget.filtering.FilteringOptionsView) root.findViewById(com.dravirel.uicatalog.R.id.filterOptions),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView1),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView2),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView3),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView4),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView5),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView6),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView7),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView8),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchInformationView) root.findViewById(com.dravirel.uicatalog.R.id.matchInformationView9),
        (com.dravirel.legacyuicomponents.widget.QuickPollComponent) root.findViewById(com.dravirel.uicatalog.R.id.quickPollComponent),
        (com.dravirel.legacyuicomponents.widget.BronzeSponsor) root.findViewById(com.dravirel.uicatalog.R.id.sponsorView),
        (com.dravirel.legacyuicomponents.widget.card.WatchScheduleCard) root.findViewById(com.dravirel.uicatalog.R.id.watchScheduleCard),
        (android.widget.LinearLayout) root.findViewById(com.dravirel.uicatalog.R.id.widgetContainer));
    // Tags root with this binding, so the data binding library can find the binding again from the
    // view.
    setRootTag(root);
    // Schedules a first pass through executeBindings, which does nothing here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only requests a rebind, since there is no dirty-flag state to reset.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no variable or observable can be pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id, because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  /**
   * Empty because no expression in the layout binds to a view.
   */
  @Override
  protected void executeBindings() {
  }
}
