/*
 * Gives every reportable analytics event a fixed constant whose label string is the value that
 * gets sent, so callers pass a compiler-checked constant instead of typing the text. Each constant
 * hands its label to the single constructor, which stores it in the public final label field.
 * toString returns that field, so concatenating or logging a constant yields the label rather than
 * the Java name. The two can differ, so code that turns a reported string back into a constant
 * must search by label, because valueOf only accepts the Java name. Nothing changes after the
 * constants are built when the class initialises.
 */
package app.analytics;

/**
 * <P>
 * Top level container for analytics event labels, so that they can be
 * checked and compared by the compiler, rather than as strings.
 */

public enum AnalyticsEvent {

    // reminders
    ADD_TO_CALENDAR                         ("AddToCalendar"),
    /**
     * Related events are not kept together. The other reminder constants are the DELETE_REMINDER
     * ones, MY_REMINDERS and SHOW_REMIND_ME_NOTIFICATION further down.
     */
    ADD_REMINDER                            ("AddReminder"),
    ADD_REMINDER_COMPLETE                   ("AddReminderComplete"),
    ADD_REMINDER_SETTINGS                   ("AddReminderSettings"),
    ADD_REMINDER_SETTINGS_DECLINED          ("AddReminderSettingsDeclined"),

    // app banner
    APP_BANNER_CLICK                        ("AppBannerClick"),
    /**
     * Labels here are the constant name in UpperCamelCase without underscores, so
     * APP_BANNER_DIALOG_EXIT reports AppBannerDialogExit. That pattern does not hold across the
     * whole list, so read the label rather than deriving it from the name.
     */
    APP_BANNER_DIALOG_EXIT                  ("AppBannerDialogExit"),
    APP_BANNER_DIALOG_INSTALL               ("AppBannerDialogInstall"),
    APP_BANNER_ERROR                        ("AppBannerError"),

    // app basics
    APP_LAUNCH                              ("AppLaunch"),
    APP_LAUNCH_AFTER_CRASH                  ("AppLaunchAfterCrash"),
    APP_RESTART                             ("AppRestart"),

    // apptimize
    APPTIMIZE_ACTIVE_EXPERIMENTS            ("ApptimizeActiveExperiments"),
    /**
     * Every label in this group starts with the same word as its constant names, so the group can
     * be picked out of reports by that prefix alone.
     */
    APPTIMIZE_ENROLLED_IN_TEST              ("ApptimizeEnrolledInTest"),
    APPTIMIZE_INACTIVE                      ("ApptimizeInactive"),
    APPTIMIZE_INITIALISED                   ("ApptimizeInitialised"),
    APPTIMIZE_METADATA_STATE                ("ApptimizeMetadataState"),
    APPTIMIZE_TEST_RUN                      ("ApptimizeTestRun"),
    APPTIMIZE_UNENROLLED_IN_TEST            ("ApptimizeUnenrolledInTest"),

    /**
     * Declaration order fixes ordinal() and the order of values(), and ABOUT coming after
     * AUTO_ROTATE shows the list is not strictly alphabetical. Inserting a constant shifts the
     * ordinal of every constant after it, which matters only where ordinals are stored or
     * compared.
     */
    AUTO_ROTATE                             ("AutoRotate"),

    ABOUT                                   ("About"),
    BACKUP_RESTORED                         ("BackupRestored"),
    BOTTOM_NAV_SELECTED                     ("BottomNavSelected"),
    CAPABILITIES                            ("Capabilities"),
    CLIENT_LOGS                             ("ClientLogs"),

    /**
     * These labels capitalise only the first letter of the abbreviation, so DAI_OFF reports DaiOff
     * and DAI_STREAMING_FROM_CSM reports DaiStreamingFromCsm. DIVA_MIS below instead keeps MIS in
     * capitals in DivaMIS.
     */
    DAI                                     ("Dai"),
    DAI_IN_FAILURE_TIMEOUT_PERIOD           ("DaiInFailureTimeoutPeriod"),
    DAI_LEARN_MORE_CLICK                    ("DaiLearnMoreClick"),
    DAI_NOT_APPLICABLE                      ("DaiNotApplicable"),
    DAI_OFF                                 ("DaiOff"),
    DAI_SESSION_INIT_FAILED                 ("DaiSessionInitFailed"),
    DAI_STREAMING_FROM_CSM                  ("DaiStreamingFromCsm"),
    DEBUG_OVERLAY                           ("DebugOverlay"),

