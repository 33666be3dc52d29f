/*
 * Keeps the referee name text view in step with the bound Person. setRefereeModel raises dirty bit
 * 0x1 and invalidateAll sets bit 0x2, and each then asks for a rebind. executeBindings later takes
 * and clears the flags under the lock and, when either bit was set, writes the person's full name,
 * or null, into the text view. After construction, mDirtyFlags is read and written only inside
 * synchronized(this).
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
import com.dravirel.legacyuicomponents.widget.lineup.model.Person;

public class LineupGridRefereeItemBindingImpl extends LineupGridRefereeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView refereeNameTextView;

    public LineupGridRefereeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 views of the layout, the ConstraintLayout at index 0 and the
        // name TextView at index 1, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LineupGridRefereeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refereeNameTextView = (TextView) bindings[1];
        this.refereeNameTextView.setTag(null);
        setRootTag(root);
        // Runs last so that a first bind happens even with no model: bit 0x2 alone makes
        // executeBindings write null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1, but the 0x3 mask covers both
                // bits and the model is reread, so the bind result is the same.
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
        // Any other id leaves the binding unchanged and returns false, telling the caller that
        // this layout has no such variable.
        if (BR.refereeModel == variableId) {
            setRefereeModel((Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefereeModel(@Nullable Person RefereeModel) {
        this.mRefereeModel = RefereeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.refereeModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means bits raised while this pass runs are
            // kept and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Person refereeModel = mRefereeModel;
        java.lang.String refereeModelFullName = null;

        // Example: after setRefereeModel(null), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero; the
        // null check then skips getFullName, and the text view gets null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (refereeModel != null) {
                // read refereeModel.fullName
                refereeModelFullName = refereeModel.getFullName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.refereeNameTextView, refereeModelFullName);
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
        flag 0 (0x1L): refereeModel
        flag 1 (0x2L): null
    flag mapping end*/
}
