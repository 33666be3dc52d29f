/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so the parent serves
 * as the root and the only child kept is participantInfos. inflate adds the layout's views to
 * parent and then calls bind on parent. bind looks up the child by ID and throws if it is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.StandingTableRowParticipantInfoView;

public final class ComponentStandingTableRowInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final StandingTableRowParticipantInfoView participantInfos;

  public ComponentStandingTableRowInfoBinding(@NonNull View rootView,
      @NonNull StandingTableRowParticipantInfoView participantInfos) {
    this.rootView = rootView;
    this.participantInfos = participantInfos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStandingTableRowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the views to parent. That is
    // why its result is ignored and parent, not a new view, is bound.
    inflater.inflate(R.layout.component_standing_table_row_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentStandingTableRowInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id holding the ID that was not found.
    missingId: {
      StandingTableRowParticipantInfoView participantInfos = ViewBindings.findChildViewById(rootView, R.id.participantInfos);
      if (participantInfos == null) {
        id = R.id.participantInfos;
        break missingId;
      }
      return new ComponentStandingTableRowInfoBinding(rootView, participantInfos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
