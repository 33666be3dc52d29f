/*
 * Data-binding base for the common progress bar layout, exposing the ProgressBar and a nullable
 * Boolean visibility variable. Subclasses implement setIsVisible, and mIsVisible is what
 * getIsVisible reads; the static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated variants that take one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;

public abstract class CommonProgressBarBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Backing value read by getIsVisible; it is protected so the subclass implementing
     * setIsVisible can store into it, and stays null until set.
     */
    @Bindable
    protected Boolean mIsVisible;

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public CommonProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    @NonNull
    public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommonProgressBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, cast here to this type.
        return (CommonProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_progress_bar, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CommonProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_progress_bar, null, false, component);
    }

    @Deprecated
    public static CommonProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against this layout's id; the cast assumes the view came
        // from common_progress_bar.
        return (CommonProgressBarBinding) ViewDataBinding.bind(component, view, R.layout.common_progress_bar);
    }
}
