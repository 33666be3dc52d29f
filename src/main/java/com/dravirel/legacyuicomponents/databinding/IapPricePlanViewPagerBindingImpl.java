/*
 * Binds a ProductUiModel to a layout made of a plan pager and a tab indicator. setModel, reached
 * directly or through setVariable with the model id, stores the model and sets the indicator's
 * visibility at once, while the pager itself is never touched here. Nothing is deferred to
 * executeBindings, which is empty.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.ProductUiModel;
import com.google.android.material.tabs.TabLayout;

public class IapPricePlanViewPagerBindingImpl extends IapPricePlanViewPagerBinding {

  public IapPricePlanViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (TabLayout) root.findViewById(R.id.indicator),
        (ViewPager2) root.findViewById(R.id.pricePlanViewPager));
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
    if (com.dravirel.presentation.BR.model == variableId) {
      setModel((ProductUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable ProductUiModel model) {
    // For example, three price plans make the indicator VISIBLE, while one plan, zero plans or a
    // null model all give GONE.
    this.mModel = model;
    // the indicator shows only when there is more than one plan to page through
    indicator.setVisibility(model != null && model.getPricePlans().size() > 1 ? View.VISIBLE : View.GONE);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