    // deeplinks
    DEEPLINK_CONTEXT_ERROR                  ("DeeplinkContextPathError"),
    DEEPLINK_ERROR                          ("DeeplinkError"),
    DEEPLINK_RECEIVED                       ("DeeplinkReceived"),

    // reminders / alerts
    DELETE_REMINDER                         ("DeleteReminder"),
    /**
     * DELETE_REMINDERS_ALL reports DeleteRemindersAll, which still begins with DeleteReminder. A
     * prefix match on DeleteReminder therefore counts all four delete constants, not just the
     * three single-reminder ones.
     */
    DELETE_REMINDER_AUTO                    ("DeleteReminderAuto"),
    DELETE_REMINDER_CONFIRM                 ("DeleteReminderConfirm"),
    DELETE_REMINDERS_ALL                    ("DeleteRemindersAll"),

    DETAIL_FROMHERO                         ("DetailFromHero"),
    DETAIL_FROMPACKSHOT                     ("DetailFromPackshot"),

    /**
     * The label keeps the abbreviation too, as in DeviceMgmtRename. By contrast,
     * SETTING_HW_ACCELERATION reports the spelled-out SettingHardwareAcceleration.
     */
    DEVICE_MGMT                             ("DeviceMgmt"),
    DEVICE_MGMT_RENAME                      ("DeviceMgmtRename"),
    DEVICE_MGMT_DELETE                      ("DeviceMgmtDelete"),

    // device security
    DEVICE_SECURITY                         ("DeviceSecurity"),

        // deviceId
        DEVICEID_ANDROID                        ("DeviceIdAndroid"),
        /**
         * These three are indented under DEVICE_SECURITY but are ordinary sibling constants;
         * indentation changes neither ordinal nor label. DEVICEID_MAC keeps MAC in capitals
         * (DeviceIdMAC), while the other two capitalise only each word's first letter.
         */
        DEVICEID_GENERATED                      ("DeviceIdGenerated"),
        DEVICEID_MAC                            ("DeviceIdMAC"),

    DIVA_MIS                                ("DivaMIS"),

    // educational screens
    EDUCATIONAL_ALLOW_CAMERA                ("EducationalScreenAllowCamera"),
    EDUCATIONAL_SHOW_AGAIN                  ("EducationalScreenShowAgain"),
    EDUCATIONAL_ITEM_LAUNCH                 ("EducationalScreenItemLaunch"),
    /**
     * Labels in this group expand the prefix to EducationalScreen, but this one drops the Item
     * word: it reports EducationalScreenDismiss, while EDUCATIONAL_ITEM_LAUNCH reports
     * EducationalScreenItemLaunch.
     */
    EDUCATIONAL_ITEM_DISMISS                ("EducationalScreenDismiss"),
    EDUCATIONAL_SHOWN                       ("EducationalScreenShown"),

    // EPG
    EPG                                     ("Epg"),
    /**
     * The label splits DATESELECT and DEEPLINK with capitals (EpgDateSelect, EpgDeepLink).
     * DEEPLINK_RECEIVED above reports Deeplink with a lower-case l, so the two groups share no
     * common substring.
     */
    EPG_DATESELECT                          ("EpgDateSelect"),
    EPG_DEEPLINK                            ("EpgDeepLink"),
    EPG_FILTER                              ("EpgFilter"),
    EPG_INFO                                ("EpgInfo"),
    EPG_NOW                                 ("EpgNow"),
    EPG_PLAY_CHANNEL                        ("EpgPlayChannel"),
    EPG_PLAY_PROGRAMME                      ("EpgPlayProgramme"),

    EULA                                    ("EULA"),

    EXPERIENCE_LAUNCHED                     ("ExperienceLaunched"),
    EXPERIENCE_EXIT                         ("ExperienceExited"),

    // favourites
    FAVOURITE_ADD_POPOVER                   ("FavouriteAddPopover"),
    /**
     * Add and remove each have a POPOVER and a DETAIL variant, so two actions use four labels.
     * Totalling all adds means summing FavouriteAddPopover and FavouriteAddDetail.
     */
    FAVOURITE_ADD_DETAIL                    ("FavouriteAddDetail"),
    FAVOURITE_REMOVE_POPOVER                ("FavouriteRemovePopover"),
    FAVOURITE_REMOVE_DETAIL                 ("FavouriteRemoveDetail"),

