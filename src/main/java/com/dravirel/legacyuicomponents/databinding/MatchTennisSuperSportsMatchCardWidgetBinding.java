/*
 * Gives typed access to the views of the match_tennis_super_sports_match_card_widget layout and to
 * its one bindable variable, teamScore. Callers get an instance only through the static inflate or
 * bind methods, which hand inflation and view lookup to ViewDataBinding; the constructor then
 * stores each resolved view in a final field. Because the class is abstract, a concrete subclass
 * supplies setTeamScore, while getTeamScore reads the shared mTeamScore field directly. The model
 * can only be set after inflate or bind returns an instance.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardResultsWidget;
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtUiModel;

public abstract class MatchTennisSuperSportsMatchCardWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayTeamFlag;

  @NonNull
  public final TextView awayTeamName;

  /**
   * The four Guideline fields reference layout anchors rather than content views, and like every
   * other view field they are non-null.
   */
  @NonNull
  public final Guideline blacksdkGuidelineBottom;

  @NonNull
  public final Guideline blacksdkGuidelineEnd;

  @NonNull
  public final Guideline blacksdkGuidelineStart;

  @NonNull
  public final Guideline blacksdkGuidelineTop;

  @NonNull
  public final ImageView homeTeamFlag;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TeamSportsMatchCardResultsWidget matchResultWidget;

  @Bindable
  protected SportEvtUiModel.TennisSuperMatchEvtUi mTeamScore;

  public MatchTennisSuperSportsMatchCardWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView awayTeamFlag, TextView awayTeamName,
      Guideline blacksdkGuidelineBottom, Guideline blacksdkGuidelineEnd,
      Guideline blacksdkGuidelineStart, Guideline blacksdkGuidelineTop, ImageView homeTeamFlag,
      TextView homeTeamName, TeamSportsMatchCardResultsWidget matchResultWidget) {
    // _localFieldCount tells the base class how many observable local fields this binding tracks.
    // The view fields are assigned only after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeamFlag = awayTeamFlag;
    this.awayTeamName = awayTeamName;
    this.blacksdkGuidelineBottom = blacksdkGuidelineBottom;
    this.blacksdkGuidelineEnd = blacksdkGuidelineEnd;
    this.blacksdkGuidelineStart = blacksdkGuidelineStart;
    this.blacksdkGuidelineTop = blacksdkGuidelineTop;
    this.homeTeamFlag = homeTeamFlag;
    this.homeTeamName = homeTeamName;
    this.matchResultWidget = matchResultWidget;
  }

  /**
   * A concrete subclass decides how a new model is stored and applied, and null is an accepted
   * value.
   */
  public abstract void setTeamScore(@Nullable SportEvtUiModel.TennisSuperMatchEvtUi teamScore);

  @Nullable
  public SportEvtUiModel.TennisSuperMatchEvtUi getTeamScore() {
    return mTeamScore;
  }

  @NonNull
  public static MatchTennisSuperSportsMatchCardWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this overload and the four-argument one inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTennisSuperSportsMatchCardWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MatchTennisSuperSportsMatchCardWidgetBinding>inflateInternal(inflater, R.layout.match_tennis_super_sports_match_card_widget, root, attachToRoot, component);
  }

  @NonNull
  public static MatchTennisSuperSportsMatchCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTennisSuperSportsMatchCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view without a parent, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<MatchTennisSuperSportsMatchCardWidgetBinding>inflateInternal(inflater, R.layout.match_tennis_super_sports_match_card_widget, null, false, component);
  }

  public static MatchTennisSuperSportsMatchCardWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchTennisSuperSportsMatchCardWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a match_tennis_super_sports_match_card_widget layout, because
    // the base bind call gets that layout id and its result is cast to this type.
    return (MatchTennisSuperSportsMatchCardWidgetBinding)bind(component, view, R.layout.match_tennis_super_sports_match_card_widget);
  }
}
