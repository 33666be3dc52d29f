/*
 * Fetches pro-player playback options for one event through a native call and turns the JSON reply
 * into an Options value, which can also be passed between components in a Parcel. getOptions fills
 * a StringBuilder through the native call, parses it with Gson field names, and throws
 * AppException with code PO001 when the status is non-zero or parsing yields null.
 */
package app.coroutine

import android.os.Parcel
import android.os.Parcelable
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.coroutine.AppException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProPlayerEvent : Coroutine(ProPlayerEvent::class.java.simpleName) {

    /**
     * Gson fills these two flags from the JSON keys named in SerializedName.
     */
    class Options(
        @SerializedName("showPrompt")
        private val showPrompt: Boolean,
        @SerializedName("proPlayerAvailable")
        private val proPlayerAvailable: Boolean
    ) :
        Parcelable {

        fun isProPlayerAvailable() = proPlayerAvailable

        fun isShowPrompt() = showPrompt

        override fun toString(): String {
            // Produces JSON using the serialized key names, for example
            // {"showPrompt":true,"proPlayerAvailable":false}.
            return Gson().toJson(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Booleans go into the Parcel as ints, 1 or 0. The write order here (showPrompt, then
            // proPlayerAvailable) must match the read order in createFromParcel.
            out.writeInt(if (showPrompt) 1 else 0)
            out.writeInt(if (proPlayerAvailable) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                // Reads the two ints in the order they were written, and treats any non-zero value
                // as true.
                return Options(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }


    }



    suspend fun getOptions(scope: CoroutineScope, eventId: String): Options {
        Log.d(
            tag,
            "getProPlayerEventOptions"
        )
        // The block runs in the given scope's context, and its last expression, response, is what
        // the call returns.
        return withContext(scope.coroutineContext) {
            with(StringBuilder()) {
                // A non-zero native status is a failure, and whatever the builder holds is passed
                // to parseError.
                if (Jni.bts_get_proplayer_playback_options_for_event(eventId, this) != 0)
                    throw AppException(
                        parseError(
                            this,
                            "PO001",
                            "Null error response from bts_get_proplayer_playback_options_for_event",
                            null
                        )
                    )
                // A null parse result is also a failure; it carries the raw builder text as
                // debugContext for diagnosis.
                val response = parseJson(
                    this,
                    Options::class.java
                )
                    ?: throw AppException(
                        parseError(
                            fallbackCode = "PO001",
                            fallbackDescription = "Unable to parse response from bts_get_proplayer_playback_options_for_event",
                            debugContext = this.toString()
                        )
                    )

                Log.d(
                    tag,
                    "Returning options"
                )
                response
            }
        }
    }


}
