/*
 * Binds the participant info row: participant name, team logo, team name, team rank and rank trend
 * image, found under a parent the layout was inflated into. inflate adds the layout's views
 * directly to parent and binds parent as the root. bind looks up each child in turn and stops at
 * the first one missing, turning its ID into a resource name for the exception message.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentStandingTableRowParticipantInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamRank;

  @NonNull
  public final ImageView teamRankTrend;

  public ComponentStandingTableRowParticipantInfoBinding(@NonNull View rootView,
      @NonNull TextView participantName, @NonNull ImageView teamLogo, @NonNull TextView teamName,
      @NonNull TextView teamRank, @NonNull ImageView teamRankTrend) {
    this.rootView = rootView;
    this.participantName = participantName;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamRank = teamRank;
    this.teamRankTrend = teamRankTrend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableRowParticipantInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent, so parent
    // already holds the children bind searches for.
    inflater.inflate(R.layout.component_standing_table_row_participant_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentStandingTableRowParticipantInfoBinding bind(@NonNull View rootView) {
    // id is set before each search, so it always holds the ID of the lookup in progress. After a
    // break it names exactly the absent view: for example teamLogo, when participantName was found
    // but teamLogo was not.
    int id;
    missingId: {
      id = R.id.participantName;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamRank;
      TextView teamRank = ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      id = R.id.teamRankTrend;
      ImageView teamRankTrend = ViewBindings.findChildViewById(rootView, id);
      if (teamRankTrend == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ComponentStandingTableRowParticipantInfoBinding(rootView, participantName,
          teamLogo, teamName, teamRank, teamRankTrend);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
