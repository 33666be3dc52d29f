/*
 * Binds the match hero competition header: competition name, live tag, phase text and sponsor
 * logo. inflate adds the header layout into the parent and binds against that parent, so all four
 * views are found under it and rootView is the parent. bind checks the views in a fixed order and
 * stops at the first one that is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.TagView;
import com.dravirel.legacyuicomponents.widget.common.SponsorLogoImageView;

public final class MatchHeroCompetitionHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView competitionTextView;

  @NonNull
  public final TagView liveLabelTagView;

  @NonNull
  public final TextView phaseTextView;

  @NonNull
  public final SponsorLogoImageView sponsorLogoImageView;

  public MatchHeroCompetitionHeaderBinding(@NonNull View rootView,
      @NonNull TextView competitionTextView, @NonNull TagView liveLabelTagView,
      @NonNull TextView phaseTextView, @NonNull SponsorLogoImageView sponsorLogoImageView) {
    this.rootView = rootView;
    this.competitionTextView = competitionTextView;
    this.liveLabelTagView = liveLabelTagView;
    this.phaseTextView = phaseTextView;
    this.sponsorLogoImageView = sponsorLogoImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHeroCompetitionHeaderBinding bind(@NonNull View view) {
    // Each step stores its id before searching, so a null result leaves id naming that view. For
    // example, if only phaseTextView is missing, the first two lookups pass, id holds
    // R.id.phaseTextView, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.competitionTextView;
      TextView competitionTextView = ViewBindings.findChildViewById(view, id);
      if (competitionTextView == null) {
        break missingId;
      }

      id = R.id.liveLabelTagView;
      TagView liveLabelTagView = ViewBindings.findChildViewById(view, id);
      if (liveLabelTagView == null) {
        break missingId;
      }

      id = R.id.phaseTextView;
      TextView phaseTextView = ViewBindings.findChildViewById(view, id);
      if (phaseTextView == null) {
        break missingId;
      }

      id = R.id.sponsorLogoImageView;
      SponsorLogoImageView sponsorLogoImageView = ViewBindings.findChildViewById(view, id);
      if (sponsorLogoImageView == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views.
      return new MatchHeroCompetitionHeaderBinding(view, competitionTextView, liveLabelTagView,
          phaseTextView, sponsorLogoImageView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It reads
    // the view's resources, so the id must exist there.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MatchHeroCompetitionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches to parent immediately. The following bind(parent) relies on the four views now
    // being under parent.
    inflater.inflate(R.layout.match_hero_competition_header, parent);
    return bind(parent);
  }
}
