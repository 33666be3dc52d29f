/*
 * Maps a layout resource id to a newly built generated binding for that layout, covering layouts
 * from the presentation, olympics, legacyuicomponents and uicatalog modules. The single-view
 * getDataBinder walks a chain of equality checks and returns at the first match. The View[] form
 * does the same for two layouts whose binding takes several root views, and both forms return null
 * for any other id. The three remaining overrides give fixed results: 0 for every tag, null for
 * every BR id and an empty dependency list. No state is held, so the methods can be called in any
 * order and on any instance.
 */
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
  /**
   * Package-private and empty, and the class declares no fields, so every instance answers each
   * call identically.
   */
  DataBinderMapperImpl() {
  }

  /**
   * Only layoutId decides the result. The component and view are handed unchanged to the chosen
   * binding's constructor and are not inspected here. The checks form one if-chain of 105
   * comparisons, so an id that matches none of them costs all 105 before the null at the end.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each match builds a new binding object and nothing is cached, so binding the same view twice
    // yields two distinct instances.
    if (layoutId == com.dravirel.presentation.R.layout.fragment_home_page) {
      // FragmentHomePageBindingImpl is one of four binding classes imported by short name. The
      // import only shortens how the class is written, and it builds the same class its fully
      // qualified name would.
      return new FragmentHomePageBindingImpl(component, view);
    }
    // Comparison is by value with ==, which works because layout resource ids are plain ints.
    if (layoutId == com.dravirel.presentation.R.layout.fragment_home_feed) {
      return new FragmentHomeFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_playlist) {
      // From here most branches write their binding class fully qualified. In every branch the
      // class built sits in the databinding package of the same module whose R supplies the
      // compared id, so a new branch should pair them the same way.
      return new com.dravirel.presentation.databinding.FragmentPlaylistBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_common_feed) {
      return new com.dravirel.presentation.databinding.FragmentCommonFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_articles_feed) {
      return new com.dravirel.presentation.databinding.FragmentArticlesFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_articles) {
      return new com.dravirel.presentation.databinding.FragmentArticlesBindingImpl(component, view);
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
    // Worked example of the chain's order: an id equal to fragment_standings fails the nine checks
    // above it and matches on the tenth comparison. If two compared constants ever held the same
    // value, only the earlier branch could fire.
    if (layoutId == com.dravirel.presentation.R.layout.fragment_standings) {
      return new com.dravirel.presentation.databinding.FragmentStandingsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_live_cmt_feed) {
      return new com.dravirel.presentation.databinding.FragmentLiveCmtFeedBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_lineup) {
      return new com.dravirel.presentation.databinding.FragmentLineupBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_ranking_results) {
      return new com.dravirel.presentation.databinding.FragmentRankingResultsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_matchpage_dynamic_tab) {
      return new com.dravirel.presentation.databinding.FragmentMatchpageDynamicTabBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sport_livebox) {
      return new com.dravirel.presentation.databinding.FragmentSportLiveboxBindingImpl(component, view);
    }
    // The imported FragmentAuthenticationBindingImpl behaves like the fully qualified classes
    // around it. Whether a name is imported has no effect on which id it answers.
    if (layoutId == com.dravirel.presentation.R.layout.fragment_authentication) {
      return new FragmentAuthenticationBindingImpl(component, view);
    }
    // This is the one layout compared against the olympics module's R. Its place between
    // presentation layouts changes only how many comparisons run before it, not which id it
    // accepts, since each check tests exact equality.
    if (layoutId == com.dravirel.olympics.R.layout.fragment_olympics_page) {
      return new com.dravirel.olympics.databinding.FragmentOlympicsPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_language) {
      return new com.dravirel.presentation.databinding.FragmentLanguageBindingImpl(component, view);
    }
    // Layouts from legacyuicomponents are interleaved with presentation ones rather than grouped.
    // The chain's order follows no module boundary, so a new single-root layout can be added
    // anywhere before the final return.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.common_progress_bar) {
      return new CommonProgressBarBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_product) {
      return new com.dravirel.presentation.databinding.FragmentProductBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_purchase_confirmation) {
      return new com.dravirel.presentation.databinding.FragmentPurchaseConfirmationBindingImpl(component, view);
    }
    // purchase_confirmation_card and fragment_purchase_confirmation are separate ids with separate
    // bindings. A match on one never builds the other's binding.
    if (layoutId == com.dravirel.presentation.R.layout.purchase_confirmation_card) {
      return new com.dravirel.presentation.databinding.PurchaseConfirmationCardBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.iap_price_plan_view_pager) {
      return new com.dravirel.legacyuicomponents.databinding.IapPricePlanViewPagerBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.component_iap_price_plan) {
      return new com.dravirel.legacyuicomponents.databinding.ComponentIapPricePlanBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.current_language_section_widget) {
      return new com.dravirel.legacyuicomponents.databinding.CurrentLanguageSectionWidgetBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_iap_price_plan) {
      return new com.dravirel.legacyuicomponents.databinding.ItemIapPricePlanBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_settings_header) {
      return new com.dravirel.legacyuicomponents.databinding.ItemSettingsHeaderBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_cycling_rider_group_dialog) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroCyclingRiderGroupDialogBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_competition_overview) {
      return new com.dravirel.presentation.databinding.FragmentCompetitionOverviewBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sport_overview) {
      return new com.dravirel.presentation.databinding.FragmentSportOverviewBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sports_data_overview) {
      return new com.dravirel.presentation.databinding.FragmentSportsDataOverviewBindingImpl(component, view);
    }
    // This layout is read from legacyuicomponents although it is named like the presentation
    // fragment_* layouts. Check which module's R a constant comes from before moving or renaming a
    // layout, or the branch will no longer compile against it.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.fragment_onboarding_interstitial_page) {
      return new com.dravirel.legacyuicomponents.databinding.FragmentOnboardingInterstitialPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_textsize_settings) {
      return new com.dravirel.presentation.databinding.FragmentTextsizeSettingsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_manage_homepage) {
      return new com.dravirel.presentation.databinding.FragmentManageHomepageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.include_live_comment_common_item) {
      return new com.dravirel.legacyuicomponents.databinding.IncludeLiveCommentCommonItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_all_sports_content) {
      return new com.dravirel.legacyuicomponents.databinding.ItemAllSportsContentBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_grid_header_item) {
      return new com.dravirel.legacyuicomponents.databinding.LineupGridHeaderItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_grid_referee_header_item) {
      return new com.dravirel.legacyuicomponents.databinding.LineupGridRefereeHeaderItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_team_component) {
      return new com.dravirel.legacyuicomponents.databinding.LineupTeamComponentBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_team_component_item) {
      return new com.dravirel.legacyuicomponents.databinding.LineupTeamComponentItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.live_comment_item) {
      return new com.dravirel.legacyuicomponents.databinding.LiveCommentItemBindingImpl(component, view);
    }
    // item_language, from legacyuicomponents, and fragment_language, from presentation and matched
    // earlier, are different constants from different R classes. Each resolves only to its own
    // binding.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_language) {
      return new com.dravirel.legacyuicomponents.databinding.ItemLanguageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_user_profile_footer_item) {
      return new com.dravirel.legacyuicomponents.databinding.ItemUserProfileFooterItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_user_profile_group_item) {
      return new com.dravirel.legacyuicomponents.databinding.ItemUserProfileGroupItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.item_user_profile_guest_item) {
      return new com.dravirel.legacyuicomponents.databinding.ItemUserProfileGuestItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.settings_group_item_view) {
      return new com.dravirel.legacyuicomponents.databinding.SettingsGroupItemViewBindingImpl(component, view);
    }
    // userprofile_footer_item_view binds through this single-view form, while
    // userprofile_sign_out_item_view is matched only in the View[] overload. An id listed in one
    // chain returns null from the other.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.userprofile_footer_item_view) {
      return new com.dravirel.legacyuicomponents.databinding.UserprofileFooterItemViewBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_home_team_goals_item) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroHomeTeamGoalsItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_away_team_goals_item) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroAwayTeamGoalsItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_cycling_rider_group_item) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroCyclingRiderGroupItemBindingImpl(component, view);
    }
    // This legacyuicomponents dialog layout is distinct from the presentation
    // dialog_fragment_stage_profile_detail matched further down. Each id needs its own branch, and
    // matching one never builds the other's binding.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_stage_profile_detail_dialog) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroStageProfileDetailDialogBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_rugby_action_dialog) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroRugbyActionDialogBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_set_sport_stats_latest_results_layout) {
      return new com.dravirel.legacyuicomponents.databinding.MatchSetSportStatsLatestResultsLayoutBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_team_sport_stats_latest_results_layout) {
      return new com.dravirel.legacyuicomponents.databinding.MatchTeamSportStatsLatestResultsLayoutBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.tennis_smt_stats) {
      return new com.dravirel.legacyuicomponents.databinding.TennisSmtStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_team_sports_match_card_header_widget) {
      return new com.dravirel.legacyuicomponents.databinding.MatchTeamSportsMatchCardHeaderWidgetBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_team_sports_match_card_score_widget) {
      return new com.dravirel.legacyuicomponents.databinding.MatchTeamSportsMatchCardScoreWidgetBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_team_sports_match_card_widget) {
      return new com.dravirel.legacyuicomponents.databinding.MatchTeamSportsMatchCardWidgetBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_tennis_super_sports_match_card_widget) {
      return new com.dravirel.legacyuicomponents.databinding.MatchTennisSuperSportsMatchCardWidgetBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.match_hero_rugby_action_dialog_item) {
      return new com.dravirel.legacyuicomponents.databinding.MatchHeroRugbyActionDialogItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.tennis_home_player_stats) {
      return new com.dravirel.legacyuicomponents.databinding.TennisHomePlayerStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.tennis_away_player_stats) {
      return new com.dravirel.legacyuicomponents.databinding.TennisAwayPlayerStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.tennis_smt_stats_header_home_participant) {
      return new com.dravirel.legacyuicomponents.databinding.TennisSmtStatsHeaderHomeParticipantBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.tennis_smt_stats_header_away_participant) {
      return new com.dravirel.legacyuicomponents.databinding.TennisSmtStatsHeaderAwayParticipantBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_grid_referee_item) {
      return new com.dravirel.legacyuicomponents.databinding.LineupGridRefereeItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.live_comment_stat_item) {
      return new com.dravirel.legacyuicomponents.databinding.LiveCommentStatItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.include_live_comment_player_item) {
      return new com.dravirel.legacyuicomponents.databinding.IncludeLiveCommentPlayerItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.include_matchpage_period_action_item) {
      return new com.dravirel.legacyuicomponents.databinding.IncludeMatchpagePeriodActionItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.live_comment_period_action_item) {
      return new com.dravirel.legacyuicomponents.databinding.LiveCommentPeriodActionItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.live_comment_player_action_item) {
      return new com.dravirel.legacyuicomponents.databinding.LiveCommentPlayerActionItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.live_comment_substitution_action_item) {
      return new com.dravirel.legacyuicomponents.databinding.LiveCommentSubstitutionActionItemBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.lineup_grid_coach_home_item) {
      return new com.dravirel.legacyuicomponents.databinding.LineupGridCoachHomeItemBindingImpl(component, view);
    }
    // The dialog_fragment_* layouts are ordinary presentation layouts here. The prefix plays no
    // part in the lookup, which is a plain integer comparison.
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_score_center_dropdown_page) {
      return new com.dravirel.presentation.databinding.DialogFragmentScoreCenterDropdownPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_score_center_picker_page) {
      return new com.dravirel.presentation.databinding.DialogFragmentScoreCenterPickerPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_score_center_standings_filter_overlay) {
      return new com.dravirel.presentation.databinding.DialogFragmentScoreCenterStandingsFilterOverlayBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_score_center_standings_league_filter_overlay) {
      return new com.dravirel.presentation.databinding.DialogFragmentScoreCenterStandingsLeagueFilterOverlayBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_stage_profile_detail) {
      return new com.dravirel.presentation.databinding.DialogFragmentStageProfileDetailBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_all_sports) {
      return new com.dravirel.presentation.databinding.FragmentAllSportsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_base_asset_and_channel) {
      return new com.dravirel.presentation.databinding.FragmentBaseAssetAndChannelBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_collection) {
      return new com.dravirel.presentation.databinding.FragmentCollectionBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_competition_stats) {
      return new com.dravirel.presentation.databinding.FragmentCompetitionStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_family_livebox) {
      return new com.dravirel.presentation.databinding.FragmentFamilyLiveboxBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_favorites) {
      return new com.dravirel.presentation.databinding.FragmentFavoritesBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_global_livebox) {
      return new com.dravirel.presentation.databinding.FragmentGlobalLiveboxBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_hub_page) {
      return new com.dravirel.presentation.databinding.FragmentHubPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_live_event) {
      return new com.dravirel.presentation.databinding.FragmentLiveEventBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_live_event_news) {
      return new com.dravirel.presentation.databinding.FragmentLiveEventNewsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_match_alerts) {
      return new com.dravirel.presentation.databinding.FragmentMatchAlertsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_match_page) {
      return new com.dravirel.presentation.databinding.FragmentMatchPageBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_schedule_tab) {
      return new com.dravirel.presentation.databinding.FragmentScheduleTabBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_set_sport_stats) {
      return new com.dravirel.presentation.databinding.FragmentSetSportStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_spoiler_free_mode) {
      return new com.dravirel.presentation.databinding.FragmentSpoilerFreeModeBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sport_data_livebox) {
      return new com.dravirel.presentation.databinding.FragmentSportDataLiveboxBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sport_items) {
      return new com.dravirel.presentation.databinding.FragmentSportItemsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sports) {
      return new com.dravirel.presentation.databinding.FragmentSportsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_sports_content_tab) {
      return new com.dravirel.presentation.databinding.FragmentSportsContentTabBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_start_grid) {
      return new com.dravirel.presentation.databinding.FragmentStartGridBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_teamsports_stats) {
      return new com.dravirel.presentation.databinding.FragmentTeamsportsStatsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_user_profile_settings) {
      return new com.dravirel.presentation.databinding.FragmentUserProfileSettingsBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.fragment_vod) {
      return new com.dravirel.presentation.databinding.FragmentVodBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.presentation.R.layout.include_match_video) {
      return new com.dravirel.presentation.databinding.IncludeMatchVideoBindingImpl(component, view);
    }
    // The uicatalog module supplies the three layouts checked in this run of branches. Each is
    // compared against uicatalog's own R class and builds a class from uicatalog's databinding
    // package.
    if (layoutId == com.dravirel.uicatalog.R.layout.fragment_uicatalog_other) {
      return new com.dravirel.uicatalog.databinding.FragmentUicatalogOtherBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.uicatalog.R.layout.fragment_uicatalog_score_center) {
      return new com.dravirel.uicatalog.databinding.FragmentUicatalogScoreCenterBindingImpl(component, view);
    }
    if (layoutId == com.dravirel.uicatalog.R.layout.fragment_uicatalog_score_center_templating) {
      return new com.dravirel.uicatalog.databinding.FragmentUicatalogScoreCenterTemplatingBindingImpl(component, view);
    }
    // This is the last check, far from the legacyuicomponents match_hero_rugby_action_dialog in
    // the middle of the chain. An id is compared against both, and the first equal constant
    // decides.
    if (layoutId == com.dravirel.presentation.R.layout.dialog_fragment_rugby_action) {
      return new com.dravirel.presentation.databinding.DialogFragmentRugbyActionBindingImpl(component, view);
    }
    // Reached for any id that none of the 105 checks matched, including the two array-form layouts
    // include_schedule_footer and userprofile_sign_out_item_view. Callers get no binding rather
    // than an exception. A new single-root layout needs its own branch above this line, or its
    // binding is never created.
    return null;
  }

  /**
   * The array form, which the data-binding library uses when inflating a layout adds several root
   * views and passes them all together. Only two layouts are matched, by the same equality test as
   * above, and the array goes unchanged to the binding's constructor. Neither its length nor its
   * order is checked here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // include_schedule_footer is a presentation layout that is absent from the single-view chain,
    // so its binding can only be made from an array of views.
    if (layoutId == com.dravirel.presentation.R.layout.include_schedule_footer) {
      return new com.dravirel.presentation.databinding.IncludeScheduleFooterBindingImpl(component, views);
    }
    // Mirrors the single-view chain: a new binding is built on each match and nothing is cached,
    // so repeated calls with the same array give distinct instances.
    if (layoutId == com.dravirel.legacyuicomponents.R.layout.userprofile_sign_out_item_view) {
      return new com.dravirel.legacyuicomponents.databinding.UserprofileSignOutItemViewBindingImpl(component, views);
    }
    // Any other id yields null here, including every layout handled by the single-view chain.
    return null;
  }

  /**
   * Returns 0 for every tag, null included. Since 0 is never a valid Android resource id, this
   * mapper never resolves a tag to a layout.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Returns null for every id, so this mapper supplies no names for BR field ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Collections.emptyList() is immutable and shared, so callers must not add to it. The empty
   * result means this mapper chains to no further mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
