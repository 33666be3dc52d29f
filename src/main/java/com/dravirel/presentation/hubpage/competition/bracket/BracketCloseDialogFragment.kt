/*
 * Asks before leaving a bracket: leaving answers the bracket (its RESULT_LEAVE), staying closes
 * the dialog only.
 */
package com.dravirel.presentation.hubpage.competition.bracket

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BracketCloseDialogFragment : Hilt_BracketCloseDialogFragment() {

    /**
     * The leave button posts an empty result under RESULT_LEAVE on the parent fragment manager, so
     * only a listener registered there for that key hears it. Both buttons also dismiss the
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bracket_close_title)
            .setMessage(R.string.bracket_close_message)
            .setPositiveButton(R.string.bracket_close_leave) { _, _ ->
                parentFragmentManager.setFragmentResult(RESULT_LEAVE, bundleOf())
            }
            .setNegativeButton(R.string.bracket_close_stay, null)
            .create()

    companion object {
        const val TAG = "BracketCloseDialogFragment"
        // A listener must use this exact key on the parent fragment manager to receive the leave
        // choice.
        const val RESULT_LEAVE = "bracket_close_leave"
    }
}
