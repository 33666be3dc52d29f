/*
 * Declares the typed binding for live_comment_item, a row that nests a child binding for a shared
 * comment section. The child binding arrives through the constructor and is exposed as
 * commonItemInclude. The row's LiveCommentUiModel is kept in mLiveCommentModel, written by the
 * abstract setter and returned by the getter. Static inflate and bind factories create or attach
 * the binding for R.layout.live_comment_item through ViewDataBinding, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent().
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
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;

/**
 * Base class for DataBinding objects
 * contains automatically generated methods using DataBinding mechanism.
 * Class extends ViewDataBinding from Android Architecture Components.
 * {@link ViewDataBinding}
 * <p>
 * Note QA: To see whats inside view refers to live_comment_item.xml in res/layout folder.
 * <p>
 * Specifies {@link LiveCommentUiModel} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LiveCommentItemBinding extends ViewDataBinding {
    /**
     * Child binding of the included layout, public so that callers can reach its views and
     * variables directly.
     */
    @NonNull
    public final IncludeLiveCommentCommonItemBinding commonItemInclude;
    /**
     * Null until setLiveCommentModel is called.
     */
    @Bindable
    protected LiveCommentUiModel mLiveCommentModel;

    /**
     * commonItemInclude is final and fixed here, so the child binding cannot be swapped later.
     */
    protected LiveCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonItemInclude = commonItemInclude;
    }

    public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

    /**
     * @return {@link LiveCommentUiModel} will return a LiveCommentUiModel data class presented in the UI layer.
     */
    @Nullable
    public LiveCommentUiModel getLiveCommentModel() {
        return mLiveCommentModel;
    }

    /**
     * With attachToRoot true the row is added to root; otherwise root only lends layout
     * parameters.
     */
    public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return ViewDataBinding.<LiveCommentItemBinding>inflateInternal(inflater, R.layout.live_comment_item, root, attachToRoot, component);
    }

    public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated detached, with no parent, so the caller adds the root view itself.
        return ViewDataBinding.<LiveCommentItemBinding>inflateInternal(inflater, R.layout.live_comment_item, null, false, component);
    }

    public static LiveCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from live_comment_item.
        return (LiveCommentItemBinding)bind(component, view, R.layout.live_comment_item);
    }
}
