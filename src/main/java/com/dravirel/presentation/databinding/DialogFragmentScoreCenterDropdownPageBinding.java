/*
 * Gives typed access to the views of the score-center dropdown page dialog: a close icon, a picker
 * list, a header with a title, a separator, and a submit button inside its own container. It also
 * holds the bindable dropdown dialog view model. A concrete subclass passes the views to the
 * constructor, which keeps them as final fields so callers can reach them without looking up ids.
 * The static factories build the binding from dialog_fragment_score_center_dropdown_page, and the
 * simple overloads supply DataBindingUtil's default component to the deprecated ones.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.templating.ScoreCenterDropdownPageDialogViewModel;

public abstract class DialogFragmentScoreCenterDropdownPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImageView;

  /**
   * Takes the same picker list type as the picker page dialog, but here a submit button appears
   * alongside it.
   */
  @NonNull
  public final ScoreCenterPickerPageListView filterOverlayItemsListView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View separator;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout submitButtonContainer;

  @NonNull
  public final TextView title;

  public DialogFragmentScoreCenterDropdownPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtnImageView,
      ScoreCenterPickerPageListView filterOverlayItemsListView, ConstraintLayout header,
      View separator, Button submitButton, ConstraintLayout submitButtonContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImageView = closeBtnImageView;
    this.filterOverlayItemsListView = filterOverlayItemsListView;
    this.header = header;
    this.separator = separator;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.title = title;
  }

  /**
   * Null until setViewModel runs; the subclass writes it and reports the change under
   * BR.viewModel.
   */
  @Bindable
  protected ScoreCenterDropdownPageDialogViewModel mViewModel;

  /**
   * Abstract so the concrete binding can mark its state dirty and schedule a rebind when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable ScoreCenterDropdownPageDialogViewModel viewModel);

  @Nullable
  public ScoreCenterDropdownPageDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentScoreCenterDropdownPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; pass false for attachToRoot when the dialog adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentScoreCenterDropdownPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root element cannot be resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout, for example one a dialog created earlier.
   */
  public static DialogFragmentScoreCenterDropdownPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterDropdownPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, and the layout id fixes which view tree and subclass are
    // produced.
    return ViewDataBinding.<DialogFragmentScoreCenterDropdownPageBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_dropdown_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterDropdownPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentScoreCenterDropdownPageBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_dropdown_page, null, false, component);
  }

  @Deprecated
  public static DialogFragmentScoreCenterDropdownPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the dropdown page layout.
    return (DialogFragmentScoreCenterDropdownPageBinding)bind(component, view, R.layout.dialog_fragment_score_center_dropdown_page);
  }
}
