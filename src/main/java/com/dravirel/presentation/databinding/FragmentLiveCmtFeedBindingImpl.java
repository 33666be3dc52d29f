/*
 * The binding of fragment_live_cmt_feed: the ad container, the all/highlights buttons, the comment
 * list and the included progress bar; the view model is held for the fragment, which observes it.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel;
import com.dravirel.presentation.liveevent.livecomment.widget.PagedLiveCommentListView;
import com.google.android.material.button.MaterialButton;

/**
 * A binding with no expressions over the live-comment feed: button wrapper, comment list, progress
 * bar, the two filter buttons and the top ad container.
 */
public class FragmentLiveCmtFeedBindingImpl extends FragmentLiveCmtFeedBinding {

  public FragmentLiveCmtFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The two MaterialButtons, show-all and then show-highlights, sit next to each other in the
    // parameter list, so swapping them would still compile but bind the wrong fields.
    super(bindingComponent, root, 0, (LinearLayoutCompat) root.findViewById(R.id.buttonsWrapper),
        (PagedLiveCommentListView) root.findViewById(R.id.liveCommentFeedListView),
        CommonProgressBarBinding.bind(root.findViewById(R.id.progressBar)),
        (MaterialButton) root.findViewById(R.id.showAllBtn), (MaterialButton) root.findViewById(R.id.showHighLightsBtn),
        (AdContainer) root.findViewById(R.id.topAdContainer));
    setRootTag(root);
    // Requests the first pass, which writes nothing because executeBindings is empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: no state is ever queued.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the BR.viewModel id is handled, and the value is cast to BaseLiveCommentViewModel; a
    // wrong type throws, while null clears the field.
    if (BR.viewModel == variableId) {
      setViewModel((BaseLiveCommentViewModel) variable);
      // Reports the id as consumed.
      return true;
    }
    // Other ids are declined without side effects.
    return false;
  }

  @Override
  public void setViewModel(@Nullable BaseLiveCommentViewModel viewModel) {
    // Stores the view model without rebinding.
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