    FEATURE_USED                            ("FeatureUsed"),

    // feed
    FEED                                    ("Feed"),
    FEED_TILE                               ("FeedTile"),
    FEED_VIEWALL_HEADER                     ("FeedViewAllHeader"),
    FEED_VIEWALL_TILE                       ("FeedViewAllTile"),

    GO_LIVE_SELECTED                        ("GoLiveSelected"),

    HELP                                    ("Help"),

    // how to watch
    HOWTOWATCH_PPV                          ("HowToWatchPPVItem"),
    /**
     * From here the label usually puts Linear or VOD first while the constant puts it last. For
     * example, HOWSTBONLY_LINEAR reports LinearHowToWatchOnlyOnSTB, so the label order cannot be
     * rebuilt from the name.
     */
    HOWSTBONLY_LINEAR                       ("LinearHowToWatchOnlyOnSTB"),
    HOWSTBONLY_VOD                          ("VODHowToWatchOnlyOnSTB"),
    HOWSTB_APP_WEB_LINEAR                   ("LinearHowToWatchOnlyOnSTBAppsAndWeb"),
    HOWSTB_APP_WEB_VOD                      ("VODHowToWatchOnlyOnSTBAppsAndWeb"),
    HOW_PURCHASE_GENERAL_VOD                ("VODWebSTBPurchaseGeneral"),
    HOW_PURCHASE_WATCH_STB_VOD              ("WOBWebSTBPurchaseWatchOnlyOnSTB"),
    HOW_UPSELL_DOWNLOAD_VOD                 ("VODUpsellToExtraDownloads"),
    HOW_UPSELL_GENERAL_LINEAR               ("LinearUpsellGeneral"),
    HOW_UPSELL_CAST_LINEAR                  ("LinearUpsellToExtraCast"),
    HOW_UPSELL_CAST_VOD                     ("VODUpsellToExtraCast"),
    HOW_UPSELL_GENERAL_VOD                  ("VODUpsellGeneral"),
    HOW_UPSELL_NOT_WATCHABLE_LINEAR         ("LinearUpsellCannotWatchOnThisDevice"),
    HOW_UPSELL_NOT_WATCHABLE_VOD            ("VODUpsellCannotWatchOnThisDevice"),
    HOW_UPSELL_DEVICE_LIMIT_LINEAR          ("LinearUpsellToExtraDeviceLimit"),
    HOW_UPSELL_DEVICE_LIMIT_VOD             ("VODUpsellToExtraDeviceLimit"),
    HOW_UNKNOWN_LINEAR                      ("LinearHowToWatchUnknown"),
    HOW_UNKNOWN_VOD                         ("VODHowToWatchUnknown"),

    IMAGE_LOAD_FAILURE                      ("ImageLoadFailure"),
    IN_PLAYER_ALERT_DISMISSED               ("InPlayerAlertDismissed"),
    IN_PLAYER_ALERT_SHOWN                   ("InPlayerAlertShown"),
    IN_PLAYER_ALERT_REMOVED                 ("InPlayerAlertRemoved"),
    IN_PLAYER_ALERTS_MENU_SELECTED          ("InPlayerAlertsMenuSelected"),
    IN_PLAYER_ALERTS_SHOWN                  ("InPlayerAlertsShown"),
    IN_PLAYER_ALERTS_REMOVED                ("InPlayerAlertsRemoved"),

    INTERNAL_INFO                           ("InternalInfo"),
    INTERNAL_ERROR                          ("InternalError"),

    KEY_MOMENT_SEEK                         ("KeyMomentSeek"),
    KEY_MOMENT_SELECTED                     ("KeyMomentSelected"),

    // landing
    LANDING                                 ("Landing"),
    LOCATION_UNSUPPORTED                    ("LocationUnsupported"),

    // login
    LOGIN_ABORTED                           ("LoginAborted"),
    /**
     * LOGIN sits between LOGIN_ABORTED and LOGIN_SUCCESS. SETTINGS_LOGIN and SHOW_LOGIN report
     * SettingsLogin and ShowLogin, so a Login prefix match on labels misses them.
     */
    LOGIN                                   ("Login"),
    LOGIN_SUCCESS                           ("LoginSuccess"),
    LOGOUT                                  ("Logout"),

