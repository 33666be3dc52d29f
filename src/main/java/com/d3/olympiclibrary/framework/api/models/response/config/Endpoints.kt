/*
 * Holds the strings that Gson reads from a JSON object in a configuration response, one immutable
 * String property per key, so other code can read each value by property name instead of looking
 * up JSON keys.
 */
package com.d3.olympiclibrary.framework.api.models.response.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Endpoints(
    @Expose @SerializedName("medals")
    val medals: String,
    @Expose @SerializedName("medals_overall")
    val medals_overall: String,
    @Expose @SerializedName("medals_bysport")
    val medals_bysport: String,
    @Expose @SerializedName("medals_bycountry")
    val medals_bycountry: String,
    @Expose @SerializedName("medals_bycountryandsport")
    val medals_bycountryandsport: String,
    @Expose @SerializedName("days")
    val days: String,
    @Expose @SerializedName("days_bycountry")
    val days_bycountry: String,
    @Expose @SerializedName("days_bysport")
    val days_bysport: String,
    @Expose @SerializedName("schedule_byday")
    val schedule_byday: String,
    @Expose @SerializedName("schedule_bydayandsport")
    val schedule_bydayandsport: String,
    @Expose @SerializedName("schedule_bydayandcountry")
    val schedule_bydayandcountry: String,
    @Expose @SerializedName("schedule_byday_fav_country")
    val schedule_byday_fav_country: String,
    @Expose @SerializedName("schedule_byday_fav_country_sport")
    val schedule_byday_fav_country_sport: String,
    @Expose @SerializedName("countries")
    val countries: String,
    @Expose @SerializedName("athletes_bysport")
    val athletes_bysport: String,
    @Expose @SerializedName("athletes_bysportandcountry")
    val athletes_bysportandcountry: String,
    @Expose @SerializedName("athletes_bycountry")
    val athletes_bycountry: String,
    @Expose @SerializedName("events_bysport")
    val events_bysport: String,
    @Expose @SerializedName("mycountry_medals")
    val mycountry_medals: String,
    @Expose @SerializedName("mycountry_athletes")
    val mycountry_athletes: String,
    @Expose @SerializedName("mycountry_competing_today")
    val mycountry_competing_today: String,
    @Expose @SerializedName("mycountry_schedule_byday")
    val mycountry_schedule_byday: String,
    @Expose @SerializedName("discipline")
    val discipline: String,
    @Expose @SerializedName("medallist_overall")
    val medallist_overall: String,
    @Expose @SerializedName("medallist_overall_bycountry")
    val medallist_overall_bycountry: String,
    @Expose @SerializedName("medallist_overall_bysport")
    val medallist_overall_bysport: String,
    @Expose @SerializedName("medallist_overall_bysportandcountry")
    val medallist_overall_bysportandcountry: String,
    @Expose @SerializedName("athlete_bio")
    val athlete_bio: String,
    @Expose @SerializedName("schedule_byday_competing_today")
    val schedule_byday_competing_today: String,
    @Expose @SerializedName("event_page_webview")
    val event_page_webview: String,
    @Expose @SerializedName("event_page_webview_byurl")
    val event_page_webview_byurl: String
)
