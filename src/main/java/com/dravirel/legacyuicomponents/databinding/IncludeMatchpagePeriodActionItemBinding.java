/*
 * Holds the inflated views of the include_matchpage_period_action_item layout together with the
 * period model bound to it. Callers get an instance from inflate, which builds the view tree from
 * that layout, or from bind, which wraps a tree already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. The TextView reference is fixed at construction. The model sits in a field that the
 * concrete subclass handles through setPeriodModel and that getPeriodModel reads back.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;

public abstract class IncludeMatchpagePeriodActionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView periodNameTextView;


    @Bindable
    protected MatchActionUiModel.PeriodUiModel mPeriodModel;

    public IncludeMatchpagePeriodActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      TextView periodNameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.periodNameTextView = periodNameTextView;
    }

    /**
     * Abstract, so what it does to the field and to periodNameTextView is defined by the concrete
     * subclass. Null is accepted.
     */
    public abstract void setPeriodModel(@Nullable MatchActionUiModel.PeriodUiModel periodModel);

    @Nullable
    public MatchActionUiModel.PeriodUiModel getPeriodModel() {
        return mPeriodModel;
    }

    @NonNull
    public static IncludeMatchpagePeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot true the new tree becomes a
        // child of root; with false, root is not modified.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeMatchpagePeriodActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeMatchpagePeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable Object component) {
        // The layout id is fixed here, so every inflate path produces the
        // include_matchpage_period_action_item tree whatever the caller passes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_matchpage_period_action_item, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeMatchpagePeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // No parent is given, so the root's layout parameters from the XML are not applied and the
        // caller must attach the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_matchpage_period_action_item, null, false,
                component);
    }

    public static IncludeMatchpagePeriodActionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeMatchpagePeriodActionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from include_matchpage_period_action_item. The layout
        // id tells the framework which binding class to create.
        return (IncludeMatchpagePeriodActionItemBinding)bind(component, view, R.layout.include_matchpage_period_action_item);
    }
}
