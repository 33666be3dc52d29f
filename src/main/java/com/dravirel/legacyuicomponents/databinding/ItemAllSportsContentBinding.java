/*
 * Holds the three views of the item_all_sports_content layout, two ImageViews and a TextView, for
 * data binding. No bindable variable is declared, so an instance only exposes view references
 * fixed at construction. inflate builds the tree from the fixed layout id, and bind wraps a tree
 * already built from it. The overloads without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;

public abstract class ItemAllSportsContentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView labelIconImageView;

    @NonNull
    public final TextView labelTextview;

    @NonNull
    public final ImageView nextIconImageView;

    /**
     * Receives child views that have already been located. The superclass gets the binding
     * component, the root view and the local field count.
     */
    public ItemAllSportsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView labelIconImageView, TextView labelTextview, ImageView nextIconImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIconImageView = labelIconImageView;
        this.labelTextview = labelTextview;
        this.nextIconImageView = nextIconImageView;
    }

    @NonNull
    public static ItemAllSportsContentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added under root; with false, root only supplies
        // context for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllSportsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAllSportsContentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_all_sports_content, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAllSportsContentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // With a null parent the root view gets no layout parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_all_sports_content, null, false,
                component);
    }

    public static ItemAllSportsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAllSportsContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view comes from item_all_sports_content. The layout id lets the
        // framework pick the binding class for that layout.
        return (ItemAllSportsContentBinding)bind(component, view, R.layout.item_all_sports_content);
    }
}
