/*
 * Declares the typed binding for the lineup_grid_referee_item layout. It holds one Person and
 * offers static factories that either inflate that layout or attach to a view already built from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.lineup_grid_referee_item, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setRefereeModel, which writes
 * mRefereeModel so that getRefereeModel can return it.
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
import com.dravirel.legacyuicomponents.widget.lineup.model.Person;

/**
 * Base class for DataBinding objects
 * contains automatically generated methods using DataBinding mechanism.
 * Class extends ViewDataBinding from Android Architecture Components.
 * {@link ViewDataBinding}
 * <p>
 * Note QA: To see whats inside view refers to lineup_grid_referee_item.xml in res/layout folder.
 * <p>
 * Specifies {@link Person} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LineupGridRefereeItemBinding extends ViewDataBinding {
    /**
     * Starts null and stays null until setRefereeModel runs, so readers must handle a missing
     * referee.
     */
    @Bindable
    protected Person mRefereeModel;

    protected LineupGridRefereeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation is expected to write mRefereeModel and request a rebind; null is accepted
     * and leads to a null name in the text view.
     */
    public abstract void setRefereeModel(@Nullable Person refereeModel);

    /**
     * @return {@link Person} will return a Person data class presented in the UI layer.
     */
    @Nullable
    public Person getRefereeModel() {
        return mRefereeModel;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, root only lends
     * layout parameters.
     */
    public static LineupGridRefereeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupGridRefereeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return ViewDataBinding.<LineupGridRefereeItemBinding>inflateInternal(inflater, R.layout.lineup_grid_referee_item, root, attachToRoot, component);
    }

    /**
     * No parent is given and nothing is attached, so the caller must add the returned root view to
     * a hierarchy.
     */
    public static LineupGridRefereeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupGridRefereeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LineupGridRefereeItemBinding>inflateInternal(inflater, R.layout.lineup_grid_referee_item, null, false, component);
    }

    public static LineupGridRefereeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupGridRefereeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from lineup_grid_referee_item; a binding
        // for another layout would throw ClassCastException here.
        return (LineupGridRefereeItemBinding)bind(component, view, R.layout.lineup_grid_referee_item);
    }
}
