/*
 * Declares the typed binding for live_comment_stat_item, a row with a stat name label and a stat
 * value label bound to one StatUiModel. The two TextViews come through the constructor and are
 * kept in public final fields. The model is stored by the abstract setStatModel and returned by
 * getStatModel. The static inflate and bind factories all resolve to
 * R.layout.live_comment_stat_item through ViewDataBinding, with
 * DataBindingUtil.getDefaultComponent() used when no component is passed.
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
import com.dravirel.legacyuicomponents.widget.livecomment.model.StatUiModel;

/**
 * Base class for DataBinding objects
 * contains automatically generated methods using DataBinding mechanism.
 * Class extends ViewDataBinding from Android Architecture Components.
 * {@link ViewDataBinding}
 * <p>
 * Note QA: To see whats inside view refers to live_comment_stat_item.xml in res/layout folder.
 * <p>
 * Specifies {@link StatUiModel} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LiveCommentStatItemBinding extends ViewDataBinding {
    /**
     * Shows the model's name; LiveCommentStatItemBindingImpl rewrites its text on every bind that
     * sees a dirty flag.
     */
    @NonNull
    public final TextView statNameTextView;
    @NonNull
    public final TextView statValueTextView;
    /**
     * Null until setStatModel runs; a null model leaves both labels with null text after the next
     * bind.
     */
    @Bindable
    protected StatUiModel mStatModel;

    /**
     * The labels are fixed at construction, so their references never change.
     */
    protected LiveCommentStatItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statNameTextView, TextView statValueTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statNameTextView = statNameTextView;
        this.statValueTextView = statValueTextView;
    }

    public abstract void setStatModel(@Nullable StatUiModel statModel);

    /**
     * @return {@link StatUiModel} will return a StatUiModel data class presented in the UI layer.
     */
    @Nullable
    public StatUiModel getStatModel() {
        return mStatModel;
    }

    /**
     * attachToRoot true adds the row to root; false uses root only for layout parameters.
     */
    public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return ViewDataBinding.<LiveCommentStatItemBinding>inflateInternal(inflater, R.layout.live_comment_stat_item, root, attachToRoot, component);
    }

    public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, leaving the caller to add the root view.
        return ViewDataBinding.<LiveCommentStatItemBinding>inflateInternal(inflater, R.layout.live_comment_stat_item, null, false, component);
    }

    public static LiveCommentStatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentStatItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view built from live_comment_stat_item.
        return (LiveCommentStatItemBinding)bind(component, view, R.layout.live_comment_stat_item);
    }
}