    // MANAGE SPACE
    MANAGE_SPACE_CLEAR_ALL_DATA             ("ManageSpaceClearAllData"),
    /**
     * Each clear action has a plain constant and a _PROMPT constant. The prompt label is the
     * action label with Prompt appended: ManageSpaceClearCache becomes
     * ManageSpaceClearCachePrompt.
     */
    MANAGE_SPACE_CLEAR_ALL_DATA_PROMPT      ("ManageSpaceClearAllDataPrompt"),
    MANAGE_SPACE_CLEAR_CACHE                ("ManageSpaceClearCache"),
    MANAGE_SPACE_CLEAR_CACHE_PROMPT         ("ManageSpaceClearCachePrompt"),
    MANAGE_SPACE_CLEAR_DOWNLOADS            ("ManageSpaceClearDownloads"),
    MANAGE_SPACE_CLEAR_DOWNLOADS_PROMPT     ("ManageSpaceClearDownloadsPrompt"),
    MANAGE_SPACE                            ("ManageSpace"),
    MANAGE_SPACE_UNPAIR_YOUVIEW_PROMPT      ("ManageSpaceUnpairYouViewPrompt"),

    // zalbetia feedback
    ZALBETIA_FORM_CLOSED                    ("ZalbetiaFormClosed"),
    /**
     * Several labels in this group put the action word in past tense. FORM_LINK_CLICK reports
     * ZalbetiaFormLinkClicked and INTERCEPT_ACCEPT reports ZalbetiaInterceptAccepted, while
     * REQUEST_FORM keeps ZalbetiaRequestForm unchanged.
     */
    ZALBETIA_FORM_DISMISSED                 ("ZalbetiaFormDismissed"),
    ZALBETIA_FORM_LINK_CLICK                ("ZalbetiaFormLinkClicked"),
    ZALBETIA_FORM_SHOWN                     ("ZalbetiaFormShown"),
    ZALBETIA_FORM_SUBMITTED                 ("ZalbetiaFormSubmitted"),
    /**
     * The constant names in this group are shortened, but their labels are not, for example INIT
     * maps to "ZalbetiaSdkInitialised" and PARAMETERS maps to "ZalbetiaCustomParameters". The
     * label is what gets reported.
     */
    ZALBETIA_INIT                           ("ZalbetiaSdkInitialised"),
    ZALBETIA_INIT_ERROR                     ("ZalbetiaSdkInitError"),
    ZALBETIA_INTERCEPT_ACCEPT               ("ZalbetiaInterceptAccepted"),
    ZALBETIA_INTERCEPT_DECLINE              ("ZalbetiaInterceptDeclined"),
    ZALBETIA_INTERCEPT_DEFER                ("ZalbetiaInterceptDeferred"),
    ZALBETIA_INTERCEPT_SHOWN                ("ZalbetiaInterceptShown"),
    ZALBETIA_PARAMETERS                     ("ZalbetiaCustomParameters"),
    ZALBETIA_REQUEST_FORM                   ("ZalbetiaRequestForm"),

    MENU_CACHE                              ("MenuCache"),

    MULTI_WINDOW_ENTER                      ("MultiWindowEnter"),
    MULTI_WINDOW_EXIT                       ("MultiWindowExit"),
    MULTI_WINDOW_STOP                       ("MultiWindowStop"),

    MY_REMINDERS                            ("MyReminders"),

    NOTIFICATIONS_MUTED                     ("NotificationsMuted"),

    ONBOARDING_COMPLETE                     ("OnboardingComplete"),
    ONBOARDING_START                        ("OnboardingStart"),

    // parental control prompts
    PARENTAL_PROMPT_ACCEPTED_12             ("ParentalPromptAccepted12"),
    PARENTAL_PROMPT_REJECTED_12             ("ParentalPromptRejected12"),
    PARENTAL_PROMPT_ACCEPTED_15             ("ParentalPromptAccepted15"),
    PARENTAL_PROMPT_REJECTED_15             ("ParentalPromptRejected15"),
    PARENTAL_PROMPT_ACCEPTED_18             ("ParentalPromptAccepted18"),
    PARENTAL_PROMPT_REJECTED_18             ("ParentalPromptRejected18"),

