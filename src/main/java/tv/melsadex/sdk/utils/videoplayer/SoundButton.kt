/*
 * Mute toggle icon for the player that shows a muted or unmuted drawable and starts out gone.
 * changeState records the mute flag and swaps the icon on the main thread. forceToGone sets a flag
 * that makes the overridden setVisibility ignore all later calls. The hidden and muted flags are
 * saved with the view's instance state and reapplied on restore.
 */
package tv.melsadex.sdk.utils.videoplayer

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.ViewUtils

internal class SoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private var hidden: Boolean
    private var forceHidden: Boolean
    private var muted: Boolean

    init {
        tag = "MelsadexPlayerSoundButton"
        hidden = false
        forceHidden = false
        // Starts muted, matching the disabled icon set below.
        muted = true

        // 32dp button with an 8dp inner padding
        layoutParams = FrameLayout.LayoutParams(
            ViewUtils.dpToPx(context, 32),
            ViewUtils.dpToPx(context, 32),
            Gravity.BOTTOM or Gravity.END
        )
        // 8 dp on each side of a 32 dp square leaves 16 dp for the icon, which FIT_CENTER scales
        // into.
        val padding = ViewUtils.dpToPx(context, 8)
        setPadding(padding, padding, padding, padding)
        setImageResource(R.drawable.melsadex_ic_sound_button_disabled)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setBackgroundResource(R.drawable.melsadex_button_selector)
        // forceHidden is already false here, so this GONE passes through the override.
        visibility = GONE

        setColorFilter(Color.WHITE)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            hidden = state.hidden
            muted = state.muted

            // A restored hidden button is set gone; otherwise only the icon is reapplied for the
            // restored mute flag.
            when {
                hidden -> forceToGone()
                else -> changeState(muted)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.hidden = hidden
        savedState.muted = muted
        return savedState
    }

    override fun setVisibility(visibility: Int) {
        // Once forceToGone has run, nothing in this class clears forceHidden, so the button can no
        // longer be shown.
        if (!forceHidden) {
            super.setVisibility(visibility)
        }
    }

    fun changeState(isMuted: Boolean) {
        // The flag updates at once on the caller's thread; the icon swap is posted to the main
        // thread.
        muted = isMuted

        Utils.launchOnMainThread {
            when {
                isMuted -> setImageResource(R.drawable.melsadex_ic_sound_button_disabled)
                else -> setImageResource(R.drawable.melsadex_ic_sound_button_enabled)
            }
        }
    }

    fun forceToGone() {
        // Set before posting so visibility changes arriving in between are already ignored; super
        // bypasses the override that now blocks calls.
        forceHidden = true
        hidden = true

        Utils.launchOnMainThread {
            super.setVisibility(GONE)
        }
    }

    class SavedState : BaseSavedState {
        var hidden = false
        var muted = false

        /**
         * Constructor called from [SoundButton.onSaveInstanceState]
         */
        constructor(superState: Parcelable?) : super(superState)

        /**
         * Constructor called from [.CREATOR]
         */
        private constructor(`in`: Parcel) : super(`in`) {
            // Booleans travel as the ints 1 or 0 and are read in the order they are written:
            // hidden, then muted.
            hidden = `in`.readInt() == 1
            muted = `in`.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (hidden) 1 else 0)
            out.writeInt(if (muted) 1 else 0)
        }

        companion object {
            /**
             * Required field that makes Parcelables from a Parcel
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
