/*
 * FragmentCommonFeedBinding over the plain fragment_common_feed layout: its views are found by id,
 * the included progress bar gets its own binding.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBindingImpl;
import com.dravirel.legacyuicomponents.model.CardComponent;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterEmptyDataView;
import com.dravirel.presentation.FeedViewModelDelegate;
import com.dravirel.presentation.R;
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

/**
 * Holds two variables, the paging delegate and the feed delegate, and each is set only through its
 * own typed setter.
 */
public class FragmentCommonFeedBindingImpl extends FragmentCommonFeedBinding {

  public FragmentCommonFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (PagedComponentsListView) root.findViewById(R.id.componentListView),
        (ScoreCenterEmptyDataView) root.findViewById(R.id.emptyCommonFeed),
        (LoaderLayout) root.findViewById(R.id.loaderLayout),
        (CommonProgressBarBinding) new CommonProgressBarBindingImpl(bindingComponent, root.findViewById(R.id.progressBar)));
    setRootTag(root);
    // Called after setRootTag, so the root is tagged before the first rebind is requested; that
    // pass changes nothing because executeBindings is empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because no variable or field change ever marks anything dirty, so callers that
    // run pending bindings find no work.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every id, so a generic call, for example with the view-model id, stores neither
    // delegate and returns false; callers must use the typed setters.
    return false;
  }

  @Override
  public void setPagingViewModel(@Nullable PagingCoroutineViewModelDelegate<CardComponent> pagingViewModel) {
    // Replaces the stored delegate, null included, without notifying anyone or requesting a
    // rebind.
    this.mPagingViewModel = pagingViewModel;
  }

  @Override
  public void setViewModel(@Nullable FeedViewModelDelegate viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