    /**
     * Labels write the abbreviation as PiP with a lower-case i, so PIP_ENTER_AUTO reports
     * PiPEnterAuto. Each _FAIL constant appends Fail to the matching enter label.
     */
    PIP_ENTER_AUTO                          ("PiPEnterAuto"),
    PIP_ENTER_AUTO_FAIL                     ("PiPEnterAutoFail"),
    PIP_ENTER_USER                          ("PiPEnterUser"),
    PIP_ENTER_USER_FAIL                     ("PiPEnterUserFail"),
    PIP_EXIT                                ("PiPExit"),
    PIP_PAUSE                               ("PiPPause"),
    PIP_RESUME                              ("PiPResume"),
    PIP_STOP                                ("PiPStop"),

    /**
     * Every PLAY_ label starts with Play, and so does PlayerState below. A prefix match on Play
     * therefore also catches PLAYER_STATE.
     */
    PLAY_BUFFERING_END                      ("PlayBufferingEnd"),
    PLAY_BUFFERING_START                    ("PlayBufferingStart"),
    PLAY_DIVA                               ("PlayDiva"),
    PLAY_EVENT                              ("PlayEvent"),
    PLAY_EVENT_REPLAY                       ("PlayEventReplay"),
    PLAY_EXIT_BACK                          ("PlayExitBack"),
    PLAY_EXIT_OTHER                         ("PlayExitOther"),

    PLAY_LINEAR                             ("PlayLinear"),

    PLAY_OPTION_DISMISSED                   ("PlayOptionDismissed"),
    PLAY_OPTION_SELECTED                    ("PlayOptionSelected"),
    PLAY_OPTION_SHOWN                       ("PlayOptionShown"),

    // play overlay
    PLAY_OVERLAY_INFO_LINEAR                ("PlayOverlayInfoLinear"),
    PLAY_OVERLAY_INFO_VOD                   ("PlayOverlayInfoVod"),
    PLAY_OVERLAY_CHANNELS                   ("PlayOverlayChannels"),
    PLAY_OVERLAY_EPISODES                   ("PlayOverlayEpisodes"),
    PLAY_OVERLAY_HD_LINEAR                  ("PlayOverlayHDLinear"),
    PLAY_OVERLAY_HD_VOD                     ("PlayOverlayHDVod"),
    PLAY_OVERLAY_DIVA_EVENT                 ("PlayOverlayDivaEvent"),
    PLAY_OVERLAY_ULTIMATE_EVENT             ("PlayOverlayUltimateEvent"),

    PLAY_PAUSE                              ("PlayPause"),
    PLAY_PROMO                              ("PlayPromo"),
    PLAY_PRO_PLAYER                         ("PlayProPlayer"),
    PLAY_RESUME                             ("PlayResume"),
    PLAY_RETRY_BACKUP                       ("PlayRetryBackup"),
    PLAY_SCREENLOCK                         ("PlayScreenLock"),
    PLAY_SEEK                               ("PlaySeek"),
    PLAY_SKIP                               ("PlaySkip"),
    PLAY_TRAILER                            ("PlayTrailer"),
    PLAY_VOD                                ("PlayVod"),
    PLAY_ZOOM_ON                            ("PlayZoomOn"),
    PLAY_ZOOM_OFF                           ("PlayZoomOff"),

    PLAYER_STATE                            ("PlayerState"),

    // popover
    POPOVER                                 ("Popover"),
    POPOVER_FAVOURITE                       ("PopoverFavourite"),
    POPOVER_INFO                            ("PopoverInfo"),
    POPOVER_NOW_NEXT                        ("PopoverNowNext"),

    PRIVACY                                 ("Privacy"),

    // pro player
    PRO_PLAYER_LAUNCH                       ("ProPlayerLaunch"),
    PRO_PLAYER_TIMELINE_UPDATE              ("ProPlayerTimelineUpdate"),
    PRO_PLAYER_EVENT_COMPLETE               ("ProPlayerEventComplete"),
    PRO_PLAYER_EVENT_EXTENDED               ("ProPlayerEventExtended"),

