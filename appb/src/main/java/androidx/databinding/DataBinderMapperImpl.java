package androidx.databinding;

import android.view.View;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBindingImpl;
import com.dravirel.presentation.databinding.FragmentAuthenticationBindingImpl;
import com.dravirel.presentation.databinding.FragmentHomeFeedBindingImpl;
import com.dravirel.presentation.databinding.FragmentHomePageBindingImpl;
import java.util.Collections;
import java.util.List;

/**
 * Program B's data-binding mapper, which DataBindingUtil instantiates: the binding of each of
 * Program B's data-binding layouts in the build (Program A's module has its own).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == com.dravirel.presentation.R.layout.fragment_home_page) {
      return new FragmentHomePageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_home_feed) {
      return new FragmentHomeFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_playlist) {
      return new com.dravirel.presentation.databinding.FragmentPlaylistBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_common_feed) {
      return new com.dravirel.presentation.databinding.FragmentCommonFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_articles_feed) {
      return new com.dravirel.presentation.databinding.FragmentArticlesFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_view_all) {
      return new com.dravirel.presentation.databinding.FragmentViewAllBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_competition_bracket) {
      return new com.dravirel.presentation.databinding.FragmentCompetitionBracketBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_calendar_results) {
      return new com.dravirel.presentation.databinding.FragmentCalendarResultsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_standings) {
      return new com.dravirel.presentation.databinding.FragmentStandingsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_live_cmt_feed) {
      return new com.dravirel.presentation.databinding.FragmentLiveCmtFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sport_livebox) {
      return new com.dravirel.presentation.databinding.FragmentSportLiveboxBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_authentication) {
      return new FragmentAuthenticationBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.olympics.R.layout.fragment_olympics_page) {
      return new com.dravirel.olympics.databinding.FragmentOlympicsPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_language) {
      return new com.dravirel.presentation.databinding.FragmentLanguageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.common_progress_bar) {
      return new CommonProgressBarBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_product) {
      return new com.dravirel.presentation.databinding.FragmentProductBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_purchase_confirmation) {
      return new com.dravirel.presentation.databinding.FragmentPurchaseConfirmationBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.purchase_confirmation_card) {
      return new com.dravirel.presentation.databinding.PurchaseConfirmationCardBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.iap_price_plan_view_pager) {
      return new com.dravirel.legacyuicomponents.databinding.IapPricePlanViewPagerBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.component_iap_price_plan) {
      return new com.dravirel.legacyuicomponents.databinding.ComponentIapPricePlanBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
