/*
 * Keeps the stat name and value labels in step with the bound StatUiModel. setStatModel raises
 * dirty bit 0x1 and invalidateAll sets bit 0x2, each followed by a rebind request. executeBindings
 * then takes and clears the flags under the lock and, if either bit was set, writes the model's
 * name and value, or null for both, into the two labels. After construction, mDirtyFlags is read
 * and written inside synchronized(this).
 */
package com.dravirel.legacyuicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dravirel.legacyuicomponents.BR;
import com.dravirel.legacyuicomponents.widget.livecomment.model.StatUiModel;

public class LiveCommentStatItemBindingImpl extends LiveCommentStatItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LiveCommentStatItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the ConstraintLayout at index 0 and the name and value
        // TextViews at 1 and 2, which the private constructor hands to the base class in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveCommentStatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        // rootLayout is the only view kept privately here; the two labels were already stored by
        // the base constructor above.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statNameTextView.setTag(null);
        this.statValueTextView.setTag(null);
        setRootTag(root);
        // Ensures a first bind happens with no model: bit 0x2 alone makes both labels get null
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x3 covers both bits and the model is
                // reread, so the bind result is the same.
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
        // Other ids leave the binding untouched and return false.
        if (BR.statModel == variableId) {
            setStatModel((StatUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatModel(@Nullable StatUiModel StatModel) {
        this.mStatModel = StatModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        StatUiModel statModel = mStatModel;
        java.lang.String statModelName = null;
        java.lang.String statModelValue = null;

        // Example: after setStatModel(model), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so
        // getName and getValue are read and both labels are updated together.
        if ((dirtyFlags & 0x3L) != 0) {


            if (statModel != null) {
                // read statModel.name
                statModelName = statModel.getName();
                // read statModel.value
                statModelValue = statModel.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.statNameTextView, statModelName);
            TextViewBindingAdapter.setText(this.statValueTextView, statModelValue);
        }
    }

    // No observable fields are tracked by this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statModel
        flag 1 (0x2L): null
    flag mapping end*/
}
