/*
 * Gives typed access to the views of the score-center picker page dialog: a close icon, a picker
 * list, a text view for the selected filter, and a separator. It also holds the bindable picker
 * dialog view model. The constructor stores the views that a concrete subclass passes in, and
 * setViewModel is left for that subclass to implement. The static factories inflate or bind
 * dialog_fragment_score_center_picker_page, and the simple overloads forward DataBindingUtil's
 * default component to the deprecated versions that call ViewDataBinding.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.ui.ScoreCenterPickerPageListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.templating.ScoreCenterPickerPageDialogViewModel;

public abstract class DialogFragmentScoreCenterPickerPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImageView;

  @NonNull
  public final ScoreCenterPickerPageListView filterOverlayItemsListView;

  /**
   * Holds the selected filter text; this layout has no title, header or submit button.
   */
  @NonNull
  public final TextView selectedFilter;

  @NonNull
  public final View separator;

  /**
   * Views are stored as given, in the parameter order the subclass uses.
   */
  public DialogFragmentScoreCenterPickerPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtnImageView,
      ScoreCenterPickerPageListView filterOverlayItemsListView, TextView selectedFilter,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImageView = closeBtnImageView;
    this.filterOverlayItemsListView = filterOverlayItemsListView;
    this.selectedFilter = selectedFilter;
    this.separator = separator;
  }

  /**
   * Read through getViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected ScoreCenterPickerPageDialogViewModel mViewModel;

  /**
   * The concrete binding decides which views respond when the model changes.
   */
  public abstract void setViewModel(@Nullable ScoreCenterPickerPageDialogViewModel viewModel);

  @Nullable
  public ScoreCenterPickerPageDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentScoreCenterPickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentScoreCenterPickerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root view is returned detached, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentScoreCenterPickerPageBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterPickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentScoreCenterPickerPageBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_picker_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterPickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the single-argument inflate above.
    return ViewDataBinding.<DialogFragmentScoreCenterPickerPageBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_picker_page, null, false, component);
  }

  @Deprecated
  public static DialogFragmentScoreCenterPickerPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view from the picker page layout.
    return (DialogFragmentScoreCenterPickerPageBinding)bind(component, view, R.layout.dialog_fragment_score_center_picker_page);
  }
}
