/*
 * Ties the stage profile detail dialog layout to a StageProfileTypeDetail model through data
 * binding. Every static inflate and bind method ends in ViewDataBinding, which builds the views
 * from the layout and returns this type. The constructor then keeps the ten child views as final
 * fields. The model lives in mModel and is read through getModel. It is written only by the
 * subclass's setModel, which is where model values reach the views.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.model.cyclingsports.StageProfileTypeDetail;

public abstract class MatchHeroStageProfileDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView altitudeName;

  @NonNull
  public final TextView altitudeValue;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView closeBtnImageView;

  @NonNull
  public final TextView headerOneTitle;

  @NonNull
  public final TextView headerTwoTitle;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView locationOneName;

  @NonNull
  public final TextView locationTwoName;

  @NonNull
  public final TextView remainingDistanceName;

  @NonNull
  public final TextView remainingDistanceValue;

  @Bindable
  protected StageProfileTypeDetail mModel;

  public MatchHeroStageProfileDetailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView altitudeName, TextView altitudeValue, Barrier barrier,
      ImageView closeBtnImageView, TextView headerOneTitle, TextView headerTwoTitle,
      View horizontalLine, TextView locationOneName, TextView locationTwoName,
      TextView remainingDistanceName, TextView remainingDistanceValue) {
    // _localFieldCount goes to ViewDataBinding unchanged; each view argument is stored as given,
    // with no null check here.
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeName = altitudeName;
    this.altitudeValue = altitudeValue;
    this.barrier = barrier;
    this.closeBtnImageView = closeBtnImageView;
    this.headerOneTitle = headerOneTitle;
    this.headerTwoTitle = headerTwoTitle;
    this.horizontalLine = horizontalLine;
    this.locationOneName = locationOneName;
    this.locationTwoName = locationTwoName;
    this.remainingDistanceName = remainingDistanceName;
    this.remainingDistanceValue = remainingDistanceValue;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches the views; the annotation
   * allows a null model.
   */
  public abstract void setModel(@Nullable StageProfileTypeDetail model);

  @Nullable
  public StageProfileTypeDetail getModel() {
    return mModel;
  }

  @NonNull
  public static MatchHeroStageProfileDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, then delegates to the four-argument form below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeroStageProfileDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the fixed dialog layout through ViewDataBinding, which passes parent and
    // attachToParent on to the inflation.
    return ViewDataBinding.<MatchHeroStageProfileDetailDialogBinding>inflateInternal(inflater, R.layout.match_hero_stage_profile_detail_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static MatchHeroStageProfileDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchHeroStageProfileDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is not attached and gets no layout params from a
    // container, so the caller must add it later.
    return ViewDataBinding.<MatchHeroStageProfileDetailDialogBinding>inflateInternal(inflater, R.layout.match_hero_stage_profile_detail_dialog, null, false, component);
  }

  public static MatchHeroStageProfileDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchHeroStageProfileDetailDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view belongs to this dialog layout, because the binding is looked up by
    // that layout id.
    return (MatchHeroStageProfileDetailDialogBinding)bind(component, view, R.layout.match_hero_stage_profile_detail_dialog);
  }
}