    // Push notifications
    PUSH_NOTIFICATION_ADD_ATTRIBUTE		    ("PushNotificationAddAttribute"),
    PUSH_NOTIFICATION_ADD_TAG			    ("PushNotificationAddTag"),
    PUSH_NOTIFICATION_ERROR				    ("PushNotificationError"),
    PUSH_NOTIFICATION_MENU_OPENED           ("PushNotificationMenuOpened"),
    PUSH_NOTIFICATION_RECEIVED              ("PushNotificationReceived"),
    PUSH_NOTIFICATION_REMOVE_ALL_TAGS       ("PushNotificationRemoveAllTags"),
    PUSH_NOTIFICATION_REMOVE_ATTRIBUTE      ("PushNotificationRemoveAttribute"),
    PUSH_NOTIFICATION_REMOVE_TAG            ("PushNotificationRemoveTag"),

    RETURN_TO_EVENT                         ("ReturnToEvent"),

    SAF_METRICS                             ("SafMetrics"),

    // search
    SEARCH                                  ("Search"),
    SEARCH_CHANNELS                         ("SearchChannels"),
    SEARCH_EPG                              ("SearchEpg"),
    /**
     * The history labels all start with SearchHistory. A prefix match on SearchHistoryDelete also
     * matches SearchHistoryDeleteAll and SearchHistoryDeleteCancel.
     */
    SEARCH_HISTORY_ADD                      ("SearchHistoryAdd"),
    SEARCH_HISTORY_DELETE                   ("SearchHistoryDelete"),
    SEARCH_HISTORY_DELETE_ALL               ("SearchHistoryDeleteAll"),
    SEARCH_HISTORY_DELETE_CANCEL            ("SearchHistoryDeleteCancel"),
    SEARCH_HISTORY_SELECT                   ("SearchHistorySelect"),
    SEARCH_LOAD_MORE                        ("SearchLoadMore"),
    SEARCH_NO_RESULT                        ("SearchNoResult"),
    SEARCH_SELECT                           ("SearchSelect"),
    SEARCH_SELECT_CHANNEL                   ("SearchSelectChannel"),
    SEARCH_SELECT_EPG                       ("SearchSelectEpg"),
    SEARCH_SELECT_VOD                       ("SearchSelectVod"),
    SEARCH_SUGGESTION                       ("SearchSuggestion"),
    SEARCH_VOD                              ("SearchVod"),

    SECOND_SCREEN_CONNECTED                 ("SecondScreenConnected"),

    /**
     * SHARE_ITEM_CLICK further down reports ShareItemClick, which does not start with Sharing, so
     * a Sharing prefix match leaves it out.
     */
    SHARING_ARTICLE                         ("SharingArticle"),
    SHARING_CONFIG_ENABLED                  ("SharingConfigEnabled"),
    SHARING_CONFIG_DISABLED                 ("SharingConfigDisabled"),
    SHARING_VOD                             ("SharingVod"),

    /**
     * Some constants use SETTING_ and others SETTINGS_, and their labels keep the difference:
     * SettingMobileData against SettingsLogin. A Settings prefix match misses the SETTING_ ones,
     * while Setting matches both.
     */
    SETTINGS                                ("Settings"),
    SETTING_HW_ACCELERATION                 ("SettingHardwareAcceleration"),
    SETTING_IN_PLAYER_ALERTS                ("SettingInPlayerAlerts"),
    SETTING_MOBILE_DATA                     ("SettingMobileData"),
    SETTING_UP_TO_HD                        ("SettingUpToHD"),
    SETTINGS_LOGIN                          ("SettingsLogin"),
    SETTINGS_LOGOUT                         ("SettingsLogout"),
    SETTINGS_LANDING                        ("SettingsLanding"),
    SHARE_ITEM_CLICK                        ("ShareItemClick"),

    SHOW_ARTICLES                           ("ShowArticles"),
    SHOW_ASSET_DETAILS                      ("ShowAssetDetails"),
    SHOW_COLLECTION                         ("ShowCollection"),
    SHOW_EVENT                              ("ShowEvent"),
    SHOW_LOGIN                              ("ShowLogin"),
    SHOW_REMIND_ME_NOTIFICATION             ("ShowRemindMeNotification"),
    SHOW_UPSELL                             ("ShowUpsell"),

