/*
 * FragmentCompetitionOverviewBinding over the plain fragment_competition_overview layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

/**
 * A binding with no expressions: it gives the fragment typed access to the list view, the loader
 * layout and the progress-bar binding.
 */
public class FragmentCompetitionOverviewBindingImpl extends FragmentCompetitionOverviewBinding {

  public FragmentCompetitionOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The arguments follow the order of the parent constructor's parameters; an id missing from
    // the layout makes findViewById return null, and that null becomes the field.
    super(bindingComponent, root, 0,
        (PagedComponentsListView) root.findViewById(R.id.competitionComponentsListView),
        (LoaderLayout) root.findViewById(R.id.loaderLayout),
        CommonProgressBarBinding.bind(root.findViewById(R.id.progressBar)));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // requestRebind schedules a run of executeBindings; since that method is empty, the run leaves
    // each view as it was inflated.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so the view model can be set only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable CompetitionOverviewViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, since the local field count is 0, so there is never a change to
    // report.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
