/*
 * Fills the event detail screen after a successful load, from a triple of event details, the
 * event-and-sport row and a third value that this renderer does not read. It loads the event URL
 * into the web view and uses the program's flags to choose at most one watch button among three
 * containers. It installs a D3WebViewClient and renders the header, the phases and the top ad
 * through holders owned by the fragment. It shows the reminder container when the event allows a
 * local notification. The program container's visibility is decided last, from the four containers
 * set before it, so that check must stay after them.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.api.mapper.ProgramPlatform
import com.d3.olympiclibrary.framework.api.mapper.ProgramType
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicEventDetailViewModel
import com.d3.olympiclibrary.framework.ui.webview.D3WebViewClient

class EventDetailsRenderer(
    private val rootView: View,
    private val fragment: OlympicEventDetailsFragment,
    private val model: OlympicEventDetailViewModel
) : (
    Triple<EventDetailsEntity, RowEventAndSport, Any?>
) -> Unit {
    override fun invoke(sections: Triple<EventDetailsEntity, RowEventAndSport, Any?>) {
        val eventDetails = sections.first
        val rowEvent = sections.second

        val url = eventDetails.url
        Log.d("WebView", "--> Webview loading $url")

        // The web view is made visible before loading because LoadResultHandler hides it on
        // SdkNotInitializedException. A null URL loads the empty string instead of being skipped.
        rootView.findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
        rootView.findViewById<WebView>(R.id.webview).loadUrl(
            url ?: "",
            OlympicEventDetailsFragment.hashMapHeaders
        )

        // Watch buttons are considered only when the program has a non-empty id. With no program
        // or a blank id, all three button containers are hidden below.
        if (eventDetails.program?.id != null && eventDetails.program?.id != "") {
            val programId = eventDetails.program?.id
            // A non-empty link is also required. An id without a link hides all three buttons, the
            // same as having no id.
            if (programId != null && programId.isNotEmpty() && eventDetails.program?.link?.isNotEmpty() == true) {

                // The isHBOMax flag takes precedence over the platform. When it is true, only the
                // hbo container is shown whatever ProgramPlatform says, and program_title is not
                // set on this path.
                if (eventDetails.program?.isHBOMax == true) {
                    rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility = View.VISIBLE
                    // Label choice is the same for all three buttons: LIVE gets the watch-live
                    // string, while REPLAY and any other type, including null, get the plain watch
                    // string, each passed through Vocabulary.getTranslation.
                    rootView.findViewById<TextView>(R.id.hbo_button_text).text =
                        when (eventDetails.program?.programType) {
                            ProgramType.LIVE ->
                                Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watchlive))
                            ProgramType.REPLAY ->
                                Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                            else ->
                                Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                        }

                    rootView.findViewById<LinearLayout>(R.id.hbo_button_container).click(
                        OpenProgramLinkLambda(
                            eventDetails,
                            fragment
                        )
                    )
                } else {
                    // For a platform that is neither MAX nor DISCOVERY_PLUS, including null, no
                    // container visibility is touched here, so the buttons keep whatever state an
                    // earlier render left, and program_title is still set.
                    when (eventDetails.program?.platform) {
                        ProgramPlatform.MAX -> {
                            rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility = View.GONE
                            rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility = View.GONE
                            rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.maxbutton_text).text =
                                when (eventDetails.program?.programType) {
                                    ProgramType.LIVE -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watchlive))
                                    }
                                    ProgramType.REPLAY -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                                    }

                                    else -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                                    }
                                }

                            rootView.findViewById<LinearLayout>(R.id.max_button_container).click(
                                OpenProgramLinkAltLambda(
                                    eventDetails,
                                    fragment
                                )
                            )
                        }
                        ProgramPlatform.DISCOVERY_PLUS -> {
                            rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility = View.VISIBLE
                            rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility = View.GONE
                            rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility = View.GONE
                            rootView.findViewById<TextView>(R.id.discovery_text).text =
                                when (eventDetails.program?.programType) {
                                    ProgramType.LIVE -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watchlive))
                                    }
                                    ProgramType.REPLAY -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                                    }

                                    else -> {
                                        Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_button_watch))
                                    }
                                }

                            rootView.findViewById<LinearLayout>(R.id.discovery_button_container).click(
                                OpenProgramLinkSecondLambda(
                                    eventDetails,
                                    fragment
                                )
                            )
                        }
                        else -> {
                        }
                    }
                    // This is set after the platform switch on every non-isHBOMax path, and a null
                    // title leaves the text empty.
                    rootView.findViewById<TextView>(R.id.program_title).text =
                        eventDetails.program?.title
                }
            } else {
                rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility = View.GONE

            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility = View.GONE
        }

        // A new client is installed on each render, after loadUrl has already been called. It
        // receives the live-blog flag (null is treated as false), the same empty-string URL
        // fallback, the row's sport and label name, and the fragment's listener.
        rootView.findViewById<WebView>(R.id.webview).webViewClient =
            D3WebViewClient(
                model.isLiveBlog ?: false,
                url ?: "",
                fragment.requireContext(),
                rowEvent.sport,
                rowEvent.labelName,
                fragment.clientListener
            )

        fragment.headerViewHolder?.render(rowEvent, 0, 1)

        // Phases are pushed to the adapter only when they are present, so a null list leaves the
        // adapter's previous data in place.
        eventDetails.phases?.let {
            fragment.phasesAdapter.updateData(it)
        }

        // The top ad is keyed by this screen's section type and the sport code, which is passed
        // both directly and inside AdvExtraParamsEntity. A fragment with no context yields a null
        // tablet flag.
        val adv = RowAdv.createTopAdv(
            SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT,
            rowEvent.sport.code,
            fragment.context?.isTablet(),
            AdvExtraParamsEntity(
                rowEvent.sport.code
            )
        )
        fragment.advViewHolder.render(adv, -1, 1)

        // Reminder visibility depends only on canHaveLocalNotification. The icon, text and click
        // action inside the container are set by NotificationToggleListener.
        if (eventDetails.canHaveLocalNotification()) {
            rootView.findViewById<LinearLayout>(R.id.notification_container)
                .visibility =
                View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(R.id.notification_container)
                .visibility = View.GONE
        }

        // Reads back the visibilities just set, and hides the program container only when the
        // reminder and all three watch containers are GONE. Example: a program with an id but no
        // link, on an event without local notifications, hides all four containers, so the whole
        // program container is removed.
        if (rootView.findViewById<LinearLayout>(R.id.notification_container).visibility == View.GONE &&
            rootView.findViewById<LinearLayout>(R.id.discovery_button_container).visibility == View.GONE &&
            rootView.findViewById<LinearLayout>(R.id.max_button_container).visibility == View.GONE &&
            rootView.findViewById<LinearLayout>(R.id.hbo_button_container).visibility == View.GONE
        ) {
            rootView.findViewById<LinearLayout>(R.id.program_container).visibility = View.GONE
        } else {
            rootView.findViewById<LinearLayout>(R.id.program_container).visibility = View.VISIBLE
        }
    }
}
