/*
 * Declares the typed binding for live_comment_player_action_item, a comment row nesting the shared
 * comment section and a player item, each as its own child binding. Alongside them it keeps a
 * LiveCommentUiModel and a MatchActionUiModel, set through abstract setters that a subclass
 * implements and read through plain getters. Every inflate and bind factory resolves to
 * R.layout.live_comment_player_action_item through ViewDataBinding.
 * DataBindingUtil.getDefaultComponent() is filled in whenever the caller passes no component.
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
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;

/**
 * Base class for DataBinding objects
 * contains automatically generated methods using DataBinding mechanism.
 * Class extends ViewDataBinding from Android Architecture Components.
 * {@link ViewDataBinding}
 * <p>
 * Note QA: To see whats inside view refers to live_comment_player_action_item.xml in res/layout folder.
 * <p>
 * Specifies {@link LiveCommentUiModel} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LiveCommentPlayerActionItemBinding extends ViewDataBinding {
    /**
     * Same child binding type as in the other live comment rows, so shared-section code can work
     * on it the same way.
     */
    @NonNull
    public final IncludeLiveCommentCommonItemBinding commonItemInclude;
    /**
     * Child binding for the player part of the row, of type IncludeLiveCommentPlayerItemBinding.
     */
    @NonNull
    public final IncludeLiveCommentPlayerItemBinding playerItem;
    /**
     * Both models start null and are held in separate fields, so each setter changes only its own
     * value.
     */
    @Bindable
    protected LiveCommentUiModel mLiveCommentModel;
    @Bindable
    protected MatchActionUiModel mActionModel;

    /**
     * The child bindings are assigned once here; being final, they stay the same objects for the
     * binding's life.
     */
    protected LiveCommentPlayerActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude, IncludeLiveCommentPlayerItemBinding playerItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonItemInclude = commonItemInclude;
        this.playerItem = playerItem;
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
     * Can be called without setLiveCommentModel; getActionModel returns null until it is.
     */
    public abstract void setActionModel(@Nullable MatchActionUiModel actionModel);

    /**
     * @return {@link MatchActionUiModel} will return a MatchActionUiModel data class presented in the UI layer.
     */
    @Nullable
    public MatchActionUiModel getActionModel() {
        return mActionModel;
    }

    /**
     * With attachToRoot true the row joins root; with false, root only provides layout parameters.
     */
    public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return ViewDataBinding.<LiveCommentPlayerActionItemBinding>inflateInternal(inflater, R.layout.live_comment_player_action_item, root, attachToRoot, component);
    }

    public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LiveCommentPlayerActionItemBinding>inflateInternal(inflater, R.layout.live_comment_player_action_item, null, false, component);
    }

    public static LiveCommentPlayerActionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPlayerActionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from live_comment_player_action_item.
        return (LiveCommentPlayerActionItemBinding)bind(component, view, R.layout.live_comment_player_action_item);
    }
}