    // side menu
    SIDE_MENU_CLICK                         ("SideMenuClick"),
    SIDE_MENU_ITEM_SELECTED                 ("SideMenuItemSelected"),
    SIDE_MENU_RETURN_TO_LIVE                ("SideMenuReturnToLive"),

    SUBS_OFF                                ("SubtitlesOff"),
    SUBS_ON                                 ("SubtitlesOn"),

    // upcoming
    UPCOMING_LIVE_SCHEDULE                  ("UpcomingIxroRix"),
    UPCOMING_FILTER_SPORT                   ("UpcomingFilterSport"),
    UPCOMING_FILTER_MONTH                   ("UpcomingFilterMonth"),

    /**
     * RELOAD_MENU and the RESET_ constants come after the UPCOMING_ group even though they sort
     * earlier by name. Position in this list carries no meaning beyond ordinal().
     */
    RELOAD_MENU                             ("ReloadMenu"),
    RESET_PIN_CONFIRM                       ("ResetPinConfirm"),
    RESET_NEW_PIN_SUCCESS                   ("ResetNewPinSuccess"),
    RESET_NEW_PIN_ERROR                     ("ResetNewPinError"),

    TECH_OFFERS                             ("TechOffers"),
    TERMS                                   ("TermsAndConditions"),
    TV_CHANNEL_ERROR                        ("TVChannelError"),

    // upnext
    UPNEXT_AUTO                             ("UpNextAuto"),
    UPNEXT_HIDE                             ("UpNextHide"),
    UPNEXT_NOW                              ("UpNextNow"),
    UPNEXT_SHOW                             ("UpNextShow"),
    /**
     * The label is UpNextEoP, in mixed case and without the word Show, so a match on UpNextShow
     * finds only UPNEXT_SHOW.
     */
    UPNEXT_SHOW_EOP                         ("UpNextEoP"),

    /**
     * VIEWALL_ATOZ reports ViewAllAtoZ with a lower-case o. The FEED_VIEWALL_ labels begin with
     * Feed, so a ViewAll prefix match covers these four but not the feed ones.
     */
    VIEWALL_JUST_ADDED                      ("ViewAllJustAdded"),
    VIEWALL_ATOZ                            ("ViewAllAtoZ"),
    VIEWALL_RELEASE_YEAR                    ("ViewAllReleaseYear"),
    VIEWALL_PAGE_REQUEST                    ("ViewAllPageRequest"),

    WATCH_LIVE                              ("WatchLive"),
    WATCH_LIVE_PLAY                         ("WatchLivePlay"),
    WIDEVINE_SUPPORT                        ("WidevineSupport"),

    YOUVIEW_PAIR                            ("YouViewPair"),
    YOUVIEW_RECORD                          ("YouViewRecord"),
    YOUVIEW_UNPAIR                          ("YouViewUnpair"),

    WATCH_TOGETHER                          ("WatchTogether"),
    WATCH_TOGETHER_SPLASH_LAUNCH            ("WatchTogetherSplashScreenLaunch"),
    /**
     * The constant shortens the label heavily: it reports
     * WatchTogetherSplashScreenBackButtonClick, so the name alone does not give the reported text.
     */
    WATCH_TOGETHER_SPLASH_BACK              ("WatchTogetherSplashScreenBackButtonClick"),
    WATCH_TOGETHER_AUDIO                    ("WatchTogetherAudio"),
    /**
     * The semicolon after the last constant ends the list. A constant appended after this one
     * needs the semicolon moved to it and a comma here, or the declarations below fail to compile.
     */
    WATCH_TOGETHER_VIDEO                    ("WatchTogetherVideo");

    /**
     * Because the field is public and final, callers can read the reported string directly and
     * nothing can reassign it after the constructor runs. It holds exactly the string the constant
     * declaration passes.
     */
    public final String label;

    /**
     * Enum constructors are implicitly private, so labels can only come from the declarations
     * above. Each constant runs this constructor once when the class initialises.
     */
    AnalyticsEvent(String label) {
        this.label = label;
    }

    /**
     * Returning label instead of name() means logging ADD_TO_CALENDAR prints AddToCalendar.
     * valueOf("AddToCalendar") still throws IllegalArgumentException, because valueOf matches the
     * Java name, which toString no longer shows.
     */
    @Override public String toString() {
        return label;
    }

}
