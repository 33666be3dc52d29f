/*
 * The EngageCraft bracket of a competition's hub (the competition in the saved state): the
 * bracket page of the current locale with the user's variables, or an error when the competition
 * has no page for it.
 */
package com.dravirel.presentation.hubpage.competition.bracket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.GetEngagecraftUrlUseCase
import com.dravirel.business.usecase.tracking.GetUrlVariablesUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@HiltViewModel
class CompetitionBracketViewModel @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val getUserUseCase: GetUserUseCase,
    private val userStringMapper: UserStringMapper,
    private val getUrlVariablesUseCase: GetUrlVariablesUseCase,
    private val getEngagecraftUrlUseCase: GetEngagecraftUrlUseCase,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<Unit>
) : ViewModel() {

    private val competitionInfo = savedStateHandle.get<CompetitionInfoUiModel>(COMPETITION_INFO)

    private val _isError = MutableLiveData(false)
    val isError: LiveData<Boolean> = _isError

    private val _sourceUrl = MutableLiveData<String>()
    val sourceUrl: LiveData<String> = _sourceUrl

    init {
        hubTabAnalyticDelegate.setupHubTab("hub-competition-bracket")
        setupSourceUrl()
    }

    /** Finds the bracket page (again, after an error) and loads it with the user's variables. */
    fun setupSourceUrl() {
        val url = competitionInfo?.let { getEngagecraftUrlUseCase.execute(it.taxonomyId) }
        _isError.value = url == null
        if (url == null) return
        viewModelScope.launch(coroutineDispatcherHolder.main) {
            val user = runCatching { getUserUseCase.execute().firstOrNull() }.getOrNull()
            _sourceUrl.value = getUrlVariablesUseCase.execute(url, userStringMapper.map(user))
        }
    }

    companion object {
        const val COMPETITION_INFO = "COMPETITION_INFO"
    }
}
