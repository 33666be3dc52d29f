/*
 * CurrentLanguageSectionWidgetBinding over the plain current_language_section_widget layout: its views are found by id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel;

public class CurrentLanguageSectionWidgetBindingImpl extends CurrentLanguageSectionWidgetBinding {

  public CurrentLanguageSectionWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are looked up in the root and handed to the base binding's constructor in its
    // parameter order; the 0 says no observable fields are tracked.
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.currentLanguageTextView),
        (TextView) root.findViewById(R.id.flagEmojiTextView),
        (ConstraintLayout) root.findViewById(R.id.iconContainer),
        (ImageView) root.findViewById(R.id.titleIcon),
        (TextView) root.findViewById(R.id.titleTextView));
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, languageItem included, so the item can be set only through
    // setLanguageItem.
    return false;
  }

  @Override
  public void setLanguageItem(@Nullable LanguageUiModel.LanguageItem languageItem) {
    // Only stores the item; no view is written here and executeBindings is empty, so the text and
    // icon views keep whatever the layout gives them.
    this.mLanguageItem = languageItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
