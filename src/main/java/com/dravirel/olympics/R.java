package com.dravirel.olympics;

public final class R {
  private R() {
  }

  public static final class color {
    public static int olympics_gradient_blue = 0x7f060416;

    public static int olympics_gradient_red = 0x7f060417;

    private color() {
    }
  }

  public static final class string {
    public static int blacksdk_olympics_country_header_change_country = 0x7f15015c;

    public static int blacksdk_olympics_country_header_rank = 0x7f15015d;

    public static int blacksdk_olympics_country_header_total = 0x7f15015e;

    public static int blacksdk_olympics_medals_widget_view_all = 0x7f15015f;

    public static int blacksdk_title_olympics = 0x7f1501e5;

    public static int olympics_competing_today_card_vs = 0x7f1504be;

    public static int olympics_competing_today_key_events_tab = 0x7f1504bf;

    public static int olympics_competing_today_my_country_tab = 0x7f1504c0;

    public static int olympics_competing_today_my_sports_tab = 0x7f1504c1;

    public static int olympics_competing_today_no_country_events_description = 0x7f1504c2;

    public static int olympics_competing_today_no_events_title = 0x7f1504c3;

    public static int olympics_competing_today_no_favourite_sport_description = 0x7f1504c4;

    public static int olympics_competing_today_no_key_events_description = 0x7f1504c5;

    public static int olympics_competing_today_no_sport_events_description = 0x7f1504c6;

    public static int olympics_competing_today_not_signed_in_description = 0x7f1504c7;

    public static int olympics_competing_today_rail_title = 0x7f1504c8;

    public static int olympics_country_header_sign_in_change_country = 0x7f1504c9;

    public static int olympics_get_dplus = 0x7f1504ca;

    public static int olympics_get_max = 0x7f1504cb;

    public static int olympics_onboarding_country_favourites_description = 0x7f1504cc;

    public static int olympics_onboarding_country_favourites_personalise = 0x7f1504cd;

    public static int olympics_onboarding_country_favourites_title = 0x7f1504ce;

    public static int olympics_onboarding_done = 0x7f1504cf;

    public static int olympics_onboarding_done_description = 0x7f1504d0;

    public static int olympics_onboarding_done_title = 0x7f1504d1;

    public static int olympics_onboarding_not_interested = 0x7f1504d2;

    public static int olympics_onboarding_notifications_description = 0x7f1504d3;

    public static int olympics_onboarding_notifications_enable_notifications = 0x7f1504d4;

    public static int olympics_onboarding_notifications_title = 0x7f1504d5;

    public static int olympics_onboarding_toolbar_skip = 0x7f1504d6;

    public static int olympics_onboarding_welcome_continue = 0x7f1504d7;

    public static int olympics_onboarding_welcome_description_tier_1 = 0x7f1504d8;

    public static int olympics_onboarding_welcome_description_tier_2 = 0x7f1504d9;

    public static int olympics_onboarding_welcome_description_tier_other = 0x7f1504da;

    public static int olympics_onboarding_welcome_title = 0x7f1504db;

    public static int olympics_onboarding_welcome_to_max = 0x7f1504dc;

    public static int olympics_userprofile_favorites_benefits_header_title = 0x7f1504dd;

    public static int olympics_userprofile_favorites_country_banner_description = 0x7f1504de;

    public static int olympics_userprofile_favorites_country_banner_title = 0x7f1504df;

    public static int olympics_userprofile_favorites_country_banner_your_country_title = 0x7f1504e0;

    public static int olympics_userprofile_favorites_enjoy_banner_description = 0x7f1504e1;

    public static int olympics_userprofile_favorites_enjoy_banner_title = 0x7f1504e2;

    public static int olympics_userprofile_favorites_header_description = 0x7f1504e3;

    public static int olympics_userprofile_favorites_selection_limit_content = 0x7f1504e4;

    public static int olympics_userprofile_favorites_sports_banner_description = 0x7f1504e5;

    public static int olympics_userprofile_favorites_sports_banner_title = 0x7f1504e6;

