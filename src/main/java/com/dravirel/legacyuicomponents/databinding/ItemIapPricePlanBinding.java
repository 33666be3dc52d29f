/*
 * Holds the item_iap_price_plan layout, whose only referenced view is a PricePlanView, together
 * with a PricePlanUiModel variable for data binding. Instances come from inflate, which builds the
 * tree from the fixed layout id, or from bind, which wraps a tree already built from it. Overloads
 * without a component use DataBindingUtil's default component. The model is written through the
 * abstract setModel, defined by the concrete subclass, and read back through getModel.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel;
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanView;

public abstract class ItemIapPricePlanBinding extends ViewDataBinding {

    @NonNull
    public final PricePlanView pricePlanView;


    @Bindable
    protected PricePlanUiModel mModel;

    public ItemIapPricePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      PricePlanView pricePlanView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pricePlanView = pricePlanView;
    }

    /**
     * Null is accepted. What a call does to pricePlanView depends on the concrete subclass.
     */
    public abstract void setModel(@Nullable PricePlanUiModel model);

    @Nullable
    public PricePlanUiModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIapPricePlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_iap_price_plan, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemIapPricePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_iap_price_plan, null, false,
                component);
    }

    public static ItemIapPricePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIapPricePlanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_iap_price_plan.
        return (ItemIapPricePlanBinding)bind(component, view, R.layout.item_iap_price_plan);
    }
}
