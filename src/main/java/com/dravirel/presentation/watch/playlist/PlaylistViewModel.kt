/*
 * A playlist's videos (the playlist id in the saved state, from the screen's arguments), loaded
 * when the view model is made; a failed load gives the error model.
 */
package com.dravirel.presentation.watch.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.usecase.watch.GetPlaylistVideosUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * loadVideos is public, so calling it again starts another coroutine in viewModelScope alongside
 * any running one. Whichever load finishes last leaves its result in videos or errorModel.
 */
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val getPlaylistVideosUseCase: GetPlaylistVideosUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _videos = MutableLiveData<List<CardComponent>>()
    val videos: LiveData<List<CardComponent>> = _videos

    /**
     * The error starts as null, so observers see no error before the first load completes.
     */
    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    init {
        // Loading starts during construction, so the saved state must already hold PLAYLIST_ID
        // when the view model is built.
        loadVideos()
    }

    fun loadVideos() {
        viewModelScope.launch {
            try {
                // A missing id throws inside the try, so the catch below maps it into errorModel
                // and the app does not crash.
                val playlistId = savedStateHandle.get<String>(PLAYLIST_ID)
                    ?: throw InsufficientParameterException("Required parameters are not provided")
                // Only one page of up to PAGE_SIZE (50) items is requested, starting from a null
                // cursor. Nothing here asks for later pages.
                _videos.value = cardComponentMapper.map(getPlaylistVideosUseCase.execute(playlistId, PAGE_SIZE, null).data)
                // A successful load clears any error left from an earlier failed call.
                _errorModel.value = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the general catch. Otherwise clearing the view
                // model would be reported as an error.
                throw e
            } catch (e: Exception) {
                // On failure, videos keeps whatever value it had before.
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    companion object {
        const val PLAYLIST_ID = "PLAYLIST_ID"
        const val PAGE_SIZE = 50
    }
}