    public static int olympics_userprofile_favorites_user_guide_header_description = 0x7f1504e7;

    public static int olympics_userprofile_favorites_user_guide_header_title = 0x7f1504e8;

    public static int userprofile_settings_header_og = 0x7f150623;

    public static int userprofile_settings_item_og_favourites = 0x7f150625;

    public static int userprofile_settings_item_og_notifications = 0x7f150626;

    private string() {
    }
  }

  public static final class drawable {
    public static int ic_country_flag = 0x7f080207;

    public static int ic_empty_star = 0x7f080215;

    public static int ic_olympic_flame = 0x7f080315;

    public static int ic_olympic_logo = 0x7f080316;

    public static int ic_olympics_bronze_dark = 0x7f080317;

    public static int ic_olympics_bronze_light = 0x7f080318;

    public static int ic_olympics_gold_dark = 0x7f080319;

    public static int ic_olympics_gold_light = 0x7f08031a;

    public static int ic_olympics_moments_back = 0x7f08031b;

    public static int ic_olympics_moments_forward = 0x7f08031c;

    public static int ic_olympics_moments_move = 0x7f08031d;

    public static int ic_olympics_moments_pause = 0x7f08031e;

    public static int ic_olympics_pen_edit = 0x7f08031f;

    public static int ic_olympics_placeholder = 0x7f080320;

    public static int ic_olympics_silver_dark = 0x7f080321;

    public static int ic_olympics_silver_light = 0x7f080322;

    public static int olympics_onboarding_image_country_favourites = 0x7f08040f;

    public static int olympics_onboarding_image_done = 0x7f080410;

    public static int olympics_onboarding_image_notifications = 0x7f080411;

    public static int olympics_onboarding_image_welcome = 0x7f080412;

    public static int onboarding_paris_2024_logo = 0x7f08041b;

    public static int tab_indicator = 0x7f080532;

    public static int userprofile_og_favourites = 0x7f08055d;

    private drawable() {
    }
  }

  public static final class id {
    public static int blacksdk_onboarding_navigation = 0x7f0b0194;

    public static int competition = 0x7f0b0262;

    public static int fragmentContainer = 0x7f0b03aa;

    public static int navHostFragment = 0x7f0b05c3;

    public static int navigate_to_interstitial = 0x7f0b05d3;

    public static int navigate_to_notifications_settings = 0x7f0b05da;

    public static int olympicsAthleteDetailPage = 0x7f0b0668;

    public static int olympicsMedalsByCountryAndSportPage = 0x7f0b0669;

    public static int olympicsMedalsByCountryPage = 0x7f0b066a;

    public static int olympicsMedalsFullPage = 0x7f0b066b;

    public static int olympicsResultDetailBySportAndEventPage = 0x7f0b066c;

    public static int olympics_d3_navigation = 0x7f0b066d;

    public static int olympics_navigation = 0x7f0b066e;

    public static int olympics_showreel_fragment = 0x7f0b066f;

    public static int showreel_interstitial_fragment = 0x7f0b087a;

    public static int tabContainer = 0x7f0b09ff;

    public static int toolbar = 0x7f0b0aa1;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_olympics_renrovo = 0x7f0e002a;

    public static int fragment_olympics_renrovo_container = 0x7f0e00eb;

    public static int fragment_olympics_page = 0x7f0e00ec;

    private layout() {
    }
  }

  public static final class navigation {
    public static int olympics_renrovo_navigation = 0x7f120015;

    public static int olympics_navigation = 0x7f120016;

    public static int olympics_onboarding_navigation = 0x7f120017;

    private navigation() {
    }
  }

  public static final class style {
    public static int Theme_Dravirel_BlackApp_GeneratedOgTheme = 0x7f160402;

    public static int Theme_Dravirel_BlackApp_OgTheme = 0x7f160404;

    public static int Widget_Dravirel_BlackApp_Olympics_TabLayout = 0x7f160547;

    private style() {
    }
  }
}
