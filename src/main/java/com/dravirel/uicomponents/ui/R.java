package com.dravirel.uicomponents.ui;

public final class R {

    /**
     * Prevent constructor from being initialised from outside of this class.
     */
    private R() {

    }

    public static final class drawable {
        public static int max_marketing_card_placeholder = 2131231667;
        public static int status_error_coloured = 2131231959;

        private drawable() {

        }
    }

    public static final class string {
        public static int add_favorites_component_description = 2132082717;
        public static int add_favorites_component_title = 2132082718;
        public static int blacksdk_timeline_football_assist_by = 2132083165;
        public static int blacksdk_timeline_rugby_conversion = 2132083166;
        public static int blacksdk_timeline_rugby_penalty_try = 2132083167;
        public static int blacksdk_timeline_rugby_try = 2132083168;
        public static int blacksdk_timelinefootball_own_goal = 2132083169;

        public static int favorites = 2132083608;
        public static int favorites_add_now = 2132083609;
        public static int favorites_banner_sign_in_description = 2132083616;
        public static int favorites_banner_sign_in_title = 2132083617;
        public static int favorites_competitions = 2132083620;
        public static int favorites_country = 2132083621;
        public static int favorites_personalise = 2132083623;
        public static int favorites_players = 2132083624;
        public static int favorites_sports = 2132083634;
        public static int favorites_teams = 2132083635;
        public static int favourites_clear_all_button = 2132083647;
        public static int favourites_clear_all_consent = 2132083648;
        public static int favourites_clear_my_selection_content = 2132083649;
        public static int favourites_clear_my_selection_title = 2132083650;
        public static int favourites_looking_for_more = 2132083652;
        public static int favourites_try_search = 2132083656;
        public static int homepage = 2132083673;
        public static int lineup_center_header = 2132083723;
        public static int lineup_coaches_header = 2132083724;
        public static int lineup_formations_header = 2132083725;
        public static int lineup_forward_header = 2132083726;
        public static int lineup_guard_header = 2132083727;
        public static int lineup_referees_header = 2132083728;
        public static int lineup_starting_five_header = 2132083729;
        public static int lineup_substitutes_header = 2132083730;
        public static int matchpage_header_title = 2132083765;
        public static int matchpage_header_total = 2132083766;
        public static int register_to_edit = 2132084036;
        public static int sport_list_favourites_sports_title = 2132084123;
        public static int timeline_rugby_penalty = 2132084250;
        public static int toggle_live_label = 2132084251;
        public static int user_profile_new_tag = 2132084257;

        private string() {

        }
    }
}
