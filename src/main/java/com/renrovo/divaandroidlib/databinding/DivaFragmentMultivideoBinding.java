/*
 * Data-binding base for the multivideo layout: it exposes the back-aware root, two guidelines and
 * four pane containers, and holds the state and handlers variables that the generated subclass
 * binds. The static inflate and bind methods all resolve to ViewDataBinding calls on
 * R.layout.diva_fragment_multivideo, the short forms passing the default binding component. The
 * views are fixed at construction; only the two variables change afterwards.
 */
package com.renrovo.divaandroidlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.ui.BackAwareConstraintLayout;
import com.renrovo.divaandroidlib.ui.DivaFragmentQuadViewModel;

@SuppressWarnings("unchecked")
public abstract class DivaFragmentMultivideoBinding extends ViewDataBinding {
    public final BackAwareConstraintLayout backAwareConstraintLayout;
    public final Guideline divaGuidelineHorizontal;
    public final Guideline divaGuidelineVertical;
    public final FrameLayout first;
    public final FrameLayout fourth;
    public final FrameLayout second;
    public final FrameLayout third;
    public DivaFragmentQuadViewModel.State mState;
    public DivaFragmentQuadViewModel mHandlers;

    /**
     * Panes arrive in the order first, fourth, second, third, not screen order, so positional
     * callers must match it; the subclass passes a local field count of 0 because it observes no
     * fields.
     */
    public DivaFragmentMultivideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BackAwareConstraintLayout backAwareConstraintLayout, Guideline divaGuidelineHorizontal,
        Guideline divaGuidelineVertical, FrameLayout first, FrameLayout fourth, FrameLayout second,
        FrameLayout third) {
      super(_bindingComponent, _root, _localFieldCount);
      this.backAwareConstraintLayout = backAwareConstraintLayout;
      this.divaGuidelineHorizontal = divaGuidelineHorizontal;
      this.divaGuidelineVertical = divaGuidelineVertical;
      this.first = first;
      this.fourth = fourth;
      this.second = second;
      this.third = third;
    }

    /**
     * Implementations store the state and schedule a rebind, which recomputes guidelines, pane
     * highlights and the first pane's bottom constraint.
     */
    public abstract void setState(DivaFragmentQuadViewModel.State state);

    public DivaFragmentQuadViewModel.State getState() {
      return mState;
    }

    public DivaFragmentQuadViewModel getHandlers() {
      return mHandlers;
    }

    /**
     * Handlers are only stored; no binding expression in the subclass reads them.
     */
    public abstract void setHandlers(DivaFragmentQuadViewModel handlers);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself.
     */
    public static DivaFragmentMultivideoBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DivaFragmentMultivideoBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must already come from this layout for the binding lookup to succeed.
     */
    public static DivaFragmentMultivideoBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DivaFragmentMultivideoBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
      return (DivaFragmentMultivideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diva_fragment_multivideo, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static DivaFragmentMultivideoBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
      return (DivaFragmentMultivideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diva_fragment_multivideo, null, false, bindingComponent);
    }
    @Deprecated
    public static DivaFragmentMultivideoBinding bind(View view,
        Object bindingComponent) {
      return (DivaFragmentMultivideoBinding)bind(bindingComponent, view, R.layout.diva_fragment_multivideo);
    }
  }
