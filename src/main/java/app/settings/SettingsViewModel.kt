/*
 * Loads the push notification config once per ViewModel and publishes the result through LiveData.
 * pnConfig receives it on success, and pnConfigError receives the error when the repository throws
 * AppException.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications2.PushConfig
import app.error.AppError
import app.repository.AppRepository
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.coroutine.AppException
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    private val tag = SettingsViewModel::class.java.simpleName
    val pnConfig: MutableLiveData<PushConfig> = MutableLiveData()
    val pnConfigError: MutableLiveData<AppError> = MutableLiveData()

    fun loadPushNotificationsConfig(fromWhere: String) {
        // A loaded config short-circuits later calls, so the fromWhere passed to those calls is
        // never used.
        if (pnConfig.value != null) {
            //Config already loaded
            Log.d(tag, "PNConfig already loaded")
            return
        }
        // viewModelScope runs on the main thread and is cancelled with the ViewModel, so LiveData
        // values can be set directly.
        viewModelScope.launch {
            Log.d(tag, "Loading PNConfig")
            try {
                pnConfig.value = AppRepository.getPushNotificationConfig(fromWhere = fromWhere)
                Log.d(tag, "Config loaded")
            } catch (e: AppException) {
                pnConfigError.value = e.errorResponse
                Log.d(tag, "Config error: $e")
            }
        }
    }
}
