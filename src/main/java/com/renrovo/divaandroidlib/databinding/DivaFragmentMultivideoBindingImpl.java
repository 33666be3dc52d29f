/*
 * Generated binding that turns a DivaFragmentQuadViewModel.State into the four-pane layout.
 * setState and invalidateAll mark dirty bits and request a rebind; executeBindings then takes and
 * clears the bits, reads the zoomed index, selected index and engine list, and sets both guideline
 * positions, the first pane's bottom constraint and each pane's background. A pane gets the
 * selected color only when it is the selected one and not the zoomed one; the others turn
 * transparent. Bit 0x1 marks a state change and 0x4 a full invalidation, and higher bits record
 * which branch each condition took.
 */
package com.renrovo.divaandroidlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrovo.divaandroidlib.BR;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.ui.BackAwareConstraintLayout;
import com.renrovo.divaandroidlib.ui.BindingAdapters;
import com.renrovo.divaandroidlib.ui.DivaFragmentQuadLayoutUtils;
import com.renrovo.divaandroidlib.ui.DivaFragmentQuadViewModel;

import java.util.List;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class DivaFragmentMultivideoBindingImpl extends DivaFragmentMultivideoBinding  {

    /**
     * Both stay null: the layout has no included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DivaFragmentMultivideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven tagged views into an array indexed by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DivaFragmentMultivideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to the horizontal guideline and index 1 to the vertical one; swapping them
        // would drive the wrong guideline.
        super(bindingComponent, root, 0
            , (BackAwareConstraintLayout) bindings[0]
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            );
        // Clears the tags that mapBindings used to find the views.
        this.backAwareConstraintLayout.setTag(null);
        this.divaGuidelineHorizontal.setTag(null);
        this.divaGuidelineVertical.setTag(null);
        this.first.setTag(null);
        this.fourth.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        setRootTag(root);
        // Forces the first bind, since no state has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier bits; 0x4 alone passes every 0x5
                // check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((DivaFragmentQuadViewModel.State) variable);
        }
        else if (BR.handlers == variableId) {
            setHandlers((DivaFragmentQuadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(DivaFragmentQuadViewModel.State State) {
        this.mState = State;
        synchronized(this) {
            // Marks the state dirty under the lock shared with executeBindings, so a change
            // arriving mid-bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    @Override
    public void setHandlers(DivaFragmentQuadViewModel Handlers) {
        // No dirty bit or rebind, since executeBindings never reads handlers.
        this.mHandlers = Handlers;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger rebinds here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a setState during this method sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dataModel
        DivaFragmentQuadViewModel.State dataModel = mState;
        // dataModel.getZoomedIndex()
        int viewModelDataModelGetZoomedIndex = 0;
        // dataModel.getSelectedIndex()
        int viewModelDataModelGetSelectedIndex = 0;
        // DivaFragmentQuadLayoutUtils.guidelineVerticalPercent(viewModelDataModelGetZoomedIndex)
        float DivaFragmentQuadLayoutUtilsGuidelineVerticalPercentViewModelDataModelGetZoomedIndex = 0f;
        // DivaFragmentQuadLayoutUtils.guidelineHorizontalPercent(viewModelDataModelGetZoomedIndex, engineCount)
        float DivaFragmentQuadLayoutUtilsGuidelineHorizontalPercentViewModelDataModelGetZoomedIndexEngineCount = 0f;
        // engineCount
        int engineCount = 0;
        // Defaults of false leave every pane unhighlighted when no state bit is dirty.
        boolean firstSelected = false;
        boolean secondSelected = false;
        boolean thirdSelected = false;
        boolean fourthSelected = false;
        // engineCount == 3 ? 0 : R.id.diva_guideline_horizontal
        int bottomToBottomOfId = 0;

        // Runs when the state changed or everything was invalidated; with a null state the indices
        // and engine count stay 0, so the first pane counts as selected but is not highlighted
        // because it is also treated as zoomed.
        if ((dirtyFlags & 0x5L) != 0) {
                List<DivaEngine> viewModelDataModelGetEngines = null;

                if (dataModel != null) {
                    // read dataModel.getZoomedIndex()
                    viewModelDataModelGetZoomedIndex = dataModel.getZoomedIndex();
                    // read dataModel.getEngines()
                    viewModelDataModelGetEngines = dataModel.getEngines();
                    // read dataModel.getSelectedIndex()
                    viewModelDataModelGetSelectedIndex = dataModel.getSelectedIndex();
                }

                // read DivaFragmentQuadLayoutUtils.guidelineVerticalPercent(viewModelDataModelGetZoomedIndex)
                DivaFragmentQuadLayoutUtilsGuidelineVerticalPercentViewModelDataModelGetZoomedIndex = DivaFragmentQuadLayoutUtils.guidelineVerticalPercent(viewModelDataModelGetZoomedIndex);
                // read dataModel.getSelectedIndex() == 0
                firstSelected = viewModelDataModelGetSelectedIndex == 0;
                // read dataModel.getSelectedIndex() == 3
                fourthSelected = viewModelDataModelGetSelectedIndex == 3;
                // read dataModel.getSelectedIndex() == 2
                thirdSelected = viewModelDataModelGetSelectedIndex == 2;
                // read dataModel.getSelectedIndex() == 1
                secondSelected = viewModelDataModelGetSelectedIndex == 1;
            // Each selection test sets one of a pair of bits, the higher for true: 0x1000/0x800
            // first, 0x40/0x20 fourth, 0x10/0x8 third, 0x10000/0x8000 second; the highlight checks
            // below read the true bits.
            if((dirtyFlags & 0x5L) != 0) {
                if(firstSelected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fourthSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(thirdSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(secondSelected) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // A null engine list counts as zero engines.
                if (viewModelDataModelGetEngines != null) {
                    // read dataModel.getEngines().size()
                    engineCount = viewModelDataModelGetEngines.size();
                }

                // read DivaFragmentQuadLayoutUtils.guidelineHorizontalPercent(viewModelDataModelGetZoomedIndex, engineCount)
                DivaFragmentQuadLayoutUtilsGuidelineHorizontalPercentViewModelDataModelGetZoomedIndexEngineCount = DivaFragmentQuadLayoutUtils.guidelineHorizontalPercent(viewModelDataModelGetZoomedIndex, engineCount);
                // read engineCount == 3
                boolean threeEngines = engineCount == 3;
            if((dirtyFlags & 0x5L) != 0) {
                if(threeEngines) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // With exactly three engines the first pane gets 0 instead of the horizontal
                // guideline id as its bottom-to-bottom target; any other count, including 0, keeps
                // the guideline.
                bottomToBottomOfId = threeEngines ? 0 : R.id.diva_guideline_horizontal;
        }

        // a view is highlighted when it is selected and not zoomed
        boolean highlightFourth = (dirtyFlags & 0x40L) != 0 && viewModelDataModelGetZoomedIndex != 3;
        // Worked case: selected 2 and zoomed 1 set 0x10, and 2 differs from 1, so only the third
        // pane is highlighted; with zoomed 2 as well, no pane is.
        boolean highlightThird = (dirtyFlags & 0x10L) != 0 && viewModelDataModelGetZoomedIndex != 2;
        boolean highlightSecond = (dirtyFlags & 0x10000L) != 0 && viewModelDataModelGetZoomedIndex != 1;
        boolean highlightFirst = (dirtyFlags & 0x1000L) != 0 && viewModelDataModelGetZoomedIndex != 0;

        int firstColor = 0;
        int secondColor = 0;
        int thirdColor = 0;
        int fourthColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if (!thirdSelected) {
                    highlightThird = false;
                }
                if (!fourthSelected) {
                    highlightFourth = false;
                }
                if (!firstSelected) {
                    highlightFirst = false;
                }
                if (!secondSelected) {
                    highlightSecond = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(highlightThird) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(highlightFourth) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(highlightFirst) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(highlightSecond) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // Colors are resolved through each pane's own view, so they follow that view's
                // context and theme.
                thirdColor = getColorFromResource(this.third, highlightThird ? R.color.diva_selected_multivideo : R.color.transparent);
                fourthColor = getColorFromResource(this.fourth, highlightFourth ? R.color.diva_selected_multivideo : R.color.transparent);
                firstColor = getColorFromResource(this.first, highlightFirst ? R.color.diva_selected_multivideo : R.color.transparent);
                secondColor = getColorFromResource(this.second, highlightSecond ? R.color.diva_selected_multivideo : R.color.transparent);
        }
        // Applies everything in one block, so a rebind without the 0x1 or 0x4 bit changes no view.
        if ((dirtyFlags & 0x5L) != 0) {
                // The horizontal guideline depends on both the zoomed index and the engine count;
                // the vertical one depends only on the zoomed index.
                BindingAdapters.setLayoutConstraintGuideBegin(this.divaGuidelineHorizontal, DivaFragmentQuadLayoutUtilsGuidelineHorizontalPercentViewModelDataModelGetZoomedIndexEngineCount);
                BindingAdapters.setLayoutConstraintGuideBegin(this.divaGuidelineVertical, DivaFragmentQuadLayoutUtilsGuidelineVerticalPercentViewModelDataModelGetZoomedIndex);
                // convertColorToDrawable wraps each resolved color in a ColorDrawable for the
                // background.
                ViewBindingAdapter.setBackground(this.first, Converters.convertColorToDrawable(firstColor));
                BindingAdapters.setLayoutConstraintBottomToBottomOf(this.first, bottomToBottomOfId);
                ViewBindingAdapter.setBackground(this.fourth, Converters.convertColorToDrawable(fourthColor));
                ViewBindingAdapter.setBackground(this.second, Converters.convertColorToDrawable(secondColor));
                ViewBindingAdapter.setBackground(this.third, Converters.convertColorToDrawable(thirdColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
