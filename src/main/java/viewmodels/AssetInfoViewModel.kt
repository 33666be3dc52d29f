package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.content.Programme

import com.bt.tv.common.reporting.Log

class AssetInfoViewModel : ViewModel() {
    companion object

    private val tag = AssetInfoViewModel::class.java.simpleName

    val dialogState = MutableLiveData<DialogStateUpdate?>(null)

    /**
     * When both fields apply they are carried in one update, since postValue keeps only the latest
     * pending value and a second post could replace the first before the main thread runs.
     */
    fun onAssetInfoDismissed(itemPosition: Int, epgEntry: Programme?) {
        if (itemPosition > -1) {
            Log.d(tag, "AssetInfoDialogDismissed, posting update for position: $itemPosition")
            dialogState.postValue(DialogStateUpdate("AssetInformationDialog", false, itemPosition, epgEntry))
        } else if (epgEntry != null) {
            Log.d(tag, "AssetInfoDialogDismissed, posting update for epgEntry: $epgEntry")
            dialogState.postValue(DialogStateUpdate("AssetInformationDialog", false, epgEntry = epgEntry))
        }

    }

    /**
     * An itemPosition of -1 and a null epgEntry mean that field does not apply to this update.
     */
    data class DialogStateUpdate(val tag: String, val isShown: Boolean, val itemPosition: Int = -1, val epgEntry: Programme? = null)
}
