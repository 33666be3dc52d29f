/*
 * Declares the data-binding holder for the item_language layout. It exposes a
 * LanguageSingleChoiceItemView and a bindable LanguageUiModel.LanguageItem, and a subclass
 * implements setLanguageItem and pushes the item into the view. Callers either inflate
 * item_language through ViewDataBinding.inflateInternal or attach the binding to an existing view
 * with bind. The overloads that take no component supply DataBindingUtil's default component and
 * forward to the deprecated overloads.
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
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageSingleChoiceItemView;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel;

public abstract class ItemLanguageBinding extends ViewDataBinding {

    @NonNull
    public final LanguageSingleChoiceItemView languageItemView;

    @Bindable
    protected LanguageUiModel.LanguageItem mLanguageItem;

    /**
     * languageItemView is the view the concrete subclass resolved from the layout, and the other
     * two arguments are handed unchanged to ViewDataBinding.
     */
    protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LanguageSingleChoiceItemView languageItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageItemView = languageItemView;
    }

    public abstract void setLanguageItem(@Nullable LanguageUiModel.LanguageItem languageItem);

    @Nullable
    public LanguageUiModel.LanguageItem getLanguageItem() {
        return mLanguageItem;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the deprecated overload below performs the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated item_language to root;
        // otherwise root only shapes the layout params.
        return ViewDataBinding
                .<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root,
                        attachToRoot, component);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used here, so the returned root is detached and carries no parent-derived
        // layout params until the caller adds it somewhere.
        return ViewDataBinding
                .<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false,
                        component);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for item_language on the given view, so the view must come
        // from that layout; the result is cast to this type.
        return (ItemLanguageBinding) bind(component, view,
                R.layout.item_language);
    }
}
