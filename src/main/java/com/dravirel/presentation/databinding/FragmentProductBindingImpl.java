/*
 * Binds the product screen's views by id once: the already-subscribed text, the price plan pager,
 * the restore and sign-in buttons, and the sign-in row. The view model can arrive under
 * BR.viewModel through setVariable or directly through setViewModel. Either way it is only stored,
 * since executeBindings is empty and hasPendingBindings is always false.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanViewPager;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.iap.ProductViewModel;

public class FragmentProductBindingImpl extends FragmentProductBinding {

  public FragmentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each lookup is cast to the widget type the layout must hold there. A mismatch throws
    // ClassCastException during construction, and an absent id leaves that field null.
    super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.alreadySubscribedTextView),
        (PricePlanViewPager) root.findViewById(R.id.pricePlanViewPager),
        (Button) root.findViewById(R.id.restorePurchaseButton), (Button) root.findViewById(R.id.signInButton),
        (LinearLayout) root.findViewById(R.id.signInLayout));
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
    // Only BR.viewModel is recognised. The cast throws if the object is not a ProductViewModel,
    // and any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((ProductViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ProductViewModel viewModel) {
    // Stores the view model, null included, without touching any view.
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
