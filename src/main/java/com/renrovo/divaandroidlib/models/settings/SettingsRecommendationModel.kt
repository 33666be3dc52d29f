/*
 * Recommendation settings: a feed URL, empty by default, and an autoload time that defaults to
 * 10000.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsRecommendationModel{
    var feedUrl : String = ""
    var autoloadTime : Long = 10000
}
