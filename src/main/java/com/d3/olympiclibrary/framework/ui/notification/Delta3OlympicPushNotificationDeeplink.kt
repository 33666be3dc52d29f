/*
 * Moves push data into and out of Intents and turns it into in-app navigation.
 * fillintentForDeepLink writes the screen type, the raw params and the Olympic marker flag as
 * extras. checkIntentForDeeplink later reads the first two back, checks the screen type against
 * the whitelist and parses params into a PushData subtype. It then copies that subtype's fields
 * into a Bundle under fixed key strings and calls listener.clickOnRow. managePassthroughDeeplink
 * takes the same route for a bare URL and always targets event results. The key strings must match
 * what the receiving screen reads.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.Keep

import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.utils.copyFrom
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.safeUriForMobile

@Keep
class Delta3OlympicPushNotificationDeeplink {
    companion object {
        @Keep
        fun fillintentForDeepLink(
            context: Context,
            intent: Intent,
            data: D3NotificationData
        ) {
            intent.putExtra(
                Delta3OlympicPushNotificationProvider.EXTRA_PUSH_SCREEN_TYPE,
                data.screenType
            )
            intent.putExtra(
                Delta3OlympicPushNotificationProvider.EXTRA_PUSH_PARAMS,
                data.params
            )

            // marks the intent as coming from an Olympic notification
            intent.putExtra(D3Notification.EXTRA_D3_OLY, true)
        }
    }

    /**
     * Returns true only when the intent's screen type is in VALID_SCREEN. A null intent, missing
     * extras or unknown type returns false without calling the listener.
     */
    @Keep
    fun checkIntentForDeeplink(context: Context, intent: Intent?, listener: BaseFragment.OlympicListener): Boolean {
        var isCorrectParsedIntent = false
        intent?.extras?.let { bundle ->
            val typePush = bundle.getString(Delta3OlympicPushNotificationProvider.EXTRA_PUSH_SCREEN_TYPE)
            val params = bundle.getString(Delta3OlympicPushNotificationProvider.EXTRA_PUSH_PARAMS)
            if (D3NotificationData.VALID_SCREEN.contains(typePush)) {
                val row = RowDeeplink()
                val bundleRow = Bundle()
                bundleRow.copyFrom(intent)
                D3NotificationData.getSectionType(typePush)?.let { sectionType ->
                    bundleRow.putSerializable("EXTRA_SECTION_TYPE", sectionType)
                }

                var eventId = ""
                // typePush is non-null at this point because VALID_SCREEN never contains null. For
                // "athlete_profile" with params {"seoname":"x"} the result is a PushDataAthlete
                // with seoName "x".
                val pushData: PushData? = D3NotificationData.getPushData(typePush ?: "", params)
                // If params were missing or empty, pushData is null. Navigation still proceeds
                // with only the section type and the row extras.
                pushData?.let {
                    when (it) {
                        is PushDataCountry -> {
                            bundleRow.putSerializable("EXTRA_COUNTRY_CODE", it.countryCode)
                            bundleRow.putSerializable(SportEntity.EXTRA_SPORT_CODE, it.sportCode)
                        }
                        is PushDataAthlete -> {
                            // Both the athlete id key and the seo key receive seoName.
                            bundleRow.putSerializable("EXTRA_ATHLETE_ID", it.seoName)
                            bundleRow.putSerializable("EXTRA_ATHLETE_SEO", it.seoName)
                        }
                        is PushDataEvent -> {
                            // Takes the rsc query parameter from the adjusted URL, so
                            // "...?rsc=ABC&x=1" yields "ABC". A missing parameter leaves "". A
                            // parse exception is logged and also leaves "", and the event extras
                            // below are written either way.
                            try {
                                eventId =
                                    Uri.parse(it.webViewUrl?.safeUriForMobile()).getQueryParameter("rsc") ?: ""
                            } catch (ex: Exception) {
                                Log.e("D3OlympicSDK", "Deeplink checkIntentForDeeplink parsing rsc form url " + it.webViewUrl, ex)
                            }
                            bundleRow.putSerializable(SportEntity.EXTRA_SPORT_NAME, it.sportName)
                            bundleRow.putSerializable(SportEntity.EXTRA_SPORT_CODE, it.sportCode)
                            bundleRow.putSerializable("EXTRA_EVENT_NAME", it.eventLabel)
                            bundleRow.putSerializable("EXTRA_EVENT_ID", eventId)
                            bundleRow.putSerializable("EXTRA_EVENT_URL", it.webViewUrl)
                        }
                    }
                }
                bundleRow.putSerializable("EXTRA_PARAMS_ROW", row)
                // Set before clickOnRow, so true is returned whenever a valid screen type was
                // found, whatever pushData turned out to be.
                isCorrectParsedIntent = true
                bundleRow.putSerializable("EXTRA_FROM_DEEP_LINK", true)
                listener.clickOnRow(row, 0, bundleRow)
            }
        }
        return isCorrectParsedIntent
    }

    /**
     * Accepts any URL without checking it and always opens the event-result section, so it always
     * returns true.
     */
    @Keep
    fun managePassthroughDeeplink(url: String, listener: BaseFragment.OlympicListener): Boolean {
        val bundleRow = Bundle()
        val row = RowDeeplink()
        bundleRow.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
        bundleRow.putSerializable("EXTRA_EVENT_URL", url)
        bundleRow.putSerializable("EXTRA_PARAMS_ROW", row)
        bundleRow.putSerializable("EXTRA_FROM_DEEP_LINK", true)
        listener.clickOnRow(row, 0, bundleRow)
        return true
    }
}
