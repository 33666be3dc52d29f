package com.dravirel.uicomponents.designsystem;

public final class R {

    /**
     * Prevent constructor from being initialised from outside of this class.
     */
    private R() {

    }

    public static final class drawable {
        public static int ic_add_circle_dark = 2131231172;
        public static int ic_alert = 2131231176;
        public static int ic_arrow_down_dark = 2131231183;
        public static int ic_arrow_right_dark = 2131231186;
        public static int ic_arrow_up_dark = 2131231188;
        public static int ic_article_avatar = 2131231189;
        public static int ic_back = 2131231198;
        public static int ic_bookmark = 2131231209;
        public static int ic_check_circle = 2131231226;
        public static int ic_close = 2131231233;
        public static int ic_content_article = 2131231234;
        public static int ic_content_live = 2131231235;
        public static int ic_content_podcast = 2131231236;
        public static int ic_content_results = 2131231237;
        public static int ic_content_watch = 2131231238;
        public static int ic_delete = 2131231242;
        public static int ic_edit = 2131231252;
        public static int ic_favorites_add_circle = 2131231262;
        public static int ic_favorites_competitions = 2131231263;
        public static int ic_favorites_favorites = 2131231264;
        public static int ic_favorites_players = 2131231265;
        public static int ic_favorites_sports = 2131231266;
        public static int ic_favorites_teams = 2131231267;
        public static int ic_filled_country_flag = 2131231268;
        public static int ic_football_missed_penalty = 2131231269;
        public static int ic_football_penalty = 2131231270;
        public static int ic_home = 2131231322;
        public static int ic_home_outlined = 2131231323;
        public static int ic_image_watch = 2131231326;
        public static int ic_like = 2131231338;
        public static int ic_moments_back = 2131231357;
        public static int ic_moments_forward = 2131231358;
        public static int ic_moments_move = 2131231359;
        public static int ic_moments_pause = 2131231360;
        public static int ic_number_1 = 2131231502;
        public static int ic_number_2 = 2131231503;
        public static int ic_number_3 = 2131231504;
        public static int ic_number_4 = 2131231505;
        public static int ic_number_5 = 2131231506;
        public static int ic_number_6 = 2131231507;
        public static int ic_number_7 = 2131231508;
        public static int ic_profile = 2131231538;
        public static int ic_quick_links_all_sports = 2131231542;
        public static int ic_quick_links_edit = 2131231543;
        public static int ic_quick_links_hp = 2131231544;
        public static int ic_quick_links_latest = 2131231545;
        public static int ic_radio_selected = 2131231547;
        public static int ic_radio_unselected = 2131231548;
        public static int ic_search = 2131231559;
        public static int ic_search_empty = 2131231561;
        public static int ic_share = 2131231563;
        public static int ic_spoiler_free_mode = 2131231566;
        public static int ic_thin_arrow_down = 2131231579;
        public static int ic_thin_arrow_right = 2131231580;
        public static int ic_toggle_clock = 2131231582;
        public static int ic_userprofile_country_version = 2131231588;
        public static int ic_watch = 2131231603;
        public static int image_color_spectrum_horizontal = 2131231614;
        public static int image_color_spectrum_vertical = 2131231615;
        public static int logo_toolbar = 2131231634;
        public static int manage_homepage_no_favorites = 2131231647;
        public static int placeholder_preview_16_9 = 2131231805;

        private drawable() {

        }
    }

    public static final class font {
        public static int bebasneuepro_bold = 2131296262;
        public static int gibson_book = 2131296263;
        public static int gibson_medium = 2131296264;
        public static int maxsans_bold = 2131296267;
        public static int maxsans_demi = 2131296268;
        public static int maxsans_regular = 2131296269;
        public static int moments_font = 2131296270;


        private font() {

        }
    }
}
