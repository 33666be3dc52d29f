/*
 * Fetches the SDK settings from the API, keeps the last successful result for currentSettings, and
 * reports each load through exactly one of its two callbacks.
 */
package com.torsano.settings

import com.torsano.domain.entities.Error
import com.torsano.errors.InvalidSettingsError
import com.torsano.network.ApiException
import com.torsano.network.StorytellerApi
import com.torsano.remote.dtos.SettingsDto
import kotlin.coroutines.cancellation.CancellationException

/** Loads the settings for the stored API key; currentSettings is null until a load succeeded. */
class SettingsServiceImpl(private val api: StorytellerApi) : SettingsService {
    /**
     * Volatile, so a read on another thread sees the latest load.
     */
    @Volatile
    private var settings: SettingsDto? = null

    internal fun currentSettings(): SettingsDto? = settings

    suspend fun loadSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
        val loaded = try {
            api.settings()
        } catch (e: ApiException) {
            // A failed load clears any earlier settings and passes on the back end's error
            // unchanged.
            settings = null
            onFailure(e.error)
            return
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine is not reported as a settings failure.
            throw e
        } catch (e: Exception) {
            // Any other exception is wrapped as InvalidSettingsError carrying its message.
            settings = null
            onFailure(InvalidSettingsError(e.message))
            return
        }
        // Stored before onSuccess runs, so the callback already sees the new settings.
        settings = loaded
        onSuccess()
    }
}
