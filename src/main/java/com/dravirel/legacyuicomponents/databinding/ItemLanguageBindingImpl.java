/*
 * Concrete binding for item_language that pushes a LanguageUiModel.LanguageItem into its
 * LanguageSingleChoiceItemView. A bit mask in mDirtyFlags records what changed: setLanguageItem
 * sets 0x1, invalidateAll sets 0x2, and both then schedule a rebind. When executeBindings later
 * runs, it takes and clears the mask under the object's lock. If either bit was set, it hands the
 * current item to LanguageSingleChoiceItemViewKt.bindData. No observable fields are tracked, so
 * only these two calls ever cause work.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.BR;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageSingleChoiceItemView;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageSingleChoiceItemViewKt;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel;

public class ItemLanguageBindingImpl extends ItemLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: languageItem, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a one-slot array from the root's tags, and slot 0 is cast to the item
        // view in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LanguageSingleChoiceItemView) bindings[0]);
        // The layout tag was only needed by mapBindings; setRootTag then stores this binding on
        // the root so a later bind on the same view can find it.
        this.languageItemView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to push the current item, still null here, into the
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; executeBindings treats 0x2
            // the same way, because its mask is 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.languageItem is accepted, and other ids return false so the caller knows the
        // variable is not part of this layout; a value of the wrong type fails at the cast.
        if (BR.languageItem == variableId) {
            setLanguageItem((LanguageUiModel.LanguageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLanguageItem(@Nullable LanguageUiModel.LanguageItem languageItem) {
        // Not compared with the old value, so setting the same item again still marks it dirty and
        // rebinds.
        this.mLanguageItem = languageItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.languageItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no field change can
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a set arriving during binding raises
            // a fresh flag and is handled in a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel.LanguageItem languageItem = mLanguageItem;

        // The mask 0x3 covers both bits. After setLanguageItem the flags are 0x1, 0x1 & 0x3 = 1,
        // and the view is bound; after a pass clears them the test is 0 and nothing runs. A null
        // item is passed to bindData too.
        if ((dirtyFlags & 0x3L) != 0) {
            LanguageSingleChoiceItemViewKt.bindData(this.languageItemView, languageItem);
        }
    }
}
