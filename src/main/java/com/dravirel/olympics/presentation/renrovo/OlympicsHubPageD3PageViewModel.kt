/*
 * State of a D3 page: the D3 screen's arguments (the fragment's arguments, with its SectionType)
 * and the page's tracking, named by that section.
 */
package com.dravirel.olympics.presentation.renrovo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.d3.olympiclibrary.domain.entity.SectionType
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OlympicsHubPageD3PageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val tabAnalyticDelegate: HubTabAnalyticDelegateImpl<Unit>
) : ViewModel() {

    val sectionType: SectionType? = savedStateHandle.get<SectionType>(OlympicsHubPageD3PageFragment.EXTRA_SECTION_TYPE)

    init {
        sectionType?.let { tabAnalyticDelegate.setupHubTab("olympics-" + it.name.lowercase()) }
    }

    /** The D3 screen's arguments: what the page was given. */
    fun d3Arguments(): Bundle = Bundle().apply {
        savedStateHandle.keys().forEach { key ->
            when (val value = savedStateHandle.get<Any>(key)) {
                is java.io.Serializable -> putSerializable(key, value)
                is android.os.Parcelable -> putParcelable(key, value)
            }
        }
    }

    fun trackPage() = tabAnalyticDelegate.trackPage()
}
