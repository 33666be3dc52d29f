/*
 * Binds the text size settings layout to a TextSizeSettingsViewModel, and the only value it
 * carries is the view model's go-to-settings callback, which is handed to the TextSizeComponent.
 * The constructor takes the two views from the root, clears their tags and marks everything dirty.
 * setViewModel sets one dirty bit and schedules a rebind. executeBindings later takes and clears
 * the dirty bits and pushes the callback into the component. mDirtyFlags is the state shared
 * between these methods, and every access to it locks on the binding itself.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.presentation.BR;

public class FragmentTextsizeSettingsBindingImpl extends FragmentTextsizeSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so this layout has no included layouts and no views that are found only
        // by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTextsizeSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: index 0 is the root ConstraintLayout and index 1
        // is the TextSizeComponent, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTextsizeSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable values are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.dravirel.legacyuicomponents.widget.userprofile.textsize.TextSizeComponent) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSizeComponent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs every binding, even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.userprofile.textsize.TextSizeSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.userprofile.textsize.TextSizeSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any bit still pending from before, so no change is lost before the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The views are not touched here; they update only when the scheduled executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.presentation.userprofile.textsize.TextSizeSettingsViewModel viewModel = mViewModel;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnGoToSettingsClickedCallback = null;

        // 0x3 covers both the view model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the callback stays null, and null is still passed to
                // bindCallbacks.
                if (viewModel != null) {
                    // read viewModel.onGoToSettingsClickedCallback
                    viewModelOnGoToSettingsClickedCallback = viewModel.getOnGoToSettingsClickedCallback();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.dravirel.legacyuicomponents.widget.userprofile.textsize.TextSizeComponentKt.bindCallbacks(this.textSizeComponent, viewModelOnGoToSettingsClickedCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
