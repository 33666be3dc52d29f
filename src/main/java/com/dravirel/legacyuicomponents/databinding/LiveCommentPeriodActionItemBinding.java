/*
 * Declares the typed binding for live_comment_period_action_item, a comment row nesting two child
 * bindings: the shared comment section and a period action item exposed as periodLabel. It holds
 * two independent models, a LiveCommentUiModel for the comment and a MatchActionUiModel for the
 * action. Each model has an abstract setter and a getter that returns the field unchanged. Every
 * static inflate and bind factory targets R.layout.live_comment_period_action_item through
 * ViewDataBinding, and the shorter overloads supply DataBindingUtil.getDefaultComponent().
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
 * Note QA: To see whats inside view refers to live_comment_period_action_item.xml in res/layout folder.
 * <p>
 * Specifies {@link LiveCommentUiModel} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LiveCommentPeriodActionItemBinding extends ViewDataBinding {
    /**
     * Child binding for the shared comment section, the same binding type used by the other live
     * comment rows.
     */
    @NonNull
    public final IncludeLiveCommentCommonItemBinding commonItemInclude;
    /**
     * Child binding of type IncludeMatchpagePeriodActionItemBinding; callers reach the period
     * views through it.
     */
    @NonNull
    public final IncludeMatchpagePeriodActionItemBinding periodLabel;
    /**
     * The comment and action models are separate fields, so setting one leaves the other as it
     * was; both are null until set.
     */
    @Bindable
    protected LiveCommentUiModel mLiveCommentModel;
    @Bindable
    protected MatchActionUiModel mActionModel;

    /**
     * Both child bindings are fixed here and never reassigned.
     */
    protected LiveCommentPeriodActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude, IncludeMatchpagePeriodActionItemBinding periodLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonItemInclude = commonItemInclude;
        this.periodLabel = periodLabel;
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
     * Independent of setLiveCommentModel, so the row may hold one model without the other.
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
     * attachToRoot true adds the row to root; false uses root only for layout parameters.
     */
    public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return ViewDataBinding.<LiveCommentPeriodActionItemBinding>inflateInternal(inflater, R.layout.live_comment_period_action_item, root, attachToRoot, component);
    }

    public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must place the returned root view.
        return ViewDataBinding.<LiveCommentPeriodActionItemBinding>inflateInternal(inflater, R.layout.live_comment_period_action_item, null, false, component);
    }

    public static LiveCommentPeriodActionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCommentPeriodActionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LiveCommentPeriodActionItemBinding)bind(component, view, R.layout.live_comment_period_action_item);
    }
}
