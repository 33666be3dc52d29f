/*
 * Binding for the all-sports score-center screen: it exposes the all-sports list view and a loader
 * layout, and keeps the all-sports view model used by the layout. Static inflate methods create
 * the layout, and bind methods attach to a view already created from it. All of them use the same
 * layout resource with either the default or a caller-given binding component. A subclass
 * implements setViewModel and pushes the model into the views.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.scorecenter.globallivebox.AllSportsListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.globallivebox.AllSportsViewModel;

/**
 * Abstract: the view fields and the getter are shared, and a subclass adds the storing of the
 * model and the rebinding.
 */
public abstract class FragmentAllSportsBinding extends ViewDataBinding {

    @NonNull
    public final AllSportsListView allSportsListView;
    /**
     * Loader layout held next to the list, so callers can reach both without a lookup.
     */
    @NonNull
    public final LoaderLayout loaderLayout;
    /**
     * Bindable, so changes can be announced under the viewModel id; null until set.
     */
    @Bindable
    protected AllSportsViewModel mViewModel;

    protected FragmentAllSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AllSportsListView allSportsListView, LoaderLayout loaderLayout) {
        // Passes the observed-field count to the base class; the two views are assigned once and
        // never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.allSportsListView = allSportsListView;
        this.loaderLayout = loaderLayout;
    }

    /**
     * Accepts null, so the model can be detached.
     */
    public abstract void setViewModel(@Nullable AllSportsViewModel viewModel);

    @Nullable
    public AllSportsViewModel getViewModel() {
        // Returns the last stored model, or null before one is set.
        return mViewModel;
    }

    @NonNull
    public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component and forwards the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a given root only provides layout parameters; with true, the
        // views are added to it.
        return ViewDataBinding.<FragmentAllSportsBinding>inflateInternal(inflater, R.layout.fragment_all_sports, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload below with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attaching, so the caller places the returned root view itself.
        return ViewDataBinding.<FragmentAllSportsBinding>inflateInternal(inflater, R.layout.fragment_all_sports, null, false, component);
    }

    public static FragmentAllSportsBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllSportsBinding bind(@NonNull View view, @Nullable Object component) {
        // Keyed by the all-sports layout id; the cast narrows the base result to this class.
        return (FragmentAllSportsBinding)bind(component, view, R.layout.fragment_all_sports);
    }
}
